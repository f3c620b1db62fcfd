/*
 * Fire handler for the item: a player shooter gets a 60-tick cooldown on the item type, which
 * covers every stack of it, and any shooter uses up one item from the given stack.
 */
package hi.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class M24PriVystrielieSnariadomIzPriedmietaProcedure {
    public static void execute(Entity entity, ItemStack itemstack) {
        if (entity == null)
            return;

        // Если выстрелил игрок — включаем кулдаун на предмет
        if (entity instanceof Player player) {
            player.m_36335_().m_41524_(itemstack.m_41720_(), 60);
        }

        // Расходуем 1 предмет
        itemstack.m_41774_(1);
    }
}
