/*
 * Builds a YetAnotherConfigLib settings screen over the shared CobwebTorcherConfig instance, in
 * four categories: item types, torch consumption, cobweb spread and drops. Each option binds a
 * default value, a getter that reads a config field and a setter that writes it back, and the save
 * callback then calls CobwebTorcherConfig.save. Four toggles each gate a percentage slider. These
 * options are kept in an OptionRefs holder so that a toggle's listener can reach the slider built
 * after it and switch that slider's availability. Each call to create builds fresh options and a
 * fresh holder.
 */
package com.sysario.cobwebtorcher.client;

import com.sysario.cobwebtorcher.config.CobwebTorcherConfig;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Holds no state of its own; everything a screen needs is built inside one call to create.
 */
public class CobwebTorcherConfigScreen {

    /**
     * Builds a new screen on each call, with parent as the screen to go back to. Categories appear
     * in the order they are added below.
     */
    public static Screen create(Screen parent) {
        // Read once here. Every binding below closes over this same object, so the setters write
        // into it and save() persists whatever they wrote.
        CobwebTorcherConfig cfg = CobwebTorcherConfig.INSTANCE;

        // Option references shared with the listeners that toggle
        // the availability of dependent chance sliders.
        final OptionRefs refs = new OptionRefs();

        // The consumption, spread and drops builders each fill their own fields of refs. No
        // listener depends on options from another category.
        return YetAnotherConfigLib.createBuilder()
                .title(Component.translatable("config.cobweb_torcher.title"))
                .category(buildItemTypesCategory(cfg))
                .category(buildTorchConsumptionCategory(cfg, refs))
                .category(buildSpreadCategory(cfg, refs))
                .category(buildDropsCategory(cfg, refs))
                .save(CobwebTorcherConfig::save)
                .build()
                .generateScreen(parent);
    }

    // --- Category: Item Types ---
    // Controls which item types are enabled.

    private static ConfigCategory buildItemTypesCategory(CobwebTorcherConfig cfg) {
        // The first binding argument is the default used when an option is reset. Torch, soul
        // torch, copper torch and flint and steel default to on.
        Option<Boolean> torchEnabledOpt = Option.<Boolean>createBuilder()
                .name(Component.translatable("config.cobweb_torcher.torch_enabled"))
                .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.torch_enabled.tooltip")))
                .binding(true, () -> cfg.torchEnabled, v -> cfg.torchEnabled = v)
                .controller(opt -> BooleanControllerBuilder.create(opt).onOffFormatter().coloured(true))
                .build();

        Option<Boolean> soulTorchEnabledOpt = Option.<Boolean>createBuilder()
                .name(Component.translatable("config.cobweb_torcher.soul_torch_enabled"))
                .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.soul_torch_enabled.tooltip")))
                .binding(true, () -> cfg.soulTorchEnabled, v -> cfg.soulTorchEnabled = v)
                .controller(opt -> BooleanControllerBuilder.create(opt).onOffFormatter().coloured(true))
                .build();

        Option<Boolean> copperTorchEnabledOpt = Option.<Boolean>createBuilder()
                .name(Component.translatable("config.cobweb_torcher.copper_torch_enabled"))
                .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.copper_torch_enabled.tooltip")))
                .binding(true, () -> cfg.copperTorchEnabled, v -> cfg.copperTorchEnabled = v)
                .controller(opt -> BooleanControllerBuilder.create(opt).onOffFormatter().coloured(true))
                .build();

        // Unlike the other item types, the redstone torch defaults to off.
        Option<Boolean> redstoneTorchEnabledOpt = Option.<Boolean>createBuilder()
                .name(Component.translatable("config.cobweb_torcher.redstone_torch_enabled"))
                .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.redstone_torch_enabled.tooltip")))
                .binding(false, () -> cfg.redstoneTorchEnabled, v -> cfg.redstoneTorchEnabled = v)
                .controller(opt -> BooleanControllerBuilder.create(opt).onOffFormatter().coloured(true))
                .build();

        Option<Boolean> flintAndSteelEnabledOpt = Option.<Boolean>createBuilder()
                .name(Component.translatable("config.cobweb_torcher.flint_and_steel_enabled"))
                .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.flint_and_steel_enabled.tooltip")))
                .binding(true, () -> cfg.flintAndSteelEnabled, v -> cfg.flintAndSteelEnabled = v)
                .controller(opt -> BooleanControllerBuilder.create(opt).onOffFormatter().coloured(true))
                .build();

        // Flint and steel sits in this category too, although the category key says torch types.
        return ConfigCategory.createBuilder()
                .name(Component.translatable("config.cobweb_torcher.category.torch_types"))
                .tooltip(Component.translatable("config.cobweb_torcher.category.torch_types.tooltip"))
                .option(torchEnabledOpt)
                .option(soulTorchEnabledOpt)
                .option(copperTorchEnabledOpt)
                .option(redstoneTorchEnabledOpt)
                .option(flintAndSteelEnabledOpt)
                .build();
    }

