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
 * Config screen for the mod, split into three categories: torch types, consumption and cobweb
 * spread.
 */
public class CobwebTorcherConfigScreen {

    /**
     * The parent is the screen to return to when this one closes.
     */
    public static Screen create(Screen parent) {
        // Every option reads and writes fields of this one object, which the gameplay code reads
        // again on each use. So applied changes take effect without reloading.
        CobwebTorcherConfig cfg = CobwebTorcherConfig.INSTANCE;

        // The first argument of each binding is its reset default. Every toggle defaults to on
        // except the redstone torch; consume chance defaults to 10 and spread chance to 25. Both
        // sliders run from 0 to 100 in steps of 1, because CobwebTorcher divides them by 100 to
        // get a probability. Their labels only append a percent sign. Writing the values to disk
        // is left to CobwebTorcherConfig.save.
        return YetAnotherConfigLib.createBuilder()
            .title(Component.translatable("config.cobweb_torcher.title"))
            .save(CobwebTorcherConfig::save)

            // torch types
            .category(ConfigCategory.createBuilder()
                .name(Component.translatable("config.cobweb_torcher.category.torch_types"))
                .tooltip(Component.translatable("config.cobweb_torcher.category.torch_types.tooltip"))

                .option(Option.<Boolean>createBuilder()
                    .name(Component.translatable("config.cobweb_torcher.torch_enabled"))
                    .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.torch_enabled.tooltip")))
                    .binding(true, () -> cfg.torchEnabled, v -> cfg.torchEnabled = v)
                    .controller(BooleanControllerBuilder::create)
                    .build())

                .option(Option.<Boolean>createBuilder()
                    .name(Component.translatable("config.cobweb_torcher.soul_torch_enabled"))
                    .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.soul_torch_enabled.tooltip")))
                    .binding(true, () -> cfg.soulTorchEnabled, v -> cfg.soulTorchEnabled = v)
                    .controller(BooleanControllerBuilder::create)
                    .build())

                .option(Option.<Boolean>createBuilder()
                    .name(Component.translatable("config.cobweb_torcher.copper_torch_enabled"))
                    .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.copper_torch_enabled.tooltip")))
                    .binding(true, () -> cfg.copperTorchEnabled, v -> cfg.copperTorchEnabled = v)
                    .controller(BooleanControllerBuilder::create)
                    .build())

                .option(Option.<Boolean>createBuilder()
                    .name(Component.translatable("config.cobweb_torcher.redstone_torch_enabled"))
                    .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.redstone_torch_enabled.tooltip")))
                    .binding(false, () -> cfg.redstoneTorchEnabled, v -> cfg.redstoneTorchEnabled = v)
                    .controller(BooleanControllerBuilder::create)
                    .build())

                .build())

            // consumption
            .category(ConfigCategory.createBuilder()
                .name(Component.translatable("config.cobweb_torcher.category.consumption"))
                .tooltip(Component.translatable("config.cobweb_torcher.category.consumption.tooltip"))

                .option(Option.<Boolean>createBuilder()
                    .name(Component.translatable("config.cobweb_torcher.torch_consumable"))
                    .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.torch_consumable.tooltip")))
                    .binding(true, () -> cfg.torchConsumable, v -> cfg.torchConsumable = v)
                    .controller(BooleanControllerBuilder::create)
                    .build())

                .option(Option.<Integer>createBuilder()
                    .name(Component.translatable("config.cobweb_torcher.torch_consume_chance"))
                    .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.torch_consume_chance.tooltip")))
                    .binding(10, () -> cfg.torchConsumeChance, v -> cfg.torchConsumeChance = v)
                    .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                        .range(0, 100)
                        .step(1)
                        .formatValue(v -> Component.literal(v + "%")))
                    .build())

                .build())

            // cobweb spread
            .category(ConfigCategory.createBuilder()
                .name(Component.translatable("config.cobweb_torcher.category.spread"))
                .tooltip(Component.translatable("config.cobweb_torcher.category.spread.tooltip"))

                .option(Option.<Boolean>createBuilder()
                    .name(Component.translatable("config.cobweb_torcher.cobweb_spreadable"))
                    .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.cobweb_spreadable.tooltip")))
                    .binding(true, () -> cfg.cobwebSpreadable, v -> cfg.cobwebSpreadable = v)
                    .controller(BooleanControllerBuilder::create)
                    .build())

                .option(Option.<Integer>createBuilder()
                    .name(Component.translatable("config.cobweb_torcher.spread_chance"))
                    .description(OptionDescription.of(Component.translatable("config.cobweb_torcher.spread_chance.tooltip")))
                    .binding(25, () -> cfg.spreadChance, v -> cfg.spreadChance = v)
                    .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                        .range(0, 100)
                        .step(1)
                        .formatValue(v -> Component.literal(v + "%")))
                    .build())

                .build())

            .build()
            .generateScreen(parent);
    }
}
