// Stand-in for Minecraft's BuiltInRegistries: only the custom stat registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public final class BuiltInRegistries
{
	public static final Registry<Identifier> CUSTOM_STAT = new Registry<>();
}
