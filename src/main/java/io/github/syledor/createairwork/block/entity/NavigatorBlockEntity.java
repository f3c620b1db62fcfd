/*
 * Holds a navigation target as three block coordinates plus an on/off flag, saves them to and
 * loads them from NBT, and exposes them to the NavigatorMenu screen through a seven-slot
 * ContainerData. The setters and the data slots write the same fields, so a change made from code
 * or from the menu shows up in both. hasRequiredComponents separately checks whether the ship
 * carrying this block has both a rocket engine and a gyroscope anywhere inside its bounding box.
 */
package io.github.syledor.createairwork.block.entity;

import io.github.syledor.createairwork.registry.ModBlockEntities;
import io.github.syledor.createairwork.registry.ModBlocks;
import io.github.syledor.createairwork.screen.NavigatorMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3i;
import org.joml.Vector3ic;
import org.valkyrienskies.core.api.ships.ServerShip;
import org.valkyrienskies.core.api.ships.Ship;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

public class NavigatorBlockEntity extends BlockEntity implements MenuProvider {
    private int targetX = 0;
    private int targetY = 64;
    private int targetZ = 0;
    private boolean active = false;

    /**
     * Data slots reach the client as 16-bit shorts, so each coordinate goes in two halves: its low
     * 16 bits at 0 to 2 and its high 16 bits at 4 to 6. Index 3 carries the active flag.
     */
    public final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                // Example for targetX = -5 (0xFFFFFFFB): slot 0 gives 0xFFFB = 65531 and slot 4
                // gives -5 >> 16 = -1, because the arithmetic shift keeps the sign.
                case 0 -> targetX & 0xFFFF;
                case 1 -> targetY & 0xFFFF;
                case 2 -> targetZ & 0xFFFF;
                case 3 -> active ? 1 : 0;
                case 4 -> targetX >> 16;
                case 5 -> targetY >> 16;
                case 6 -> targetZ >> 16;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                // The mask on value drops any sign extension a short brings, so 65531 or -5 both
                // give the low half 0xFFFB; the field's high half is kept, so the two halves can
                // arrive in either order.
                case 0 -> targetX = targetX & ~0xFFFF | value & 0xFFFF;
                case 1 -> targetY = targetY & ~0xFFFF | value & 0xFFFF;
                case 2 -> targetZ = targetZ & ~0xFFFF | value & 0xFFFF;
                case 3 -> {
                    active = value != 0;
                }
                // With value -1 and low half 0xFFFB this rebuilds 0xFFFF0000 | 0xFFFB = -5; the
                // left shift discards any bits of value above 16, and the low half already stored
                // is kept.
                case 4 -> targetX = value << 16 | targetX & 0xFFFF;
                case 5 -> targetY = value << 16 | targetY & 0xFFFF;
                case 6 -> targetZ = value << 16 | targetZ & 0xFFFF;
            }
        }

        @Override
        public int m_6499_() {
            // Must be one more than the highest index handled above; a smaller count would leave
            // the high halves at 4 to 6 out of the synced slots.
            return 7;
        }
    };

    public NavigatorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.NAVIGATOR.get(), pos, state);
    }

    public boolean hasRequiredComponents(Level level) {
        // Only a ServerShip is inspected; a position not managed by any ship, or a ship that is
        // not a ServerShip, falls to the false branch.
        Ship ship = VSGameUtilsKt.getShipManagingPos(level, this.f_58858_);

        if (ship instanceof ServerShip shipObject) {
            // A min of Integer.MAX_VALUE or a max of Integer.MIN_VALUE is taken to mean the box
            // holds no blocks, and the method then returns false.
            Vector3i minPos = shipObject.getShipAABB().minX() != Integer.MAX_VALUE ?
                    new Vector3i(shipObject.getShipAABB().minX(), shipObject.getShipAABB().minY(), shipObject.getShipAABB().minZ()) : null;
            Vector3i maxPos = shipObject.getShipAABB().maxX() != Integer.MIN_VALUE ?
                    new Vector3i(shipObject.getShipAABB().maxX(), shipObject.getShipAABB().maxY(), shipObject.getShipAABB().maxZ()) : null;

            if (minPos == null || maxPos == null) {
                return false;
            }

            boolean hasEngine = false;
            boolean hasGyroscope = false;

            // Inclusive scan over every position in the box, so the cost grows with its volume;
            // the loop stops early as soon as both block kinds have been seen at any positions.
            for (int x = minPos.x(); x <= maxPos.x(); x++) {
                for (int y = minPos.y(); y <= maxPos.y(); y++) {
                    for (int z = minPos.z(); z <= maxPos.z(); z++) {
                        BlockPos checkPos = new BlockPos(x, y, z);
                        BlockState state = level.m_8055_(checkPos);
                        if (state.m_60713_(ModBlocks.ROCKET_ENGINE.get())) {
                            hasEngine = true;
                        }
                        if (state.m_60713_(ModBlocks.GYROSCOPE.get())) {
                            hasGyroscope = true;
                        }
                        if (hasEngine && hasGyroscope) {
                            return true;
                        }
                    }
                }
            }
            return hasEngine && hasGyroscope;
        } else {
            return false;
        }
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, NavigatorBlockEntity be) {
    }

    public void setTarget(int x, int y, int z) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        m_6596_();
    }

    public void setActive(boolean active) {
        this.active = active;
        m_6596_();
    }

    public int getTargetX() {
        return targetX;
    }

    public int getTargetY() {
        return targetY;
    }

    public int getTargetZ() {
        return targetZ;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("targetX", targetX);
        tag.m_128405_("targetY", targetY);
        tag.m_128405_("targetZ", targetZ);
        tag.m_128379_("active", active);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        targetX = tag.m_128451_("targetX");
        targetY = tag.m_128451_("targetY");
        targetZ = tag.m_128451_("targetZ");
        active = tag.m_128471_("active");
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.createairwork.navigator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // The menu receives this entity and the live data object rather than a snapshot of values,
        // so slot writes made through the menu change these fields directly.
        return new NavigatorMenu(containerId, inventory, this, this.data);
    }
}
