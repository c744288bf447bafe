// Stand-in for Fabric Loader's FabricLoader: the config folder, and the entrypoints that the
// fabric.mod.json files on the class path name.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class FabricLoader
{
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance()
	{
		return INSTANCE;
	}

	/**
	 * The folder config under the game folder: the working folder, or the one that the system
	 * property fabric.gameDir names.
	 */
	public Path getConfigDir()
	{
		return Path.of(System.getProperty("fabric.gameDir", ".")).resolve("config");
	}

	/**
	 * Creates a new object of each class that a mod names under the key in its entrypoints.
	 */
	public <T> List<T> getEntrypoints(String key, Class<T> type)
	{
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		List<T> entrypoints = new ArrayList<>();

		try
		{
			for (URL url : Collections.list(loader.getResources("fabric.mod.json")))
			{
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))
				{
					JsonObject named = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");

					if (named == null || !named.has(key))
					{
						continue;
					}

					for (JsonElement name : named.getAsJsonArray(key))
					{
						Class<?> entrypoint = Class.forName(name.getAsString(), true, loader);
						entrypoints.add(type.cast(entrypoint.getDeclaredConstructor().newInstance()));
					}
				}
			}
		}
		catch (IOException | ReflectiveOperationException e)
		{
			throw new IllegalStateException("Could not create the " + key + " entrypoints", e);
		}
		return entrypoints;
	}
}
