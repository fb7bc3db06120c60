package xyz.dratadex.spigot.MaintenanceMode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

public class MaintenanceModeTest
{
  /**
   * This is the KickMSG checked in debugWritesDebugYml with {MODE} replaced by true and its
   * literal backslash-n turned into a line break; the last newline comes from println.
   */
  private static final String KICK = "§cMaintenance mode: §etrue\n§7Please come back later.\n";
  
  @TempDir
  Path folder;
  private final ByteArrayOutputStream output = new ByteArrayOutputStream();
  private Server server;
  
  @BeforeEach
  void start() throws Exception
  {
    System.setOut(new PrintStream(output, true, "UTF-8"));
    server = new Server(folder.toFile());
  }
  
  private String run(String... lines) throws Exception
  {
    // Reset so the returned text holds only what these lines printed, not output from setup or
    // from earlier run calls.
    output.reset();
    for (String line : lines) {
      server.run(line);
    }
    return output.toString("UTF-8");
  }
  
  @Test
  void helpListsTheFourEntries() throws Exception
  {
    for (String line : new String[] {"maintenance", "maintenance help"}) {
      // Splitting gives one more piece than there are prefixes, so four help entries give five
      // pieces; both the bare command and help must print all four.
      assertEquals(4, run(line).split("\\[CONSOLE\\] §d/maintenance ").length - 1);
    }
  }
  
  @Test
  void switchingOnKicksThoseWithoutAdminOrBypass() throws Exception
  {
    run("join plain", "join keeper maintenancemode.bypass", "join boss maintenancemode.admin");
    String set = " §6Maintenance Mode §3has been set to §etrue.\n";
    // The console hears the broadcast first, then the players in name order (boss, keeper, plain)
    // from the sorted player map; the kick comes after the broadcast.
    assertEquals("[CONSOLE]" + set + "[boss]" + set + "[keeper]" + set + "[plain]" + set + "plain was kicked: " + KICK, run("maintenance on"));
    assertEquals("[CONSOLE] §cThe server is already in this mode.\n", run("maintenance on"));
    assertTrue(run("maintenance toggle").contains("set to §efalse."));
    run("maintenance on");
    assertTrue(run("maintenance off").contains("set to §efalse."));
  }
  
  @Test
  void loginsAreRefusedDuringMaintenanceUnlessAdminOrBypass() throws Exception
  {
    run("maintenance on");
    assertEquals("plain could not join: " + KICK, run("join plain"));
    assertEquals("boss joined and is now online\nkeeper joined and is now online\n", run("join boss maintenancemode.admin", "join keeper maintenancemode.bypass"));
    run("maintenance off");
    assertEquals("plain joined and is now online\n", run("join plain"));
  }
  
  @Test
  void debugWritesDebugYml() throws Exception
  {
    run("maintenance debug");
    Map<String, Object> debug = new Yaml().load(Files.readString(folder.resolve("plugins/MaintenanceMode/debug.yml")));
    // Map.of equality ignores key order, but isMaintenanceEnabled must load as the string "false",
    // so a YAML boolean written by the plug-in would fail this.
    assertEquals(Map.of("ServerVer", server.getVersion(), "MMVer", "1.0", "isMaintenanceEnabled", "false", "KickMSG", "§cMaintenance mode: §e{MODE}\\n§7Please come back later."), debug);
  }
  
  @Test
  void reloadTakesTheNewKickMessageAndKeepsTheMode() throws Exception
  {
    Files.writeString(folder.resolve("plugins/MaintenanceMode/config.yml"), "maintenance: true\nkick-msg: '&4Closed: {MODE}'\n");
    // Although the file now says maintenance: true, reload leaves the mode in memory off, so plain
    // still gets in.
    assertTrue(run("maintenance reload", "join plain").endsWith("plain joined and is now online\n"));
    run("maintenance on");
    // &4 in the new kick-msg becomes §4 and {MODE} becomes true.
    assertEquals("late could not join: §4Closed: true\n", run("join late"));
  }
  
  @Test
  void theModeIsWrittenOnStopAndReadOnStart() throws Exception
  {
    run("maintenance on");
    server.stop();
    // Switched off in memory alone, so only config.yml can bring the mode back
    run("maintenance off");
    // Builds a new Server over the same folder, which enables the plug-in again and points
    // System.out at the same buffer.
    start();
    assertEquals("plain could not join: " + KICK, run("join plain"));
  }
  
  @Test
  void refusesSendersWithoutAdminAndUnknownSubcommands() throws Exception
  {
    run("join keeper maintenancemode.bypass");
    // keeper has bypass but not admin, so the command is refused, and the refusal goes to keeper
    // rather than to the console.
    assertEquals("[keeper] §cYou do not have permission to do this.\n", run("as keeper maintenance off"));
    assertEquals("[CONSOLE] §cbogus is not a valid subcommand.\n", run("maintenance bogus"));
  }
}
