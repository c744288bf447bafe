// Stand-in for Minecraft's MinecraftServer: each tick fires the end-of-tick event, and it holds
// the commands.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.Commands;

public class MinecraftServer
{
	private final Commands commands = new Commands();

	public void tick()
	{
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	public Commands getCommands()
	{
		return commands;
	}
}
