// Stand-in for Bukkit's PlayerLoginEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent
{
  public static enum Result
  {
    KICK_OTHER;
  }
  
  private final Player player;
  private String kickMessage;
  
  public PlayerLoginEvent(Player player)
  {
    this.player = player;
  }
  
  public Player getPlayer()
  {
    return player;
  }
  
  public void disallow(Result result, String message)
  {
    // The result is ignored here, whereas Bukkit stores it.
    this.kickMessage = message;
  }
  
  // Null while the login is allowed
  public String getKickMessage()
  {
    return kickMessage;
  }
}
