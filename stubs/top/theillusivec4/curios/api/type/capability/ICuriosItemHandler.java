// Stand-in for the Curios API's ICuriosItemHandler (outside code no registry serves): one stack for
// each slot the entity was given.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    List<SlotResult> findCurios(Predicate<ItemStack> filter);

    /**
     * Puts a stack in a slot (an empty stack takes the worn one off). Refused, returning false, when
     * the entity lacks the slot or the item is not in the item tag curios:<slot>.
     */
    boolean equip(String identifier, ItemStack stack);
}
