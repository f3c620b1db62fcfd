/*
 * Builds rocket engines and data links through real item use: engines are placed facing their
 * ground, then the data link item selects engines on one ship, and that list is stored on the item
 * stack. Placing the item makes a link block that takes over the list and clears the item. The
 * link's screen starts or stops every engine; an engine goes from OFF through STARTING to RUNNING
 * over 40 ticks, and its volume progress reaches the client copy and the idle sound. Redstone on
 * the link is passed to each engine as a power level and throttling, debris comes off solid ground
 * in front of a running, unpowered engine, and the renderer draws one line per linked engine.
 */
package io.github.syledor.createairwork;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import io.github.syledor.createairwork.block.RocketDataLinkBlock;
import io.github.syledor.createairwork.block.RocketEngineBlock;
import io.github.syledor.createairwork.block.entity.RocketDataLinkBlockEntity;
import io.github.syledor.createairwork.block.entity.RocketEngineBlockEntity;
import io.github.syledor.createairwork.block.entity.RocketEngineBlockEntity.EngineState;
import io.github.syledor.createairwork.client.RocketDataLinkClientHandler.RocketDataLinkScreen;
import io.github.syledor.createairwork.item.RocketDataLinkItem;
import io.github.syledor.createairwork.registry.ModBlockEntities;
import io.github.syledor.createairwork.registry.ModItems;
import io.github.syledor.createairwork.registry.ModParticles;
import io.github.syledor.createairwork.registry.ModSounds;
import java.util.List;
import java.util.Set;
import com.mojang.blaze3d.vertex.PoseStack;
import net.createmod.catnip.outliner.Outliner;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.joml.primitives.AABBi;
import org.junit.jupiter.api.Test;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;

/** Rocket engines selected with the data link item, linked by placing it, powered, started and stopped. */
class RocketEngineDataLinkTest {
    /**
     * Each test boots its own host, which provides the server and client levels, the players and
     * the ships.
     */
    private Host host;

