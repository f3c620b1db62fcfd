// Stand-in for Minecraft's Registry type, used only as a registry key's type (host stub).
package net.minecraft.core;

public interface Registry<T> {
}
