// Stand-in for the game.
package net.minecraft.client.renderer.item.properties.conditional

import com.mojang.serialization.MapCodec
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.resources.Identifier
import net.minecraft.util.ExtraCodecs
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.*

interface ConditionalItemModelProperty {
    fun type(): MapCodec<out ConditionalItemModelProperty>
    fun get(itemStack: ItemStack, level: ClientLevel?, owner: LivingEntity?, seed: Int, displayContext: ItemDisplayContext): Boolean
}

class IsUsingItem : ConditionalItemModelProperty {
    override fun type() = MapCodec.unit(this)
    /**
     * Compares the owner's use item by identity, without the game's separate check that the owner
     * is using an item; a null owner gives false.
     */
    override fun get(itemStack: ItemStack, level: ClientLevel?, owner: LivingEntity?, seed: Int, displayContext: ItemDisplayContext) = owner?.useItem === itemStack
}

object ConditionalItemModelProperties { val ID_MAPPER = ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<out ConditionalItemModelProperty>>() }
