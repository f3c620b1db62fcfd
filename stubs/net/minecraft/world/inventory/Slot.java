// Stand-in for Minecraft's Slot (host stub); the mod's menus hold no slots.
package net.minecraft.world.inventory;

/**
 * Empty in this stub; Minecraft's Slot holds a container, an index and a screen position.
 */
public class Slot {
}
