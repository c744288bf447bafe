// Stand-in for Minecraft's Stat: one statistic of a stat type.
package net.minecraft.stats;

public record Stat<T>(T value, StatFormatter formatter)
{
}
