// Stand-in for Minecraft's Component: a text, or a translation key that no language resolves
// here, so getString gives the key itself.
package net.minecraft.network.chat;

public record Component(String text)
{
	public static Component translatable(String key)
	{
		return new Component(key);
	}

	public static Component literal(String text)
	{
		return new Component(text);
	}

	public String getString()
	{
		return text;
	}
}
