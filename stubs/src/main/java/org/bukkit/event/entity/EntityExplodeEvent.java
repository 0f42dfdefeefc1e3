// Stand-in for Bukkit's EntityExplodeEvent: the yield is the share of blown-up blocks that drop.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityExplodeEvent extends EntityEvent {
	private float yield;

	public EntityExplodeEvent(Entity entity, float yield) {
		super(Type.ENTITY_EXPLODE, entity);
		this.yield = yield;
	}

	public float getYield() {
		return yield;
	}

	public void setYield(float yield) {
		this.yield = yield;
	}
}
