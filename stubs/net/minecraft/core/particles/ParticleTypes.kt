// Stand-in for the game.
package net.minecraft.core.particles

import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.Identifier

class SimpleParticleType { override fun toString() = "${BuiltInRegistries.PARTICLE_TYPE.getKey(this)}" }

object ParticleTypes {
    /**
     * Only flame is registered here, unlike the game's full particle list.
     */
    val FLAME = register("flame")
    private fun register(path: String) = Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace(path), SimpleParticleType())
}
