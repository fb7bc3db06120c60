package xyz.dratadex.spigot.MaintenanceMode.Bank;

import org.bukkit.ChatColor;

/**
 * Turns '&' colour codes into the server's; c is the short name of color.
 */
public class Utility
{
  public static String color(String text)
  {
    return ChatColor.translateAlternateColorCodes('&', text);
  }
  
  public static String c(String text)
  {
    return color(text);
  }
}
