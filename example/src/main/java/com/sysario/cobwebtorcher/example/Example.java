/*
 * Runs the mod's main entrypoints, prints the config path, and burns two rows of webs, one with 16
 * torches and one with flint and steel. It then reloads through the command as a level 2 source
 * and prints each category and option of the Mod Menu screen. Each row gets its own level and
 * survival player, but both are ticked through one server. What each row prints depends on the
 * config in force and on chance.
 */
package com.sysario.cobwebtorcher.example;

import com.sysario.cobwebtorcher.CobwebTorcherStats;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Plays the host's part: loads the mod as the loader does, burns a row of cobwebs on a stand-in
 * server, reloads the config by command and opens the config screen through Mod Menu.
 */
public class Example
{
	/**
	 * The webs sit at x 0 to 7, y 64, z 0. Only x 0 is clicked, so any other web burns on a later
	 * tick.
	 */
	private static final int WEBS = 8;
	/**
	 * With the five-tick steps BurnTest checks, 20 ticks allow four steps. At best x 0 to 4 burn
	 * and x 5 to 7 remain.
	 */
	private static final int TICKS_PER_SECOND = 20;

	public static void main(String[] args)
	{
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		// The file holds what the mod loaded or wrote at start, so its contents match the run.
		System.out.println("Config: " + FabricLoader.getInstance().getConfigDir().resolve("cobweb_torcher.json").toAbsolutePath());

		MinecraftServer server = new MinecraftServer();
		burnRow(server, new ItemStack(Items.TORCH, 16));
		burnRow(server, new ItemStack(Items.FLINT_AND_STEEL));

		// Level 2 meets the requirement on ReloadCommand's root literal; a lower level would get
		// the unknown-command text instead.
		CommandSourceStack operator = new CommandSourceStack(2);
		server.getCommands().performPrefixedCommand(operator, "/cobwebtorcher reload");
		System.out.println("\n/cobwebtorcher reload -> " + operator.getMessages().get(0).getString());

		ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		// The cast holds only while the factory builds a YACLScreen. The new Screen serves only as
		// the parent.
		YACLScreen screen = (YACLScreen) modMenu.getModConfigScreenFactory().create(new Screen());
		System.out.println("\nConfig screen: " + screen.config.title().getString());

		for (ConfigCategory category : screen.config.categories())
		{
			System.out.println("  " + category.name().getString());

			for (Option<?> option : category.options())
			{
				// pendingValue is the value read from the config when the screen was built. An
				// unavailable option is one greyed by its toggle, as the screen test shows for the
				// consume chance when torchConsumable is off.
				System.out.println("    " + option.name().getString() + " = " + option.pendingValue()
						+ (option.available() ? "" : " (unavailable)"));
			}
		}
	}

	private static void burnRow(MinecraftServer server, ItemStack stack)
	{
		// A new level per row keeps each row's drops, sounds and particles apart in the printout.
		ServerLevel level = new ServerLevel(System.nanoTime());
		ServerPlayer player = new ServerPlayer(false);
		// The item is taken before use because the stack may be used up, or broken, and the hand
		// left empty by the time it is printed.
		Item item = stack.getItem();

		for (int x = 0; x < WEBS; x++)
		{
			level.setBlockAndUpdate(new BlockPos(x, 64, 0), Blocks.COBWEB.defaultBlockState());
		}
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);

		System.out.println("\nA survival player uses " + stack + " on the first of " + WEBS + " cobwebs in a row:");
		// This prints PASS when the item's feature is off in the config and SUCCESS for a burn, as
		// BurnTest checks.
		System.out.println("  use: " + UseBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND,
				new BlockHitResult(new BlockPos(0, 64, 0))));

		for (int tick = 0; tick < TICKS_PER_SECOND; tick++)
		{
			server.tick();
		}

		List<Integer> left = new ArrayList<>();

		for (int x = 0; x < WEBS; x++)
		{
			if (level.getBlockState(new BlockPos(x, 64, 0)).is(Blocks.COBWEB))
			{
				left.add(x);
			}
		}

		ItemStack inHand = player.getItemInHand(InteractionHand.MAIN_HAND);
		System.out.println("  cobwebs left at x: " + left);
		System.out.println("  in hand: " + inHand + (item == Items.FLINT_AND_STEEL ? ", damage " + inHand.getDamageValue() : ""));
		System.out.println("  drops: " + level.drops);
		System.out.println("  sounds: " + level.sounds);
		System.out.println("  particles: " + level.particles);

		// Only the stats for the two items clicked here and for spread are printed; the others
		// stay 0 in this run.
		for (Identifier stat : List.of(CobwebTorcherStats.BURNED_BY_TORCH, CobwebTorcherStats.BURNED_BY_FLINT_AND_STEEL,
				CobwebTorcherStats.BURNED_BY_SPREAD))
		{
			System.out.println("  stat " + stat + ": " + player.getStat(Stats.CUSTOM.get(stat)));
		}
	}
}
