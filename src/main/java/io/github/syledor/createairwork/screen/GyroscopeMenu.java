/*
 * Client and server copy of the gyroscope container: it holds the gyroscope block entity and four
 * synced integer slots. Slots 0 to 2 hold the pitch, yaw and roll targets in hundredths, and slot
 * 3 is the autopilot flag, nonzero meaning on. The client builds the menu from the open packet,
 * which must hold the block position first and then four ints in slot order. The server passes the
 * block's own data object, whose later changes are synced into the client copy.
 */
package io.github.syledor.createairwork.screen;

import io.github.syledor.createairwork.block.entity.GyroscopeBlockEntity;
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
 * Gyroscope GUI Menu
 */
public class GyroscopeMenu extends AbstractContainerMenu {
    /**
     * The screen reads this entity's position to address its update packets.
     */
    private final GyroscopeBlockEntity blockEntity;
    private final ContainerData data;

    public GyroscopeMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        // Looks up the block entity in the player's level at the position read first from the
        // buffer; the four fresh slots start at zero until the loop below fills them.
        this(containerId, inventory, inventory.f_35978_.m_9236_().m_7702_(buf.m_130135_()),
                new SimpleContainerData(4));
        // The open packet carries the block's data slots, so the screen starts from its targets.
        for (int i = 0; i < data.m_6499_(); i++) data.m_8050_(i, buf.readInt());
    }

    public GyroscopeMenu(int containerId, Inventory inventory, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.GYROSCOPE.get(), containerId);
        this.blockEntity = (GyroscopeBlockEntity) entity;
        this.data = data;

        // Registering the slots makes the server push changes into this copy for as long as the
        // menu is open.
        m_38884_(data);
    }

    public GyroscopeBlockEntity getBlockEntity() {
        return blockEntity;
    }

    public float getTargetPitch() {
        // Float division keeps the fraction, e.g. a stored 1550 gives 15.5 and -275 gives -2.75.
        return data.m_6413_(0) / 100.0f;
    }

    public float getTargetYaw() {
        return data.m_6413_(1) / 100.0f;
    }

    public float getTargetRoll() {
        return data.m_6413_(2) / 100.0f;
    }

    public boolean isAutopilotEnabled() {
        return data.m_6413_(3) != 0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // With no slots, shift-clicking never moves anything.
        return ItemStack.f_41583_; // No inventory slots
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays open whatever the player's distance or whether the block still exists.
        return true; // Always valid
    }
}
