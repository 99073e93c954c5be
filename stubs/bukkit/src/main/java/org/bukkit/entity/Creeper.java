// Stand-in of the Bukkit API.
package org.bukkit.entity;

public interface Creeper extends LivingEntity
{
	boolean isPowered();
}
