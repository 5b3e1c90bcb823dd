// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.model.loading.v1

import net.minecraft.client.renderer.item.ItemModel
import net.minecraft.resources.Identifier

fun interface ModelLoadingPlugin {
    fun initialize(pluginContext: Context)
    class Context : ArrayList<ModelModifier.BeforeBakeItem>() {
        fun modifyItemModelBeforeBake() = this
        fun register(modifier: ModelModifier.BeforeBakeItem) = add(modifier)
    }
    companion object {
        private val plugins = mutableListOf<ModelLoadingPlugin>()
        fun register(plugin: ModelLoadingPlugin) { plugins += plugin }

        /**
         * Every call reruns each plugin's initialize on a fresh context and applies the modifiers
         * in registration order; Fabric API initializes plugins once per model reload.
         */
        fun modifyItemModel(itemId: Identifier, model: ItemModel.Unbaked) = Context().also { context -> plugins.forEach { it.initialize(context) } }
            .fold(model) { current, modifier -> modifier.modifyModelBeforeBake(current, ModelModifier.BeforeBakeItem.Context(itemId)) }
    }
}

interface ModelModifier {
    fun interface BeforeBakeItem {
        fun modifyModelBeforeBake(model: ItemModel.Unbaked, context: Context): ItemModel.Unbaked
        class Context(private val itemId: Identifier) { fun itemId() = itemId }
    }
}
