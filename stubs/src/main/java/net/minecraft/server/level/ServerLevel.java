// Stand-in for Minecraft's ServerLevel: a level with a seeded random that keeps the sounds,
// particles and dropped stacks it is sent, so that a run can show them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level
{
	public final List<String> sounds = new ArrayList<>();
	public final List<String> particles = new ArrayList<>();
	public final List<ItemStack> drops = new ArrayList<>();

	private final Random random;

	public ServerLevel(long seed)
	{
		random = new Random(seed);
	}

	@Override
	public boolean isClientSide()
	{
		return false;
	}

	public Random getRandom()
	{
		return random;
	}

	public void playSound(Player player, BlockPos pos, String sound, SoundSource source, float volume, float pitch)
	{
		sounds.add(sound);
	}

	public void sendParticles(String type, double x, double y, double z, int count,
			double xSpread, double ySpread, double zSpread, double speed)
	{
		particles.add(type);
	}
}
