/*
 * Helpers that find the ship managing a block and fetch or lazily create a per-ship attachment of
 * a given class. get chains getShipAt and getOrCreate, so a caller with only a level and a
 * position can reach an attachment.
 */
package io.github.syledor.createairwork.utility;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.valkyrienskies.core.api.ships.ServerShip;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

public class AttachmentUtils {
    private AttachmentUtils() {}

    @Nullable
    public static ServerShip getShipAt(ServerLevel serverLevel, BlockPos pos) {
        ServerShip shipObjectManagingPos = VSGameUtilsKt.getShipObjectManagingPos(serverLevel, pos);
        // Falls back to the second lookup when the first finds no ship for the position.
        if (shipObjectManagingPos == null) shipObjectManagingPos = VSGameUtilsKt.getShipManagingPos(serverLevel, pos);
        return shipObjectManagingPos;
    }

    public static <T> T getOrCreate(ServerShip ship, Class<T> attachmentClass, Supplier<T> factory) {
        T attachment = ship.getAttachment(attachmentClass);
        // The new instance is saved, so later calls for the same class return it instead of
        // creating another.
        if (attachment == null) {
            attachment = factory.get();
            ship.saveAttachment(attachmentClass, attachment);
        }
        return attachment;
    }

    @Nullable
    public static <T> T get(Level level, BlockPos pos, Class<T> attachmentClass, Supplier<T> factory) {
        if (level instanceof ServerLevel serverLevel) {
            ServerShip ship = getShipAt(serverLevel, pos);
            return ship != null ? getOrCreate(ship, attachmentClass, factory) : null;
        } else {
            return null;
        }
    }
}