    // --- Category: Torch Consumption ---

    private static ConfigCategory buildTorchConsumptionCategory(CobwebTorcherConfig cfg, OptionRefs refs) {
        // The toggle is stored in refs so its listener can be built now and find the slider later.
        // The slider is assigned only after this builder finishes.
        refs.torchConsumableOpt = Option.<Boolean>createBuilder()
                .name(Component.translatable("config.cobweb_torcher.torch_consumable"))
                .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.torch_consumable.tooltip")))
                .binding(true, () -> cfg.torchConsumable, v -> cfg.torchConsumable = v)
                .controller(opt -> BooleanControllerBuilder.create(opt).yesNoFormatter().coloured(true))
                .addListener((opt, event) -> {
                    // The slider field is still null until the next statement runs, so the guard
                    // skips any listener call made before then.
                    if (refs.torchConsumeChanceOpt != null) {
                        // Saves the slider's pending value before its availability changes, then
                        // requests the same value again, so the slider keeps its pending value
                        // through the switch.
                        Integer p = refs.torchConsumeChanceOpt.pendingValue();
                        // Availability follows the toggle's pending value rather than the saved
                        // config field. The slider greys out as soon as the user flips the toggle,
                        // before anything is saved.
                        refs.torchConsumeChanceOpt.setAvailable(opt.pendingValue());
                        refs.torchConsumeChanceOpt.requestSet(p);
                    }
                })
                .build();

        // Available state bound to torchConsumableOpt via listener above.
        // The `available(cfg.torchConsumable)` here sets the initial state.
        refs.torchConsumeChanceOpt = Option.<Integer>createBuilder()
                .name(Component.translatable("config.cobweb_torcher.torch_consume_chance"))
                .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.torch_consume_chance.tooltip")))
                .binding(10, () -> cfg.torchConsumeChance, v -> cfg.torchConsumeChance = v)
                .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                        .range(1, 100)
                        .step(1)
                        .formatValue(value -> Component.literal(value + "%")))
                .available(cfg.torchConsumable)
                .build();

