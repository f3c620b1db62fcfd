// Stand-in for Minecraft's MobCategory (host stub).
package net.minecraft.world.entity;

/**
 * Only four of Minecraft's categories exist in this stub.
 */
public enum MobCategory { MONSTER, CREATURE, AMBIENT, MISC }
