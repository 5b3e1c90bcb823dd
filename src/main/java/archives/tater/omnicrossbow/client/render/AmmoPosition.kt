/*
 * Describes where and how loaded ammo is drawn on the crossbow: a display context plus a
 * transform, decoded as two fields of one object. The per-item table comes from a bundled JSON
 * file keyed by item id and is read lazily on the first lookup. get maps the item to its registry
 * key and returns that key's entry, or DEFAULT when the item has no key or no entry.
 */
package archives.tater.omnicrossbow.client.render

import archives.tater.omnicrossbow.OmniCrossbow
import archives.tater.omnicrossbow.util.readResource
import com.mojang.serialization.*
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.client.resources.model.cuboid.ItemTransform
import net.minecraft.core.RegistryAccess
import net.minecraft.core.registries.Registries
import net.minecraft.resources.Identifier
import net.minecraft.world.item.*

/** How loaded ammo sits on the crossbow. */
data class AmmoPosition(val displayContext: ItemDisplayContext, val transform: ItemTransform) {
    companion object {
        /**
         * A map codec so both fields sit in the same object; POSITIONS turns it into a plain codec
         * for the map values.
         */
        val CODEC = RecordCodecBuilder.mapCodec<AmmoPosition> {
            it.group(
                ItemDisplayContext.CODEC.fieldOf("display_context").forGetter(AmmoPosition::displayContext),
                ItemTransform.CODEC.fieldOf("transform").forGetter(AmmoPosition::transform)
            ).apply(it, ::AmmoPosition)
        }

        val DEFAULT = AmmoPosition(ItemDisplayContext.NONE, ItemTransform.NO_TRANSFORM)

        /**
         * Lazy, so a missing or malformed file throws at the first get rather than at startup.
         */
        private val POSITIONS by lazy {
            readResource("/assets/${OmniCrossbow.MOD_ID}/ammo_positions.json", Codec.unboundedMap(Identifier.CODEC, CODEC.codec()))
        }

        operator fun get(registries: RegistryAccess, item: Item) =
            registries.lookupOrThrow(Registries.ITEM).getKey(item)?.let(POSITIONS::get) ?: DEFAULT
    }
}
