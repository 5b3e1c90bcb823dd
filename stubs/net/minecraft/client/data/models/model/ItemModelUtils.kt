// Stand-in for the game.
package net.minecraft.client.data.models.model

import net.minecraft.client.renderer.item.*
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty

object ItemModelUtils {
    fun conditional(property: ConditionalItemModelProperty, onTrue: ItemModel.Unbaked, onFalse: ItemModel.Unbaked) = ConditionalItemModel.Unbaked(property, onTrue, onFalse)
    fun composite(vararg models: ItemModel.Unbaked) = CompositeModel.Unbaked(models.toList())
}
