/*
 * Defines six statistic identifiers under the mod's namespace and registers each as a custom
 * statistic, so burnCobweb can award them through Stats.CUSTOM.get. register must run during
 * initialization, before any stat is awarded.
 */
package com.sysario.cobwebtorcher;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;

public class CobwebTorcherStats
{
	public static final Identifier BURNED_BY_TORCH         = id("cobwebs_burned_by_torch");
	public static final Identifier BURNED_BY_SOUL_TORCH    = id("cobwebs_burned_by_soul_torch");
	public static final Identifier BURNED_BY_COPPER_TORCH  = id("cobwebs_burned_by_copper_torch");
	public static final Identifier BURNED_BY_REDSTONE_TORCH = id("cobwebs_burned_by_redstone_torch");
	public static final Identifier BURNED_BY_FLINT_AND_STEEL = id("cobwebs_burned_by_flint_and_steel");
	public static final Identifier BURNED_BY_SPREAD         = id("cobwebs_burned_by_spread");

	public static void register()
	{
		registerStat(BURNED_BY_TORCH);
		registerStat(BURNED_BY_SOUL_TORCH);
		registerStat(BURNED_BY_COPPER_TORCH);
		registerStat(BURNED_BY_REDSTONE_TORCH);
		registerStat(BURNED_BY_FLINT_AND_STEEL);
		registerStat(BURNED_BY_SPREAD);
	}

	/**
	 * The registry entry maps the id to itself, as custom stats are keyed by identifier; the
	 * following get call with the DEFAULT formatter creates the stat so it shows as a plain count.
	 */
	private static void registerStat(Identifier id)
	{
		Registry.register(BuiltInRegistries.CUSTOM_STAT, id, id);
		Stats.CUSTOM.get(id, StatFormatter.DEFAULT);
	}

	private static Identifier id(String path)
	{
		return Identifier.fromNamespaceAndPath(CobwebTorcher.MOD_ID, path);
	}
}
