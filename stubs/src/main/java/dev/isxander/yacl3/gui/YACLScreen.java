// Stand-in for YACL's YACLScreen: the generated config screen. Nothing is drawn; save applies
// every option's pending value through its binding, then runs the config's save action.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import net.minecraft.client.gui.screens.Screen;

public class YACLScreen extends Screen
{
	public final YetAnotherConfigLib config;
	public final Screen parent;

	public YACLScreen(YetAnotherConfigLib config, Screen parent)
	{
		this.config = config;
		this.parent = parent;
	}

	public void save()
	{
		for (ConfigCategory category : config.categories())
		{
			category.options().forEach(Option::applyValue);
		}
		config.saveFunction().run();
	}
}
