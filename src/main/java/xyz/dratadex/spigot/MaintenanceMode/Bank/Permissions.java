/*
 * Static holder for the admin and bypass permissions that the command and the login checks test
 * against.
 */
package xyz.dratadex.spigot.MaintenanceMode.Bank;

import org.bukkit.permissions.Permission;

public class Permissions
{
  private static Permission ADMIN;
  private static Permission BYPASS;
  
  /**
   * Fills the static fields, so both getters return null until one instance has been created.
   */
  public Permissions()
  {
    ADMIN = new Permission("maintenancemode.admin");
    BYPASS = new Permission("maintenancemode.bypass");
  }
  
  public static Permission ADMIN()
  {
    return ADMIN;
  }
  
  public static Permission BYPASS()
  {
    return BYPASS;
  }
}
