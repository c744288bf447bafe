// Stand-in for Minecraft's Items: the items that the mod uses.
package net.minecraft.world.item;

public final class Items
{
	/**
	 * Plain objects, unlike Minecraft's Items, which registers each item.
	 */
	public static final Item AIR = new Item("air", 0);
	public static final Item TORCH = new Item("torch", 0);
	public static final Item SOUL_TORCH = new Item("soul_torch", 0);
	public static final Item COPPER_TORCH = new Item("copper_torch", 0);
	public static final Item REDSTONE_TORCH = new Item("redstone_torch", 0);
	public static final Item FLINT_AND_STEEL = new Item("flint_and_steel", 64);
	public static final Item STRING = new Item("string", 0);
	public static final Item GUNPOWDER = new Item("gunpowder", 0);
}
