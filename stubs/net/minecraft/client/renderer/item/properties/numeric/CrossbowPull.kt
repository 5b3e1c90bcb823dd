// Stand-in for the game.
package net.minecraft.client.renderer.item.properties.numeric

class CrossbowPull
