package archives.tater.omnicrossbow.projectilebehavior.impactaction

import archives.tater.omnicrossbow.entity.CustomItemProjectile
import com.mojang.serialization.*
import net.minecraft.resources.Identifier
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.ExtraCodecs
import net.minecraft.world.item.ItemStack
import net.minecraft.world.phys.HitResult

/** What a custom item projectile does where it hits; true when the impact took effect. */
interface ImpactAction {
    fun tryImpact(level: ServerLevel, projectile: CustomItemProjectile, hit: HitResult, originalItem: ItemStack): Boolean

    /**
     * Carries its own codec, which CODEC uses to encode it.
     */
    interface Inline : ImpactAction {
        val codec: MapCodec<out Inline>
    }

    companion object {
        /** Filled at mod start; read only while decoding. */
        val TYPES = ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<out Inline>>()

        /**
         * Decoding picks the codec by the "type" id in TYPES; encoding casts to Inline, so any
         * other implementation throws ClassCastException.
         */
        val CODEC: Codec<ImpactAction> = TYPES.codec(Identifier.CODEC).dispatch("type", { (it as Inline).codec }, { it })
    }
}
