// Stand-in for the game.
package net.minecraft.client.multiplayer

import net.minecraft.core.RegistryAccess

class ClientLevel

class ClientPacketListener { fun registryAccess() = RegistryAccess() }
