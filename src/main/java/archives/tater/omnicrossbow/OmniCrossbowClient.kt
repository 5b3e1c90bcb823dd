/*
 * Client startup: registers the is_omni_ammo condition and omni_ammo special renderer codecs under
 * mod ids so that model data can name them. It then adds a model-loading hook that sends only the
 * vanilla crossbow's unbaked model through OmniAmmoRenderer.wrapModel and returns every other
 * item's model unchanged.
 */
package archives.tater.omnicrossbow

import archives.tater.omnicrossbow.client.render.item.*
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperties
import net.minecraft.client.renderer.special.SpecialModelRenderers
import net.minecraft.resources.Identifier

class OmniCrossbowClient : ClientModInitializer {
    override fun onInitializeClient() {
        ConditionalItemModelProperties.ID_MAPPER.put(OmniCrossbow.id("is_omni_ammo"), IsOmniAmmo.CODEC)
        SpecialModelRenderers.ID_MAPPER.put(OmniCrossbow.id("omni_ammo"), OmniAmmoRenderer.Unbaked.CODEC)

        val crossbow = Identifier.withDefaultNamespace("crossbow")
        ModelLoadingPlugin.register { plugin ->
            plugin.modifyItemModelBeforeBake().register { model, context ->
                if (context.itemId() == crossbow) OmniAmmoRenderer.wrapModel(model) else model
            }
        }
    }
}
