package archives.tater.omnicrossbow.entity

import archives.tater.omnicrossbow.OmniCrossbow
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.projectile.Projectile
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.phys.HitResult

/** A projectile made from any item; where it hits, it runs that item's impact action. */
class CustomItemProjectile(type: EntityType<out CustomItemProjectile>, level: Level) : Projectile(type, level) {
    /**
     * Must be set before the first hit; reading it unset throws.
     */
    lateinit var item: ItemStack

    override fun onHit(result: HitResult) {
        // Off the server the hit is ignored and the projectile is not discarded.
        val level = level() as? ServerLevel ?: return
        OmniCrossbow.IMPACT_ACTIONS[item.item]?.tryImpact(level, this, result, item)
        discard()
    }
}
