/*
 * A primed TNT variant that spawns with a small random sideways nudge and an upward kick, and
 * records its igniter. Any explosion calculator handed to it is wrapped in an area check.
 */
package archives.tater.omnicrossbow.entity;

import archives.tater.omnicrossbow.area.AreaCheckExplosionBehavior;
import archives.tater.omnicrossbow.duck.ReplacesExplosionBehavior;
import archives.tater.omnicrossbow.mixin.TntEntityAccessor;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_1937;
import net.minecraft.class_5362;

import org.jetbrains.annotations.Nullable;

public class AreaTntEntity extends class_1541 implements ReplacesExplosionBehavior {
    public AreaTntEntity(class_1299<? extends class_1541> entityType, class_1937 world) {
        super(entityType, world);
    }

    public AreaTntEntity(class_1937 world, double x, double y, double z, @Nullable class_1309 igniter) {
        this(OmniCrossbowEntities.AREA_TNT, world);
        this.method_5814(x, y, z);
        // A random angle of up to a full turn picks the sideways direction.
        double ang = world.field_9229.method_43058() * (float) (Math.PI * 2);
        // Horizontal speed is 0.02 along that angle and vertical speed is 0.2; for example, angle
        // 0 gives (0, 0.2, -0.02).
        this.method_18800(-Math.sin(ang) * 0.02, 0.2f, -Math.cos(ang) * 0.02);
        this.method_6967(80);
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
        ((TntEntityAccessor)this).setCausingEntity(igniter);
    }

    @Override
    public @Nullable class_5362 omni$getExplosionBehavior(@Nullable class_5362 original) {
        // The original is wrapped even when it is null, so this never returns null.
        return new AreaCheckExplosionBehavior(original);
    }

    @Nullable
    public class_1297 method_24921() {
        return this.method_6970();
    }
}
