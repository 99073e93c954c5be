// Stand-in of the Bukkit API: the mob types the plugin knows.
package org.bukkit.entity;

public enum EntityType
{
	BLAZE, CAVE_SPIDER, CREEPER, ENDERMAN, GHAST, GIANT, MAGMA_CUBE, PIG_ZOMBIE, SILVERFISH, SKELETON, SLIME, SPIDER, WOLF, ZOMBIE
}
