// Stand-in for the game: it is handed what to draw.
package net.minecraft.client.renderer

import net.minecraft.world.item.*
import org.joml.Matrix4f

fun interface SubmitNodeCollector { fun submitItem(pose: Matrix4f, displayContext: ItemDisplayContext, stack: ItemStack) }
