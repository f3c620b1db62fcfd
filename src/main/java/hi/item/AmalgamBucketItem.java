/*
 * A bucket item for the fluid from CreateTheAirWarsModFluids.AMALGAM_BUCKET. When used on a block,
 * it first tries Forge's FluidUtil fluid-handler interaction and uses the normal BucketItem
 * behaviour only when that interaction fails.
 */
package hi.item;

import hi.init.CreateTheAirWarsModFluids;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.fluids.FluidUtil;

public class AmalgamBucketItem extends BucketItem {
    public AmalgamBucketItem() {
        // The properties chain is given Items.f_42446_, 1 and Rarity.COMMON.
        super(CreateTheAirWarsModFluids.AMALGAM_BUCKET, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1).m_41497_(Rarity.COMMON));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // There are two attempts: first with the side the context supplies, then with a null side.
        // If either succeeds, SUCCESS is returned and the superclass is never called.
        boolean handled = FluidUtil.interactWithFluidHandler(context.m_43723_(), context.m_43724_(), context.m_43725_(), context.m_8083_(), context.m_43719_());
        
        if (!handled) {
            handled = FluidUtil.interactWithFluidHandler(context.m_43723_(), context.m_43724_(), context.m_43725_(), context.m_8083_(), null);
        }

        if (handled) return InteractionResult.SUCCESS;
        
        return super.m_6225_(context);
    }
}
