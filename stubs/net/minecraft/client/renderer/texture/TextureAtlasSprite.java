// Stand-in for Minecraft's TextureAtlasSprite (host stub): a named sprite, no pixels.
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(String name) {}
