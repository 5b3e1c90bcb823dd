// Stand-in for the game.
package net.minecraft.util.valueproviders

import com.mojang.serialization.Codec
import net.minecraft.util.RandomSource

fun interface FloatProvider { fun sample(random: RandomSource): Float }

object FloatProviders {
    /**
     * Only constant and uniform inputs parse here, unlike the game.
     */
    fun codec(minInclusive: Float, maxInclusive: Float) = Codec { input ->
        val (low, high) = if (input.isJsonPrimitive) input.asFloat to input.asFloat
            else input.asJsonObject.let { it["min_inclusive"].asFloat to it["max_exclusive"].asFloat }
        require(low >= minInclusive && high <= maxInclusive) { "Out of range: $input" }
        FloatProvider { low + it.nextFloat() * (high - low) }
    }
}