    /** Places an engine under a ceiling block by clicking its lower face, so the exhaust points down at the ground. */
    private BlockPos engineUnder(BlockPos ceiling) {
        // A stone ceiling and, two blocks below it, a dirt floor, so the engine has ground
        // directly under its exhaust.
        host.level.m_7731_(ceiling, Blocks.f_50069_.m_49966_(), 3);
        host.level.m_7731_(ceiling.m_7918_(0, -2, 0), Blocks.f_50493_.m_49966_(), 3);
        // The held item is saved and given back, so calling this leaves the player's hand as it
        // was.
        ItemStack held = host.player.m_21205_();
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ROCKET_ENGINE.get()));
        host.useOn(ceiling, Direction.DOWN);
        host.hold(InteractionHand.MAIN_HAND, held);
        // The engine's own position, one below the ceiling.
        return ceiling.m_7495_();
    }

    /**
     * Used with both host.level and host.clientLevel to check that server state reaches the client
     * copy.
     */
    private static RocketEngineBlockEntity engine(Level level, BlockPos pos) {
        return (RocketEngineBlockEntity) level.m_7702_(pos);
    }

    private String message() {
        return host.player.lastMessage.getString();
    }

    /**
     * Clicks a, then b, with the link item, then places the link on top of a stone at (0, 70, 5)
     * and returns (0, 71, 5), where the link ends up.
     */
    private BlockPos linkTwoEngines(BlockPos a, BlockPos b) {
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ROCKET_DATA_LINK.get()));
        host.useOn(a, Direction.NORTH);
        host.useOn(b, Direction.NORTH);
        BlockPos wall = new BlockPos(0, 70, 5);
        host.level.m_7731_(wall, Blocks.f_50069_.m_49966_(), 3);
        host.useOn(wall, Direction.UP);
        return wall.m_7494_();
    }

    @Test
    void selectTwoEnginesPlaceTheLinkAndStartAllRunsBothFromWithinReachOnly() {
        host = Host.boot();
        BlockPos a = engineUnder(new BlockPos(0, 66, 0));
        // a is at (0, 65, 0) and b at (3, 65, 0), neither on a ship.
        BlockPos b = engineUnder(new BlockPos(3, 66, 0));
        assertEquals(Direction.DOWN, host.level.m_8055_(a).m_61143_(RocketEngineBlock.FACING));
        BlockPos link = linkTwoEngines(a, b);
        assertEquals("Engine selected (2 total)", message());

        RocketDataLinkBlockEntity dataLink = (RocketDataLinkBlockEntity) host.level.m_7702_(link);
        // The link keeps the engines in the order they were selected.
        assertEquals(List.of(a, b), dataLink.getLinkedEngines());
        // Placing the link empties the selection held on the item.
        assertTrue(RocketDataLinkItem.getSelectedEngines(host.player.m_21205_()).isEmpty());

        host.hold(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // Two blocks from the link, so START ALL is within reach.
        host.player.m_6034_(0, 71, 7);
        host.useOn(link, Direction.NORTH);
        RocketDataLinkScreen screen = (RocketDataLinkScreen) Minecraft.m_91087_().f_91080_;
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        assertTrue(graphics.texts.stream().anyMatch(t -> t.text().equals("Linked engines: 2")));
        // Index 0 is START ALL and index 1 stops every engine.
        Button start = (Button) screen.children().get(0);
        assertEquals("START ALL", start.m_6035_().getString());
        start.m_5691_();
        // The server engine enters STARTING straight away, before any tick.
        assertEquals(EngineState.STARTING, engine(host.level, a).getEngineState());
        host.tick(40);
        for (BlockPos engine : List.of(a, b)) {
            assertEquals(EngineState.RUNNING, engine(host.level, engine).getEngineState());
            // After 40 ticks the client copy's volume progress is exactly 1.0.
            assertEquals(1.0f, engine(host.clientLevel, engine).getVolumeProgress());
        }

        ((Button) screen.children().get(1)).m_5691_();
        // The stop reaches the client copy without a tick.
        assertEquals(EngineState.OFF, engine(host.clientLevel, b).getEngineState());

        // Out of reach, START ALL does nothing.
        host.player.m_6034_(0, 71, 14);
        start.m_5691_();
        assertEquals(EngineState.OFF, engine(host.level, a).getEngineState());
    }

    @Test
    void selectionDeselectsOnSecondClickRefusesAnotherShipClearsOnSneakAndIsOutlined() {
        host = Host.boot();
        // Two ships with zero offsets and no rotation; their boxes, x 100..110 and 200..210,
        // decide which engines share a ship.
        host.ships.createShip(new AABBi(100, 0, 0, 110, 100, 10), new ShipTransform(new Vector3d(), new Vector3d(), new Quaterniond()));
        host.ships.createShip(new AABBi(200, 0, 0, 210, 100, 10), new ShipTransform(new Vector3d(), new Vector3d(), new Quaterniond()));
        BlockPos a = engineUnder(new BlockPos(101, 66, 1));
        BlockPos b = engineUnder(new BlockPos(103, 66, 1));
        BlockPos other = engineUnder(new BlockPos(201, 66, 1));
        // An engine on no ship, used to show that it is refused with the same message as one on
        // another ship.
        BlockPos world = engineUnder(new BlockPos(0, 66, 0));
        ItemStack item = host.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ROCKET_DATA_LINK.get()));

        host.useOn(a, Direction.NORTH);
        host.useOn(b, Direction.NORTH);
        // Clicking a selected engine again removes it, which leaves [b].
        host.useOn(a, Direction.NORTH);
        assertEquals("Engine deselected", message());
        host.useOn(other, Direction.NORTH);
        assertEquals("That engine is on another ship", message());
        host.useOn(world, Direction.NORTH);
        assertEquals("That engine is on another ship", message());
        assertEquals(List.of(b), RocketDataLinkItem.getSelectedEngines(item));
        host.useOn(a, Direction.NORTH);
        // Selecting a again adds it at the end, so the order becomes [b, a].
        assertEquals(List.of(b, a), RocketDataLinkItem.getSelectedEngines(item));

        host.tick();
        // While the client player holds the item, each selected engine is outlined, keyed by its
        // position.
        assertEquals(Set.of(a, b), Outliner.getInstance().outlines().keySet());
        // After the client hand is emptied, the outlines are gone within two ticks.
        host.clientPlayer.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        host.tick(2);
        assertTrue(Outliner.getInstance().outlines().isEmpty());

        // A sneaking click clears the whole selection, even though it lands on an engine that is
        // already selected.
        host.player.m_20260_(true);
        host.useOn(a, Direction.NORTH);
        assertEquals("Selection cleared", message());
        assertTrue(RocketDataLinkItem.getSelectedEngines(item).isEmpty());
    }

    @Test
    void theLinkNeedsASturdyFaceAndBreaksWhenItLosesIt() {
        host = Host.boot();
        BlockPos stone = new BlockPos(0, 64, 0);
        host.level.m_7731_(stone, Blocks.f_50069_.m_49966_(), 3);
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ROCKET_DATA_LINK.get()));
        host.useOn(stone, Direction.UP);
        BlockPos link = stone.m_7494_();
        assertTrue(host.level.m_8055_(link).m_60734_() instanceof RocketDataLinkBlock);

        // A data link's face is not sturdy: one placed against it is refused (sneaking skips its screen).
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ROCKET_DATA_LINK.get()));
        host.player.m_20260_(true);
        host.useOn(link, Direction.NORTH);
        assertTrue(host.level.m_8055_(link.m_121945_(Direction.NORTH)).m_60795_());
        // The refused placement leaves the stack at 1, so no item was used up.
        assertEquals(1, host.player.m_21205_().m_41613_());

        // Removing the supporting stone breaks the link on the server, and the client copy follows
        // without a tick.
        host.level.m_7471_(stone, false);
        assertTrue(host.level.m_8055_(link).m_60795_());
        assertTrue(host.clientLevel.m_8055_(link).m_60795_());
    }

    @Test
    void theLinksRedstoneLevelReachesEveryEngineAndThrottlesItsSound() {
        host = Host.boot();
        BlockPos a = engineUnder(new BlockPos(0, 66, 0));
        BlockPos b = engineUnder(new BlockPos(3, 66, 0));
        BlockPos link = linkTwoEngines(a, b);
        RocketDataLinkBlockEntity dataLink = (RocketDataLinkBlockEntity) host.level.m_7702_(link);
        // Every engine must be RUNNING before the signal, which takes the 40 ticks below.
        dataLink.startAllEngines();
        host.tick(40);

        // Power 9 on the link sets its POWERED state at once; the engines get it only after the
        // next tick.
        host.level.setSignal(link, 9);
        assertTrue(host.level.m_8055_(link).m_61143_(RocketDataLinkBlock.POWERED));
        host.tick();
        for (BlockPos engine : List.of(a, b)) {
            // Each engine saves the link's level as powerLevel, and the client copy switches to
            // throttling.
            assertEquals(9, engine(host.level, engine).m_187482_().m_128451_("powerLevel"));
            assertTrue(engine(host.clientLevel, engine).isThrottling());
        }
        // One throttle sound per engine.
        assertEquals(2, playing(ModSounds.ROCKET_ENGINE_THROTTLE.get().m_11660_()).size());

        // With the signal gone, both sides stop throttling, and each engine goes back to its idle
        // sound.
        host.level.setSignal(link, 0);
        host.tick();
        assertFalse(engine(host.level, a).isThrottling());
        assertFalse(engine(host.clientLevel, b).isThrottling());
        assertTrue(playing(ModSounds.ROCKET_ENGINE_THROTTLE.get().m_11660_()).isEmpty());
        assertEquals(2, playing(ModSounds.ROCKET_ENGINE_IDLE.get().m_11660_()).size());
    }

    /**
     * Lists the sounds playing on the client whose location equals the given one.
     */
    private static List<SoundInstance> playing(Object location) {
        return Minecraft.m_91087_().m_91106_().playing().stream().filter(s -> s.m_7904_().equals(location)).toList();
    }

    @Test
    void aStartedEngineRampsToRunningWithItsIdleSoundAndSurvivesSaving() {
        host = Host.boot();
        BlockPos pos = engineUnder(new BlockPos(0, 66, 0));
        RocketEngineBlockEntity engine = engine(host.level, pos);
        engine.start();
        host.tick(20);
        // A second start during STARTING does not restart the ramp: after 20 of 40 ticks the
        // progress is about 0.5.
        engine.start();
        assertEquals(EngineState.STARTING, engine.getEngineState());
        assertEquals(0.5f, engine.getVolumeProgress(), 0.03f);
        SoundInstance idle = playing(ModSounds.ROCKET_ENGINE_IDLE.get().m_11660_()).get(0);
        // The idle sound's volume follows the client copy's progress.
        assertEquals(engine(host.clientLevel, pos).getVolumeProgress(), idle.m_7769_(), 0.03f);
        host.tick(20);
        assertEquals(EngineState.RUNNING, engine.getEngineState());
        // At 40 ticks the state is RUNNING and the volume is exactly 1.0.
        assertEquals(1.0f, idle.m_7769_());

        // A fresh entity loaded from the saved tag comes back RUNNING at full progress, not
        // restarting from OFF.
        RocketEngineBlockEntity loaded = new RocketEngineBlockEntity(pos, host.level.m_8055_(pos));
        loaded.m_142466_(engine.m_187482_());
        assertEquals(EngineState.RUNNING, loaded.getEngineState());
        assertEquals(1.0f, loaded.getVolumeProgress());

        engine.stop();
        host.tick();
        assertEquals(EngineState.OFF, engine(host.clientLevel, pos).getEngineState());
        // One tick after stop, the client copy is OFF and no sound is left playing.
        assertTrue(Minecraft.m_91087_().m_91106_().playing().isEmpty());
    }

    @Test
    void debrisFliesOffTheBlockInFrontUnlessItIsAirOrTheEngineIsPowered() {
        host = Host.boot();
        BlockPos onGround = engineUnder(new BlockPos(0, 66, 0));
        BlockPos overAir = engineUnder(new BlockPos(5, 66, 0));
        // Removing the dirt under overAir leaves air in front of its exhaust, so it makes no
        // debris.
        host.level.m_7471_(overAir.m_7495_(), false);
        engine(host.level, onGround).start();
        engine(host.level, overAir).start();
        host.tick(40);
        // Only the dirt chunk particles are counted, out of everything the client level has
        // recorded.
        List<Level.Particles> chunks = host.clientLevel.particles.stream().filter(p -> p.type() == ModParticles.DIRT_CHUNK.get()).toList();
        assertFalse(chunks.isEmpty());
        // Each chunk starts on the top face of the ground under the exhaust.
        assertTrue(chunks.stream().allMatch(p -> p.y() == 65 && p.x() >= 0 && p.x() <= 1));
        assertFalse(Minecraft.m_91087_().f_91061_.particles().isEmpty());

        // A signal of 15 on the engine itself powers it, and the client copy shows POWERED at
        // once.
        host.level.setSignal(onGround, 15);
        assertTrue(host.clientLevel.m_8055_(onGround).m_61143_(RocketEngineBlock.POWERED));
        host.clientLevel.particles.clear();
        // The list is cleared before these 5 ticks, so the empty list shows that a powered engine
        // throws no debris.
        host.tick(5);
        assertTrue(host.clientLevel.particles.isEmpty());
    }

    @Test
    void theRendererDrawsALineToEachLinkedEngine() {
        host = Host.boot();
        BlockPos a = engineUnder(new BlockPos(0, 66, 0));
        BlockPos b = engineUnder(new BlockPos(3, 66, 0));
        BlockPos link = linkTwoEngines(a, b);
        // The renderer draws the client copy, so the link's engine list must already have reached
        // the client.
        RocketDataLinkBlockEntity copy = (RocketDataLinkBlockEntity) host.clientLevel.m_7702_(link);
        MultiBufferSource.Recording buffer = new MultiBufferSource.Recording();
        BlockEntityRenderers.create(ModBlockEntities.ROCKET_DATA_LINK.get()).m_6922_(copy, 0, new PoseStack(), buffer, 0, 0);
        List<MultiBufferSource.Recording.Vertex[]> lines = buffer.lines();
        // One line per linked engine, in link order.
        assertEquals(2, lines.size());
        // The far end of b's line lies relative to the link: 3 - 0 + 0.5 = 3.5 on x.
        assertEquals(3.5f, lines.get(1)[1].x());
        // The far end of a's line on y: 65 - 71 + 0.5 = -5.5.
        assertEquals(a.m_123342_() - link.m_123342_() + 0.5f, lines.get(0)[1].y());
    }
}
