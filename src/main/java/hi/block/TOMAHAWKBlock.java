/*
 * Defines a block with a horizontal FACING property and a four-piece outline that follows that
 * facing, which creates a TomahawkBlockEntity for its position and passes its position and state
 * to TOMAHAWKRiedstounVkliuchionProcedure on neighbour updates while m_277086_ at its position
 * reads above zero. FACING defaults to NORTH, is registered in m_7926_, and is rewritten by
 * placement, rotation and mirroring, and m_5940_ switches on it.
 */
package hi.block;

import hi.block.entity.TomahawkBlockEntity;
import hi.procedures.TOMAHAWKRiedstounVkliuchionProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TOMAHAWKBlock extends Block implements EntityBlock {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public TOMAHAWKBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(1f, 10f).m_60955_().m_60924_((bs, br, pos) -> false));
		// NORTH is only the starting default, and m_5573_ overrides it when the block is placed.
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
		// This returns the same shape for every state, independent of FACING.
		return Shapes.m_83040_();
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// The cases are one set of pieces reflected or swapped around 16: NORTH's (5, 8, -11, 11,
		// 14, 23) becomes (5, 8, -7, 11, 14, 27) in the default case through 16 minus the third
		// coordinates, and (-7, 8, 5, 27, 14, 11) in EAST. The default case handles every FACING
		// besides NORTH, EAST and WEST.
		return switch (state.m_61143_(FACING)) {
			// The last piece, (7, 14, 2, 9, 16, 14), maps onto itself under the reflection because
			// 16 - 14 = 2, so it is identical in NORTH and the default case, and identical in EAST
			// and WEST after the swap.
			case NORTH -> Shapes.m_83124_(m_49796_(5, 8, -11, 11, 14, 23), m_49796_(6, 9, 23, 10, 13, 29), m_49796_(5.5, 8.5, -13, 10.5, 13.5, -11), m_49796_(7, 14, 2, 9, 16, 14));
			case EAST -> Shapes.m_83124_(m_49796_(-7, 8, 5, 27, 14, 11), m_49796_(-13, 9, 6, -7, 13, 10), m_49796_(27, 8.5, 5.5, 29, 13.5, 10.5), m_49796_(2, 14, 7, 14, 16, 9));
			case WEST -> Shapes.m_83124_(m_49796_(-11, 8, 5, 23, 14, 11), m_49796_(23, 9, 6, 29, 13, 10), m_49796_(-13, 8.5, 5.5, -11, 13.5, 10.5), m_49796_(2, 14, 7, 14, 16, 9));
			default -> Shapes.m_83124_(m_49796_(5, 8, -7, 11, 14, 27), m_49796_(6, 9, -13, 10, 13, -7), m_49796_(5.5, 8.5, 27, 10.5, 13.5, 29), m_49796_(7, 14, 2, 9, 16, 14));
		};
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(FACING);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Only FACING changes from the parent's placement state.
		return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// Mirroring goes through m_60717_ rather than writing FACING as rotation does.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public void m_6861_(BlockState blockstate, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
		// The parent runs first, and because the check repeats on each neighbour update, the
		// procedure can run many times while the block stays powered.
		super.m_6861_(blockstate, world, pos, neighborBlock, fromPos, moving);
		// runs the procedure whenever a neighbour update finds the block powered by redstone
		if (world.m_277086_(pos) > 0)
			TOMAHAWKRiedstounVkliuchionProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), blockstate);
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// A new TomahawkBlockEntity is built on each call from the given position and state.
		return new TomahawkBlockEntity(pos, state);
	}
}
