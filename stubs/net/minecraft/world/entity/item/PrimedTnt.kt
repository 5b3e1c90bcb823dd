// Stand-in for the game.
package net.minecraft.world.entity.item

class PrimedTnt
