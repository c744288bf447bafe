/*
 * Lets a player burn a cobweb by using an enabled torch or flint and steel on it with the main
 * hand. On the server the web is removed, and the burn may drop string or gunpowder, shows flame
 * and smoke, plays a sound, awards a statistic and may use up a torch or wear the flint and steel.
 * With spreading on, each neighbouring cobweb that passes a random roll is queued as a
 * PendingBurn. A tick handler counts each entry down and burns it, which can queue more
 * neighbours, so a cluster burns as a chain. onInitialize must run first, as it loads the config
 * and registers the stats, the command and both handlers.
 */
package com.sysario.cobwebtorcher;

import com.sysario.cobwebtorcher.command.ReloadCommand;
import com.sysario.cobwebtorcher.config.CobwebTorcherConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CobwebTorcher implements ModInitializer
{
	public static final String MOD_ID = "cobweb_torcher";
	public static final String MOD_NAME = "Cobweb Torcher";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

	/**
	 * Spread entries start at this count and are burned on the fifth end-of-tick pass after being
	 * queued.
	 */
	private static final int SPREAD_DELAY_TICKS = 5; // ~0.25 seconds per block in chain

	/**
	 * spreadBurn adds to this queue and onServerTick counts entries down and removes them; entries
	 * are only added from burnCobweb, which runs only for a server level.
	 */
	private final List<PendingBurn> pendingBurns = new ArrayList<>();

	@Override
	public void onInitialize()
	{
		CobwebTorcherConfig.load();
		CobwebTorcherStats.register();
		ReloadCommand.register();

		registerUseBlockEvent();
		registerTickEvent();

		LOGGER.info("Cobweb Torcher initialised.");
	}

	private void registerUseBlockEvent()
	{
		// Off-hand use, a disabled or other item, or a non-cobweb target returns PASS so normal
		// handling goes on; otherwise SUCCESS stops further handling of the click on both sides,
		// though only the server burns.
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) ->
		{
			if (hand != InteractionHand.MAIN_HAND)
			{
				return InteractionResult.PASS;
			}

			ItemStack stack = player.getItemInHand(hand);

			CobwebTorcherConfig cfg = CobwebTorcherConfig.INSTANCE;

			// An item counts only while its own toggle is set; with soulTorchEnabled false, a soul
			// torch falls through to PASS.
			boolean holdingEnabledItem =
					(cfg.torchEnabled && stack.is(Items.TORCH)) ||
					(cfg.soulTorchEnabled && stack.is(Items.SOUL_TORCH)) ||
					(cfg.copperTorchEnabled && stack.is(Items.COPPER_TORCH)) ||
					(cfg.redstoneTorchEnabled && stack.is(Items.REDSTONE_TORCH)) ||
					(cfg.flintAndSteelEnabled && stack.is(Items.FLINT_AND_STEEL));

			if (!holdingEnabledItem)
			{
				return InteractionResult.PASS;
			}

			BlockPos targetPos = hitResult.getBlockPos();

			if (!world.getBlockState(targetPos).is(Blocks.COBWEB))
			{
				return InteractionResult.PASS;
			}

			// The cast relies on a non-client level being a ServerLevel.
			if (!world.isClientSide())
			{
				Item sourceItem = stack.getItem();
				burnCobweb((ServerLevel) world, targetPos, player, hand, sourceItem, true);
			}

			return InteractionResult.SUCCESS;
		});
	}

	private void registerTickEvent()
	{
		ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);
	}

	/**
	 * Each entry loses one tick per call and is burned as a spread burn (isSource false) on
	 * reaching zero; entries queued by those burns join after the countdown loop and first count
	 * down next tick.
	 */
	private void onServerTick(MinecraftServer server)
	{
		if (pendingBurns.isEmpty())
		{
			return;
		}

		// Process and collect ready burns before calling burnCobweb, which may
		// add NEW entries to pendingBurns via spreadBurn — avoids ConcurrentModificationException.
		List<PendingBurn> ready = new ArrayList<>();
		Iterator<PendingBurn> it = pendingBurns.iterator();

		while (it.hasNext())
		{
			PendingBurn pending = it.next();

			if (--pending.ticksRemaining <= 0)
			{
				it.remove();
				ready.add(pending);
			}
		}

		for (PendingBurn pending : ready)
		{
			// The web may be gone since queuing; if two burning neighbours queued the same
			// position, the first entry burns it and later ones find no cobweb and do nothing.
			if (pending.world.getBlockState(pending.pos).is(Blocks.COBWEB))
			{
				burnCobweb(pending.world, pending.pos, pending.player, pending.hand, pending.sourceItem, false);
			}
		}
	}

	/**
	 * Order is removal, drops, effects, stats, item cost (source burns only), then spreading; the
	 * hand's stack is read at burn time, but only source burns use it.
	 */
	private void burnCobweb(ServerLevel world, BlockPos pos, Player player, InteractionHand hand, Item sourceItem, boolean isSource)
	{
		CobwebTorcherConfig cfg = CobwebTorcherConfig.INSTANCE;
		ItemStack stack = player.getItemInHand(hand);

		world.removeBlock(pos, false);

		dropItem(player, world, pos, cfg, isSource, sourceItem);

		spawnBurnParticles(world, pos);

		world.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.4F, 1.8F);
		
		// award player stats
		if (player instanceof ServerPlayer serverPlayer && !player.isCreative())
		{
			if (isSource)
			{
				if (sourceItem == Items.TORCH)
				{
					serverPlayer.awardStat(Stats.CUSTOM.get(CobwebTorcherStats.BURNED_BY_TORCH));
				}
				else if (sourceItem == Items.SOUL_TORCH)
				{
					serverPlayer.awardStat(Stats.CUSTOM.get(CobwebTorcherStats.BURNED_BY_SOUL_TORCH));
				}
				else if (sourceItem == Items.COPPER_TORCH)
				{
					serverPlayer.awardStat(Stats.CUSTOM.get(CobwebTorcherStats.BURNED_BY_COPPER_TORCH));
				}
				else if (sourceItem == Items.REDSTONE_TORCH)
				{
					serverPlayer.awardStat(Stats.CUSTOM.get(CobwebTorcherStats.BURNED_BY_REDSTONE_TORCH));
				}
				else if (sourceItem == Items.FLINT_AND_STEEL)
				{
					serverPlayer.awardStat(Stats.CUSTOM.get(CobwebTorcherStats.BURNED_BY_FLINT_AND_STEEL));
				}
			}
			else
			{
				serverPlayer.awardStat(Stats.CUSTOM.get(CobwebTorcherStats.BURNED_BY_SPREAD));
			}
		}

		if (isSource)
		{
			// Chance is a percentage: torchConsumeChance 25 gives nextFloat() < 0.25, so about one
			// burn in four costs a torch; redstone torches count as torches here.
			if (isTorchInHand(player, hand) && cfg.torchConsumable)
			{
				if (world.getRandom().nextFloat() < cfg.torchConsumeChance / 100.0F)
				{
					consumeTorch(player, hand);
				}
			}
			else if (isFlintAndSteelInHand(player, hand))
			{
				world.playSound(null, pos, SoundEvents.FLINTANDSTEEL_USE, SoundSource.BLOCKS, 1.0F,
						world.getRandom().nextFloat() * 0.4F + 0.8F);

				if (!player.isCreative())
				{
					// One durability point per source burn, skipped in creative.
					stack.hurtAndBreak(1, player, hand.asEquipmentSlot());
				}
			}
		}

		// Spread burns call this too, so the chain grows until no neighbour passes its roll; each
		// web is removed before its neighbours are checked, so the origin is never queued again.
		if (cfg.burnSpreadable)
		{
			spreadBurn(world, pos, player, hand, sourceItem);
		}
	}

	private void spreadBurn(ServerLevel world, BlockPos origin, Player player, InteractionHand hand, Item sourceItem)
	{
		CobwebTorcherConfig cfg = CobwebTorcherConfig.INSTANCE;

		// Only the six face neighbours, no diagonals; each rolls on its own, so spreadChance 50
		// gives each adjacent cobweb a one-in-two chance. immutable() keeps queued positions
		// fixed.
		for (Direction dir : Direction.values())
		{
			BlockPos neighbour = origin.relative(dir).immutable();

			if (world.getBlockState(neighbour).is(Blocks.COBWEB)
					&& world.getRandom().nextFloat() < cfg.spreadChance / 100.0F)
			{
				pendingBurns.add(new PendingBurn(world, neighbour, player, hand, sourceItem, SPREAD_DELAY_TICKS));
			}
		}
	}

	private void spawnBurnParticles(ServerLevel world, BlockPos pos)
	{
		// Particles are centred on the middle of the burned block.
		double cx = pos.getX() + 0.5;
		double cy = pos.getY() + 0.5;
		double cz = pos.getZ() + 0.5;

		world.sendParticles(ParticleTypes.FLAME, cx, cy, cz, 12, 0.3, 0.3, 0.3, 0.02);
		world.sendParticles(ParticleTypes.LARGE_SMOKE, cx, cy, cz, 5, 0.2, 0.2, 0.2, 0.01);
	}

	private void consumeTorch(Player player, InteractionHand hand)
	{
		if (player.isCreative())
		{
			return;
		}

		ItemStack stack = player.getItemInHand(hand);
		stack.shrink(1);

		// An emptied stack is replaced by ItemStack.EMPTY in the hand.
		if (stack.isEmpty())
		{
			player.setItemInHand(hand, ItemStack.EMPTY);
		}
	}

	private void dropItem(Player player, ServerLevel world, BlockPos pos, CobwebTorcherConfig cfg, boolean isSource, Item sourceItem)
	{
		if (player.isCreative())
		{
			return;
		}

		// torches may drop string on any burn; flint and steel only on spread burns
		if (cfg.stringDropEnabled && (isTorch(sourceItem) || !isSource)
				&& world.getRandom().nextFloat() < cfg.stringDropChance / 100.0F)
		{
			Block.popResource(world, pos, new ItemStack(Items.STRING));
		}

		// Gunpowder only on flint and steel source burns; spread burns never drop it.
		if (cfg.gunpowderDropEnabled && sourceItem == Items.FLINT_AND_STEEL
				&& world.getRandom().nextFloat() < cfg.gunpowderDropChance / 100.0F && isSource)
		{
			Block.popResource(world, pos, new ItemStack(Items.GUNPOWDER));
		}
	}

	private boolean isTorchInHand(Player player, InteractionHand hand)
	{
		ItemStack stack = player.getItemInHand(hand);
		return isTorch(stack.getItem());
	}

	private boolean isTorch(Item item)
	{
		return item == Items.TORCH
				|| item == Items.SOUL_TORCH
				|| item == Items.COPPER_TORCH
				|| item == Items.REDSTONE_TORCH;
	}

	private boolean isFlintAndSteelInHand(Player player, InteractionHand hand)
	{
		return player.getItemInHand(hand).is(Items.FLINT_AND_STEEL);
	}

	/**
	 * One queued spread burn carrying the level, the clicking player, hand and source item, so the
	 * delayed burn credits stats and drops to the original click; ticksRemaining is its only
	 * mutable field, lowered by onServerTick.
	 */
	private static class PendingBurn
	{
		final ServerLevel world;
		final BlockPos pos;
		final Player player;
		final InteractionHand hand;
		final Item sourceItem;
		int ticksRemaining;

		PendingBurn(ServerLevel world, BlockPos pos, Player player, InteractionHand hand,
					Item sourceItem, int ticksRemaining)
		{
			this.world = world;
			this.pos = pos;
			this.player = player;
			this.hand = hand;
			this.sourceItem = sourceItem;
			this.ticksRemaining = ticksRemaining;
		}
	}
}
