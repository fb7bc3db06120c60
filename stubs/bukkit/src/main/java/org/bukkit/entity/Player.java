// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player
  extends CommandSender
{
  public Player(String name, Collection<String> permissions)
  {
    super(name, permissions);
  }
  
  public void kickPlayer(String message)
  {
    // Removed at once, unlike Bukkit's disconnect.
    Bukkit.getOnlinePlayers().remove(this);
    System.out.println(name + " was kicked: " + message);
  }
}
