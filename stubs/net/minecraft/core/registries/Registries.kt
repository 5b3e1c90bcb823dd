// Stand-in for the game.
package net.minecraft.core.registries

import net.minecraft.core.Registry
import net.minecraft.core.particles.*
import net.minecraft.resources.Identifier.Companion.withDefaultNamespace
import net.minecraft.resources.ResourceKey.Companion.createRegistryKey
import net.minecraft.world.damagesource.DamageType
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.*

object Registries {
    val ITEM = createRegistryKey<Item>(withDefaultNamespace("item"))
    val ENTITY_TYPE = createRegistryKey<EntityType<*>>(withDefaultNamespace("entity_type"))
    val PARTICLE_TYPE = createRegistryKey<SimpleParticleType>(withDefaultNamespace("particle_type"))
    val DAMAGE_TYPE = createRegistryKey<DamageType>(withDefaultNamespace("damage_type"))
}

object BuiltInRegistries {
    val ITEM = Registry(Registries.ITEM)
    val ENTITY_TYPE = Registry(Registries.ENTITY_TYPE)
    val PARTICLE_TYPE = Registry(Registries.PARTICLE_TYPE)
    /**
     * Referencing these objects runs their registrations when BuiltInRegistries is first touched;
     * the game fills its registries in a bootstrap step instead.
     */
    init { listOf(Items, ParticleTypes) } // the game's bootstrap
}
