// Stand-in for the game; tags are read from the classpath.
package net.minecraft.world.item

import com.google.gson.JsonParser
import net.minecraft.core.Registry
import net.minecraft.core.component.DataComponentType
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.Identifier
import net.minecraft.tags.TagKey
import net.minecraft.util.StringRepresentable

class Item { override fun toString() = "${BuiltInRegistries.ITEM.getKey(this)}" }

object Items {
    val ARROW = register("arrow")
    val CROSSBOW = register("crossbow")
    val FLINT = register("flint")
    val TNT = register("tnt")
    val FIRE_CHARGE = register("fire_charge")
    private fun register(path: String) = Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(path), Item())
}

class ItemStack(val item: Item) {
    private val components = HashMap<DataComponentType<*>, Any>()
    /**
     * Unset components give null; the game falls back to item defaults.
     */
    @Suppress("UNCHECKED_CAST") operator fun <T> get(type: DataComponentType<T>) = components[type] as T?
    fun <T : Any> set(type: DataComponentType<T>, value: T) { components[type] = value }
    /**
     * Tags referencing other tags are not expanded here, unlike the game.
     */
    fun `is`(tag: TagKey<Item>) = ItemStack::class.java.getResourceAsStream("/data/${tag.location.namespace}/tags/${tag.registry.location.path}/${tag.location.path}.json")
        ?.reader()?.use { JsonParser.parseReader(it).asJsonObject["values"].asJsonArray.any { id -> id.asString == "$item" } } == true
}

class ItemStackTemplate(private val item: Item) { fun create() = ItemStack(item) }

enum class ItemDisplayContext : StringRepresentable { NONE, GUI, FIXED; companion object { val CODEC = StringRepresentable.fromEnum { entries.toTypedArray() } } }
