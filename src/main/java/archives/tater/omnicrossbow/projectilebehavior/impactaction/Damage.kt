/*
 * Deals a set amount of damage to the entity that a custom item projectile hits, as one inline
 * impact action. The codec reads a non-negative amount and an optional registry damage type.
 * tryImpact then builds a damage source with the projectile as the direct cause, and with its
 * owner as the attacker, or the projectile itself when it has no owner.
 */
package archives.tater.omnicrossbow.projectilebehavior.impactaction

import archives.tater.omnicrossbow.entity.CustomItemProjectile
import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import net.minecraft.core.Holder
import net.minecraft.core.registries.Registries
import net.minecraft.core.registries.codec.RegistryCodecs
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.ExtraCodecs
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageType
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.item.ItemStack
import net.minecraft.world.phys.EntityHitResult
import net.minecraft.world.phys.HitResult

@JvmRecord
data class Damage(val amount: Float, val type: Optional<Holder<DamageType>> = Optional.empty()) : ImpactAction.Inline {
    companion object {
        /**
         * Decoding rejects negative amounts, and a missing damage_type field leaves type empty
         * instead of failing.
         */
        val CODEC = RecordCodecBuilder.mapCodec<Damage> {
            it.group(
                ExtraCodecs.NON_NEGATIVE_FLOAT.fieldOf("amount").forGetter(Damage::amount),
                RegistryCodecs.holder(Registries.DAMAGE_TYPE).optionalFieldOf("damage_type").forGetter(Damage::type)
            ).apply(it, ::Damage)
        }
    }

    override fun tryImpact(
        level: ServerLevel,
        projectile: CustomItemProjectile,
        hit: HitResult,
        originalItem: ItemStack
    ): Boolean {
        // Block hits and misses return false with no side effects, so only entity hits count as
        // handled.
        val hitEntity = (hit as? EntityHitResult)?.entity ?: return false
        hitEntity.hurtServer(
            level,
            DamageSource(
                // Without a configured damage type, the hit counts as thrown damage
                type.getOrNull() ?: level.registryAccess().getOrThrow(DamageTypes.THROWN),
                projectile,
                projectile.owner ?: projectile
            ),
            amount
        )
        // True comes back once hurtServer has been called, whatever that call itself returned.
        return true
    }

    override val codec: MapCodec<out Damage> get() = CODEC
}
