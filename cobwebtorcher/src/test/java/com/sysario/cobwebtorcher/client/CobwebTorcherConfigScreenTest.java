/*
 * Opens the config screen through the first modmenu entrypoint's factory, as Mod Menu would, and
 * checks its categories and options. It also checks that a toggle greys its slider without
 * touching the config, and that save applies values and writes the file. The last check is that
 * every shown text and every stat name has an English entry. Options are found by their name text,
 * which these assertions show to be the translation key, so the option lookup and the language
 * check both match on keys.
 */
package com.sysario.cobwebtorcher.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sysario.cobwebtorcher.GameTest;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class CobwebTorcherConfigScreenTest extends GameTest
{
	@Test
	void toggleGreysItsSliderAtOnceAndSavingWritesTheFile() throws IOException
	{
		YACLScreen screen = openThroughModMenu();
		assertEquals(4, screen.config.categories().size());
		// The 13 options match the 13 fields that CobwebTorcherConfigTest counts in the written
		// file.
		assertEquals(13, options(screen).size());

		Option<Boolean> consumable = option(screen, "config.cobweb_torcher.torch_consumable");
		Option<Integer> chance = option(screen, "config.cobweb_torcher.torch_consume_chance");
		chance.requestSet(40);
		// Both values are only pending: the toggle's listener greys the slider at once, and cfg
		// keeps true until save.
		consumable.requestSet(false);

		assertFalse(chance.available());
		assertEquals(40, chance.pendingValue());
		assertTrue(cfg.torchConsumable);

		// save applies every pending value, including the greyed slider's 40, to cfg and then
		// writes the file.
		screen.save();

		assertFalse(cfg.torchConsumable);
		assertEquals(40, cfg.torchConsumeChance);
		// Plain Gson writes each field under its own name, so the JSON keys are the field names.
		JsonObject written = JsonParser.parseString(Files.readString(CONFIG_FILE)).getAsJsonObject();
		assertFalse(written.get("torchConsumable").getAsBoolean());
		assertEquals(40, written.get("torchConsumeChance").getAsInt());
	}

	@Test
	void everyTextOfTheScreenAndTheStatsHasAnEnglishText() throws IOException
	{
		JsonObject english;

		// If the lang file is missing, the stream is null and the InputStreamReader constructor
		// throws NullPointerException.
		try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("/assets/cobweb_torcher/lang/en_us.json"),
				StandardCharsets.UTF_8))
		{
			english = JsonParser.parseReader(reader).getAsJsonObject();
		}

		YACLScreen screen = openThroughModMenu();
		// Gathers the title, each category's name and tooltip, and each option's name and
		// description, then uses each one's getString as a key into the lang file.
		List<Component> texts = new ArrayList<>(List.of(screen.config.title()));

		for (ConfigCategory category : screen.config.categories())
		{
			texts.add(category.name());
			texts.add(category.tooltip());
		}
		for (Option<?> option : options(screen))
		{
			texts.add(option.name());
			texts.add(option.description().text());
		}

		texts.forEach(text -> assertTrue(english.has(text.getString()), text.getString()));
		// Custom stats are translated under stat.<namespace>.<path>.
		STATS.forEach(id -> assertTrue(english.has("stat." + id.namespace() + "." + id.path()), id.toString()));
	}

	private static YACLScreen openThroughModMenu()
	{
		Screen modMenu = new Screen();
		ModMenuApi entrypoint = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		YACLScreen screen = (YACLScreen) entrypoint.getModConfigScreenFactory().create(modMenu);
		// The factory must keep the screen it was given as the parent.
		assertSame(modMenu, screen.parent);
		return screen;
	}

	private static List<Option<?>> options(YACLScreen screen)
	{
		return screen.config.categories().stream().flatMap(category -> category.options().stream()).toList();
	}

	@SuppressWarnings("unchecked")
	private static <T> Option<T> option(YACLScreen screen, String key)
	{
		// An unknown key throws NoSuchElementException. The cast is unchecked, so a wrong T only
		// fails later, where the value is used.
		return (Option<T>) options(screen).stream().filter(option -> option.name().getString().equals(key)).findFirst().orElseThrow();
	}
}
