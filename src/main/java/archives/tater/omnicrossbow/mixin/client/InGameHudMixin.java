/*
 * Client-side hooks on class_329 that adjust the HUD while the viewed entity is a
 * SpyEnderEyeEntity. One hook supplies the local player when the camera-player lookup returns
 * null. The other sets blending and shader colour just before the vignette texture is drawn.
 */
package archives.tater.omnicrossbow.mixin.client;

import archives.tater.omnicrossbow.entity.SpyEnderEyeEntity;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class InGameHudMixin
{

    @Shadow @Final private class_310 field_2035;

    // Keep the HUD drawn for the local player while the camera is a spy ender eye
    @ModifyReturnValue(
            method = "getCameraPlayer",
            at = @At("RETURN")
    )
    private class_1657 checkEnderEye(class_1657 original)
    {
        // Only a null original is replaced, so a player the lookup already found is kept. The
        // camera entity from field_2035.method_1560() decides the case, and field_2035.field_1724
        // is returned in place of null.
        return original == null && field_2035.method_1560() instanceof SpyEnderEyeEntity ? field_2035.field_1724 : original;
    }

    // Tint the vignette green while viewing through a spy ender eye
    @Inject(
            method = "renderVignetteOverlay",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/DrawContext;drawTexture(Lnet/minecraft/util/Identifier;IIIFFIIII)V"
            )
    )
    private void enderEyeVignette(class_332 context, class_1297 entity, CallbackInfo ci)
    {
        // Any other camera returns before render state is touched, which leaves the normal
        // vignette unchanged.
        if (!(class_310.method_1551().field_1719 instanceof SpyEnderEyeEntity)) return;
        // Colour uses ONE/ONE, which adds the texture onto the frame. Alpha uses ONE/ZERO, which
        // replaces the destination alpha with the source alpha.
        RenderSystem.blendFuncSeparate(
                GlStateManager.class_4535.ONE,
                GlStateManager.class_4534.ONE,
                GlStateManager.class_4535.ONE,
                GlStateManager.class_4534.ZERO
        );
        // Both the blend and this colour are set just before the targeted drawTexture call, so
        // that draw scales the texture by 0.12, 0.68, 0.43 at full alpha.
        context.method_51422(0.12f, 0.68f, 0.43f, 1);
    }

}
