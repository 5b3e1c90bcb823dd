// Stand-in for the game: it hits the first entity (1 x 2 x 1) or block in its way.
package net.minecraft.world.entity.projectile

import kotlin.math.abs
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.*
import net.minecraft.world.level.Level
import net.minecraft.world.phys.*

abstract class Projectile(type: EntityType<out Projectile>, level: Level) : Entity(type, level) {
    var owner: Entity? = null
    fun tick() {
        val start = position()
        val hit = (1..16).asSequence().map { start.add(deltaMovement.scale(it / 16.0)) }.firstNotNullOfOrNull { point ->
            level().entities.firstOrNull { it !== this && it !== owner && it.position().let { p -> abs(point.x - p.x) < 0.5 && point.y - p.y in 0.0..2.0 && abs(point.z - p.z) < 0.5 } }
                ?.let { EntityHitResult(it, point) } ?: BlockPos.containing(point).takeIf { it in level().blocks }?.let { BlockHitResult(point, it) }
        }
        setPos(hit?.location ?: start.add(deltaMovement))
        if (hit != null) onHit(hit)
    }

    protected abstract fun onHit(result: HitResult)
}
