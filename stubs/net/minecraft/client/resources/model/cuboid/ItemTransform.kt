// Stand-in for the game.
package net.minecraft.client.resources.model.cuboid

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import kotlin.math.PI
import net.minecraft.util.ExtraCodecs
import org.joml.*

data class ItemTransform(val rotation: Vector3fc, val translation: Vector3fc, val scale: Vector3fc) {
    // leftHand is ignored here; the game mirrors translation and rotation for the left hand.
    fun apply(leftHand: Boolean, pose: PoseStack.Pose) {
        val radians = Vector3f(rotation).mul(PI.toFloat() / 180)
        pose.pose().translate(translation).rotateXYZ(radians).scale(Vector3f(scale))
    }
    companion object {
        val NO_TRANSFORM = ItemTransform(Vector3f(), Vector3f(), Vector3f(1f))
        val CODEC: Codec<ItemTransform> = RecordCodecBuilder.mapCodec {
            it.group(
                ExtraCodecs.VECTOR3F.optionalFieldOf("rotation", Vector3f()).forGetter(ItemTransform::rotation),
                ExtraCodecs.VECTOR3F.optionalFieldOf("translation", Vector3f()).forGetter(ItemTransform::translation),
                ExtraCodecs.VECTOR3F.optionalFieldOf("scale", Vector3f(1f)).forGetter(ItemTransform::scale)
            ).apply(it, ::ItemTransform)
        }.codec()
    }
}
