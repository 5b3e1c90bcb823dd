// Stand-in for the game: it records explosions.
package net.minecraft.world.level

import net.minecraft.core.*
import net.minecraft.util.StringRepresentable
import net.minecraft.world.entity.Entity
import net.minecraft.world.phys.Vec3

abstract class Level {
    enum class ExplosionInteraction : StringRepresentable { TNT; companion object { val CODEC = StringRepresentable.fromEnum { entries.toTypedArray() } } }
    data class Explosion(val source: Entity?, val center: Vec3, val radius: Float, val fire: Boolean, val interaction: ExplosionInteraction)
    val entities = mutableListOf<Entity>()
    val blocks = mutableSetOf<BlockPos>()
    val explosions = mutableListOf<Explosion>()
    fun registryAccess() = RegistryAccess()
    fun addFreshEntity(entity: Entity) = entities.add(entity)
    /**
     * Only records the explosion; the game also breaks blocks and hurts entities.
     */
    fun explode(source: Entity?, x: Double, y: Double, z: Double, radius: Float, fire: Boolean, interaction: ExplosionInteraction) { explosions += Explosion(source, Vec3(x, y, z), radius, fire, interaction) }
}

class ExplosionDamageCalculator
