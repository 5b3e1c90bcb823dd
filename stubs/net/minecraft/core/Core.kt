// Stand-in for the game.
package net.minecraft.core

import com.mojang.serialization.Codec
import kotlin.math.floor
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.*
import net.minecraft.world.phys.Vec3

class Registry<T>(val key: ResourceKey<out Registry<T>>) {
    private val byId = LinkedHashMap<Identifier, T>()
    fun getKey(value: T) = byId.entries.firstOrNull { it.value == value }?.key
    fun getValue(id: Identifier) = byId[id]
    fun byNameCodec() = Codec { Identifier.CODEC.read(it).let { id -> requireNotNull(getValue(id)) { "Unknown key $id" } } }
    companion object {
        /**
         * A repeated id replaces the entry here; the game's registry throws on a duplicate key.
         */
        fun <V, T : V> register(registry: Registry<V>, id: Identifier, value: T): T = value.also { registry.byId[id] = it }
    }
}

class Holder<T>(private val key: ResourceKey<T>) { fun `is`(key: ResourceKey<T>) = this.key == key }

class RegistryAccess {
    @Suppress("UNCHECKED_CAST")
    fun <T> lookupOrThrow(key: ResourceKey<out Registry<T>>) =
        listOf(BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.PARTICLE_TYPE).first { it.key == key } as Registry<T>
    fun <T> getOrThrow(key: ResourceKey<T>) = Holder(key)
}

data class BlockPos(val x: Int, val y: Int, val z: Int) {
    companion object { fun containing(pos: Vec3) = BlockPos(floor(pos.x).toInt(), floor(pos.y).toInt(), floor(pos.z).toInt()) }
}
