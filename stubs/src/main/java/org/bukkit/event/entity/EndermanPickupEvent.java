// Stand-in for Bukkit's EndermanPickupEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EndermanPickupEvent extends EntityEvent {
	/**
	 * Unlike Bukkit's, gives no picked-up block.
	 */
	public EndermanPickupEvent(Entity entity) {
		super(Type.ENDERMAN_PICKUP, entity);
	}
}
