/*
 * Key for the item tag omnicrossbow:builtin_projectiles; only the key is built here, not its
 * members.
 */
package archives.tater.omnicrossbow.registry

import archives.tater.omnicrossbow.OmniCrossbow
import net.minecraft.core.registries.Registries
import net.minecraft.tags.TagKey

object OmniCrossbowTags {
    val BUILTIN_PROJECTILES = TagKey.create(Registries.ITEM, OmniCrossbow.id("builtin_projectiles"))
}
