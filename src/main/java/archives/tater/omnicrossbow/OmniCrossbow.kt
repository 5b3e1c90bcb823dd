/*
 * Registers the mod's content at startup. Four impact action codecs go into ImpactAction.TYPES
 * under omnicrossbow ids, and the custom item projectile entity type goes into the entity
 * registry. The item-to-action table is then decoded from a bundled JSON resource. The codecs must
 * be registered first, because IMPACT_ACTIONS is decoded through ImpactAction.CODEC, which looks
 * each type up in TYPES. Both lateinit fields throw if read before onInitialize has run.
 */
package archives.tater.omnicrossbow

import archives.tater.omnicrossbow.entity.CustomItemProjectile
import archives.tater.omnicrossbow.projectilebehavior.impactaction.*
import archives.tater.omnicrossbow.util.readResource
import com.mojang.serialization.Codec
import net.fabricmc.api.ModInitializer
import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.Identifier
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Item

class OmniCrossbow : ModInitializer {
    override fun onInitialize() {
        ImpactAction.TYPES.put(id("damage"), Damage.CODEC)
        ImpactAction.TYPES.put(id("explode"), Explode.CODEC)
        ImpactAction.TYPES.put(id("show_particle"), ShowParticle.CODEC)
        ImpactAction.TYPES.put(id("side_effect"), SideEffect.CODEC)
        CUSTOM_ITEM_PROJECTILE = Registry.register(BuiltInRegistries.ENTITY_TYPE, id("custom_item_projectile"), EntityType(::CustomItemProjectile))
        // Map keys decode by item registry name, so an unknown item id or a bad action makes
        // readResource throw out of onInitialize.
        IMPACT_ACTIONS = readResource("/data/$MOD_ID/impact_actions.json", Codec.unboundedMap(BuiltInRegistries.ITEM.byNameCodec(), ImpactAction.CODEC))
    }

    companion object {
        const val MOD_ID = "omnicrossbow"

        fun id(path: String) = Identifier.parse("$MOD_ID:$path")

        lateinit var CUSTOM_ITEM_PROJECTILE: EntityType<CustomItemProjectile>

        lateinit var IMPACT_ACTIONS: Map<Item, ImpactAction>
    }
}
