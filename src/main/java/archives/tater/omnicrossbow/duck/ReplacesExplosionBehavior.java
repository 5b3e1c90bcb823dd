package archives.tater.omnicrossbow.duck;

import net.minecraft.class_5362;

import org.jetbrains.annotations.Nullable;

/**
 * Lets an entity swap in its own explosion behavior; the given behavior may be null and the result
 * may be null too.
 */
public interface ReplacesExplosionBehavior {
    @Nullable
    class_5362 omni$getExplosionBehavior(@Nullable class_5362 original);

}
