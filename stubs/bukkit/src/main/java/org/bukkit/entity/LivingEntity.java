// Stand-in of the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public interface LivingEntity
{
	Location getLocation();

	Player getKiller();
}
