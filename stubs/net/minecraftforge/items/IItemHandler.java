// Stand-in for Forge's IItemHandler (host stub).
package net.minecraftforge.items;

public interface IItemHandler {
}
