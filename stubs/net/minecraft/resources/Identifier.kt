// Stand-in for the game.
package net.minecraft.resources

import com.mojang.serialization.Codec
import net.minecraft.core.Registry

data class Identifier(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"
    companion object {
        val CODEC = Codec { parse(it.asString) }
        /**
         * Unlike the game, which rejects invalid characters, this stub accepts any text.
         */
        fun parse(id: String) = Identifier(id.substringBefore(':', "minecraft"), id.substringAfter(':'))
        fun withDefaultNamespace(path: String) = Identifier("minecraft", path)
    }
}

data class ResourceKey<T>(val registry: Identifier, val location: Identifier) {
    companion object {
        fun <T> create(registryKey: ResourceKey<out Registry<T>>, location: Identifier) = ResourceKey<T>(registryKey.location, location)
        fun <T> createRegistryKey(location: Identifier) = ResourceKey<Registry<T>>(Identifier.withDefaultNamespace("root"), location)
    }
}
