// Stand-in for the Bukkit API: PluginManager finds handlers itself.
package org.bukkit.event;

public class HandlerList {
}
