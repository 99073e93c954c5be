// Stand-in of the Bukkit API: an item id, an amount and a data value.
package org.bukkit.inventory;

public class ItemStack
{
	int id, amount;
	short data;

	public ItemStack(int id, int amount)
	{
		this(id, amount, (short) 0);
	}

	public ItemStack(int id, int amount, short data)
	{
		this.id = id;
		this.amount = amount;
		this.data = data;
	}

	public String toString()
	{
		return id + ":" + data + " x" + amount;
	}
}
