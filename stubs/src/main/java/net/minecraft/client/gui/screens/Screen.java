// Stand-in for Minecraft's Screen: a screen of the game's client. Nothing is drawn.
package net.minecraft.client.gui.screens;

public class Screen
{
}
