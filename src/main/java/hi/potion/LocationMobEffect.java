/*
 * A beneficial mob effect with a fixed colour and no behaviour beyond its base class.
 */
package hi.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class LocationMobEffect extends MobEffect {
	public LocationMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -13382401);
	}
}
