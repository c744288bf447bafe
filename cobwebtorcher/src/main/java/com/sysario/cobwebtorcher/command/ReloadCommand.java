/*
 * Builds the reload command tree each time the command registration event fires. It then calls
 * CobwebTorcherConfig.load and turns its result into a message to the sender and a result code.
 */
package com.sysario.cobwebtorcher.command;

import com.sysario.cobwebtorcher.config.CobwebTorcherConfig;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * /cobwebtorcher reload: reads the config file again, for operators only.
 */
public class ReloadCommand
{
	private static final int OPERATOR_PERMISSION_LEVEL = 2;

	public static void register()
	{
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				dispatcher.register(Commands.literal("cobwebtorcher")
						.requires(source -> source.hasPermission(OPERATOR_PERMISSION_LEVEL))
						.then(Commands.literal("reload")
								.executes(context ->
								{
									if (!CobwebTorcherConfig.load())
									{
										context.getSource().sendFailure(Component.literal(
												"Cobweb Torcher config could not be read; the values in force are kept."));
										// load has already left the config unchanged on failure; 0
										// reports the command as failed.
										return 0;
									}

									// The true argument also broadcasts the success line to other
									// operators.
									context.getSource().sendSuccess(() -> Component.literal("Cobweb Torcher config reloaded."), true);
									return 1;
								}))));
	}
}
