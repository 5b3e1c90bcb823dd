package archives.tater.omnicrossbow.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_1541;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the TNT entity's causing-entity field, which has no public setter here.
 */
@Mixin(class_1541.class)
public interface TntEntityAccessor {
    @Accessor
    void setCausingEntity(@Nullable class_1309 causingEntity);
}
