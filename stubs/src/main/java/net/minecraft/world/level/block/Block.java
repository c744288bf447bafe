// Stand-in for Minecraft's Block: a kind of block, and the drops it pops into a level.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Block
{
	private final String name;
	private final BlockState defaultState = new BlockState(this);

	public Block(String name)
	{
		this.name = name;
	}

	public BlockState defaultBlockState()
	{
		return defaultState;
	}

	public static void popResource(ServerLevel level, BlockPos pos, ItemStack stack)
	{
		level.drops.add(stack);
	}

	@Override
	public String toString()
	{
		return name;
	}
}
