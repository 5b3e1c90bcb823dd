// Stand-in for the game.
package net.minecraft.world.damagesource

import net.minecraft.core.Holder
import net.minecraft.core.registries.Registries
import net.minecraft.resources.*
import net.minecraft.world.entity.Entity

class DamageType

object DamageTypes { val THROWN = ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace("thrown")) }

class DamageSource(private val type: Holder<DamageType>, val directEntity: Entity?, val entity: Entity?) { fun `is`(key: ResourceKey<DamageType>) = type.`is`(key) }
