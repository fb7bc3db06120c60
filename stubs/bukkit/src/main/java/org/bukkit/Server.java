// Stand-in for a Bukkit server: enables the plug-in and takes typed console lines.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentSkipListMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
  private final CommandSender console;
  final PluginManager pluginManager = new PluginManager();
  final Map<String, Command> commands = new HashMap<>();
  // A concurrent map, so that a player can be kicked while the players are walked
  final Map<String, Player> players = new ConcurrentSkipListMap<>();
  private JavaPlugin plugin;
  
  // Enables the plug-in whose plugin.yml is on the class path
  public Server(File folder) throws ReflectiveOperationException
  {
    this.console = new CommandSender("CONSOLE", List.of("op"));
    Bukkit.server = this;
    Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
      commands.put((String) name, new Command());
    }
    plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
    plugin.init(new PluginDescriptionFile((String) yml.get("version")), new File(folder, "plugins/" + yml.get("name")));
    plugin.onEnable();
    System.out.println("Enabled " + yml.get("name"));
  }
  
  public static void main(String[] args) throws Exception
  {
    Server server = new Server(new File("."));
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine() && server.run(in.nextLine()))
    {
    }
    server.stop();
  }
  
  // Runs one typed line; false once it is "stop"
  public boolean run(String line) throws ReflectiveOperationException
  {
    String[] words = line.trim().split("\\s+");
    if (words[0].equals("stop")) {
      return false;
    }
    if (words[0].equals("join"))
    {
      Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
      PlayerLoginEvent event = new PlayerLoginEvent(player);
      pluginManager.callEvent(event);
      if (event.getKickMessage() == null) {
        players.put(words[1], player);
      }
      System.out.println(words[1] + (event.getKickMessage() == null ? " joined and is now online" : " could not join: " + event.getKickMessage()));
    }
    else if (!words[0].equals("as"))
    {
      dispatch(console, words, 0);
    }
    else if (players.containsKey(words[1]))
    {
      dispatch(players.get(words[1]), words, 2);
    }
    else
    {
      System.out.println(words[1] + " is not online");
    }
    return true;
  }
  
  private void dispatch(CommandSender sender, String[] words, int at)
  {
    Command command = commands.get(words[at]);
    if (command == null)
    {
      System.out.println("Unknown command: " + words[at]);
      return;
    }
    command.execute(sender, words[at], Arrays.copyOfRange(words, at + 1, words.length));
  }
  
  public void stop()
  {
    plugin.onDisable();
  }
  
  public String getVersion()
  {
    // This is a fixed string, where Bukkit reports the running server's own version.
    return "bukkit-stand-in 1.0";
  }
  
  public void broadcastMessage(String message)
  {
    console.sendMessage(message);
    for (Player player : players.values()) {
      player.sendMessage(message);
    }
  }
}
