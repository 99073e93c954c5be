// Stand-in of the Bukkit API.
package org.bukkit.entity;

public interface Wolf extends LivingEntity
{
	boolean isAngry();
}
