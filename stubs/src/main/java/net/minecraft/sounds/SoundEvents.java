// Stand-in for Minecraft's SoundEvents: sounds by name.
package net.minecraft.sounds;

public final class SoundEvents
{
	public static final String FIRE_EXTINGUISH = "block.fire.extinguish";
	public static final String FLINTANDSTEEL_USE = "item.flintandsteel.use";
}
