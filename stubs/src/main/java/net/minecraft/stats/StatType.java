// Stand-in for Minecraft's StatType: makes each stat once and hands the same one back after.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatType<T>
{
	private final Map<T, Stat<T>> stats = new HashMap<>();

	public Stat<T> get(T value, StatFormatter formatter)
	{
		return stats.computeIfAbsent(value, key -> new Stat<>(key, formatter));
	}

	public Stat<T> get(T value)
	{
		return get(value, StatFormatter.DEFAULT);
	}
}