        // Each toggle is listed directly above the slider it controls.
        return ConfigCategory.createBuilder()
                .name(Component.translatable("config.cobweb_torcher.category.consumption"))
                .tooltip(Component.translatable("config.cobweb_torcher.category.consumption.tooltip"))
                .option(refs.torchConsumableOpt)
                .option(refs.torchConsumeChanceOpt)
                .build();
    }

    // --- Category: Cobweb Spread ---

    private static ConfigCategory buildSpreadCategory(CobwebTorcherConfig cfg, OptionRefs refs) {
        // The config field is burnSpreadable, while its text keys say cobweb_spreadable. The
        // default is on, and the listener follows the same capture, switch and restore pattern as
        // the consumption toggle.
        refs.burnSpreadableOpt = Option.<Boolean>createBuilder()
                .name(Component.translatable("config.cobweb_torcher.cobweb_spreadable"))
                .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.cobweb_spreadable.tooltip")))
                .binding(true, () -> cfg.burnSpreadable, v -> cfg.burnSpreadable = v)
                .controller(opt -> BooleanControllerBuilder.create(opt).yesNoFormatter().coloured(true))
                .addListener((opt, event) -> {
                    // Null until spreadChanceOpt is assigned below, so the guard covers any call
                    // made while this option is still being built.
                    if (refs.spreadChanceOpt != null) {
                        Integer p = refs.spreadChanceOpt.pendingValue();
                        refs.spreadChanceOpt.setAvailable(opt.pendingValue());
                        refs.spreadChanceOpt.requestSet(p);
                    }
                })
                .build();

        // Slider from 1 to 100 in steps of 1, default 25, shown as "25%". The range starts at 1,
        // so zero is not reachable here; spread is turned off with the toggle instead. Initial
        // availability comes from the loaded config value, not from the default.
        refs.spreadChanceOpt = Option.<Integer>createBuilder()
                .name(Component.translatable("config.cobweb_torcher.spread_chance"))
                .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.spread_chance.tooltip")))
                .binding(25, () -> cfg.spreadChance, v -> cfg.spreadChance = v)
                .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                        .range(1, 100)
                        .step(1)
                        .formatValue(value -> Component.literal(value + "%")))
                .available(cfg.burnSpreadable)
                .build();

        // Same toggle-then-slider layout as the consumption category.
        return ConfigCategory.createBuilder()
                .name(Component.translatable("config.cobweb_torcher.category.spread"))
                .tooltip(Component.translatable("config.cobweb_torcher.category.spread.tooltip"))
                .option(refs.burnSpreadableOpt)
                .option(refs.spreadChanceOpt)
                .build();
    }

    // --- Category: Cobweb Drops ---

    private static ConfigCategory buildDropsCategory(CobwebTorcherConfig cfg, OptionRefs refs) {
        // String drops default to on. Its listener drives only stringDropChanceOpt, leaving the
        // gunpowder pair untouched.
        refs.stringDropEnabledOpt = Option.<Boolean>createBuilder()
                .name(Component.translatable("config.cobweb_torcher.string_drop_enabled"))
                .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.string_drop_enabled.tooltip")))
                .binding(true, () -> cfg.stringDropEnabled, v -> cfg.stringDropEnabled = v)
                .controller(opt -> BooleanControllerBuilder.create(opt).yesNoFormatter().coloured(true))
                .addListener((opt, event) -> {
                    // Skips the update while the string slider is unset. Otherwise the slider
                    // keeps its pending value and its availability follows this toggle's pending
                    // value.
                    if (refs.stringDropChanceOpt != null) {
                        Integer p = refs.stringDropChanceOpt.pendingValue();
                        refs.stringDropChanceOpt.setAvailable(opt.pendingValue());
                        refs.stringDropChanceOpt.requestSet(p);
                    }
                })
                .build();

        // Default 5, range 1 to 100, so for example a 5 appears as "5%". The slider starts
        // unavailable whenever the loaded config has string drops off.
        refs.stringDropChanceOpt = Option.<Integer>createBuilder()
                .name(Component.translatable("config.cobweb_torcher.string_drop_chance"))
                .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.string_drop_chance.tooltip")))
                .binding(5, () -> cfg.stringDropChance, v -> cfg.stringDropChance = v)
                .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                        .range(1, 100)
                        .step(1)
                        .formatValue(value -> Component.literal(value + "%")))
                .available(cfg.stringDropEnabled)
                .build();

        // Gunpowder drops default to off, unlike string drops, so after a reset the gunpowder
        // slider is disabled as soon as the listener runs.
        refs.gunpowderDropEnabledOpt = Option.<Boolean>createBuilder()
                .name(Component.translatable("config.cobweb_torcher.gunpowder_drop_enabled"))
                .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.gunpowder_drop_enabled.tooltip")))
                .binding(false, () -> cfg.gunpowderDropEnabled, v -> cfg.gunpowderDropEnabled = v)
                .controller(opt -> BooleanControllerBuilder.create(opt).yesNoFormatter().coloured(true))
                .addListener((opt, event) -> {
                    // Same guard and value restore as the other three toggles, applied to the
                    // gunpowder slider.
                    if (refs.gunpowderDropChanceOpt != null) {
                        Integer p = refs.gunpowderDropChanceOpt.pendingValue();
                        refs.gunpowderDropChanceOpt.setAvailable(opt.pendingValue());
                        refs.gunpowderDropChanceOpt.requestSet(p);
                    }
                })
                .build();

        // Availability here is read from the current config field at build time, so a config that
        // already enables gunpowder drops opens with this slider active.
        refs.gunpowderDropChanceOpt = Option.<Integer>createBuilder()
                .name(Component.translatable("config.cobweb_torcher.gunpowder_drop_chance"))
                .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.gunpowder_drop_chance.tooltip")))
                .binding(5, () -> cfg.gunpowderDropChance, v -> cfg.gunpowderDropChance = v)
                .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                        .range(1, 100)
                        .step(1)
                        .formatValue(value -> Component.literal(value + "%")))
                .available(cfg.gunpowderDropEnabled)
                .build();

        // Lists the two drop pairs one after the other, each toggle above its own slider.
        return ConfigCategory.createBuilder()
                .name(Component.translatable("config.cobweb_torcher.category.drops"))
                .tooltip(Component.translatable("config.cobweb_torcher.category.drops.tooltip"))
                .option(refs.stringDropEnabledOpt)
                .option(refs.stringDropChanceOpt)
                .option(refs.gunpowderDropEnabledOpt)
                .option(refs.gunpowderDropChanceOpt)
                .build();
    }

    // --- Option references for listeners ---

    private static class OptionRefs {
        /**
         * Package-private mutable fields, written by the category builders and read by the toggle
         * listeners. Each Boolean toggle is paired with the Integer slider declared right after
         * it.
         */
        Option<Boolean> torchConsumableOpt;
        /**
         * Read by the torchConsumableOpt listener and null until buildTorchConsumptionCategory
         * assigns it.
         */
        Option<Integer> torchConsumeChanceOpt;
        Option<Boolean> burnSpreadableOpt;
        /**
         * Read by the burnSpreadableOpt listener.
         */
        Option<Integer> spreadChanceOpt;
        Option<Boolean> stringDropEnabledOpt;
        /**
         * Read by the stringDropEnabledOpt listener.
         */
        Option<Integer> stringDropChanceOpt;
        Option<Boolean> gunpowderDropEnabledOpt;
        /**
         * Read by the gunpowderDropEnabledOpt listener, which switches its availability.
         */
        Option<Integer> gunpowderDropChanceOpt;
    }
}
