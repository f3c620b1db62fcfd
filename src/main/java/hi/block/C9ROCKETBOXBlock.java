/*
 * Drives a horizontally facing block that fires once on each rising redstone edge and keeps its
 * facing, power, firing and ammo values in its block state. Placement and neighbour updates both
 * read the redstone signal at the block's own position; only a change from unpowered to powered
 * that finds FIRING false hands off to C9ROCKETBOXRiedstounVkliuchionProcedure. That handoff
 * happens only after the updated state is written. Losing the signal clears POWERED and FIRING
 * together, which re-arms the block. The selection shape depends on FACING and reaches past the
 * block's own cell on its front side.
 */
package hi.block;

import hi.procedures.C9ROCKETBOXRiedstounVkliuchionProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class C9ROCKETBOXBlock extends Block {

	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	public static final BooleanProperty POWERED = BooleanProperty.m_61465_("powered");
	public static final BooleanProperty FIRING = BooleanProperty.m_61465_("firing");
	/**
	 * AMMO ranges from 0 to 8, and this class only ever sets it to 8 (default state and
	 * placement); nothing here lowers it.
	 */
	public static final IntegerProperty AMMO = IntegerProperty.m_61631_("ammo", 0, 8);

	public C9ROCKETBOXBlock() {
		super(Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60978_(10.0f).m_60955_()
				.m_60924_((state, reader, pos) -> false));

		// Default state is NORTH, unpowered, not firing, with AMMO full at 8; placement overrides
		// facing and power.
		this.m_49959_(((this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH)).m_61124_(POWERED, false)).m_61124_(FIRING, false).m_61124_(AMMO, 8));

	}

	/**
	 * Answers true for every state and position, without reading any property.
	 */
	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	/**
	 * Returns 0 for every state, so the result does not depend on facing or ammo.
	 */
	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	/**
	 * Returns one fixed shape for every state, unlike the facing-dependent shape below.
	 */
	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	/**
	 * Coordinates are in sixteenths of a block. For NORTH, the ten 2 by 2 boxes at z -6 to -4 sit
	 * in three rows (y 2, 5, 8) across x 4 to 12, plus one extra box at x 4, y 8. They lie outside
	 * the block's own cell, as does the base box from z -4 to 18. Any change to one facing's
	 * layout must be mirrored in the other three branches by hand.
	 */
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		switch (state.m_61143_(FACING)) {
		case NORTH:
			return Shapes.m_83124_(
					Block.m_49796_(6.0D, 12.0D, 0.0D, 10.0D, 16.0D, 2.0D),
					Block.m_49796_(4.0D, 8.0D, -6.0D, 6.0D, 10.0D, -4.0D),
					Block.m_49796_(4.0D, 5.0D, -6.0D, 6.0D, 7.0D, -4.0D),
					Block.m_49796_(7.0D, 5.0D, -6.0D, 9.0D, 7.0D, -4.0D),
					Block.m_49796_(7.0D, 8.0D, -6.0D, 9.0D, 10.0D, -4.0D),
					Block.m_49796_(10.0D, 8.0D, -6.0D, 12.0D, 10.0D, -4.0D),
					Block.m_49796_(10.0D, 5.0D, -6.0D, 12.0D, 7.0D, -4.0D),
					Block.m_49796_(10.0D, 2.0D, -6.0D, 12.0D, 4.0D, -4.0D),
					Block.m_49796_(7.0D, 2.0D, -6.0D, 9.0D, 4.0D, -4.0D),
					Block.m_49796_(4.0D, 2.0D, -6.0D, 6.0D, 4.0D, -4.0D),
					Block.m_49796_(6.0D, 11.0D, 4.0D, 10.0D, 12.0D, 15.0D),
					Block.m_49796_(11.0D, 10.0D, 12.5D, 12.0D, 14.0D, 13.5D),
					Block.m_49796_(11.0D, 10.0D, 2.5D, 12.0D, 14.0D, 3.5D),
					Block.m_49796_(4.0D, 10.0D, 12.5D, 5.0D, 14.0D, 13.5D),
					Block.m_49796_(4.0D, 10.0D, 2.5D, 5.0D, 14.0D, 3.5D),
					Block.m_49796_(5.0D, 12.0D, 2.0D, 11.0D, 16.0D, 16.0D),
					Block.m_49796_(3.0D, 1.0D, -4.0D, 13.0D, 11.0D, 18.0D));
		// EAST is the NORTH layout turned a quarter turn, so the front boxes move from z -6..-4 to
		// x 20..22 and the base spans x -2 to 20.
		case EAST:
			return Shapes.m_83124_(
					Block.m_49796_(14.0D, 12.0D, 6.0D, 16.0D, 16.0D, 10.0D),
					Block.m_49796_(20.0D, 8.0D, 4.0D, 22.0D, 10.0D, 6.0D),
					Block.m_49796_(20.0D, 5.0D, 4.0D, 22.0D, 7.0D, 6.0D),
					Block.m_49796_(20.0D, 5.0D, 7.0D, 22.0D, 7.0D, 9.0D),
					Block.m_49796_(20.0D, 8.0D, 7.0D, 22.0D, 10.0D, 9.0D),
					Block.m_49796_(20.0D, 8.0D, 10.0D, 22.0D, 10.0D, 12.0D),
					Block.m_49796_(20.0D, 5.0D, 10.0D, 22.0D, 7.0D, 12.0D),
					Block.m_49796_(20.0D, 2.0D, 10.0D, 22.0D, 4.0D, 12.0D),
					Block.m_49796_(20.0D, 2.0D, 7.0D, 22.0D, 4.0D, 9.0D),
					Block.m_49796_(20.0D, 2.0D, 4.0D, 22.0D, 4.0D, 6.0D),
					Block.m_49796_(1.0D, 11.0D, 6.0D, 12.0D, 12.0D, 10.0D),
					Block.m_49796_(2.5D, 10.0D, 11.0D, 3.5D, 14.0D, 12.0D),
					Block.m_49796_(12.5D, 10.0D, 11.0D, 13.5D, 14.0D, 12.0D),
					Block.m_49796_(2.5D, 10.0D, 4.0D, 3.5D, 14.0D, 5.0D),
					Block.m_49796_(12.5D, 10.0D, 4.0D, 13.5D, 14.0D, 5.0D),
					Block.m_49796_(0.0D, 12.0D, 5.0D, 14.0D, 16.0D, 11.0D),
					Block.m_49796_(-2.0D, 1.0D, 3.0D, 20.0D, 11.0D, 13.0D));
		// WEST puts the front boxes at x -6 to -4, opposite EAST.
		case WEST:
			return Shapes.m_83124_(
					Block.m_49796_(0.0D, 12.0D, 6.0D, 2.0D, 16.0D, 10.0D),
					Block.m_49796_(-6.0D, 8.0D, 10.0D, -4.0D, 10.0D, 12.0D),
					Block.m_49796_(-6.0D, 5.0D, 10.0D, -4.0D, 7.0D, 12.0D),
					Block.m_49796_(-6.0D, 5.0D, 7.0D, -4.0D, 7.0D, 9.0D),
					Block.m_49796_(-6.0D, 8.0D, 7.0D, -4.0D, 10.0D, 9.0D),
					Block.m_49796_(-6.0D, 8.0D, 4.0D, -4.0D, 10.0D, 6.0D),
					Block.m_49796_(-6.0D, 5.0D, 4.0D, -4.0D, 7.0D, 6.0D),
					Block.m_49796_(-6.0D, 2.0D, 4.0D, -4.0D, 4.0D, 6.0D),
					Block.m_49796_(-6.0D, 2.0D, 7.0D, -4.0D, 4.0D, 9.0D),
					Block.m_49796_(-6.0D, 2.0D, 10.0D, -4.0D, 4.0D, 12.0D),
					Block.m_49796_(4.0D, 11.0D, 6.0D, 15.0D, 12.0D, 10.0D),
					Block.m_49796_(12.5D, 10.0D, 4.0D, 13.5D, 14.0D, 5.0D),
					Block.m_49796_(2.5D, 10.0D, 4.0D, 3.5D, 14.0D, 5.0D),
					Block.m_49796_(12.5D, 10.0D, 11.0D, 13.5D, 14.0D, 12.0D),
					Block.m_49796_(2.5D, 10.0D, 11.0D, 3.5D, 14.0D, 12.0D),
					Block.m_49796_(2.0D, 12.0D, 5.0D, 16.0D, 16.0D, 11.0D),
					Block.m_49796_(-4.0D, 1.0D, 3.0D, 18.0D, 11.0D, 13.0D));
		// SOUTH, and any facing not named above, uses this layout, with the front boxes at z 20 to
		// 22.
		default:
			return Shapes.m_83124_(
					Block.m_49796_(6.0D, 12.0D, 14.0D, 10.0D, 16.0D, 16.0D),
					Block.m_49796_(10.0D, 8.0D, 20.0D, 12.0D, 10.0D, 22.0D),
					Block.m_49796_(10.0D, 5.0D, 20.0D, 12.0D, 7.0D, 22.0D),
					Block.m_49796_(7.0D, 5.0D, 20.0D, 9.0D, 7.0D, 22.0D),
					Block.m_49796_(7.0D, 8.0D, 20.0D, 9.0D, 10.0D, 22.0D),
					Block.m_49796_(4.0D, 8.0D, 20.0D, 6.0D, 10.0D, 22.0D),
					Block.m_49796_(4.0D, 5.0D, 20.0D, 6.0D, 7.0D, 22.0D),
					Block.m_49796_(4.0D, 2.0D, 20.0D, 6.0D, 4.0D, 22.0D),
					Block.m_49796_(7.0D, 2.0D, 20.0D, 9.0D, 4.0D, 22.0D),
					Block.m_49796_(10.0D, 2.0D, 20.0D, 12.0D, 4.0D, 22.0D),
					Block.m_49796_(6.0D, 11.0D, 1.0D, 10.0D, 12.0D, 12.0D),
					Block.m_49796_(4.0D, 10.0D, 2.5D, 5.0D, 14.0D, 3.5D),
					Block.m_49796_(4.0D, 10.0D, 12.5D, 5.0D, 14.0D, 13.5D),
					Block.m_49796_(11.0D, 10.0D, 2.5D, 12.0D, 14.0D, 3.5D),
					Block.m_49796_(11.0D, 10.0D, 12.5D, 12.0D, 14.0D, 13.5D),
					Block.m_49796_(5.0D, 12.0D, 0.0D, 11.0D, 16.0D, 14.0D),
					Block.m_49796_(3.0D, 1.0D, -2.0D, 13.0D, 11.0D, 20.0D));
		}
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// The parent's properties are added first, and all four properties set in the constructor
		// and in placement must be registered here for those calls to work.
		super.m_7926_(builder);
		builder.m_61104_(new Property[] { FACING, POWERED, FIRING, AMMO });
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// A block placed onto an already powered spot starts with POWERED true but FIRING false.
		// It therefore does not fire until the signal drops and rises again.
		boolean isPowered = context.m_43725_().m_277086_(context.m_8083_()) > 0;
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_())
				.m_61124_(POWERED, Boolean.valueOf(isPowered))
				.m_61124_(FIRING, false)
				.m_61124_(AMMO, 8);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Only FACING is rotated; power, firing and ammo carry over unchanged.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// Mirroring is turned into a rotation based on the current facing and applied to the whole
		// state.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public void m_6861_(BlockState state, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
		super.m_6861_(state, world, pos, neighborBlock, fromPos, moving);
		boolean isPowered = world.m_277086_(pos) > 0;

		// Rising edge: the signal is present but the stored state still says unpowered.
		if (isPowered && !state.m_61143_(POWERED)) {
			BlockState newState = state.m_61124_(POWERED, true);
			// FIRING guards against a second launch. It is normally cleared only together with
			// POWERED, so this branch runs at most once per power cycle.
			if (!state.m_61143_(FIRING)) {
				newState = newState.m_61124_(FIRING, true);
				// The state is written before the procedure runs, so the procedure finds POWERED
				// and FIRING already set in the world and receives that same state.
				world.m_7731_(pos, newState, 3);

				// Запускаем процедуру при включении (только если не стреляет)
				C9ROCKETBOXRiedstounVkliuchionProcedure.execute(
						world,
						pos.m_123341_(),  // x
						pos.m_123342_(),  // y
						pos.m_123343_(),  // z
						newState          // BlockState
				);
			} else {
				// Already firing, so only the new power flag is stored and no procedure call is
				// made.
				world.m_7731_(pos, newState, 3);
			}
		} else if (!isPowered && state.m_61143_(POWERED)) {
			// Falling edge: both flags are cleared in one write. The next rising edge can then
			// fire again.
			world.m_7731_(pos, state.m_61124_(POWERED, false).m_61124_(FIRING, false), 3);
		}
	}
}
