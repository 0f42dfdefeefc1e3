// Stand-in for Bukkit's CreatureSpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class CreatureSpawnEvent extends EntityEvent {
	/**
	 * Unlike Bukkit's, takes no spawn location.
	 */
	public CreatureSpawnEvent(Entity entity) {
		super(Type.CREATURE_SPAWN, entity);
	}
}
