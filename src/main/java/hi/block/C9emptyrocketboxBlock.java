/*
 * Implements an empty launcher box that is filled one item at a time by right-clicking it with the
 * charging block's item. Each use raises LEVEL by one until it reaches 8, and the eighth turns it
 * into the loaded C9ROCKETBOX block. The loaded block keeps the old facing and takes its power
 * flag from the current redstone signal. If that signal is already on, the block is marked firing
 * and the same firing procedure the loaded block uses runs immediately, because the loaded block's
 * own edge detection would not fire under a signal it already records as present.
 */
package hi.block;

import hi.init.CreateTheAirWarsModBlocks;
import hi.procedures.C9ROCKETBOXRiedstounVkliuchionProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class C9emptyrocketboxBlock extends Block {

	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	/**
	 * LEVEL counts the items added so far; placement always starts it at 0.
	 */
	public static final IntegerProperty LEVEL = IntegerProperty.m_61631_("level", 0, 8);

	public C9emptyrocketboxBlock() {
		super(Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60978_(10.0f).m_60955_()
				.m_60924_((state, reader, pos) -> false));

		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(LEVEL, 0));

	}

	@Override
	public boolean m_6104_(BlockState state, BlockState adjacentBlockState, Direction side) {
		// Against another block of this same kind the check answers true; every other neighbour
		// defers to the parent.
		return adjacentBlockState.m_60734_() == this ? true : super.m_6104_(state, adjacentBlockState, side);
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
		return Shapes.m_83040_();
	}

	/**
	 * The shape is the same for every facing and matches the loaded box's NORTH layout without its
	 * ten front boxes, so a box facing another way still uses the NORTH outline.
	 */
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes
				.m_83124_(Block.m_49796_(3.0, 1.0, -4.0, 13.0, 11.0, 18.0),
						Block.m_49796_(5.0, 12.0, 2.0, 11.0, 16.0, 16.0),
						Block.m_49796_(6.0, 12.0, 0.0, 10.0, 16.0, 2.0),
						Block.m_49796_(4.0, 10.0, 2.5, 5.0, 14.0, 3.5),
						Block.m_49796_(4.0, 10.0, 12.5, 5.0, 14.0, 13.5),
						Block.m_49796_(11.0, 10.0, 2.5, 12.0, 14.0, 3.5),
						Block.m_49796_(11.0, 10.0, 12.5, 12.0, 14.0, 13.5),
						Block.m_49796_(6.0, 11.0, 4.0, 10.0, 12.0, 15.0));
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Only the facing comes from the placement context; LEVEL always starts at 0 whatever was
		// in hand.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(LEVEL, 0);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		ItemStack stack = player.m_21120_(hand);
        
        // Проверяем, что в руке блок для зарядки
        if (stack.m_150930_(CreateTheAirWarsModBlocks.EFSSDFSDF.get().m_5456_())) {
            int currentLevel = state.m_61143_(LEVEL);
            
            // Проверяем, что уровень ещё не максимальный (8)
            if (currentLevel < 8) {
                // Уменьшаем количество блоков для зарядки, если игрок не в креативе
                if (!player.m_150110_().f_35937_) {
                    // The stack shrinks on both sides because this sits outside the f_46443_
                    // check; only the block state change is limited to one side.
                    stack.m_41774_(1);
                }
                
                // Увеличиваем уровень на 1
                if (!world.f_46443_) {
                    // Обновляем блок с новым уровнем
                    BlockState newState = state.m_61124_(LEVEL, currentLevel + 1);
                    
                    // Если достигли максимального уровня, меняем блок
                    if (currentLevel + 1 >= 8) {
                        // Проверяем сигнал редстоуна
                        boolean isPowered = (world.m_277086_(pos) > 0);
                        
                        // The new state is built from the loaded block's own default state with
                        // its property constants, not from this block's properties. Facing is
                        // copied from FACING, and AMMO is set to 8.
                        BlockState newBlockState = CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get().m_49966_()
                            .m_61124_(C9ROCKETBOXBlock.FACING, state.m_61143_(FACING))
                            .m_61124_(C9ROCKETBOXBlock.POWERED, isPowered)
                            .m_61124_(C9ROCKETBOXBlock.FIRING, false)
                            .m_61124_(C9ROCKETBOXBlock.AMMO, 8);
                        
                        // This first write installs the loaded block as not firing, whatever the
                        // signal.
                        world.m_7731_(pos, newBlockState, 3);
                        
                        if (isPowered) {
                            // With power present, a second write sets FIRING before the procedure
                            // runs, mirroring the loaded block's rising-edge handling. Because
                            // POWERED is already true, later neighbour updates under the same
                            // signal will not fire again.
                            newBlockState = newBlockState.m_61124_(C9ROCKETBOXBlock.FIRING, true);
                            world.m_7731_(pos, newBlockState, 3);
                            
                            C9ROCKETBOXRiedstounVkliuchionProcedure.execute(
                                    world,
                                    pos.m_123341_(),
                                    pos.m_123342_(),
                                    pos.m_123343_(),
                                    newBlockState
                            );
                        }
                    } else {
                        // Иначе просто обновляем уровень блока
                        world.m_7731_(pos, newState, 3);
                    }
                }
                
                // Both sides return a result built from f_46443_ once an item was accepted,
                // including the side that skipped the state change.
                return InteractionResult.m_19078_(world.f_46443_);
            }
        }
        
        // Reached when the held item is not the charging item or LEVEL is already 8.
        return InteractionResult.PASS;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Unlike the loaded box, no parent properties are added; only FACING and LEVEL are
		// registered.
		builder.m_61104_(new Property[] { FACING, LEVEL });
	}
}
