// Stand-in for Minecraft's ParticleTypes: particle types by name.
package net.minecraft.core.particles;

public final class ParticleTypes
{
	public static final String FLAME = "flame";
	public static final String LARGE_SMOKE = "large_smoke";
}
