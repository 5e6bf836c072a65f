// Stand-in for the Bukkit API.
package org.bukkit.event;

public abstract class Event {

	private final boolean async;

	public Event(boolean isAsync) {
		async = isAsync;
	}

	public final boolean isAsynchronous() {
		return async;
	}

}
