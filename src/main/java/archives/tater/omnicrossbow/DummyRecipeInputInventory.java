/*
 * Wraps a list of item stacks as an input that always reports a 3 by 3 grid, whatever number of
 * stacks it holds. Every read, removal, write and clear goes to the one stacks list. Change
 * notifications do nothing, and the player check always returns false.
 */
package archives.tater.omnicrossbow;

import java.util.List;

import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1662;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_8566;

public class DummyRecipeInputInventory implements class_8566
{

    private final class_2371<class_1799> stacks;

    public DummyRecipeInputInventory(class_1799... items)
    {
        // The list is built from the given items with class_1799.field_8037 as its default, so its
        // size follows the number of items passed in.
        stacks = class_2371.method_10212(class_1799.field_8037, items);
    }

    @Override public int method_17398() { return 3; }

    @Override public int method_17397() { return 3; }

    @Override public List<class_1799> method_51305() { return stacks; }

    @Override public int method_5439() { return stacks.size(); }

    @Override public boolean method_5442() { return stacks.stream().allMatch(class_1799::method_7960); }

    /**
     * Slots past the list end read as field_8037. With four items, slots 4 to 8 of the 3 by 3 grid
     * return it instead of indexing past the list.
     */
    @Override public class_1799 method_5438(int slot) { return slot >= method_5439() ? class_1799.field_8037 : stacks.get(slot); }

    @Override public class_1799 method_5434(int slot, int amount) { return class_1262.method_5430(stacks, slot, amount); }

    @Override public class_1799 method_5441(int slot) { return class_1262.method_5428(stacks, slot); }

    @Override public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }

    @Override public void method_5431() {}

    @Override public boolean method_5443(class_1657 player) { return false; }

    @Override public void method_7683(class_1662 finder) { stacks.forEach(finder::method_7404); }

    @Override public void method_5448() { stacks.clear(); }

}
