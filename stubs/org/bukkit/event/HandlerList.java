// Stand-in for the Bukkit API: PluginManager finds the handlers itself, so this holds none.
package org.bukkit.event;

public class HandlerList {
}
