// Stand-in for the game.
package net.minecraft.client.renderer.item

import com.mojang.blaze3d.vertex.PoseStack
import java.util.Optional
import net.minecraft.client.renderer.SubmitNodeCollector
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty
import net.minecraft.client.renderer.special.SpecialModelRenderer
import net.minecraft.resources.Identifier
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.*
import net.minecraft.world.level.Level
import org.joml.*

interface ItemModel { interface Unbaked }

class CompositeModel { class Unbaked(private val models: List<ItemModel.Unbaked>) : ItemModel.Unbaked { fun models() = models } }

class ConditionalItemModel { class Unbaked(private val property: ConditionalItemModelProperty, private val onTrue: ItemModel.Unbaked, private val onFalse: ItemModel.Unbaked) : ItemModel.Unbaked { fun property() = property; fun onTrue() = onTrue; fun onFalse() = onFalse } }

class CuboidItemModelWrapper { class Unbaked(private val model: Identifier) : ItemModel.Unbaked { fun model() = model } }

class RangeSelectItemModel {
    class Entry(private val model: ItemModel.Unbaked) { fun model() = model }
    class Unbaked(private val property: Any, private val entries: List<Entry>, private val fallback: Optional<ItemModel.Unbaked>) : ItemModel.Unbaked { fun property() = property; fun entries() = entries; fun fallback() = fallback }
}

class SelectItemModel {
    class SwitchCase(private val model: ItemModel.Unbaked) { fun model() = model }
    class UnbakedSwitch(private val cases: List<SwitchCase>) { fun cases() = cases }
    class Unbaked(private val unbakedSwitch: UnbakedSwitch, private val fallback: Optional<ItemModel.Unbaked>) : ItemModel.Unbaked { fun unbakedSwitch() = unbakedSwitch; fun fallback() = fallback }
}

class SpecialModelWrapper { data class Unbaked(private val base: Identifier, private val transformation: Optional<Matrix4fc>, private val specialModel: SpecialModelRenderer.Unbaked<*>) : ItemModel.Unbaked }

class ItemStackRenderState {
    var stack: ItemStack? = null
    var displayContext = ItemDisplayContext.NONE
    /**
     * Hands the stack, display context and a copy of the current pose to the collector, ignoring
     * light, overlay and outline. The game submits the resolved model layers instead.
     */
    fun submit(poseStack: PoseStack, submitNodeCollector: SubmitNodeCollector, lightCoords: Int, overlayCoords: Int, outlineColor: Int) =
        stack?.let { submitNodeCollector.submitItem(Matrix4f(poseStack.last().pose()), displayContext, it) }
}

class ItemModelResolver {
    /**
     * Only records the stack and display context; level, owner and seed are ignored, and no model
     * is resolved as it would be in the game.
     */
    fun updateForTopItem(state: ItemStackRenderState, stack: ItemStack, displayContext: ItemDisplayContext, level: Level?, owner: LivingEntity?, seed: Int) =
        state.run { this.stack = stack; this.displayContext = displayContext }
}
