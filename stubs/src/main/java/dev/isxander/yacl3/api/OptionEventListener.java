// Stand-in for YACL's OptionEventListener: told when an option's pending value changes.
package dev.isxander.yacl3.api;

@FunctionalInterface
public interface OptionEventListener<T>
{
	void onEvent(Option<T> option, Event event);

	enum Event
	{
		STATE_CHANGE
	}
}
