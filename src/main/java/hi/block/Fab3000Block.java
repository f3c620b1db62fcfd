/*
 * Defines a block with a horizontal FACING property whose outline is built from ten pieces
 * arranged to match that facing, and which passes its position and state to
 * Fab3000RiedstounVkliuchionProcedure on neighbour updates while the value read by m_277086_ at
 * its position is above zero. The constructor sets NORTH as the default FACING, m_7926_ registers
 * FACING, and placement, rotation and mirroring each rewrite it, so the shape switch always has a
 * facing to read.
 */
package hi.block;

import hi.procedures.Fab3000RiedstounVkliuchionProcedure;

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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Fab3000Block extends Block {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public Fab3000Block() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(1f, 10f).m_60955_().m_60924_((bs, br, pos) -> false));
		// The default state starts at NORTH and m_5573_ replaces that facing at placement.
		m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// This ignores state and context, so unlike m_5940_ it does not change with facing.
		return Shapes.m_83040_();
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Each case holds the same ten pieces with axes swapped or reflected around 16: the
		// default case turns NORTH's (1, 2, -7, 15, 16, 17) into (1, 2, -1, 15, 16, 23) by taking
		// 16 minus the third coordinates, and EAST moves those values to the first axis as (-1, 2,
		// 1, 23, 16, 15). The default case covers every FACING other than NORTH, EAST and WEST.
		return switch (state.m_61143_(FACING)) {
			// Third-axis values run from -16 to 32, a span of 48 against 14 on the first axis, so
			// the outline reaches well outside the 0 to 16 range along the facing axis.
			case NORTH -> Shapes.m_83124_(m_49796_(1, 2, -7, 15, 16, 17), m_49796_(6, 16, 0, 10, 18, 1), m_49796_(6, 16, 8, 10, 18, 9), m_49796_(1, 2, 25, 15, 16, 32), m_49796_(3, 4, -14, 13, 14, -7),
					m_49796_(5, 6, -16, 11, 12, -14), m_49796_(2, 3, -10, 14, 15, -8), m_49796_(1, 2, -11, 15, 16, -10), m_49796_(3, 4, 17, 13, 14, 25), m_49796_(5, 6, 25, 11, 12, 32));
			case EAST -> Shapes.m_83124_(m_49796_(-1, 2, 1, 23, 16, 15), m_49796_(15, 16, 6, 16, 18, 10), m_49796_(7, 16, 6, 8, 18, 10), m_49796_(-16, 2, 1, -9, 16, 15), m_49796_(23, 4, 3, 30, 14, 13), m_49796_(30, 6, 5, 32, 12, 11),
					m_49796_(24, 3, 2, 26, 15, 14), m_49796_(26, 2, 1, 27, 16, 15), m_49796_(-9, 4, 3, -1, 14, 13), m_49796_(-16, 6, 5, -9, 12, 11));
			case WEST -> Shapes.m_83124_(m_49796_(-7, 2, 1, 17, 16, 15), m_49796_(0, 16, 6, 1, 18, 10), m_49796_(8, 16, 6, 9, 18, 10), m_49796_(25, 2, 1, 32, 16, 15), m_49796_(-14, 4, 3, -7, 14, 13), m_49796_(-16, 6, 5, -14, 12, 11),
					m_49796_(-10, 3, 2, -8, 15, 14), m_49796_(-11, 2, 1, -10, 16, 15), m_49796_(17, 4, 3, 25, 14, 13), m_49796_(25, 6, 5, 32, 12, 11));
			default -> Shapes.m_83124_(m_49796_(1, 2, -1, 15, 16, 23), m_49796_(6, 16, 15, 10, 18, 16), m_49796_(6, 16, 7, 10, 18, 8), m_49796_(1, 2, -16, 15, 16, -9), m_49796_(3, 4, 23, 13, 14, 30), m_49796_(5, 6, 30, 11, 12, 32),
					m_49796_(2, 3, 24, 14, 15, 26), m_49796_(1, 2, 26, 15, 16, 27), m_49796_(3, 4, -9, 13, 14, -1), m_49796_(5, 6, -16, 11, 12, -9));
		};
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		// FACING has to be registered here for the reads and writes of it elsewhere in this class
		// to apply to this block's states.
		builder.m_61104_(FACING);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// This keeps the parent's placement state and overrides only FACING.
		return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// Mirroring hands the mirror's result to m_60717_ instead of setting FACING directly as
		// rotation does.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public void m_6861_(BlockState blockstate, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
		// The parent handling runs before the power check. The procedure runs on every qualifying
		// update, so repeated neighbour changes while powered run it again each time.
		super.m_6861_(blockstate, world, pos, neighborBlock, fromPos, moving);
		// runs the procedure whenever a neighbour update finds the block powered by redstone
		if (world.m_277086_(pos) > 0)
			Fab3000RiedstounVkliuchionProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), blockstate);
	}
}
