/*
 * Runs /cobwebtorcher reload through the server's dispatcher for sources at levels 2 and 1. It
 * compares the first message sent back and the spreadChance that results.
 */
package com.sysario.cobwebtorcher.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sysario.cobwebtorcher.GameTest;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.Test;

class ReloadCommandTest extends GameTest
{
	@Test
	void operatorReloadsTheEditedFile() throws IOException
	{
		// Gson builds the object through its no-argument constructor, so every field missing from
		// this file keeps its default.
		Files.writeString(CONFIG_FILE, "{\"spreadChance\": 60}");

		assertEquals("Cobweb Torcher config reloaded.", reloadAs(2));
		assertEquals(60, cfg.spreadChance);
	}

	@Test
	void playerWithoutPermissionIsRefusedAndAnUnreadableFileIsReported() throws IOException
	{
		Files.writeString(CONFIG_FILE, "{\"spreadChance\": 60}");

		// Level 1 fails the root literal's requirement, so the edited 60 is never loaded and
		// spreadChance stays at its default of 25.
		assertEquals("Unknown or incomplete command", reloadAs(1));
		assertEquals(25, cfg.spreadChance);

		// An unclosed object fails to parse, so load returns false and the command sends the
		// failure text.
		Files.writeString(CONFIG_FILE, "{");
		assertEquals("Cobweb Torcher config could not be read; the values in force are kept.", reloadAs(2));
	}

	/**
	 * Types the command on the server for a source with the permission level, and gives the
	 * message that the source is sent back.
	 */
	private String reloadAs(int permissionLevel)
	{
		CommandSourceStack source = new CommandSourceStack(permissionLevel);
		server.getCommands().performPrefixedCommand(source, "/cobwebtorcher reload");
		return source.getMessages().get(0).getString();
	}
}
