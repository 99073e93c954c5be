// Stand-in of the Bukkit API: a place in a world.
package org.bukkit;

public class Location
{
	World world;
	int x, y, z;

	public Location(World world, int x, int y, int z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld()
	{
		return world;
	}

	public String toString()
	{
		return world + " " + x + "," + y + "," + z;
	}
}
