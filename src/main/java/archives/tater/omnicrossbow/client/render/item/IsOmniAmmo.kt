/*
 * Supplies an item-model condition that is true only when a stack's first charged projectile
 * exists and is not in the built-in projectiles tag. It carries no settings, so its codec is a
 * unit codec that always decodes to this single object.
 */
package archives.tater.omnicrossbow.client.render.item

import archives.tater.omnicrossbow.registry.OmniCrossbowTags
import archives.tater.omnicrossbow.util.isIn
import com.mojang.serialization.MapCodec
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty
import net.minecraft.core.component.DataComponents
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemDisplayContext
import net.minecraft.world.item.ItemStack

object IsOmniAmmo: ConditionalItemModelProperty {
    val CODEC: MapCodec<IsOmniAmmo> = MapCodec.unit(IsOmniAmmo)

    override fun type() = CODEC
    /**
     * A missing component or an empty projectile list gives null, and `== true` turns that null
     * into false.
     */
    override fun get(
        itemStack: ItemStack,
        level: ClientLevel?,
        owner: LivingEntity?,
        seed: Int,
        displayContext: ItemDisplayContext
    ) = itemStack.get(DataComponents.CHARGED_PROJECTILES)?.items()?.firstOrNull()?.let { !it.isIn(OmniCrossbowTags.BUILTIN_PROJECTILES) } == true
}
