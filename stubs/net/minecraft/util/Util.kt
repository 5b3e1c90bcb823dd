// Stand-in for the game.
package net.minecraft.util

import com.mojang.serialization.Codec
import java.util.Random
import org.joml.*

object ExtraCodecs {
    val NON_NEGATIVE_FLOAT = Codec { it.asFloat.also { value -> require(value >= 0) { "Negative: $value" } } }
    val VECTOR3F = Codec<Vector3fc> { it.asJsonArray.let { a -> Vector3f(a[0].asFloat, a[1].asFloat, a[2].asFloat) } }
    class LateBoundIdMapper<I, V> {
        private val byId = HashMap<I, V>()
        fun put(id: I, value: V) { byId[id] = value }
        fun getValue(id: I) = byId[id]
        fun codec(idCodec: Codec<I>) = Codec { idCodec.read(it).let { id -> requireNotNull(getValue(id)) { "Unknown id: $id" } } }
    }
}

interface StringRepresentable {
    /**
     * The game leaves this abstract; here it defaults to the lowercased enum name.
     */
    val serializedName get() = (this as Enum<*>).name.lowercase()
    companion object {
        fun <E> fromEnum(values: () -> Array<E>): Codec<E> where E : Enum<E>, E : StringRepresentable =
            Codec { input -> requireNotNull(values().firstOrNull { it.serializedName == input.asString }) { "Unknown name: $input" } }
    }
}

fun interface RandomSource {
    fun nextFloat(): Float
    companion object { fun create() = RandomSource(Random()::nextFloat) }
}
