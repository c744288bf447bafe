// Stand-in for Minecraft's InteractionResult: PASS lets the game go on handling a use, SUCCESS ends it.
package net.minecraft.world;

public enum InteractionResult
{
	PASS, SUCCESS
}
