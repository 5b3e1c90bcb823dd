// Stand-in for the game.
package net.minecraft.world.phys

import com.mojang.serialization.Codec
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity

data class Vec3(val x: Double, val y: Double, val z: Double) {
    fun add(other: Vec3) = Vec3(x + other.x, y + other.y, z + other.z)
    fun scale(factor: Double) = Vec3(x * factor, y * factor, z * factor)
    companion object {
        val ZERO = Vec3(0.0, 0.0, 0.0)
        // Extras ignored; the game needs exactly three.
        val CODEC = Codec { it.asJsonArray.let { a -> Vec3(a[0].asDouble, a[1].asDouble, a[2].asDouble) } }
    }
}

abstract class HitResult(val location: Vec3)

class EntityHitResult(val entity: Entity, location: Vec3) : HitResult(location)

class BlockHitResult(location: Vec3, val blockPos: BlockPos) : HitResult(location)
