// Stand-in for Minecraft's Stats: only the custom stat type.
package net.minecraft.stats;

import net.minecraft.resources.Identifier;

public final class Stats
{
	public static final StatType<Identifier> CUSTOM = new StatType<>();
}
