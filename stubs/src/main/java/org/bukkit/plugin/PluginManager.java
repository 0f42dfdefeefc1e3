// Stand-in for Bukkit's PluginManager: the listeners registered for each event type.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<Event.Type, List<Listener>> listeners = new EnumMap<>(Event.Type.class);

	/**
	 * Priority and plugin are ignored; Bukkit orders listeners by priority.
	 */
	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
		listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
	}

	// Calls each listener registered for the event's type with its handler for that event.
	public <T extends Event> T callEvent(T event) throws ReflectiveOperationException {
		for (Listener listener : listeners.getOrDefault(event.getType(), List.of())) {
			for (Method handler : listener.getClass().getMethods()) {
				if (handler.getParameterCount() == 1 && handler.getParameterTypes()[0] == event.getClass()) {
					handler.invoke(listener, event);
				}
			}
		}
		return event;
	}
}
