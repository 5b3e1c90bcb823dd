/*
 * Lets an implementer return a replacement explosion damage calculator built from the original,
 * which may be null.
 */
package archives.tater.omnicrossbow.duck;

import net.minecraft.world.level.ExplosionDamageCalculator;

import org.jetbrains.annotations.Nullable;

public interface ReplacesExplosionBehavior {
    @Nullable
    ExplosionDamageCalculator omni$getExplosionBehavior(@Nullable ExplosionDamageCalculator original);

}
