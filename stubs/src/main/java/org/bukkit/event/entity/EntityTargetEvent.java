// Stand-in for Bukkit's EntityTargetEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityTargetEvent extends EntityEvent {
	/**
	 * Unlike Bukkit's, has no target or reason.
	 */
	public EntityTargetEvent(Entity entity) {
		super(Type.ENTITY_TARGET, entity);
	}
}
