/*
 * Gives each test class a started mod and each test fresh server, level and player objects, while
 * all of them share the one config instance. The static block runs the main entrypoints when the
 * class is loaded, before any instance field is built. The reset before each test empties the
 * config file so that load falls back to the defaults. The use helpers then drive the use-block
 * event, and tick advances the server for effects that come later.
 */
package com.sysario.cobwebtorcher;

import com.sysario.cobwebtorcher.config.CobwebTorcherConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod through the loader's main entrypoint, as the game does, and gives each test a
 * server, a level and a survival player, with the config file and values back at the defaults.
 */
public abstract class GameTest
{
	/**
	 * Tests read and write this path directly, so it must be the same file that
	 * CobwebTorcherConfig resolves from the mod id.
	 */
	protected static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("cobweb_torcher.json");
	protected static final List<Identifier> STATS = List.of(CobwebTorcherStats.BURNED_BY_TORCH, CobwebTorcherStats.BURNED_BY_SOUL_TORCH,
			CobwebTorcherStats.BURNED_BY_COPPER_TORCH, CobwebTorcherStats.BURNED_BY_REDSTONE_TORCH,
			CobwebTorcherStats.BURNED_BY_FLINT_AND_STEEL, CobwebTorcherStats.BURNED_BY_SPREAD);

	protected static final BlockPos WEB = new BlockPos(0, 64, 0);
	protected static final BlockPos EAST = WEB.relative(Direction.EAST);
	protected static final BlockPos FAR_EAST = EAST.relative(Direction.EAST);

	static
	{
		// Whatever the mod registers at start, event handlers and commands included, is in place
		// before the first test runs.
		startMod();
	}

	/**
	 * This is the object that load fills in place, so a test's writes to cfg last until the next
	 * reset.
	 */
	protected final CobwebTorcherConfig cfg = CobwebTorcherConfig.INSTANCE;
	protected final MinecraftServer server = new MinecraftServer();
	protected final ServerLevel level = new ServerLevel(0L);
	protected final ServerPlayer player = new ServerPlayer(false);

	protected static void startMod()
	{
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
	}

	@BeforeEach
	void defaultConfig() throws IOException
	{
		// Deleting first makes load take its missing-file path. The defaults of a new object are
		// copied into INSTANCE and the file is rewritten, which undoes both field changes and file
		// edits left by the last test.
		Files.deleteIfExists(CONFIG_FILE);
		CobwebTorcherConfig.load();
	}

	protected void webs(BlockPos... positions)
	{
		for (BlockPos pos : positions)
		{
			level.setBlockAndUpdate(pos, Blocks.COBWEB.defaultBlockState());
		}
	}

	protected boolean isWeb(BlockPos pos)
	{
		return level.getBlockState(pos).is(Blocks.COBWEB);
	}

	/**
	 * The survival player uses the stack in the main hand on WEB.
	 */
	protected InteractionResult use(ItemStack stack)
	{
		return use(player, InteractionHand.MAIN_HAND, stack, WEB);
	}

	protected InteractionResult use(Player user, InteractionHand hand, ItemStack stack, BlockPos pos)
	{
		// The item goes into the hand before the event fires, because interact takes no stack,
		// only the player and hand.
		user.setItemInHand(hand, stack);
		return UseBlockCallback.EVENT.invoker().interact(user, level, hand, new BlockHitResult(pos));
	}

	protected ItemStack mainHand()
	{
		return player.getItemInHand(InteractionHand.MAIN_HAND);
	}

	protected void tick(int ticks)
	{
		for (int i = 0; i < ticks; i++)
		{
			// Spread in BurnTest lands five ticks after a burn, so callers tick 5 or 10 at a time.
			server.tick();
		}
	}
}
