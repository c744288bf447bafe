package com.sysario.cobwebtorcher;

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
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CobwebTorcher implements ModInitializer {

    public static final String MOD_ID = "cobweb_torcher";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Delay in server ticks before a spread-scheduled neighbour burns; with 5, it burns at the end
     * of the fifth tick after scheduling.
     */
    private static final int SPREAD_DELAY_TICKS = 5;

    /**
     * Queue of scheduled spread burns; only the server branch of the use callback and the server
     * tick fill or drain it.
     */
    private final List<PendingBurn> pendingBurns = new ArrayList<>();

    @Override
    public void onInitialize() {
        CobwebTorcherConfig.load();
        LOGGER.info("Cobweb Torcher initialised.");
        registerUseBlockEvent();
        registerTickEvent();
    }

    private void registerUseBlockEvent() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Only the main hand counts, so a single click cannot burn twice when the callback
            // fires for both hands.
            if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;

            ItemStack stack = player.getItemInHand(hand);
            CobwebTorcherConfig cfg = CobwebTorcherConfig.INSTANCE;

            boolean holdingEnabledTorch =
                   (cfg.torchEnabled        && stack.is(Items.TORCH))
                || (cfg.soulTorchEnabled    && stack.is(Items.SOUL_TORCH))
                || (cfg.copperTorchEnabled  && stack.is(Items.COPPER_TORCH))
                || (cfg.redstoneTorchEnabled && stack.is(Items.REDSTONE_TORCH));
            if (!holdingEnabledTorch) return InteractionResult.PASS;

            BlockPos targetPos = hitResult.getBlockPos();
            if (!world.getBlockState(targetPos).is(Blocks.COBWEB)) return InteractionResult.PASS;

            // Only the server removes blocks; the client still returns SUCCESS so the arm swings
            // and the torch is not placed against the web.
            if (!world.isClientSide()) {
                burnCobweb((ServerLevel) world, targetPos, player, hand, true);
            }
            return InteractionResult.SUCCESS;
        });
    }

    private void registerTickEvent() {
        ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);
    }

    private void onServerTick(MinecraftServer server) {
        if (pendingBurns.isEmpty()) return;

        // Ready entries are collected first because burning one can schedule more through
        // spreadBurn, and adding to pendingBurns while iterating it would throw
        // ConcurrentModificationException.
        List<PendingBurn> ready = new ArrayList<>();

        Iterator<PendingBurn> it = pendingBurns.iterator();
        while (it.hasNext()) {
            PendingBurn pending = it.next();
            if (--pending.ticksRemaining <= 0) {
                it.remove();
                ready.add(pending);
            }
        }

        for (PendingBurn pending : ready) {
            // The web may have been broken in the meantime, or already burned by a duplicate entry
            // for the same position.
            if (pending.world.getBlockState(pending.pos).is(Blocks.COBWEB)) {
                burnCobweb(pending.world, pending.pos, pending.player, pending.hand, false);
            }
        }
    }

    // Removes the cobweb; only the directly clicked one (isSource) may use up the torch
    private void burnCobweb(ServerLevel world, BlockPos pos, Player player, InteractionHand hand, boolean isSource) {
        world.removeBlock(pos, false);
        spawnBurnParticles(world, pos);
        world.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.4f, 1.8f);

        CobwebTorcherConfig cfg = CobwebTorcherConfig.INSTANCE;

        // The chance is a percentage: 10 gives 10 / 100f = 0.1. nextFloat is always below 1, so 0
        // never consumes and 100 always does.
        if (isSource && cfg.torchConsumable
                && world.getRandom().nextFloat() < cfg.torchConsumeChance / 100f) {
            consumeTorch(player, hand);
        }

        if (cfg.cobwebSpreadable) {
            spreadBurn(world, pos, player, hand);
        }
    }

    private void spreadBurn(ServerLevel world, BlockPos origin, Player player, InteractionHand hand) {
        CobwebTorcherConfig cfg = CobwebTorcherConfig.INSTANCE;
        for (Direction dir : Direction.values()) {
            // The position stays in the queue for several ticks, so it must not be a mutable one.
            BlockPos neighbour = origin.relative(dir).immutable();
            if (world.getBlockState(neighbour).is(Blocks.COBWEB)
                    && world.getRandom().nextFloat() < cfg.spreadChance / 100f) {
                pendingBurns.add(new PendingBurn(world, neighbour, player, hand, SPREAD_DELAY_TICKS));
            }
        }
    }

    private void spawnBurnParticles(ServerLevel world, BlockPos pos) {
        double cx = pos.getX() + 0.5, cy = pos.getY() + 0.5, cz = pos.getZ() + 0.5;
        world.sendParticles(ParticleTypes.FLAME, cx, cy, cz, 12, 0.3, 0.3, 0.3, 0.02);
        world.sendParticles(ParticleTypes.LARGE_SMOKE, cx, cy, cz, 5, 0.2, 0.2, 0.2, 0.01);
    }

    private void consumeTorch(Player player, InteractionHand hand) {
        // Creative players never lose torches.
        if (player.isCreative()) return;
        ItemStack stack = player.getItemInHand(hand);
        stack.shrink(1);
        if (stack.isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
    }

    /**
     * Spread burns carry the original player and hand only to match burnCobweb's parameters; they
     * pass isSource false and so never consume a torch.
     */
    private static class PendingBurn {
        final ServerLevel world;
        final BlockPos pos;
        final Player player;
        final InteractionHand hand;
        int ticksRemaining;

        PendingBurn(ServerLevel world, BlockPos pos, Player player, InteractionHand hand, int ticksRemaining) {
            this.world = world;
            this.pos = pos;
            this.player = player;
            this.hand = hand;
            this.ticksRemaining = ticksRemaining;
        }
    }
}
