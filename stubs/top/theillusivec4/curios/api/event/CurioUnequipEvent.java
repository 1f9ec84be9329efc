// Stand-in for the Curios API's CurioUnequipEvent (outside code no registry serves).
package top.theillusivec4.curios.api.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;

import top.theillusivec4.curios.api.SlotContext;

/**
 * Unlike Curios' event, has no result to deny.
 */
public class CurioUnequipEvent extends LivingEvent {
    private final ItemStack stack;

    public CurioUnequipEvent(SlotContext slotContext, ItemStack stack) {
        super(slotContext.entity());
        this.stack = stack;
    }

    public ItemStack getStack() {
        return stack;
    }
}
