// Stand-in of the Bukkit API: a world that prints each item dropped in it.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World
{
	String name;

	public World(String name)
	{
		this.name = name;
	}

	public void dropItem(Location loc, ItemStack stack)
	{
		System.out.println("drop " + stack + " at " + loc);
	}

	public String toString()
	{
		return name;
	}
}
