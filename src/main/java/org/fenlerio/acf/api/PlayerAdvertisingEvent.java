/*
 * A cancellable event fired when a chat message matches the advertising list. Cancelling it lets
 * the message through without any warning.
 */
package org.fenlerio.acf.api;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerAdvertisingEvent extends Event implements Cancellable {

    public static final HandlerList list = new HandlerList();
    private Player player;
    private String word;
    private boolean cancelled;

    
    public HandlerList getHandlers() {
        return list;
    }

    
    public static HandlerList getHandlerList() {
        return list;
    }
    
    public PlayerAdvertisingEvent(Player p, String word) {
    	// The async flag matches the calling thread, because Bukkit rejects a call to an async
    	// event from the main thread and the reverse.
    	super(!Bukkit.isPrimaryThread());
    	this.player = p;
    	this.word = word;
    }

    
    public boolean isCancelled() {
        return cancelled;
    }

    
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
	
}
