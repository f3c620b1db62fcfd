// Stand-in for Minecraft's Player (host stub).
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public AbstractContainerMenu f_36096_;
    /** Host: the last message shown to this player and whether it went to the action bar. */
    public Component lastMessage;
    public boolean lastMessageActionBar;

    protected Player(Level level) { super(null, level); }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public boolean m_7500_() { return abilities.f_35937_; }

    public void m_5661_(Component message, boolean actionBar) {
        lastMessage = message;
        lastMessageActionBar = actionBar;
    }

    /**
     * Sets the open menu to null in this stub; Minecraft puts the player's own inventory menu
     * back.
     */
    public void m_6915_() { f_36096_ = null; }

    /**
     * A fixed standing eye height, while Minecraft's changes with pose.
     */
    @Override
    public float m_20192_() { return 1.62F; }
}
