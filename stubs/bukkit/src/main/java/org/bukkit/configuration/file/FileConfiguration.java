// Stand-in of the Bukkit API: a YAML file's values by dotted path ("config.zombie" is key zombie in section config), with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	File file;
	Map<String, Object> data = new LinkedHashMap<>();
	Map<String, Object> defaults = new LinkedHashMap<>();
	boolean copy;

	public FileConfiguration(File file)
	{
		this.file = file;
		if (!file.exists())
		{
			return;
		}
		try (Reader r = new FileReader(file, StandardCharsets.UTF_8))
		{
			Map<String, Object> m = new Yaml().load(r);
			if (m != null)
			{
				data = m;
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	Object get(String path)
	{
		Object o = data;
		for (String k : path.split("\\."))
		{
			o = o instanceof Map ? ((Map<?, ?>) o).get(k) : null;
		}
		return o;
	}

	@SuppressWarnings("unchecked")
	void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> m = data;
		for (int i = 0; i < keys.length - 1; i++)
		{
			if (!(m.get(keys[i]) instanceof Map))
			{
				m.put(keys[i], new LinkedHashMap<String, Object>());
			}
			m = (Map<String, Object>) m.get(keys[i]);
		}
		m.put(keys[keys.length - 1], value);
	}

	public void addDefault(String path, Object value)
	{
		defaults.put(path, value);
	}

	public FileConfiguration options()
	{
		return this;
	}

	public FileConfiguration copyDefaults(boolean copy)
	{
		this.copy = copy;
		return this;
	}

	/**
	 * A value that exists but is not a list gives an empty list here, where Bukkit falls back to
	 * the default. Every element, null and maps included, becomes a string, where Bukkit keeps
	 * only strings and wrapped primitives.
	 */
	public List<String> getStringList(String path)
	{
		Object o = get(path);
		if (o == null)
		{
			o = defaults.get(path);
		}
		List<String> list = new ArrayList<>();
		if (o instanceof List)
		{
			for (Object e : (List<?>) o)
			{
				list.add(String.valueOf(e));
			}
		}
		return list;
	}

	public boolean getBoolean(String path)
	{
		Object o = get(path);
		if (!(o instanceof Boolean))
		{
			o = defaults.get(path);
		}
		return o instanceof Boolean && (Boolean) o;
	}

	public void save()
	{
		if (copy)
		{
			for (Map.Entry<String, Object> d : defaults.entrySet())
			{
				if (get(d.getKey()) == null)
				{
					set(d.getKey(), d.getValue());
				}
			}
		}
		DumperOptions opts = new DumperOptions();
		opts.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer w = new FileWriter(file, StandardCharsets.UTF_8))
		{
			new Yaml(opts).dump(data, w);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
