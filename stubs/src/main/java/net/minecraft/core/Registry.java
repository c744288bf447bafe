// Stand-in for Minecraft's Registry: values kept by identifier.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T>
{
	private final Map<Identifier, T> entries = new LinkedHashMap<>();

	public static <T> T register(Registry<? super T> registry, Identifier id, T value)
	{
		// A repeated id overwrites here, where Minecraft's registries throw.
		registry.entries.put(id, value);
		return value;
	}

	public boolean containsKey(Identifier id)
	{
		return entries.containsKey(id);
	}
}
