// Stand-in for Bukkit's Entity: a numbered entity in a world of the stand-in server.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;

public class Entity {
	private World world;
	private int id, fireTicks;
	private EntityDamageEvent lastDamageCause;

	// Called by the stand-in server when the entity spawns.
	public void init(World world, int id) {
		this.world = world;
		this.id = id;
	}

	public int getEntityId() {
		return id;
	}

	public World getWorld() {
		return world;
	}

	public void remove() {
		world.remove(this);
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public void setLastDamageCause(EntityDamageEvent event) {
		lastDamageCause = event;
	}

	public String toString() {
		return getClass().getSimpleName() + " " + id;
	}
}
