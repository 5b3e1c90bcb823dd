// Stand-in for the game: it records particles sent.
package net.minecraft.server.level

import net.minecraft.core.particles.SimpleParticleType
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class ServerLevel : Level() {
    data class Particles(val type: SimpleParticleType, val position: Vec3, val count: Int)
    val particles = mutableListOf<Particles>()
    /**
     * Spread and speed are ignored, unlike the game.
     */
    fun sendParticles(type: SimpleParticleType, x: Double, y: Double, z: Double, count: Int, xDist: Double, yDist: Double, zDist: Double, speed: Double) { particles += Particles(type, Vec3(x, y, z), count) }
}
