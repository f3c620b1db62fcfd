// Stand-in for Ponder's PonderPalette (host stub): scene colours.
package net.createmod.ponder.api;

/**
 * Unlike Ponder's enum, these constants carry no colour values.
 */
public enum PonderPalette { WHITE, BLACK, RED, GREEN, BLUE, INPUT, OUTPUT }
