/*
 * Client and server copy of the navigator container: it holds the navigator block entity and seven
 * synced integer slots. Each target coordinate is split into 16-bit halves, with the low halves in
 * slots 0 to 2 and the high halves in slots 4 to 6. Slot 3 is the active flag, nonzero meaning
 * active. The open packet must hold the block position first and then the seven ints in slot
 * order.
 */
package io.github.syledor.createairwork.screen;

import io.github.syledor.createairwork.block.entity.NavigatorBlockEntity;
import io.github.syledor.createairwork.registry.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Navigator GUI Menu
 */
public class NavigatorMenu extends AbstractContainerMenu {
    /**
     * The screen reads this entity's position to address its update packets.
     */
    private final NavigatorBlockEntity blockEntity;
    private final ContainerData data;

    public NavigatorMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        // Looks up the block entity at the position read first from the buffer; the seven fresh
        // slots stay zero until the loop below fills them.
        this(containerId, inventory, inventory.f_35978_.m_9236_().m_7702_(buf.m_130135_()),
                new SimpleContainerData(7));
        // The open packet carries the block's data slots, so the screen starts from its target.
        for (int i = 0; i < data.m_6499_(); i++) data.m_8050_(i, buf.readInt());
    }

    public NavigatorMenu(int containerId, Inventory inventory, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.NAVIGATOR.get(), containerId);
        this.blockEntity = (NavigatorBlockEntity) entity;
        this.data = data;

        // Registering the slots makes the server push changes into this copy while the menu is
        // open.
        m_38884_(data);
    }

    public NavigatorBlockEntity getBlockEntity() {
        return blockEntity;
    }

    public int getTargetX() {
        // Masking the low half drops its sign, e.g. high 1 and low -32768 give 65536 + 32768 =
        // 98304, while high -1 and low -5 give -5.
        return data.m_6413_(4) << 16 | data.m_6413_(0) & 0xFFFF;
    }

    public int getTargetY() {
        return data.m_6413_(5) << 16 | data.m_6413_(1) & 0xFFFF;
    }

    public int getTargetZ() {
        return data.m_6413_(6) << 16 | data.m_6413_(2) & 0xFFFF;
    }

    public boolean isActive() {
        return data.m_6413_(3) != 0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // With no slots, shift-clicking never moves anything.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays open whatever the player's distance or whether the block still exists.
        return true;
    }
}
