/*
 * Mixin accessor that exposes a setter for the causing entity of primed TNT, which AreaTntEntity
 * uses to record its igniter.
 */
package archives.tater.omnicrossbow.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(PrimedTnt.class)
public interface TntEntityAccessor {
    @Accessor
    void setCausingEntity(@Nullable LivingEntity causingEntity);
}
