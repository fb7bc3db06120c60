/*
 * Plugin entry point that keeps the maintenance flag and the colored kick message in static state,
 * which the command and the login listener read. Enable prepares the default config and stores the
 * instance. It then creates the permissions before the command and listener that test them, and
 * finally loads the flag and message from config. Disable writes the flag back so the mode
 * survives a restart.
 */
package xyz.dratadex.spigot.MaintenanceMode;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.dratadex.spigot.MaintenanceMode.Bank.Permissions;
import xyz.dratadex.spigot.MaintenanceMode.Bank.Utility;
import xyz.dratadex.spigot.MaintenanceMode.Commands.MainCMD;
import xyz.dratadex.spigot.MaintenanceMode.Listeners.OnPlayerLogin;

public class Core
  extends JavaPlugin
{
  private static Core INSTANCE;
  private static boolean inMaintenance;
  private static String kickMessage;
  
  public void onEnable()
  {
    checkConfig();
    primaryInstances();
    registerPermissions();
    registerCommands();
    registerListeners();
    secondaryInstances();
  }
  
  public void onDisable()
  {
    getConfig().set("maintenance", inMaintenance);
    saveConfig();
  }
  
  private void primaryInstances()
  {
    INSTANCE = this;
  }
  
  private void secondaryInstances()
  {
    inMaintenance = getConfig().getBoolean("maintenance");
    kickMessage = Utility.color(getConfig().getString("kick-msg"));
  }
  
  public static void recheckConfig()
  {
    kickMessage = Utility.color(get().getConfig().getString("kick-msg"));
  }
  
  private void registerPermissions()
  {
    new Permissions();
  }
  
  private void registerListeners()
  {
    new OnPlayerLogin(this);
  }
  
  private void registerCommands()
  {
    new MainCMD(this);
  }
  
  private void checkConfig()
  {
    getConfig().options().copyDefaults();
    // Writes the bundled config.yml only when no config file exists yet.
    saveDefaultConfig();
  }
  
  public static Core get()
  {
    return INSTANCE;
  }
  
  public static boolean getMaintenance()
  {
    return inMaintenance;
  }
  
  public static String kickMessage()
  {
    return kickMessage;
  }
  
  public static void setMaintance(boolean maintance, CommandSender sender)
  {
    // Asking for the current mode again only tells the sender; nothing is broadcast and no one is
    // kicked.
    if (maintance == getMaintenance())
    {
      sender.sendMessage(Utility.color("&cThe server is already in this mode."));
      return;
    }
    inMaintenance = maintance;
    Bukkit.broadcastMessage(Utility.color("&6Maintenance Mode &3has been set to &e" + maintance + "."));
    // Turning maintenance off kicks no one.
    if (!maintance) {
      return;
    }
    // Kick everyone who may not stay during maintenance
    for (Player player : Bukkit.getOnlinePlayers())
    {
      if (player.hasPermission(Permissions.ADMIN()) || player.hasPermission(Permissions.BYPASS())) {
        continue;
      }
      // {MODE} becomes the new state, always true at this point, and a literal backslash-n from
      // the config becomes a line break.
      player.kickPlayer(kickMessage().replace("{MODE}", String.valueOf(maintance)).replace("\\n", "\n"));
    }
  }
}
