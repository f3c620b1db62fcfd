// The host stand-in's entry (host stub): loads the mod once, makes an integrated world (a server level, the client
// level that mirrors it, a player on each side) and plays it the way a player would: use, tick, read back.
package host;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.createmod.catnip.outliner.Outliner;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.valkyrienskies.core.apigame.world.ServerShipWorldCore;
import org.valkyrienskies.mod.common.ValkyrienSkiesMod;

public final class Host {
    private static ModLoader loader;
    private static Host current;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.m_129783_();
    public final ClientLevel clientLevel = new ClientLevel();
    public final ServerPlayer player = new ServerPlayer(server, level);
    public final LocalPlayer clientPlayer = new LocalPlayer(clientLevel);
    public final ServerShipWorldCore ships = ServerShipWorldCore.reset();

    private Host() {
        level.client = clientLevel;
        level.m_6907_().add(player);
        clientLevel.m_6907_().add(clientPlayer);
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91152_(null);
        // The client is one per JVM: a fresh world starts with no particles or sounds of the last one.
        mc.f_91061_.particles().clear();
        mc.m_91106_().playing().clear();
        mc.m_91106_().played.clear();
        mc.f_91073_ = clientLevel;
        mc.f_91074_ = clientPlayer;
        ServerLifecycleHooks.setCurrentServer(server);
        ValkyrienSkiesMod.setCurrentServer(server);
    }

    /** Loads the mod (once per JVM) and makes a fresh world with the player in it. */
    public static synchronized Host boot() {
        if (loader == null) loader = ModLoader.load();
        return current = new Host();
    }

    public static Host current() { return current; }

    public static ModLoader loader() { return loader; }

    /** One game tick: the server (queued work, level, ship physics), then the client. */
    public void tick() {
        // In the game the integrated server runs on its own thread, but here the server tick and
        // then the client tick always run in turn on the caller's thread.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        server.tick();
        ships.physicsStep();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        Minecraft mc = Minecraft.m_91087_();
        if (player.f_36096_ != null && mc.f_91080_ instanceof AbstractContainerScreen<?> screen) {
            var from = player.f_36096_.dataSlots();
            var to = screen.m_6262_().dataSlots();
            for (int i = 0; i < Math.min(from.size(), to.size()); i++) copy(from.get(i), to.get(i));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        clientLevel.tick();
        mc.tick();
        Outliner.getInstance().tickOutlines();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** Each slot goes as a 16-bit short, as the game's data packet carries it. */
    private static void copy(ContainerData from, ContainerData to) {
        for (int i = 0; i < Math.min(from.m_6499_(), to.m_6499_()); i++) to.m_8050_(i, (short) from.m_6413_(i));
    }

    /** Puts a stack in the player's hand. */
    public ItemStack hold(InteractionHand hand, ItemStack stack) {
        player.m_21008_(hand, stack);
        return stack;
    }

    /** Right-clicks the face of a block, on the client and then on the server, as the game does. */
    public InteractionResult useOn(BlockPos pos, Direction face, InteractionHand hand) {
        syncClientPlayer();
        Vec3 at = Vec3.m_82512_(pos).m_82520_(face.m_122429_() * 0.5, face.m_122430_() * 0.5, face.m_122431_() * 0.5);
        BlockHitResult hit = new BlockHitResult(at, face, pos, false);
        useOn(clientLevel, clientPlayer, hand, hit);
        InteractionResult result = useOn(level, player, hand, hit);
        syncClientPlayer(); // the server's changes to the held stacks reach the client, as the game sends them
        return result;
    }

    public InteractionResult useOn(BlockPos pos, Direction face) { return useOn(pos, face, InteractionHand.MAIN_HAND); }

    private static InteractionResult useOn(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.m_8055_(hit.m_82425_());
        // Forge also lets a sneaking player use the block when both held items bypass sneaking;
        // this check leaves that case out.
        boolean skipBlock = player.m_6144_() && !(player.m_21205_().m_41619_() && player.m_21206_().m_41619_());
        if (!skipBlock) {
            // Unlike the game, no Forge right-click-block event is posted first, and the block is
            // used without going through the state.
            InteractionResult result = state.m_60734_().m_6227_(state, level, hit.m_82425_(), player, hand, hit);
            if (result.m_19077_()) return result;
        }
        ItemStack stack = player.m_21120_(hand);
        // Item cooldowns are not checked here, and a creative player's stack count is not restored
        // after the item is used, as the game does both.
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
    }

    /** Right-clicks with the held item in the air, on the client and then on the server. */
    public InteractionResult use(InteractionHand hand) {
        syncClientPlayer();
        use(clientLevel, clientPlayer, hand);
        return use(level, player, hand);
    }

    /**
     * Unlike the game, this posts no Forge right-click-item event, ignores item cooldowns and
     * always puts the returned stack in the hand.
     */
    private static InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, player, hand);
        player.m_21008_(hand, result.m_19095_());
        return result.m_19089_();
    }

    /** The client player holds copies of the server player's stacks, as the game syncs them. */
    private void syncClientPlayer() {
        for (InteractionHand hand : InteractionHand.values()) clientPlayer.m_21008_(hand, player.m_21120_(hand).m_41777_());
        clientPlayer.m_20260_(player.m_6144_());
        clientPlayer.m_146922_(player.m_146908_());
        clientPlayer.m_146926_(player.m_146909_());
        clientPlayer.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        clientPlayer.m_150110_().f_35937_ = player.m_150110_().f_35937_;
    }

    public static void main(String[] args) {
        boot();
        Report.print(loader);
    }
}
