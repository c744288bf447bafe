// Stand-in for YACL's BooleanControllerBuilder: a toggle. Its look only matters when drawn, and
// nothing is drawn here.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public class BooleanControllerBuilder implements ControllerBuilder<Boolean>
{
	public static BooleanControllerBuilder create(Option<Boolean> option)
	{
		return new BooleanControllerBuilder();
	}

	public BooleanControllerBuilder onOffFormatter()
	{
		return this;
	}

	public BooleanControllerBuilder yesNoFormatter()
	{
		return this;
	}

	public BooleanControllerBuilder coloured(boolean coloured)
	{
		return this;
	}
}
