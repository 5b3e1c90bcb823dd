// Stand-in for the game.
package net.minecraft.world.item.component

import net.minecraft.world.item.ItemStackTemplate

class ChargedProjectiles(private val items: List<ItemStackTemplate>) { fun items() = items }
