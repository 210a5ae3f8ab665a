/*
 * Checks the item registration as a whole by reflecting over every public static RegistryObject
 * field of FuryBornItems. For each item, the field's id must resolve in the Forge item registry to
 * the same instance, and the item must appear in getAllItems. Any description tooltip keys must be
 * named after that id. The test then pins the totals, the rarity of six chosen items, and the
 * creative tab's order.
 */
package FentaRen.furyborn.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class FuryBornItemsTest {
    @Test
    void everyItemIsRegisteredUnderItsIdWithItsRarityAndDescriptionAndListedInTheTab() throws IllegalAccessException {
        List<Item> all = FuryBornItems.getAllItems();
        int registered = 0, described = 0;
        // Only fields holding a RegistryObject count. Any other public field is skipped, so
        // registered ends up equal to the number of registry-object fields.
        for (Field field : FuryBornItems.class.getFields()) {
            if (!(field.get(null) instanceof RegistryObject<?> object)) continue;
            registered++;
            Item item = (Item) object.get();
            assertSame(item, ForgeRegistries.ITEMS.getValue(object.getId()));
            assertTrue(all.contains(item), object.getId().toString());
            List<Component> tooltip = new ArrayList<>();
            // The tooltip is built with a null level. Each line is then cast to MutableComponent,
            // so a line of any other component type fails the test with a ClassCastException.
            item.m_7373_(new ItemStack(item), null, tooltip, TooltipFlag.f_256752_);
            List<String> desc = tooltip.stream().map(line -> ((MutableComponent) line).getKey()).filter(key -> key.contains("_desc")).toList();
            // For the id nanocore_sword, for example, item.furyborn.nanocore_sword_desc and
            // block.furyborn.nanocore_sword_desc2 both pass. A second digit, or another namespace,
            // fails.
            for (String key : desc) assertTrue(key.matches("(item|block)\\.furyborn\\." + object.getId().m_135815_() + "_desc\\d?"), key);
            if (!desc.isEmpty()) described++;
        }
        assertEquals(103, registered);
        assertEquals(registered, all.size());
        assertEquals(27, described);

        Map<RegistryObject<? extends Item>, Rarity> rarities = Map.of(FuryBornItems.ROBIT_DATA_MODEL, FuryBornRarities.STARRY,
                FuryBornItems.NULL_DATA_MODEL, FuryBornRarities.RED_STARRY, FuryBornItems.NANOCORE_BOOTS_BASE, FuryBornRarities.GRAY,
                FuryBornItems.NANOCORE_SWORD, FuryBornRarities.STARRY, FuryBornItems.MODULE_NANOPOWERED_ADAPTER, FuryBornRarities.STARRY,
                FuryBornItems.CRYSTAL_BLOCK_ITEM, Rarity.COMMON);
        rarities.forEach((item, rarity) -> assertSame(rarity, new ItemStack(item.get()).m_41791_(), item.getId().toString()));

        // The tab has to list getAllItems in exactly the same order first, followed by exactly two
        // more entries.
        List<Item> shown = FuryBornCreativeTab.FURYBORN_TAB.get().m_261235_().stream().map(ItemStack::m_41720_).toList();
        assertEquals(all, shown.subList(0, all.size()));
        assertEquals(all.size() + 2, shown.size());
    }
}
