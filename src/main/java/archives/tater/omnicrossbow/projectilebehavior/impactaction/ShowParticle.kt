/*
 * Shows a configured particle effect when a projectile impacts, at a point chosen by an anchor and
 * shifted by a fixed offset. The point is computed in tryImpact and passed to sendParticles, and
 * the action always reports the impact as handled.
 */
package archives.tater.omnicrossbow.projectilebehavior.impactaction

import archives.tater.omnicrossbow.entity.CustomItemProjectile
import archives.tater.omnicrossbow.util.ParticleConfig
import archives.tater.omnicrossbow.util.getCenter
import archives.tater.omnicrossbow.util.plus
import archives.tater.omnicrossbow.util.sendParticles

import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.StringRepresentable
import net.minecraft.world.item.ItemStack
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.HitResult
import net.minecraft.world.phys.Vec3

@JvmRecord
data class ShowParticle(
    val particle: ParticleConfig,
    val anchor: Anchor,
    val offset: Vec3
) : ImpactAction.Inline {
    enum class Anchor(override val serializedName: String): StringRepresentable {
        PROJECTILE("projectile"), HIT("hit"), BLOCK("block");
        companion object {
            val CODEC = StringRepresentable.fromEnum { entries.toTypedArray() }!!
        }
    }
    override fun tryImpact(
        level: ServerLevel,
        projectile: CustomItemProjectile,
        hit: HitResult,
        originalItem: ItemStack
    ): Boolean {
        // The anchor chooses the base point: the projectile's current position, the exact hit
        // location, or the center of a block.
        val position = when (anchor) {
            Anchor.PROJECTILE -> projectile.position()
            Anchor.HIT -> hit.location
            // Non-block hits fall back to the block containing the hit location, so a hit at (1.7,
            // 64.2, -0.3) floors to block (1, 64, -1) and uses that block's getCenter.
            Anchor.BLOCK -> (hit as? BlockHitResult)?.blockPos?.getCenter() ?: BlockPos.containing(hit.location).getCenter()
        } + offset
        level.sendParticles(particle, position.x, position.y, position.z)
        // Returning true lets wrappers such as SideEffect go on to run their secondary action.
        return true
    }

    companion object {
        val CODEC: MapCodec<ShowParticle> = RecordCodecBuilder.mapCodec {
            // Particle fields sit at the top level of the map, while anchor defaults to HIT and
            // offset to zero when omitted.
            it.group(
                ParticleConfig.MAP_CODEC.forGetter { it.particle },
                Anchor.CODEC.optionalFieldOf("anchor", Anchor.HIT).forGetter { it.anchor },
                Vec3.CODEC.optionalFieldOf("offset", Vec3.ZERO).forGetter { it.offset }
            ).apply(it, ::ShowParticle)
        }
    }

    override val codec: MapCodec<out ImpactAction.Inline> get() = CODEC
}
