// Stand-in for Valkyrien Skies' ServerShip (host stub): a ship with attachments kept by class.
package org.valkyrienskies.core.api.ships;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.joml.primitives.AABBic;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;

public class ServerShip extends Ship {
    private final Map<Class<?>, Object> attachments = new LinkedHashMap<>();

    public ServerShip(long id, AABBic shipAABB, ShipTransform transform, String dimension) {
        super(id, shipAABB, transform, dimension);
    }

    public <T> T getAttachment(Class<T> attachmentClass) {
        return attachmentClass.cast(attachments.get(attachmentClass));
    }

    public <T> void saveAttachment(Class<T> attachmentClass, T value) {
        attachments.put(attachmentClass, value);
    }

    public Collection<Object> getAttachments() { return attachments.values(); }
}
