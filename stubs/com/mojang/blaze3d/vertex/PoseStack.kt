// Stand-in for the game.
package com.mojang.blaze3d.vertex

import org.joml.*

class PoseStack : Matrix4fStack(16) {
    class Pose(private val pose: Matrix4f) { fun pose() = pose }
    // Pose wraps the whole stack here; the game's Pose also carries a normal matrix.
    fun last() = Pose(this)
    fun pushPose() { pushMatrix() }
    fun popPose() { popMatrix() }
}
