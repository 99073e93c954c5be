// Stand-in of the Bukkit API: the base of a plugin, given its server, name, version and data folder by the server.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	Server server;
	File folder;
	String name, version;
	FileConfiguration config;

	public void init(Server server, File folder, String name, String version)
	{
		this.server = server;
		this.folder = folder;
		this.name = name;
		this.version = version;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public Server getServer()
	{
		return server;
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			config = new FileConfiguration(new File(folder, "config.yml"));
		}
		return config;
	}

	public void saveConfig()
	{
		getConfig().save();
	}

	public String toString()
	{
		return name + " v" + version;
	}
}
