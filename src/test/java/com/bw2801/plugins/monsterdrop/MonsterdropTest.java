/*
 * Runs the Monsterdrop plugin end to end through the stub server. Each test optionally writes a
 * config.yml into a temp plugins folder and loads the plugin from the test classpath's plugin.yml.
 * It then types death commands at the console and matches the printed lines against regex
 * patterns. saved reads back the file the plugin wrote, so defaults filled in and owner values
 * kept can both be checked.
 */
package com.bw2801.plugins.monsterdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class MonsterdropTest
{
	/**
	 * Each mob gets a one-item list with its own id, so a drop line shows which list was used. The
	 * giant and ghast entries do not parse as plain numbers; badEntries relies on that.
	 */
	static final String LISTS = "slime: ['1']\nwolf: ['2']\ncreeper: ['3']\npoweredcreeper: ['4']\nenderman: ['5']\ngiant: [abc]\nghast: ['7:x']\n";

	@TempDir
	Path dir;

	/** Loads the plugin as the server does, with its folder in plugins and config.yml written first when given. */
	Server enable(Path plugins, String yml) throws Exception
	{
		// With null no config.yml exists, so the plugin starts from its defaults alone.
		if (yml != null)
		{
			Files.createDirectories(plugins.resolve("Monsterdrop"));
			Files.writeString(plugins.resolve("Monsterdrop/config.yml"), yml);
		}
		Server server = new Server();
		server.load(getClass().getClassLoader(), plugins.toFile());
		return server;
	}

	Map<String, Object> saved(Path plugins) throws Exception
	{
		return new Yaml().load(Files.readString(plugins.resolve("Monsterdrop/config.yml")));
	}

	/** Runs a console command and checks that it printed one line matching each pattern. */
	void check(Server server, String command, String... lines)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// World.dropItem and PluginManager.callEvent both print to System.out, so it is swapped
		// for a buffer, and finally restores it even if run throws.
		System.setOut(new PrintStream(buf));
		try
		{
			server.run(command);
		}
		finally
		{
			System.setOut(out);
		}
		List<String> printed = buf.toString().lines().toList();
		// Checking the count first means a call with no patterns asserts that nothing at all was
		// printed.
		assertEquals(lines.length, printed.size(), command + ": " + printed);
		for (int i = 0; i < lines.length; i++)
		{
			assertTrue(printed.get(i).matches(lines[i]), command + ": " + printed);
		}
	}

	@Test
	void freshInstall() throws Exception
	{
		Server server = enable(dir, null);
		Map<String, Object> yml = saved(dir);
		Map<?, ?> flags = (Map<?, ?>) yml.get("config");
		assertEquals(15, flags.size());
		assertEquals(Set.of(true), new HashSet<>(flags.values()));
		assertEquals(List.of("268", "269", "270", "271", "290"), yml.get("zombie"));
		// The pattern accepts any of the five default ids with data 0 and an amount of 0 or 1,
		// dropped at the typed coordinates.
		check(server, "death ZOMBIE player at=1,2,3", "drop (268|269|270|271|290):0 x[01] at world 1,2,3");
	}

	@Test
	void ownerConfigKeptAndUsed() throws Exception
	{
		Server server = enable(dir, "zombie: ['35:14']\nconfig: {spider: false}\n");
		Map<String, Object> yml = saved(dir);
		assertEquals(List.of("35:14"), yml.get("zombie"));
		assertEquals(false, ((Map<?, ?>) yml.get("config")).get("spider"));
		check(server, "death ZOMBIE player", "drop 35:14 x[01] at world 0,64,0");
		// spider: false from the owner's file is expected to give no drop line.
		check(server, "death SPIDER player");
	}

	@Test
	void rules() throws Exception
	{
		Server server = enable(dir, LISTS);
		// Without the player word the mob has no killer, and nothing is expected to drop.
		check(server, "death ZOMBIE");
		// size=3 is expected to drop nothing while size=4 drops; 0,64,0 is the default spot
		// Server.run gives.
		check(server, "death SLIME player size=3");
		check(server, "death SLIME player size=4", "drop 1:0 x[01] at world 0,64,0");
		check(server, "death WOLF player");
		check(server, "death WOLF player angry", "drop 2:0 x[01] .*");
		check(server, "death CREEPER player powered", "drop 4:0 x[01] .*");
		// The carried id 1 is expected as a second drop with an amount of 1 to 3.
		check(server, "death ENDERMAN player carrying=1", "drop 5:0 x[01] .*", "drop 1:0 x[123] .*");
		check(server, "death ENDERMAN player", "drop 5:0 x[01] .*");
		// A second server in its own subfolder keeps its config apart from the first. With
		// poweredcreeper off, a powered creeper is expected to use the creeper list.
		Server off = enable(dir.resolve("off"), LISTS + "config: {poweredcreeper: false}\n");
		check(off, "death CREEPER player powered", "drop 3:0 x[01] .*");
	}

	@Test
	void badEntries() throws Exception
	{
		Server server = enable(dir, LISTS);
		// callEvent catches and prints the plugin's exception, so this line is matched rather than
		// the test failing.
		check(server, "death GIANT player", "Could not pass EntityDeathEvent to Monsterdrop v1.0: java.lang.NumberFormatException.*");
		// '7:x' is expected to drop id 7 with data 0 instead of failing.
		check(server, "death GHAST player", "drop 7:0 x[01] .*");
	}
}
