// Stand-in of the Bukkit API: a mob has died.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class EntityDeathEvent
{
	LivingEntity entity;
	EntityType type;

	public EntityDeathEvent(LivingEntity entity, EntityType type)
	{
		this.entity = entity;
		this.type = type;
	}

	public LivingEntity getEntity()
	{
		return entity;
	}

	public EntityType getEntityType()
	{
		return type;
	}
}
