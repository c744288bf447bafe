// Stand-in for Minecraft's Commands: the server's command dispatcher, filled through Fabric API's
// registration callback as the game does, and running typed command lines.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.network.chat.Component;

public class Commands
{
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	public Commands()
	{
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext() {}, CommandSelection.DEDICATED);
	}

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name)
	{
		return LiteralArgumentBuilder.literal(name);
	}

	/**
	 * Runs a command line, with or without its leading slash; a failure is sent to the source.
	 */
	public void performPrefixedCommand(CommandSourceStack source, String command)
	{
		try
		{
			dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
		}
		catch (CommandSyntaxException e)
		{
			source.sendFailure(Component.literal(e.getMessage()));
		}
	}

	public enum CommandSelection
	{
		DEDICATED
	}
}
