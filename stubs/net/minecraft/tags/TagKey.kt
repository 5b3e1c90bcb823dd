// Stand-in for the game.
package net.minecraft.tags

import net.minecraft.core.Registry
import net.minecraft.resources.*

data class TagKey<T>(val registry: ResourceKey<out Registry<T>>, val location: Identifier) {
    companion object { fun <T> create(registry: ResourceKey<out Registry<T>>, location: Identifier) = TagKey(registry, location) }
}
