// Stand-in for Minecraft's Minecraft client (host stub): the open screen and the sound and particle managers.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** Host: the GUI-scaled window size screens are laid out in. */
    public static final int WIDTH = 427, HEIGHT = 240;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final Font f_91062_ = new Font();
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft m_91087_() { return INSTANCE; }

    public SoundManager m_91106_() { return soundManager; }

    /** Replaces the open screen (null closes it) and lays the new one out in the window. */
    public void m_91152_(Screen screen) {
        // Unlike the game, the old screen's removed() is not called and no Forge screen-opening
        // event is posted.
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, WIDTH, HEIGHT);
    }

    /** Host: one client tick of the open screen, the sounds and the particles. */
    public void tick() {
        if (f_91080_ != null) f_91080_.m_86600_();
        soundManager.tick();
        f_91061_.tick();
    }
}
