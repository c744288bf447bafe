// Stand-in for Minecraft's Player: two hands and a creative flag.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player
{
	private final boolean creative;
	private ItemStack mainHand = ItemStack.EMPTY;
	private ItemStack offHand = ItemStack.EMPTY;

	public Player(boolean creative)
	{
		this.creative = creative;
	}

	public boolean isCreative()
	{
		// Fixed at construction here; Minecraft's follows the game mode, which can change.
		return creative;
	}

	public ItemStack getItemInHand(InteractionHand hand)
	{
		return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack)
	{
		if (hand == InteractionHand.MAIN_HAND)
		{
			mainHand = stack;
		}
		else
		{
			offHand = stack;
		}
	}
}
