/*
 * Machinegun bullet built on the arrow projectile, spawned through the static shoot helper with
 * the shooter's look direction. Its tick runs the superclass update first and then, on the server,
 * applies its own drag and a small downward pull. Also on the server, it plays a single passby
 * sound to the first player found near the path ahead, with a persistent flag marking that the
 * sound has played. Block hits can break the block and always spawn smoke, and both block and
 * entity hits discard the bullet. The same static item stack serves as the displayed item and the
 * pickup item.
 */
package hi.entity;

import hi.init.CreateTheAirWarsModEntities;
import hi.init.CreateTheAirWarsModItems;
import hi.init.CreateTheAirWarsModParticleTypes;
import hi.init.CreateTheAirWarsModSounds;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class MachinegunShellEntity extends AbstractArrow implements ItemSupplier {
    public static final ItemStack PROJECTILE_ITEM = new ItemStack(CreateTheAirWarsModItems.SHELL.get());

    /**
     * The packet's contents are not read; the entity type always comes from the registry.
     */
    public MachinegunShellEntity(PlayMessages.SpawnEntity packet, Level world) {
        super(CreateTheAirWarsModEntities.MACHINEGUN_SHELL.get(), world);
    }

    public MachinegunShellEntity(EntityType<? extends MachinegunShellEntity> type, Level world) {
        super(type, world);
    }

    public MachinegunShellEntity(EntityType<? extends MachinegunShellEntity> type, double x, double y, double z, Level world) {
        super(type, x, y, z, world);
    }

    public MachinegunShellEntity(EntityType<? extends MachinegunShellEntity> type, LivingEntity entity, Level world) {
        super(type, entity, world);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @OnlyIn(Dist.CLIENT)
    public ItemStack m_7846_() {
        return PROJECTILE_ITEM;
    }

    protected ItemStack m_7941_() {
        return PROJECTILE_ITEM;
    }

    @Override
    public void m_8060_(BlockHitResult blockHitResult) {
        super.m_8060_(blockHitResult);
        // Block breaking and particle spawning happen only on the server side.
        if (!this.m_9236_().f_46443_) {

			if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // Break breakable, non-air blocks with a low probability
                BlockState blockstate = this.m_9236_().m_8055_(blockHitResult.m_82425_());
                float hardness = blockstate.m_60800_(this.m_9236_(), blockHitResult.m_82425_());
                // Blocks with negative hardness are skipped, so they can never be broken here.
                if (!blockstate.m_60795_() && hardness >= 0.0F) {
                    // Lower probability to break blocks
                    if (this.f_19796_.m_188501_() < 0.25F) {
                        this.m_9236_().m_46961_(blockHitResult.m_82425_(), true);
                    }
                }

                // Spawn multiple smoke particles
                serverLevel.m_8767_(CreateTheAirWarsModParticleTypes.MACHINEGUN_SMOKE.get(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 6,
                        0.12, 0.12, 0.12, 0.02);
            }
        }
        // The bullet is discarded on both sides after any block hit, whether or not the block
        // broke.
        this.m_146870_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        this.m_146870_();
    }

    @Override
    public void m_8119_() {
        // This call is set before the superclass tick on every tick.
        this.m_20242_(true);
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // Apply extremely low drag (0.99) and minimal gravity (0.01) for bullet-like trajectory
            Vec3 vel = this.m_20184_();
            // A velocity of (1, 0, 0) becomes (0.99, -0.01, 0) after one tick; the damping
            // compounds tick after tick.
            this.m_20334_(vel.f_82479_ * 0.99, vel.f_82480_ * 0.99 - 0.01, vel.f_82481_ * 0.99);
        }
        
        // Bullet passby sound when bullet passes near players
        if (!this.m_9236_().f_46443_ && !this.getPersistentData().m_128471_("passbyPlayed")) {
            Vec3 vel = this.m_20184_();
            double velLen = vel.m_82553_();
            if (velLen > 0.05) { // Only check for fast-moving bullets
                // The unit direction lets the dot product below give a distance along the path in
                // blocks.
                Vec3 velDir = vel.m_82490_(1.0 / velLen);
                // Find the first player close to the bullet's path ahead
                for (Player player : this.m_9236_().m_6907_()) {
                    // The target point is the player's position raised by half of m_20192_.
                    Vec3 toPlayer = player.m_20182_().m_82520_(0.0, player.m_20192_() * 0.5, 0.0).m_82546_(this.m_20182_());
                    double dot = toPlayer.m_82526_(velDir); // Project to bullet direction
                    // Example: a player 6 blocks ahead and 3 blocks to the side gives a dot of 6
                    // and a line distance of 3, so the sound plays. A player behind the bullet, or
                    // more than 8 blocks ahead, is skipped.
                    if (dot > 0 && dot <= 8.0) { // In front and within 8 blocks
                        Vec3 projection = velDir.m_82490_(dot);
                        double distToLine = toPlayer.m_82546_(projection).m_82553_();
                        if (distToLine <= 4.0) { // Within 4-block radius of bullet path
                            // The null first argument and the player's coordinates place the sound
                            // at the player, with pitch varying randomly from 0.9 to 1.1.
                            this.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                                CreateTheAirWarsModSounds.BULLET_PASSBY.get(), SoundSource.PLAYERS, 0.8F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
                            this.getPersistentData().m_128379_("passbyPlayed", true);
                            // Stops after the first player in list order who matches, even if
                            // others are also close.
                            break;
                        }
                    }
                }
            }
        }
        
        // Discards the bullet once the flag f_36703_ is set, on either side.
        if (this.f_36703_)
            this.m_146870_();
    }

    public static MachinegunShellEntity shoot(Level world, LivingEntity entity, RandomSource source, float power, double damage, int knockback) {
        MachinegunShellEntity entityarrow = new MachinegunShellEntity(CreateTheAirWarsModEntities.MACHINEGUN_SHELL.get(), entity, world);
        // Speed is twice the given power with zero inaccuracy; the look vector is read three
        // times, once per component.
        entityarrow.m_6686_(entity.m_20252_(1.0F).f_82479_, entity.m_20252_(1.0F).f_82480_, entity.m_20252_(1.0F).f_82481_, power * 2, 0);
        entityarrow.m_20225_(true);
        entityarrow.m_36762_(false);
        entityarrow.m_36781_(damage);
        entityarrow.m_36735_(knockback);
        world.m_7967_(entityarrow);
        return entityarrow;
    }

}
