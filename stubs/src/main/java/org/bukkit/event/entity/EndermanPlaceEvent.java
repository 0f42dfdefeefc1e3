// Stand-in for Bukkit's EndermanPlaceEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EndermanPlaceEvent extends EntityEvent {
	/**
	 * Unlike Bukkit's, gives no place location.
	 */
	public EndermanPlaceEvent(Entity entity) {
		super(Type.ENDERMAN_PLACE, entity);
	}
}
