// Stand-in for Bukkit: hands each call on to the running stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit
{
  static Server server;
  
  public static Server getServer()
  {
    return server;
  }
  
  public static Command getPluginCommand(String name)
  {
    return server.commands.get(name);
  }
  
  public static PluginManager getPluginManager()
  {
    return server.pluginManager;
  }
  
  public static void broadcastMessage(String message)
  {
    server.broadcastMessage(message);
  }
  
  public static Collection<? extends Player> getOnlinePlayers()
  {
    // This is the live player map view and can be removed from, while Bukkit's online list is
    // unmodifiable.
    return server.players.values();
  }
}
