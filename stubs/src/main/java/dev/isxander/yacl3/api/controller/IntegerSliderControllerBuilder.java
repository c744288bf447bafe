// Stand-in for YACL's IntegerSliderControllerBuilder: a slider. Its range, step and label only
// matter when drawn, and nothing is drawn here.
package dev.isxander.yacl3.api.controller;

import java.util.function.Function;

import dev.isxander.yacl3.api.Option;

import net.minecraft.network.chat.Component;

public class IntegerSliderControllerBuilder implements ControllerBuilder<Integer>
{
	public static IntegerSliderControllerBuilder create(Option<Integer> option)
	{
		return new IntegerSliderControllerBuilder();
	}

	public IntegerSliderControllerBuilder range(int min, int max)
	{
		return this;
	}

	public IntegerSliderControllerBuilder step(int step)
	{
		return this;
	}

	public IntegerSliderControllerBuilder formatValue(Function<Integer, Component> formatter)
	{
		return this;
	}
}
