/*
 * Login listener that registers itself when constructed. While maintenance is on, it refuses
 * logins from players lacking admin and bypass, using the configured kick message.
 */
package xyz.dratadex.spigot.MaintenanceMode.Listeners;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

import xyz.dratadex.spigot.MaintenanceMode.Bank.Permissions;
import xyz.dratadex.spigot.MaintenanceMode.Core;

public class OnPlayerLogin
  implements Listener
{
  protected Core main;
  
  public OnPlayerLogin(Core main)
  {
    this.main = main;
    Bukkit.getPluginManager().registerEvents(this, main);
  }
  
  @EventHandler
  public void onLogin(PlayerLoginEvent event)
  {
    if (!Core.getMaintenance()) {
      return;
    }
    Player player = event.getPlayer();
    if (player.hasPermission(Permissions.ADMIN()) || player.hasPermission(Permissions.BYPASS())) {
      return;
    }
    // Same substitution as the in-game kick; {MODE} is always true here, since the flag was
    // checked above.
    event.disallow(PlayerLoginEvent.Result.KICK_OTHER, Core.kickMessage().replace("{MODE}", String.valueOf(Core.getMaintenance())).replace("\\n", "\n"));
  }
}
