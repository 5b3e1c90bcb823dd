// Stand-in for the game.
package net.minecraft.client.renderer.special

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.serialization.MapCodec
import java.util.function.Consumer
import net.minecraft.client.renderer.SubmitNodeCollector
import net.minecraft.resources.Identifier
import net.minecraft.util.ExtraCodecs
import net.minecraft.world.item.ItemStack
import org.joml.Vector3fc

interface SpecialModelRenderer<T> {
    fun submit(argument: T?, poseStack: PoseStack, submitNodeCollector: SubmitNodeCollector, lightCoords: Int, overlayCoords: Int, hasFoil: Boolean, outlineColor: Int)
    fun getExtents(output: Consumer<Vector3fc>)
    fun extractArgument(stack: ItemStack): T?
    interface Unbaked<T> {
        fun type(): MapCodec<out Unbaked<T>>
        fun bake(context: BakingContext): SpecialModelRenderer<T>?
    }
    /**
     * Carries nothing here; the game's baking context supplies entity models and other sources.
     */
    class BakingContext
}

object SpecialModelRenderers { val ID_MAPPER = ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<out SpecialModelRenderer.Unbaked<*>>>() }
