/*
 * Rewrites a crossbow's unbaked item model so that non-built-in charged ammo is drawn on the
 * weapon, and renders that ammo. `wrapModel` searches the model tree for the fully pulled branch
 * and a cuboid model beneath it. It then wraps the original in an `IsOmniAmmo` conditional whose
 * true side layers a special model backed by `Unbaked` over the pulled branch. At render time
 * `extractArgument` resolves the first charged projectile's own item model through `AmmoPosition`.
 * `submit` then draws that model with the position's transform.
 */
package archives.tater.omnicrossbow.client.render.item

import archives.tater.omnicrossbow.client.render.AmmoPosition
import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.serialization.MapCodec
import java.util.Optional
import java.util.function.Consumer
import kotlin.math.PI
import net.minecraft.client.Minecraft
import net.minecraft.client.data.models.model.ItemModelUtils
import net.minecraft.client.renderer.SubmitNodeCollector
import net.minecraft.client.renderer.item.CompositeModel
import net.minecraft.client.renderer.item.ConditionalItemModel
import net.minecraft.client.renderer.item.CuboidItemModelWrapper
import net.minecraft.client.renderer.item.ItemModel
import net.minecraft.client.renderer.item.ItemModelResolver
import net.minecraft.client.renderer.item.ItemStackRenderState
import net.minecraft.client.renderer.item.RangeSelectItemModel
import net.minecraft.client.renderer.item.SelectItemModel
import net.minecraft.client.renderer.item.SpecialModelWrapper
import net.minecraft.client.renderer.item.properties.conditional.IsUsingItem
import net.minecraft.client.renderer.item.properties.numeric.CrossbowPull
import net.minecraft.client.renderer.special.SpecialModelRenderer
import net.minecraft.client.resources.model.cuboid.ItemTransform
import net.minecraft.core.component.DataComponents
import net.minecraft.world.item.ItemStack
import org.joml.Quaternionf
import org.joml.Vector3f
import org.joml.Vector3fc

class OmniAmmoRenderer(
    val itemModelResolver: ItemModelResolver
): SpecialModelRenderer<OmniAmmoRenderer.State> {
    data class State(val stack: ItemStackRenderState, val transform: ItemTransform)

    override fun submit(
        argument: State?,
        poseStack: PoseStack,
        submitNodeCollector: SubmitNodeCollector,
        lightCoords: Int,
        overlayCoords: Int,
        hasFoil: Boolean,
        outlineColor: Int
    ) {
        /**
         * `extractArgument` returns null when no charged projectile is present, and nothing is
         * drawn then.
         */
        if (argument == null) return

        /**
         * The push/pop pair keeps these transforms from leaking into the other layers of the
         * composite model.
         */
        poseStack.pushPose()
        
        /**
         * Each call multiplies onto the current pose, so vertices see them in reverse: the π Y
         * turn acts first, then the half-unit shift, then the position's transform, then the outer
         * shift.
         */
        poseStack.translate(0.5f, 0.5f, 0.5f)
        argument.transform.apply(false, poseStack.last())
        poseStack.translate(0.5f, 0.5f, 0.5f)
        poseStack.rotate(Quaternionf().rotationXYZ(0f, PI.toFloat(), 0f))

        argument.stack.submit(poseStack, submitNodeCollector, lightCoords, overlayCoords, outlineColor)

        poseStack.popPose()
    }

    /**
     * Emits the 8 corners of the box x∈[-1,1], y∈[0,2], z∈[0,1]; for example x=0, y=1, z=1 gives
     * (-1, 2, 1).
     */
    override fun getExtents(output: Consumer<Vector3fc>) {
        for (x in 0..1) {
            for (y in 0..1) {
                for (z in 0..1) {
                    output.accept(Vector3f(if (x == 0) -1f else 1f, if (y == 0) 0f else 2f, if (z == 0) 0f else 1f))
                }
            }
        }
    }

    override fun extractArgument(stack: ItemStack): State? {
        // Only the first stored projectile is shown; a missing component or an empty list yields
        // null.
        val projectile = stack[DataComponents.CHARGED_PROJECTILES]?.items()?.firstOrNull()?.create() ?: return null

        // The `!!` throws if the client has no connection, so this runs only while one exists.
        val position = AmmoPosition[
            Minecraft.getInstance().connection!!.registryAccess(),
            projectile.item
        ]

        // The projectile's model is resolved with the position's display context, no level or
        // entity, and seed 0.
        val item = ItemStackRenderState().also { itemModelResolver.updateForTopItem(
            it, projectile,
            position.displayContext,
            null, null, 0
        ) }

        return State(item, position.transform)
    }

    object Unbaked: SpecialModelRenderer.Unbaked<State> {
        val CODEC: MapCodec<Unbaked> = MapCodec.unit(Unbaked)

        override fun type() = CODEC
        /**
         * The baking context is ignored; every baked renderer uses the client's shared model
         * resolver.
         */
        override fun bake(context: SpecialModelRenderer.BakingContext): SpecialModelRenderer<State> {
            return OmniAmmoRenderer(Minecraft.getInstance().itemModelResolver)
        }
    }

    companion object {
        /**
         * Walks down to the pulled model. For a `CrossbowPull` range-select it takes the last
         * entry, so thresholds [0.58, 1.0] give the 1.0 model. It follows the true side of
         * `IsUsingItem` conditionals and the false side of other conditionals. Selects use their
         * fallback or else their first entry or case, and composites use their first child. Any
         * other model ends the search with null.
         */
        private tailrec fun findPulling(model: ItemModel.Unbaked): ItemModel.Unbaked? = when {
            model is RangeSelectItemModel.Unbaked && model.property() is CrossbowPull -> model.entries().last().model()
            model is RangeSelectItemModel.Unbaked -> findPulling(model.fallback().orElseGet { model.entries().first().model() })
            model is SelectItemModel.Unbaked -> findPulling(model.fallback().orElseGet { model.unbakedSwitch().cases().first().model() })
            model is ConditionalItemModel.Unbaked && model.property() is IsUsingItem -> findPulling(model.onTrue())
            model is ConditionalItemModel.Unbaked -> findPulling(model.onFalse())
            model is CompositeModel.Unbaked -> findPulling(model.models().first())
            else -> null
        }

        /**
         * Uses the same descent but always takes the false side, stopping at the first cuboid
         * wrapper.
         */
        private tailrec fun findDefault(model: ItemModel.Unbaked): CuboidItemModelWrapper.Unbaked? = when (model) {
            is RangeSelectItemModel.Unbaked -> findDefault(model.fallback().orElseGet { model.entries().first().model() })
            is SelectItemModel.Unbaked -> findDefault(model.fallback().orElseGet { model.unbakedSwitch().cases().first().model() })
            is ConditionalItemModel.Unbaked -> findDefault(model.onFalse())
            is CompositeModel.Unbaked -> findDefault(model.models().first())
            is CuboidItemModelWrapper.Unbaked -> model
            else -> null
        }

        fun wrapModel(model: ItemModel.Unbaked): ItemModel.Unbaked {
            // If either search fails, the original model is returned unchanged.
            val pulling = findPulling(model) ?: return model
            val reference = findDefault(pulling) ?: return model

            // The cuboid's model reference becomes the special model's base; when the condition is
            // false, the original model renders as before.
            return ItemModelUtils.conditional(
                IsOmniAmmo,
                ItemModelUtils.composite(
                    pulling,
                    SpecialModelWrapper.Unbaked(reference.model(), Optional.empty(), Unbaked)
                ),
                model
            )
        }
    }
}
