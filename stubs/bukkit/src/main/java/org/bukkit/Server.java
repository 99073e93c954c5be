// Stand-in of the Bukkit API's Server and of a plain server: loads the plugins in plugins/ and runs mob deaths typed at its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Wolf;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	PluginManager manager = new PluginManager();
	World world = new World("world");
	List<JavaPlugin> plugins = new ArrayList<>();

	public PluginManager getPluginManager()
	{
		return manager;
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		File dir = new File("plugins");
		File[] jars = dir.listFiles((d, n) -> n.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
		{
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()), dir);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop"))
		{
			server.run(line);
		}
		for (JavaPlugin p : server.plugins)
		{
			p.onDisable();
		}
	}

	/** Loads and enables the plugin whose plugin.yml the loader holds, with its data folder in dir. */
	public void load(ClassLoader loader, File dir) throws Exception
	{
		Map<String, Object> desc;
		try (InputStream in = loader.getResourceAsStream("plugin.yml"))
		{
			desc = new Yaml().load(in);
		}
		String name = String.valueOf(desc.get("name"));
		JavaPlugin p = (JavaPlugin) loader.loadClass(String.valueOf(desc.get("main"))).getDeclaredConstructor().newInstance();
		p.init(this, new File(dir, name), name, String.valueOf(desc.get("version")));
		plugins.add(p);
		p.onEnable();
	}

	/** Runs one console command: death TYPE [player] [at=X,Y,Z] [size=N] [angry] [powered] [carrying=ID] */
	public void run(String line)
	{
		String[] words = line.trim().split("\\s+");
		if (words[0].isEmpty())
		{
			return;
		}
		if (!words[0].equals("death") || words.length < 2)
		{
			System.out.println("unknown command: " + line.trim() + " (try: death TYPE [player] [at=X,Y,Z] [size=N] [angry] [powered] [carrying=ID], or stop)");
			return;
		}
		EntityType type;
		try
		{
			type = EntityType.valueOf(words[1].toUpperCase());
		}
		catch (IllegalArgumentException e)
		{
			System.out.println("unknown type: " + words[1]);
			return;
		}
		Mob mob = new Mob();
		mob.loc = new Location(world, 0, 64, 0);
		for (int i = 2; i < words.length; i++)
		{
			String w = words[i];
			String v = w.substring(w.indexOf('=') + 1);
			try
			{
				if (w.equals("player"))
				{
					mob.killer = new Player()
					{
					};
				}
				else if (w.equals("angry"))
				{
					mob.angry = true;
				}
				else if (w.equals("powered"))
				{
					mob.powered = true;
				}
				else if (w.startsWith("size="))
				{
					mob.size = Integer.parseInt(v);
				}
				else if (w.startsWith("carrying="))
				{
					mob.carried = Integer.parseInt(v);
				}
				else if (w.startsWith("at=") && v.split(",").length == 3)
				{
					String[] xyz = v.split(",");
					mob.loc = new Location(world, Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
				}
				else
				{
					System.out.println("unknown word: " + w);
					return;
				}
			}
			catch (NumberFormatException e)
			{
				System.out.println("not a whole number in: " + w);
				return;
			}
		}
		// The type comes from the typed word here. Bukkit's EntityDeathEvent reads its type from
		// the entity itself and also carries a drop list, which this stub lacks.
		manager.callEvent(new EntityDeathEvent(mob, type));
	}

	/** A dead mob of any type, with what the plugin asks of it. */
	static class Mob implements Creeper, Enderman, Slime, Wolf
	{
		/**
		 * Mob implements all four mob interfaces at once, so a cast to Creeper, Enderman, Slime or
		 * Wolf succeeds for every type. A Bukkit entity implements only its own type's interface.
		 */
		Location loc;
		Player killer;
		int size = 1, carried;
		boolean angry, powered;

		public Location getLocation()
		{
			return loc;
		}

		public Player getKiller()
		{
			return killer;
		}

		public boolean isPowered()
		{
			return powered;
		}

		public MaterialData getCarriedMaterial()
		{
			return new MaterialData(carried);
		}

		public int getSize()
		{
			return size;
		}

		public boolean isAngry()
		{
			return angry;
		}
	}
}
