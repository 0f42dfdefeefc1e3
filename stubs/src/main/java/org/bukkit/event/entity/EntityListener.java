// Stand-in for Bukkit's EntityListener: empty handlers for a plug-in to override.
package org.bukkit.event.entity;

import org.bukkit.event.Listener;

public class EntityListener implements Listener {
	public void onCreatureSpawn(CreatureSpawnEvent event) {
	}

	public void onEntityDamage(EntityDamageEvent event) {
	}

	public void onEntityTarget(EntityTargetEvent event) {
	}

	public void onEntityExplode(EntityExplodeEvent event) {
	}

	public void onEndermanPickup(EndermanPickupEvent event) {
	}

	public void onEndermanPlace(EndermanPlaceEvent event) {
	}
}
