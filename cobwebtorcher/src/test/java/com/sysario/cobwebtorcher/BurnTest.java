/*
 * Checks what using an item on a cobweb does, for survival and creative players: which items burn
 * it, what the item loses, what spreads on later ticks, what drops and which stats count. Each
 * test sets only the config fields it needs on the shared instance, since GameTest resets it to
 * the defaults before every test. It then places webs, calls use and advances server ticks to see
 * delayed effects. Chances are set only to 0 or 100, the ends of the percentage range, and the
 * exact-value assertions depend on that.
 */
package com.sysario.cobwebtorcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class BurnTest extends GameTest
{
	@Test
	void torchBurnsTheClickedWebInsteadOfBeingPlaced()
	{
		// Spread and consumption are off, so burning the clicked web is the only change and the
		// stack of 3 must stay at 3.
		cfg.burnSpreadable = false;
		cfg.torchConsumeChance = 0;
		webs(WEB);

		assertEquals(InteractionResult.SUCCESS, use(new ItemStack(Items.TORCH, 3)));
		assertFalse(isWeb(WEB));
		assertEquals(List.of("flame", "large_smoke"), level.particles);
		assertEquals(List.of(SoundEvents.FIRE_EXTINGUISH), level.sounds);
		assertEquals(3, mainHand().getCount());
	}

	@Test
	void otherUsesPassAndChangeNothing()
	{
		webs(WEB);

		// These four uses must all pass: a redstone torch, plain string, a torch in the off hand,
		// and a torch aimed at EAST, which holds no web here.
		assertEquals(InteractionResult.PASS, use(new ItemStack(Items.REDSTONE_TORCH)), "disabled by default");
		assertEquals(InteractionResult.PASS, use(new ItemStack(Items.STRING)));
		assertEquals(InteractionResult.PASS, use(player, InteractionHand.OFF_HAND, new ItemStack(Items.TORCH), WEB));
		assertEquals(InteractionResult.PASS, use(player, InteractionHand.MAIN_HAND, new ItemStack(Items.TORCH), EAST));
		assertTrue(isWeb(WEB));
		assertTrue(level.sounds.isEmpty());
	}

	@Test
	void flintAndSteelWearsOutAndBreaksButIsNeverConsumed()
	{
		cfg.burnSpreadable = false;
		// The consume chance is 100, yet the stack still holds 1 afterwards: flint and steel takes
		// one point of damage instead.
		cfg.torchConsumeChance = 100;
		webs(WEB);

		assertEquals(InteractionResult.SUCCESS, use(new ItemStack(Items.FLINT_AND_STEEL)));
		assertFalse(isWeb(WEB));
		assertEquals(List.of(SoundEvents.FIRE_EXTINGUISH, SoundEvents.FLINTANDSTEEL_USE), level.sounds);
		assertEquals(1, mainHand().getCount());
		assertEquals(1, mainHand().getDamageValue());

		ItemStack worn = new ItemStack(Items.FLINT_AND_STEEL);
		// Flint and steel breaks at 64 damage, so at 63 the point taken by this use empties the
		// hand.
		worn.setDamageValue(63);
		webs(WEB);
		use(worn);
		assertTrue(mainHand().isEmpty());
	}

	@Test
	void torchIsConsumedByChanceAndNeverBySpread()
	{
		cfg.torchConsumeChance = 100;
		cfg.spreadChance = 100;
		webs(WEB, EAST);

		use(new ItemStack(Items.TORCH, 2));
		tick(5);
		assertFalse(isWeb(EAST));
		// Both chances are 100, so the burn takes one of the two torches, 2 to 1. The spread to
		// EAST five ticks later takes none.
		assertEquals(1, mainHand().getCount());

		webs(WEB);
		use(mainHand());
		assertTrue(mainHand().isEmpty());

		cfg.torchConsumeChance = 0;
		webs(WEB);
		use(new ItemStack(Items.TORCH, 2));
		assertEquals(2, mainHand().getCount());
	}

	@Test
	void fireSpreadsToEachNeighbouringWebFiveTicksLater()
	{
		cfg.spreadChance = 100;
		// EAST and the web above touch WEB. FAR_EAST touches only EAST, so it burns one five-tick
		// step later: still a web at tick 5, gone by tick 10.
		webs(WEB, EAST, FAR_EAST, WEB.relative(Direction.UP));

		use(new ItemStack(Items.TORCH));
		tick(4);
		assertTrue(isWeb(EAST));
		tick(1);
		assertFalse(isWeb(EAST));
		assertFalse(isWeb(WEB.relative(Direction.UP)));
		assertTrue(isWeb(FAR_EAST));
		tick(5);
		assertFalse(isWeb(FAR_EAST));
	}

	@Test
	void noSpreadWhenTurnedOffOrWhenTheQueuedWebIsGone()
	{
		cfg.spreadChance = 100;
		// burnSpreadable off wins over a spreadChance of 100.
		cfg.burnSpreadable = false;
		webs(WEB, EAST);
		use(new ItemStack(Items.TORCH));
		tick(5);
		assertTrue(isWeb(EAST));

		cfg.burnSpreadable = true;
		webs(WEB);
		use(new ItemStack(Items.TORCH));
		// EAST is removed after the burn at WEB but before the fifth tick. The two sounds come
		// from the two uses only, and no spread stat is counted.
		level.removeBlock(EAST, false);
		tick(5);
		assertEquals(2, level.sounds.size());
		assertEquals(0, stat(player, CobwebTorcherStats.BURNED_BY_SPREAD));
	}

	@Test
	void torchBurnsDropStringAndOnlyFlintAndSteelsOwnWebDropsGunpowder()
	{
		cfg.spreadChance = 100;
		cfg.stringDropChance = 100;
		cfg.gunpowderDropEnabled = true;
		cfg.gunpowderDropChance = 100;

		webs(WEB, EAST);
		use(new ItemStack(Items.TORCH));
		tick(5);
		// At chance 100 the torch's own burn and the spread to EAST each drop string, and
		// gunpowder comes from neither, though it is enabled.
		assertEquals(List.of(Items.STRING, Items.STRING), drops());

		level.drops.clear();
		webs(WEB, EAST);
		use(new ItemStack(Items.FLINT_AND_STEEL));
		// The web that flint and steel burns drops only gunpowder. The spread it starts drops
		// string.
		assertEquals(List.of(Items.GUNPOWDER), drops());
		tick(5);
		assertEquals(List.of(Items.GUNPOWDER, Items.STRING), drops());

		level.drops.clear();
		cfg.stringDropEnabled = false;
		webs(WEB);
		use(new ItemStack(Items.TORCH));
		// With string drops off, nothing drops even at chance 100.
		assertTrue(level.drops.isEmpty());
	}

	@Test
	void statsAreRegisteredAndCountTheClickingItemAndEachSpread()
	{
		STATS.forEach(id -> assertTrue(BuiltInRegistries.CUSTOM_STAT.containsKey(id), id.toString()));

		cfg.spreadChance = 100;
		webs(WEB, EAST, FAR_EAST);
		use(new ItemStack(Items.SOUL_TORCH));
		tick(10);

		// A soul torch counts under its own stat and not the torch stat. Both spreads, to EAST and
		// FAR_EAST within ten ticks, count for the clicking player.
		assertEquals(1, stat(player, CobwebTorcherStats.BURNED_BY_SOUL_TORCH));
		assertEquals(0, stat(player, CobwebTorcherStats.BURNED_BY_TORCH));
		assertEquals(2, stat(player, CobwebTorcherStats.BURNED_BY_SPREAD));
	}

	@Test
	void creativePlayerKeepsItemsAndGetsNoDropsOrStats()
	{
		ServerPlayer creative = new ServerPlayer(true);
		cfg.burnSpreadable = false;
		cfg.torchConsumeChance = 100;
		cfg.stringDropChance = 100;

		webs(WEB);
		// The creative use still burns, yet the torch survives a consume chance of 100, flint and
		// steel takes no damage, nothing drops at chance 100 and no stat counts.
		assertEquals(InteractionResult.SUCCESS, use(creative, InteractionHand.MAIN_HAND, new ItemStack(Items.TORCH), WEB));
		assertEquals(1, creative.getItemInHand(InteractionHand.MAIN_HAND).getCount());

		webs(WEB);
		use(creative, InteractionHand.MAIN_HAND, new ItemStack(Items.FLINT_AND_STEEL), WEB);
		assertEquals(0, creative.getItemInHand(InteractionHand.MAIN_HAND).getDamageValue());

		assertTrue(level.drops.isEmpty());
		assertEquals(0, stat(creative, CobwebTorcherStats.BURNED_BY_TORCH));
	}

	private List<Item> drops()
	{
		// Only items are compared, so stack counts play no part in the drop assertions.
		return level.drops.stream().map(ItemStack::getItem).toList();
	}

	private static int stat(ServerPlayer player, Identifier id)
	{
		return player.getStat(Stats.CUSTOM.get(id));
	}
}
