// Stand-in for YACL's Option: a pending value that starts from its binding's getter, is changed
// by requestSet (which tells the listeners) and is applied through the binding's setter.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import net.minecraft.network.chat.Component;

public class Option<T>
{
	private final Component name;
	private final OptionDescription description;
	private final Consumer<T> setter;
	private final List<OptionEventListener<T>> listeners;
	private T pendingValue;
	private boolean available;

	private Option(Builder<T> builder)
	{
		name = builder.name;
		description = builder.description;
		setter = builder.setter;
		listeners = List.copyOf(builder.listeners);
		pendingValue = builder.getter.get();
		available = builder.available;
	}

	public static <T> Builder<T> createBuilder()
	{
		return new Builder<>();
	}

	public Component name()
	{
		return name;
	}

	public OptionDescription description()
	{
		return description;
	}

	public T pendingValue()
	{
		return pendingValue;
	}

	public void requestSet(T value)
	{
		pendingValue = value;

		for (OptionEventListener<T> listener : listeners)
		{
			listener.onEvent(this, OptionEventListener.Event.STATE_CHANGE);
		}
	}

	public boolean available()
	{
		return available;
	}

	public void setAvailable(boolean available)
	{
		this.available = available;
	}

	public void applyValue()
	{
		setter.accept(pendingValue);
	}

	public static class Builder<T>
	{
		private final List<OptionEventListener<T>> listeners = new ArrayList<>();
		private Component name;
		private OptionDescription description;
		private Supplier<T> getter;
		private Consumer<T> setter;
		private Function<Option<T>, ControllerBuilder<T>> controller;
		private boolean available = true;

		public Builder<T> name(Component name)
		{
			this.name = name;
			return this;
		}

		public Builder<T> description(OptionDescription description)
		{
			this.description = description;
			return this;
		}

		/**
		 * The default is what a reset would restore; nothing resets here.
		 */
		public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter)
		{
			this.getter = getter;
			this.setter = setter;
			return this;
		}

		public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller)
		{
			this.controller = controller;
			return this;
		}

		public Builder<T> addListener(OptionEventListener<T> listener)
		{
			listeners.add(listener);
			return this;
		}

		public Builder<T> available(boolean available)
		{
			this.available = available;
			return this;
		}

		public Option<T> build()
		{
			Option<T> option = new Option<>(this);
			// The controller builder is created and then dropped in this stub, unlike YACL, whose
			// option keeps the controller that draws its widget.
			controller.apply(option);
			return option;
		}
	}
}
