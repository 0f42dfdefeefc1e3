// Stand-in for Bukkit's World: the entities of the stand-in server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class World {
	private final List<Entity> entities = new ArrayList<>();

	// A copy, as in Bukkit, so a caller may remove entities while it goes through the list.
	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	public void add(Entity entity) {
		entities.add(entity);
	}

	public void remove(Entity entity) {
		entities.remove(entity);
	}
}
