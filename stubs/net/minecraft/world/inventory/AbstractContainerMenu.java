// Stand-in for Minecraft's AbstractContainerMenu (host stub): the mod's menus carry only data slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int f_38840_;
    private final List<ContainerData> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() { return menuType; }

    protected void m_38884_(ContainerData data) { dataSlots.add(data); }

    /** Host: the data slots, which the host copies from the server menu to the client menu. */
    public List<ContainerData> dataSlots() { return dataSlots; }

    /** Sets one data slot, counted across the data objects in the order they were added. */
    public void m_7511_(int id, int value) {
        // An id past the last slot is ignored in this stub, where Minecraft's list lookup throws.
        for (ContainerData data : dataSlots) {
            if (id < data.m_6499_()) {
                data.m_8050_(id, value);
                return;
            }
            id -= data.m_6499_();
        }
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20182_().m_82554_(net.minecraft.world.phys.Vec3.m_82512_(pos)) <= 8.0, true);
    }
}
