/*
 * Registers four projectile entity types through one helper, so all of them share the same network
 * tracking settings and size. Each type uses its class's two-argument constructor on the server
 * and the spawn-packet constructor on the client.
 */
package hi.init;

import hi.entity.CsdsEntity;
import hi.entity.Fab3000trueEntity;
import hi.entity.MachinegunShellEntity;
import hi.entity.TomahawkbultEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateTheAirWarsModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "create_the_air_wars");
	/**
	 * MobCategory.MISC keeps these types out of natural spawning and the mob caps.
	 */
	public static final RegistryObject<EntityType<MachinegunShellEntity>> MACHINEGUN_SHELL = register("machinegun_shell",
			EntityType.Builder.<MachinegunShellEntity>m_20704_(MachinegunShellEntity::new, MobCategory.MISC).setCustomClientFactory(MachinegunShellEntity::new));
	public static final RegistryObject<EntityType<TomahawkbultEntity>> TOMAHAWKBULT = register("tomahawkbult",
			EntityType.Builder.<TomahawkbultEntity>m_20704_(TomahawkbultEntity::new, MobCategory.MISC).setCustomClientFactory(TomahawkbultEntity::new));
	public static final RegistryObject<EntityType<CsdsEntity>> CSDS = register("csds",
			EntityType.Builder.<CsdsEntity>m_20704_(CsdsEntity::new, MobCategory.MISC).setCustomClientFactory(CsdsEntity::new));
	public static final RegistryObject<EntityType<Fab3000trueEntity>> FAB_3000TRUE = register("fab_3000true",
			EntityType.Builder.<Fab3000trueEntity>m_20704_(Fab3000trueEntity::new, MobCategory.MISC).setCustomClientFactory(Fab3000trueEntity::new));

	/**
	 * The builder is only finished inside the supplier, so the type is built at registration time.
	 * setUpdateInterval(1) and velocity updates send position and motion every tick, which keeps
	 * fast projectiles smooth on clients. Every type gets a tracking range of 64 and the same 0.5f
	 * pair.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f).m_20712_(registryname));
	}
}
