// Stand-in for the game.
package net.minecraft.core.component

import net.minecraft.world.item.component.ChargedProjectiles

class DataComponentType<T>

object DataComponents { val CHARGED_PROJECTILES = DataComponentType<ChargedProjectiles>() }
