// Stand-in for Minecraft's ItemStack: a count of one item, with a damage value.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;

public class ItemStack
{
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

	private final Item item;
	private int count;
	private int damage;

	public ItemStack(Item item)
	{
		this(item, 1);
	}

	public ItemStack(Item item, int count)
	{
		this.item = item;
		this.count = count;
	}

	public Item getItem()
	{
		return isEmpty() ? Items.AIR : item;
	}

	public boolean is(Item item)
	{
		return getItem() == item;
	}

	public boolean isEmpty()
	{
		return item == Items.AIR || count <= 0;
	}

	public int getCount()
	{
		return count;
	}

	public void shrink(int amount)
	{
		count -= amount;
	}

	public int getDamageValue()
	{
		return damage;
	}

	public void setDamageValue(int damage)
	{
		this.damage = damage;
	}

	/**
	 * Adds damage to an item that takes it; one that reaches its maximum damage breaks.
	 */
	public void hurtAndBreak(int amount, Player player, EquipmentSlot slot)
	{
		if (item.getMaxDamage() == 0)
		{
			return;
		}

		damage += amount;

		if (damage >= item.getMaxDamage())
		{
			shrink(1);
			damage = 0;
		}
	}

	@Override
	public String toString()
	{
		return count + " " + getItem();
	}
}
