package com.sysario.cobwebtorcher.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sysario.cobwebtorcher.CobwebTorcher;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, kept in config/cobweb_torcher.json. Chances are percentages.
 */
public class CobwebTorcherConfig
{
	/**
	 * The one object that every caller reads and the config screen binds to; loading fills it in
	 * place.
	 */
	public static final CobwebTorcherConfig INSTANCE = new CobwebTorcherConfig();

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	public boolean torchEnabled = true;
	public boolean soulTorchEnabled = true;
	public boolean copperTorchEnabled = true;
	public boolean redstoneTorchEnabled = false;
	public boolean flintAndSteelEnabled = true;

	public boolean torchConsumable = true;
	public int torchConsumeChance = 10;

	public boolean burnSpreadable = true;
	public int spreadChance = 25;

	public boolean stringDropEnabled = true;
	public int stringDropChance = 5;
	public boolean gunpowderDropEnabled = false;
	public int gunpowderDropChance = 5;

	/**
	 * Reads the file into INSTANCE; a missing file gives the defaults and is written with them.
	 * A file that can't be read or parsed is logged and leaves the values in force.
	 *
	 * @return whether the values were read
	 */
	public static boolean load()
	{
		Path file = file();
		boolean exists = Files.exists(file);

		try
		{
			CobwebTorcherConfig read = exists ? GSON.fromJson(Files.readString(file), CobwebTorcherConfig.class)
					: new CobwebTorcherConfig();

			if (read == null)
			{
				throw new JsonParseException("the file is empty");
			}

			for (Field field : CobwebTorcherConfig.class.getFields())
			{
				if (!Modifier.isStatic(field.getModifiers()))
				{
					field.set(INSTANCE, field.get(read));
				}
			}
		}
		catch (IOException | JsonParseException | IllegalAccessException e)
		{
			CobwebTorcher.LOGGER.warn("Could not read {}, keeping the values in force: {}", file, e.getMessage());
			return false;
		}

		if (!exists)
		{
			save();
		}
		return true;
	}

	/**
	 * Writes the values in force to the file.
	 */
	public static void save()
	{
		Path file = file();

		try
		{
			Files.createDirectories(file.getParent());
			Files.writeString(file, GSON.toJson(INSTANCE));
		}
		catch (IOException e)
		{
			CobwebTorcher.LOGGER.warn("Could not write {}: {}", file, e.getMessage());
		}
	}

	private static Path file()
	{
		return FabricLoader.getInstance().getConfigDir().resolve(CobwebTorcher.MOD_ID + ".json");
	}
}
