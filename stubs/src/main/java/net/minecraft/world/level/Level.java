// Stand-in for Minecraft's Level: block states by position, where an unset position is air.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level
{
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();

	public abstract boolean isClientSide();

	public BlockState getBlockState(BlockPos pos)
	{
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public void setBlockAndUpdate(BlockPos pos, BlockState state)
	{
		// Only stores the state; Minecraft also notifies neighbours and clients.
		blocks.put(pos, state);
	}

	public boolean removeBlock(BlockPos pos, boolean isMoving)
	{
		return blocks.remove(pos) != null;
	}
}
