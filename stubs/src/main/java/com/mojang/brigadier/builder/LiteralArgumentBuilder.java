// Stand-in for Brigadier's LiteralArgumentBuilder: a literal word of a command tree, with the
// requirement a source must meet, its children and the command it runs.
package com.mojang.brigadier.builder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LiteralArgumentBuilder<S>
{
	private final String literal;
	private final Map<String, LiteralArgumentBuilder<S>> children = new HashMap<>();
	private Predicate<S> requirement = source -> true;
	private Command<S> command;

	private LiteralArgumentBuilder(String literal)
	{
		this.literal = literal;
	}

	public static <S> LiteralArgumentBuilder<S> literal(String name)
	{
		return new LiteralArgumentBuilder<>(name);
	}

	public LiteralArgumentBuilder<S> requires(Predicate<S> requirement)
	{
		this.requirement = requirement;
		return this;
	}

	public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child)
	{
		children.put(child.literal, child);
		return this;
	}

	public LiteralArgumentBuilder<S> executes(Command<S> command)
	{
		this.command = command;
		return this;
	}

	/**
	 * Follows words[index..] down from this node and runs the last node's command. A word that
	 * names no child, or a child whose requirement the source doesn't meet, fails.
	 */
	public int execute(String[] words, int index, S source) throws CommandSyntaxException
	{
		if (index == words.length)
		{
			if (command == null)
			{
				throw new CommandSyntaxException("Unknown or incomplete command");
			}
			return command.run(new CommandContext<>(source));
		}

		LiteralArgumentBuilder<S> child = children.get(words[index]);

		if (child == null || !child.requirement.test(source))
		{
			throw new CommandSyntaxException("Unknown or incomplete command");
		}
		return child.execute(words, index + 1, source);
	}
}
