// Stand-in for Bukkit's CommandExecutor.
package org.bukkit.command;

public interface CommandExecutor
{
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
