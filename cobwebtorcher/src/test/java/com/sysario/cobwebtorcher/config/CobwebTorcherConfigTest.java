/*
 * Covers the file side of the config. Starting with no file writes one holding 13 default values,
 * an edited file takes effect on the next start, and unreadable contents leave the values in
 * force.
 */
package com.sysario.cobwebtorcher.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sysario.cobwebtorcher.GameTest;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class CobwebTorcherConfigTest extends GameTest
{
	@Test
	void missingFileIsWrittenWithTheDefaultsAndAChangedFileRulesTheNextStart() throws IOException
	{
		// Files.delete, unlike deleteIfExists, throws if the file is absent, so this also shows
		// that GameTest's reset rewrote it.
		Files.delete(CONFIG_FILE);
		startMod();

		JsonObject written = JsonParser.parseString(Files.readString(CONFIG_FILE)).getAsJsonObject();
		assertEquals(13, written.size());
		assertEquals(25, written.get("spreadChance").getAsInt());
		assertFalse(written.get("redstoneTorchEnabled").getAsBoolean());

		// The replace matches the space that pretty printing puts after the colon. If nothing
		// matched, the torch would still be enabled and the PASS assertion would fail.
		Files.writeString(CONFIG_FILE, Files.readString(CONFIG_FILE).replace("\"torchEnabled\": true", "\"torchEnabled\": false"));
		startMod();
		webs(WEB);
		assertEquals(InteractionResult.PASS, use(new ItemStack(Items.TORCH)));
	}

	@Test
	void fileThatCannotBeReadKeepsTheValuesInForce() throws IOException
	{
		cfg.spreadChance = 42;

		// The three cases are a truncated object, an empty file, which Gson reads as null and load
		// turns into a parse error, and a string where an int belongs. The partly valid first case
		// must not switch torchEnabled off.
		for (String unreadable : List.of("{\"torchEnabled\": false, \"spreadChance\": ", "", "{\"spreadChance\": \"many\"}"))
		{
			Files.writeString(CONFIG_FILE, unreadable);
			assertFalse(CobwebTorcherConfig.load(), unreadable);
			assertEquals(42, cfg.spreadChance);
			assertEquals(true, cfg.torchEnabled);
		}
	}
}
