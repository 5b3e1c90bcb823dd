/*
 * Sets off an explosion where a custom item projectile hits, as an inline impact action. The
 * radius comes from a float provider sampled on each impact. The fire and interaction fields are
 * optional in the codec and default to no fire and TNT-style block interaction.
 */
package archives.tater.omnicrossbow.projectilebehavior.impactaction

import archives.tater.omnicrossbow.entity.CustomItemProjectile
import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.valueproviders.FloatProvider
import net.minecraft.util.valueproviders.FloatProviders
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.phys.HitResult

@JvmRecord
data class Explode(
    val radius: FloatProvider,
    val fire: Boolean = false,
    val interaction: Level.ExplosionInteraction = Level.ExplosionInteraction.TNT
) : ImpactAction.Inline {
    companion object {
        /**
         * Radius providers are limited to 0 through Float.MAX_VALUE when decoded, and omitted
         * optional fields take the same defaults as the constructor.
         */
        val CODEC: MapCodec<Explode> = RecordCodecBuilder.mapCodec { instance ->
            instance.group(
                FloatProviders.codec(0f, Float.MAX_VALUE).fieldOf("radius").forGetter { it.radius },
                Codec.BOOL.optionalFieldOf("fire", false).forGetter { it.fire },
                Level.ExplosionInteraction.CODEC.optionalFieldOf("interaction", Level.ExplosionInteraction.TNT)
                    .forGetter { it.interaction }
            ).apply(instance, ::Explode)
        }
    }

    override fun tryImpact(
        level: ServerLevel,
        projectile: CustomItemProjectile,
        hit: HitResult,
        originalItem: ItemStack
    ): Boolean {
        // Every hit type, whether entity, block or miss, triggers the blast at hit.location, with
        // the projectile passed as the exploding entity.
        level.explode(
            projectile,
            hit.location.x,
            hit.location.y,
            hit.location.z,
            radius.sample(projectile.random),
            fire,
            interaction
        )
        // Unlike Damage, this action always reports the impact as handled.
        return true
    }

    override val codec: MapCodec<out ImpactAction.Inline> get() = CODEC
}
