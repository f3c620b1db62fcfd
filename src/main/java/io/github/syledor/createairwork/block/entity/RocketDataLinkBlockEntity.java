/*
 * A block entity that keeps an ordered list of engine positions and acts on all of them at once.
 * addEngine appends a position once, saves it and pushes the list to clients. The start, stop and
 * power methods look up each stored position at call time. The list is written to NBT and reused
 * as the client update tag, so the client copy sees the same links.
 */
package io.github.syledor.createairwork.block.entity;

import io.github.syledor.createairwork.registry.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps the positions of the engines linked to this block and passes start, stop and its
 * redstone level on to them. Positions without an engine are skipped.
 */
public class RocketDataLinkBlockEntity extends BlockEntity {
    /**
     * Kept in insertion order; addEngine keeps coordinates unique.
     */
    private final List<BlockPos> linkedEngines = new ArrayList<>();

    public RocketDataLinkBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ROCKET_DATA_LINK.get(), pos, state);
    }

    public void addEngine(BlockPos pos) {
        // BlockPos compares by coordinates, so linking the same engine twice is ignored, with no
        // save and no update sent.
        if (linkedEngines.contains(pos)) return;
        linkedEngines.add(pos);
        // Marks the entity for saving, then on the server sends a block update so the client list,
        // which the renderer and screen read, matches.
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    public List<BlockPos> getLinkedEngines() {
        // The live list itself, not a copy; changes through it skip the save mark and client
        // update that addEngine performs.
        return linkedEngines;
    }

    public void updateAllEnginesPower(int power) {
        forEachEngine(engine -> engine.setPowerLevel(power));
    }

    public void startAllEngines() {
        forEachEngine(RocketEngineBlockEntity::start);
    }

    public void stopAllEngines() {
        forEachEngine(RocketEngineBlockEntity::stop);
    }

    private void forEachEngine(Consumer<RocketEngineBlockEntity> action) {
        // With no level attached, every engine action does nothing.
        if (f_58857_ == null) return;
        for (BlockPos pos : linkedEngines) {
            if (f_58857_.m_7702_(pos) instanceof RocketEngineBlockEntity engine) action.accept(engine);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ListTag list = new ListTag();
        for (BlockPos pos : linkedEngines) list.add(NbtUtils.m_129224_(pos));
        tag.m_128365_("LinkedEngines", list);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Cleared first because load also applies client updates to an existing entity; without it
        // each update would append duplicates.
        linkedEngines.clear();
        ListTag list = tag.m_128437_("LinkedEngines", 10);
        for (int i = 0; i < list.size(); i++) linkedEngines.add(NbtUtils.m_129239_(list.m_128728_(i)));
    }

    @Override
    public CompoundTag m_5995_() {
        // The full saved data, including LinkedEngines, goes out as the update tag.
        return m_187482_();
    }

    @Override
    public ClientboundBlockEntityDataPacket m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
