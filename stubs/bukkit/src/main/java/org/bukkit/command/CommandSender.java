// Stand-in for Bukkit's CommandSender: prints what it is sent.
package org.bukkit.command;

import java.util.Collection;

import org.bukkit.permissions.Permission;

public class CommandSender
{
  protected final String name;
  private final Collection<String> permissions;
  
  public CommandSender(String name, Collection<String> permissions)
  {
    this.name = name;
    this.permissions = permissions;
  }
  
  public void sendMessage(String message)
  {
    System.out.println("[" + name + "] " + message);
  }
  
  // "op" stands for every permission
  public boolean hasPermission(Permission permission)
  {
    return permissions.contains("op") || permissions.contains(permission.getName());
  }
}
