// Stand-in for Minecraft's CommandSourceStack: who runs a command, with a permission level,
// keeping the messages sent back to them.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack
{
	private final int permissionLevel;
	private final List<Component> messages = new ArrayList<>();

	public CommandSourceStack(int permissionLevel)
	{
		this.permissionLevel = permissionLevel;
	}

	public boolean hasPermission(int level)
	{
		return permissionLevel >= level;
	}

	public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins)
	{
		messages.add(message.get());
	}

	public void sendFailure(Component message)
	{
		messages.add(message);
	}

	public List<Component> getMessages()
	{
		return messages;
	}
}
