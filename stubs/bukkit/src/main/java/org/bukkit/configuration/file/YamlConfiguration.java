// Stand-in for Bukkit's YamlConfiguration: top-level keys only, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration
{
  private final Map<String, Object> values = new LinkedHashMap<>();
  
  public static YamlConfiguration loadConfiguration(File file)
  {
    YamlConfiguration config = new YamlConfiguration();
    try
    {
      Map<String, Object> loaded = new Yaml().load(Files.readString(file.toPath()));
      if (loaded != null) {
        config.values.putAll(loaded);
      }
    }
    catch (IOException e)
    {
      // A missing file reads as empty
    }
    return config;
  }
  
  public YamlConfiguration options()
  {
    return this;
  }
  
  public boolean copyDefaults()
  {
    return false;
  }
  
  public void set(String path, Object value)
  {
    values.put(path, value);
  }
  
  public boolean getBoolean(String path)
  {
    return Boolean.TRUE.equals(values.get(path));
  }
  
  public String getString(String path)
  {
    Object value = values.get(path);
    return value == null ? null : value.toString();
  }
  
  public void save(File file) throws IOException
  {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    // Missing parent folders are not created here, unlike Bukkit's save, which makes them first.
    Files.writeString(file.toPath(), new Yaml(options).dump(values));
  }
}
