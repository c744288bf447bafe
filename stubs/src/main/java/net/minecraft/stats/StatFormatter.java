// Stand-in for Minecraft's StatFormatter: turns a stat's count into text.
package net.minecraft.stats;

public interface StatFormatter
{
	StatFormatter DEFAULT = String::valueOf;

	String format(int value);
}
