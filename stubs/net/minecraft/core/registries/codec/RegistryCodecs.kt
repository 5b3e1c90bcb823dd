// Stand-in for the game.
package net.minecraft.core.registries.codec

import com.mojang.serialization.Codec
import net.minecraft.core.*
import net.minecraft.resources.*

object RegistryCodecs {
    fun <T> holder(registryKey: ResourceKey<out Registry<T>>) = Codec { Holder(ResourceKey.create(registryKey, Identifier.CODEC.read(it))) }
}
