// Stand-in for Minecraft's Blocks: the blocks that the mod uses.
package net.minecraft.world.level.block;

public final class Blocks
{
	public static final Block AIR = new Block("air");
	public static final Block COBWEB = new Block("cobweb");
}
