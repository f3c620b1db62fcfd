// Stand-in for Forge's ItemStackHandler (host stub); the mod's menus make it with no slots.
package net.minecraftforge.items;

public class ItemStackHandler implements IItemHandler {
    private final int size;

    public ItemStackHandler(int size) { this.size = size; }

    public int getSlots() { return size; }
}
