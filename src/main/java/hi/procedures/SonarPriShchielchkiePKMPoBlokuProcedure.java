/*
 * Right-click handler that gives a living entity the LOCATION effect on the server side; a null or
 * non-living entity is ignored.
 */
package hi.procedures;

import hi.init.CreateTheAirWarsModMobEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class SonarPriShchielchkiePKMPoBlokuProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;

        // === Живой сущности на сервере — эффект LOCATION на 200 тиков (10 сек), усилитель 10 ===
        if (entity instanceof LivingEntity livingEntity) {
            // Applied only on the server, which syncs effects to clients; amplifier 10 is
            // zero-based, so the effect shows as level 11.
            if (!livingEntity.m_9236_().m_5776_()) {
                livingEntity.m_7292_(new MobEffectInstance(
                        CreateTheAirWarsModMobEffects.LOCATION.get(), 200, 10));
            }
        }
    }
}
