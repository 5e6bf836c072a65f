// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<>();

	/**
	 * Ignores the plugin, and the listener stays registered for good, since this stub's
	 * HandlerList cannot remove it.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Event event) {
		if (event.isAsynchronous() == Bukkit.isPrimaryThread())
			throw new IllegalStateException("Event fired on the wrong thread");
		for (EventPriority priority : EventPriority.values())
			for (Listener listener : listeners)
				for (Method method : listener.getClass().getDeclaredMethods()) {
					EventHandler handler = method.getAnnotation(EventHandler.class);
					if (handler != null && handler.priority() == priority && method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.setAccessible(true);
							method.invoke(listener, event);
						} catch (ReflectiveOperationException ex) {
							ex.printStackTrace();
						}
					}
				}
	}

}
