// Stand-in for the game.
package net.minecraft.client

import net.minecraft.client.multiplayer.ClientPacketListener
import net.minecraft.client.renderer.item.ItemModelResolver

object Minecraft {
    val itemModelResolver = ItemModelResolver()
    /**
     * Null until assigned, as in the game before a world is joined.
     */
    var connection: ClientPacketListener? = null
    fun getInstance() = this
}
