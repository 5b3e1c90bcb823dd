// Stand-in for the game.
package net.minecraft.world.entity

import net.minecraft.server.level.ServerLevel
import net.minecraft.util.RandomSource
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

open class Entity(type: EntityType<*>, private val level: Level) {
    private var position = Vec3.ZERO
    var deltaMovement = Vec3.ZERO
    val random = RandomSource.create()
    var isRemoved = false
        private set
    fun level() = level
    fun position() = position
    fun setPos(pos: Vec3) { position = pos }
    fun discard() { isRemoved = true; level.entities.remove(this) }

    open fun hurtServer(level: ServerLevel, source: DamageSource, amount: Float) = false
}

open class LivingEntity(type: EntityType<out LivingEntity>, level: Level) : Entity(type, level) {
    var health = 20f
    var lastDamageSource: DamageSource? = null
    var useItem: ItemStack? = null
    /**
     * Subtracts the full amount every time, with no armor, invulnerability or cooldown as in the
     * game.
     */
    override fun hurtServer(level: ServerLevel, source: DamageSource, amount: Float) = true.also { health -= amount; lastDamageSource = source }
}

class EntityType<T : Entity>(private val factory: (EntityType<T>, Level) -> T) {
    fun create(level: Level) = factory(this, level)
    companion object { val ZOMBIE = EntityType(::LivingEntity) }
}
