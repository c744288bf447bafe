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
		Files.writeString(CONFIG_FILE, "{\"spreadChance\": 60}");
		CommandSourceStack operator = new CommandSourceStack(2);

		server.getCommands().performPrefixedCommand(operator, "/cobwebtorcher reload");

		assertEquals(60, cfg.spreadChance);
		assertEquals("Cobweb Torcher config reloaded.", operator.getMessages().get(0).getString());
	}

	@Test
	void playerWithoutPermissionIsRefusedAndAnUnreadableFileIsReported() throws IOException
	{
		Files.writeString(CONFIG_FILE, "{\"spreadChance\": 60}");
		CommandSourceStack player = new CommandSourceStack(1);

		server.getCommands().performPrefixedCommand(player, "/cobwebtorcher reload");

		assertEquals(25, cfg.spreadChance);
		assertEquals("Unknown or incomplete command", player.getMessages().get(0).getString());

		Files.writeString(CONFIG_FILE, "{");
		CommandSourceStack operator = new CommandSourceStack(2);

		server.getCommands().performPrefixedCommand(operator, "/cobwebtorcher reload");

		assertEquals("Cobweb Torcher config could not be read; the values in force are kept.",
				operator.getMessages().get(0).getString());
	}
}
