/*
 * Handles the maintenance command. It checks the admin permission first, then sends the first
 * argument to help, a mode change, a debug dump or a config reload. Mode changes go through Core's
 * static setter. Reload rereads the config and refreshes the cached kick message.
 */
package xyz.dratadex.spigot.MaintenanceMode.Commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

import xyz.dratadex.spigot.MaintenanceMode.Bank.Permissions;
import xyz.dratadex.spigot.MaintenanceMode.Bank.Utility;
import xyz.dratadex.spigot.MaintenanceMode.Core;

public class MainCMD
  implements CommandExecutor
{
  protected Core main;
  
  /**
   * The first argument is the description and the second is the syntax shown.
   * Help lists entries in declaration order.
   */
  public static enum cmds
  {
    HELP("Shows all maintenance commands.", "help"),  TOGGLE("Toggle maintenance mode.", "<toggle:on/off>"),  DEBUG("Creates a debug file.", "debug"),  RELOAD("Reloads configuration.", "reload");
    
    private String description;
    private String cmd;
    
    private cmds(String description, String cmd)
    {
      this.description = description;
      this.cmd = cmd;
    }
    
    public String getDescription()
    {
      return this.description;
    }
    
    public String getCMD()
    {
      return this.cmd;
    }
  }
  
  public MainCMD(Core main)
  {
    this.main = main;
    // Binds itself as executor at construction; getPluginCommand gives null if the command is not
    // declared in the plugin description.
    Bukkit.getPluginCommand("maintenance").setExecutor(this);
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // Denied senders still get true back, so Bukkit does not also print the command's usage text.
    if (!sender.hasPermission(Permissions.ADMIN()))
    {
      sender.sendMessage(Utility.c("&cYou do not have permission to do this."));
      return true;
    }
    // With no arguments the sender sees the same listing as the help subcommand.
    if (args.length == 0)
    {
      sender.sendMessage(Utility.c("&c&m---------------&r &6MaintenanceMode &c&m---------------"));
      for (cmds entry : cmds.values()) {
        sender.sendMessage(Utility.c("&d/maintenance " + entry.getCMD() + " &a- &2" + entry.description));
      }
      sender.sendMessage(Utility.c("&c&m---------------&r &6MaintenanceMode &c&m---------------"));
      
      return true;
    }
    // Only args[0] is read and it is matched case-insensitively; any further arguments are
    // ignored.
    String subcmd = args[0];
    if (subcmd.equalsIgnoreCase("toggle"))
    {
      // Flips the current mode, e.g. off becomes on, which also kicks online players who lack
      // admin and bypass.
      Core.setMaintance(!Core.getMaintenance(), sender);
    }
    else if (subcmd.equalsIgnoreCase("on"))
    {
      Core.setMaintance(true, sender);
    }
    else if (subcmd.equalsIgnoreCase("off"))
    {
      Core.setMaintance(false, sender);
    }
    else if (subcmd.equalsIgnoreCase("debug"))
    {
      // The file sits in the plugin's data folder; if creating it fails, the trace is printed and
      // the save below still tries to write it.
      File file = new File(Core.get().getDataFolder() + "/debug.yml");
      if (!file.exists()) {
        try
        {
          file.createNewFile();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
      YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
      yaml.set("ServerVer", Bukkit.getServer().getVersion());
      yaml.set("MMVer", Core.get().getDescription().getVersion());
      // Stored as a string such as "true", not as a YAML boolean.
      yaml.set("isMaintenanceEnabled", String.valueOf(Core.getMaintenance()));
      yaml.set("KickMSG", Core.kickMessage());
      try
      {
        yaml.save(file);
      }
      catch (IOException e)
      {
        e.printStackTrace();
        sender.sendMessage(Utility.color("&cdebug.yml could not be saved."));
        return true;
      }
      sender.sendMessage(Utility.color("&2debug.yml &awas created in your /plugins/MaintenanceMode/."));
      sender.sendMessage(Utility.color("&bIf you need help please go to &3https://support.example/discord"));
    }
    else if (subcmd.equalsIgnoreCase("reload"))
    {
      // The config must be reread before recheckConfig copies kick-msg from it; the maintenance
      // flag itself is not reloaded.
      Core.get().reloadConfig();
      Core.recheckConfig();
      sender.sendMessage(Utility.color("&aMaintenanceMode has been reloaded."));
    }
    else
    {
      if (subcmd.equalsIgnoreCase("help"))
      {
        sender.sendMessage(Utility.c("&c&m---------------&r &6MaintenanceMode &c&m---------------"));
        for (cmds entry : cmds.values()) {
          sender.sendMessage(Utility.c("&d/maintenance " + entry.getCMD() + " &a- &2" + entry.description));
        }
        sender.sendMessage(Utility.c("&c&m---------------&r &6MaintenanceMode &c&m---------------"));
        
        return true;
      }
      // Unknown subcommands get an error yet still return true, so no usage text follows.
      sender.sendMessage(Utility.color("&c" + subcmd + " is not a valid subcommand."));
    }
    return true;
  }
}
