// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin
{
  private PluginDescriptionFile description;
  private File dataFolder;
  private File configFile;
  private YamlConfiguration config;
  
  public void init(PluginDescriptionFile description, File dataFolder)
  {
    this.description = description;
    this.dataFolder = dataFolder;
    this.configFile = new File(dataFolder, "config.yml");
    reloadConfig();
  }
  
  public abstract void onEnable();
  
  public abstract void onDisable();
  
  public PluginDescriptionFile getDescription()
  {
    return description;
  }
  
  public File getDataFolder()
  {
    return dataFolder;
  }
  
  public YamlConfiguration getConfig()
  {
    return config;
  }
  
  public void reloadConfig()
  {
    // Only the file is loaded here, while Bukkit also sets the jar's config.yml as defaults.
    config = YamlConfiguration.loadConfiguration(configFile);
  }
  
  public void saveConfig()
  {
    try
    {
      config.save(configFile);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  // Keeping no defaults, this stand-in reads the copy at once
  public void saveDefaultConfig()
  {
    if (configFile.exists()) {
      return;
    }
    try (InputStream in = getClass().getResourceAsStream("/config.yml"))
    {
      dataFolder.mkdirs();
      // A missing /config.yml resource throws NullPointerException here, where Bukkit's
      // saveResource throws IllegalArgumentException.
      Files.copy(in, configFile.toPath());
      reloadConfig();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
