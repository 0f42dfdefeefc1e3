// Stand-in for Bukkit's Event, with the event types and priorities of its 2011 API.
package org.bukkit.event;

public abstract class Event {
	public enum Type {
		CREATURE_SPAWN, ENTITY_DAMAGE, ENTITY_TARGET, ENTITY_EXPLODE, ENDERMAN_PICKUP, ENDERMAN_PLACE
	}

	public enum Priority {
		Normal
	}

	private final Type type;

	protected Event(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
