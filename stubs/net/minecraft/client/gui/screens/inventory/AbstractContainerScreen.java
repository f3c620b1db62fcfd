// Stand-in for Minecraft's AbstractContainerScreen (host stub): a screen over a slotless menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int f_97728_ = 8, f_97729_ = 6;
    protected int f_97735_, f_97736_;
    protected final T f_97732_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** Background, widgets, then the labels relative to the panel's corner. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85837_(f_97735_, f_97736_, 0);
        m_280003_(graphics, mouseX - f_97735_, mouseY - f_97736_);
        graphics.m_280168_().m_85849_();
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
    }

    /** Tooltips are for hovered slots, and the host's menus have none. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {}

    /** Ticks the menu's screen while the player lives; a dead player's menu is closed. */
    @Override
    public final void m_86600_() {
        super.m_86600_();
        // Only being alive is tested here, whereas Minecraft also requires the player not to be
        // removed.
        if (f_96541_.f_91074_.m_6084_()) m_181908_();
        else f_96541_.f_91074_.m_6915_();
    }

    /** Override point; the plain container screen does nothing each tick. */
    protected void m_181908_() {}

    public T m_6262_() { return f_97732_; }

    /** A key no widget takes closes the screen when it is the inventory key (E, 69, by default). */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (super.m_7933_(keyCode, scanCode, modifiers)) return true;
        // The key code is fixed here, whereas Minecraft matches the rebindable inventory key
        // mapping and also handles hotbar-swap keys.
        if (keyCode != 69) return false;
        m_7379_();
        return true;
    }

    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }
}
