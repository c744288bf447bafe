// Stand-in for Minecraft's ServerPlayer: a player on the server, with a count per stat.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.stats.Stat;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player
{
	private final Map<Stat<?>, Integer> stats = new HashMap<>();

	public ServerPlayer(boolean creative)
	{
		super(creative);
	}

	public void awardStat(Stat<?> stat)
	{
		stats.merge(stat, 1, Integer::sum);
	}

	public int getStat(Stat<?> stat)
	{
		return stats.getOrDefault(stat, 0);
	}
}
