/*
 * Enforces the ControlMobs flags by cancelling events: enderman block pickup and placement,
 * creeper explosions, fire-tick damage to skeletons and zombies, targeting by undamaged mobs, and
 * spawns of five mob types. Flags are read from the plugin instance on each event, so a reload
 * takes effect on the next event. Handlers only ever cancel; none sets an event back to
 * uncancelled.
 */
package me.kevin.ControlMobs;

import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EndermanPickupEvent;
import org.bukkit.event.entity.EndermanPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.EntityTargetEvent;

public class ControlMobsEntityListener extends EntityListener {
	/**
	 * Owning plugin and source of all flags; every handler dereferences it, so it must be
	 * non-null.
	 */
	private ControlMobs mainclass;

	public ControlMobsEntityListener(ControlMobs instance) {
		mainclass = instance;
	}

	@Override
	public void onEndermanPickup(EndermanPickupEvent event) {
		if (!mainclass.enderPickup) {
			event.setCancelled(true);
		}
	}

	@Override
	public void onEndermanPlace(EndermanPlaceEvent event) {
		if (!mainclass.enderPlace) {
			event.setCancelled(true);
		}
	}

	@Override
	public void onEntityExplode(EntityExplodeEvent event) {
		// Only creeper explosions are affected; other explosions proceed. A zero yield means
		// destroyed blocks drop nothing even if the event ends up uncancelled.
		if (!mainclass.creeperCrater) {
			if (event.getEntity() instanceof Creeper) {
				// cancel the explosion and drop no blocks
				event.setCancelled(true);
				event.setYield(0.0f);
			}
		}
	}

	@Override
	public void onEntityDamage(EntityDamageEvent event) {
		// skeleton not to burn in sun
		if (!mainclass.skeletonBurnSun) {
			// Any FIRE_TICK damage matches, not only sunlight, so a skeleton burning for any
			// reason is spared. Clearing fire ticks puts the fire out so the damage does not
			// repeat.
			if (event.getCause() == DamageCause.FIRE_TICK) {
				if (event.getEntity() instanceof Skeleton) {
					event.getEntity().setFireTicks(0);
					event.setCancelled(true);
				}
			}
		}
		// zombie not to burn in sun
		if (!mainclass.zombieBurnSun) {
			// PigZombie is a Zombie subtype, so this flag also covers pig zombies.
			if (event.getCause() == DamageCause.FIRE_TICK) {
				if (event.getEntity() instanceof Zombie) {
					event.getEntity().setFireTicks(0);
					event.setCancelled(true);
				}
			}
		}
		
	}

	@Override
	public void onEntityTarget(EntityTargetEvent event) {
		
		// creeper mob targeting
		if (mainclass.creeperTarget) {
			// A null last damage cause means the creeper has not been damaged, so it stays
			// passive. After damage from any source, not only a player, it may target.
			if (event.getEntity() instanceof Creeper) {
				// only target once it has been damaged
				if (event.getEntity().getLastDamageCause() == null) {
					event.setCancelled(true);
				}
			}
		}
		
		// spider mob targeting
		if (mainclass.spiderTarget) {
			if (event.getEntity() instanceof Spider) {
				// only target once it has been damaged
				if (event.getEntity().getLastDamageCause() == null) {
					event.setCancelled(true);
				}
			}
		}
		
		// skeleton mob targeting
		if (mainclass.skeletonTarget) {
			if (event.getEntity() instanceof Skeleton) {
				if (event.getEntity().getLastDamageCause() == null) {
					event.setCancelled(true);
				}
			}
		}
		
		// enderman mob targeting
		if (mainclass.enderTarget) {
			// Same rule as above: an enderman that has never been damaged cannot target.
			if (event.getEntity() instanceof Enderman) {
				if (event.getEntity().getLastDamageCause() == null) {
					event.setCancelled(true);
				}
			}
		}
		
		// zombie mob targeting
		if (mainclass.zombieTarget) {
			if (event.getEntity() instanceof Zombie) {
				if (event.getEntity().getLastDamageCause() == null) {
					event.setCancelled(true);
				}
			}
		}
	}
	
	@Override
	public void onCreatureSpawn(CreatureSpawnEvent event) {
		// Checks run in order, and the first disallowed type cancels and returns. An allowed type
		// falls through to later checks.
		if (event.getEntity() instanceof Skeleton) {
			if (!mainclass.skeletonCanSpawn) {
				event.setCancelled(true);
				return;
			}
		}
		
		if (event.getEntity() instanceof Skeleton) {
			if (!mainclass.skeletonCanSpawn) {
				event.setCancelled(true);
				return;
			}
		}
		
		if (event.getEntity() instanceof Spider) {
			if (!mainclass.spiderCanSpawn) {
				event.setCancelled(true);
				return;
			}
		}
		
		if (event.getEntity() instanceof Creeper) {
			if (!mainclass.creeperCanSpawn) {
				event.setCancelled(true);
				return;
			}
		}
		
		// Because PigZombie extends Zombie, Zombie.canSpawn false also cancels pig zombie spawns.
		if (event.getEntity() instanceof Zombie) {
			if (!mainclass.zombieCanSpawn) {
				event.setCancelled(true);
				return;
			}
		}
		
		if (event.getEntity() instanceof Enderman) {
			if (!mainclass.enderCanSpawn) {
				event.setCancelled(true);
				return;
			}
		}
	}
}
