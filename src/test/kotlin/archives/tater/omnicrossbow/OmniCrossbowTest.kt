/*
 * Drives the mod end to end: the companion init runs startMod once, before any instance exists, so
 * the per-test fields can use the registered projectile type. The tests fire projectiles at a
 * zombie and decode impact actions from inline JSON, applying them to hand-made hits. They also
 * check the wrapped crossbow model, its condition and what its renderer draws.
 */
package archives.tater.omnicrossbow

import archives.tater.omnicrossbow.client.render.AmmoPosition
import archives.tater.omnicrossbow.client.render.item.*
import archives.tater.omnicrossbow.projectilebehavior.impactaction.*
import com.google.gson.JsonParser
import com.mojang.serialization.JsonOps
import example.*
import java.util.Optional
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin
import net.minecraft.client.renderer.item.*
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperties
import net.minecraft.client.renderer.item.properties.numeric.CrossbowPull
import net.minecraft.client.renderer.special.*
import net.minecraft.core.*
import net.minecraft.core.particles.ParticleTypes
import net.minecraft.resources.Identifier.Companion.withDefaultNamespace
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.*
import net.minecraft.world.level.Level.ExplosionInteraction.TNT
import net.minecraft.world.phys.*
import org.joml.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class OmniCrossbowTest {
    companion object {
        init { startMod() }
    }

    /**
     * JUnit makes a new instance per test, so each test starts with an empty level and an unharmed
     * zombie.
     */
    private val level = ServerLevel()
    private val zombie = EntityType.ZOMBIE.create(level).apply { setPos(Vec3(4.5, 64.0, 0.5)) }
    private val projectile = OmniCrossbow.CUSTOM_ITEM_PROJECTILE.create(level).apply { item = ItemStack(Items.FLINT) }

    /**
     * Puts the fields in one JSON object typed under the mod namespace; getOrThrow turns decode
     * errors into exceptions.
     */
    private fun action(type: String, fields: String) =
        ImpactAction.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("""{"type": "omnicrossbow:$type", $fields}""")).getOrThrow()
    private fun ImpactAction.impact(hit: HitResult) = tryImpact(level, projectile, hit, projectile.item)

    @Test
    fun `a data item's projectile acts on the entity it hits, one with no action is only removed`() {
        level.addFreshEntity(zombie)
        val shooter = EntityType.ZOMBIE.create(level)
        val flint = fire(level, Items.FLINT, shooter)
        // The damage names the shooter as the causing entity and the flint projectile as the
        // direct one.
        with(zombie.lastDamageSource!!) { assertTrue(flint.isRemoved && `is`(DamageTypes.THROWN) && entity === shooter && directEntity === flint) }
        // The crossbow projectile is still removed, and health must be 14 after both shots.
        assertTrue(fire(level, Items.CROSSBOW, shooter).isRemoved && zombie.health == 14f)
    }

    @Test
    fun `impact actions decode with defaults or the codecs' errors, and follow their anchors and branches`() {
        // Only radius is given, so fire defaults to false and interaction to TNT; a constant 3
        // samples to 3.
        with(action("explode", """"radius": 3""") as Explode) { assertEquals(listOf(3f, false, TNT), listOf(radius.sample(projectile.random), fire, interaction)) }
        // Each case must fail: an unregistered type, a negative amount or radius, and a side
        // effect without a secondary action.
        for ((type, fields) in listOf("shrink" to """"a": 1""", "damage" to """"amount": -1""", "explode" to """"radius": -1""",
            "side_effect" to """"main": {"type": "omnicrossbow:damage", "amount": 1}""")) assertThrows<IllegalArgumentException>(type) { action(type, fields) }

        projectile.setPos(Vec3(1.0, 2.0, 3.0))
        val hit = EntityHitResult(zombie, Vec3(3.25, 64.75, -1.5))
        // With offset (0,1,0), each case works out as follows. With no anchor, the hit location
        // (3.25,64.75,-1.5) gives (3.25,65.75,-1.5). The projectile anchor, at (1,2,3), gives
        // (1,3,3). The block anchor on an entity hit centers the block containing the location,
        // (3,64,-2), which gives (3.5,65.5,-1.5). On a block hit it uses the hit block (3,63,0)
        // and gives (3.5,64.5,0.5).
        for ((anchor, hit, at) in listOf(Triple("", hit, Vec3(3.25, 65.75, -1.5)), Triple(""""anchor": "projectile",""", hit, Vec3(1.0, 3.0, 3.0)),
            Triple(""""anchor": "block",""", hit, Vec3(3.5, 65.5, -1.5)), Triple(""""anchor": "block",""", BlockHitResult(hit.location, BlockPos(3, 63, 0)), Vec3(3.5, 64.5, 0.5)))) {
            action("show_particle", """$anchor "particle": "minecraft:flame", "offset": [0, 1, 0]""").impact(hit)
            // Count defaults to 1; removeLast pops the entry, so each round checks only its own
            // particle.
            assertEquals(ServerLevel.Particles(ParticleTypes.FLAME, at, 1), level.particles.removeLast())
        }

        val sideEffect = action("side_effect", """"main": {"type": "omnicrossbow:damage", "amount": 1, "damage_type": "minecraft:in_fire"},
            "secondary": {"type": "omnicrossbow:explode", "radius": 1}""")
        // On a block hit the entity damage fails, so the side effect returns false and the
        // secondary explosion never runs.
        assertFalse(sideEffect.impact(BlockHitResult(Vec3.ZERO, BlockPos(0, 0, 0))) || level.explosions.isNotEmpty())
        assertTrue(sideEffect.impact(EntityHitResult(zombie, Vec3.ZERO)) && level.explosions.size == 1)
        // With no owner set, the projectile itself is the causing entity; the expected key is
        // THROWN's key with its location swapped to in_fire.
        with(zombie.lastDamageSource!!) { assertTrue(entity === projectile && `is`(DamageTypes.THROWN.copy(location = withDefaultNamespace("in_fire")))) }
    }

    @Test
    fun `the crossbow's model draws non-builtin first ammo, placed by the data or by default, on the fully pulled crossbow`() {
        assertSame(IsOmniAmmo.CODEC, ConditionalItemModelProperties.ID_MAPPER.getValue(OmniCrossbow.id("is_omni_ammo")))
        assertSame(OmniAmmoRenderer.Unbaked.CODEC, SpecialModelRenderers.ID_MAPPER.getValue(OmniCrossbow.id("omni_ammo")))
        val vanilla = vanillaCrossbowModel()
        val model = ModelLoadingPlugin.modifyItemModel(withDefaultNamespace("crossbow"), vanilla) as ConditionalItemModel.Unbaked
        val (pulled, ammo) = (model.onTrue() as CompositeModel.Unbaked).models()
        assertEquals(withDefaultNamespace("item/crossbow_pulling_2"), (pulled as CuboidItemModelWrapper.Unbaked).model())
        // The ammo layer reuses the pulled model id as its base, has no extra transformation and
        // draws through OmniAmmoRenderer.
        assertEquals(SpecialModelWrapper.Unbaked(pulled.model(), Optional.empty(), OmniAmmoRenderer.Unbaked), ammo)
        // The false branch is the vanilla model instance itself, and the bow's model passes
        // through untouched.
        assertTrue(vanilla === model.onFalse() && vanilla === ModelLoadingPlugin.modifyItemModel(withDefaultNamespace("bow"), vanilla))
        assertTrue(model.property().get(crossbow(Items.TNT), null, null, 0, ItemDisplayContext.GUI))
        assertEquals(listOf(Vector3f(0.75f, 0.875f, 0.75f), ItemDisplayContext.FIXED, Items.TNT), drawAmmo(crossbow(Items.TNT)))
        assertEquals(8, mutableSetOf<Vector3fc>().also { OmniAmmoRenderer.Unbaked.bake(SpecialModelRenderer.BakingContext()).getExtents(it::add) }.size)

        // Only the first loaded projectile counts: an arrow ahead of flint keeps the condition
        // false, as does an empty crossbow.
        assertFalse(listOf(crossbow(), crossbow(Items.ARROW, Items.FLINT)).any { IsOmniAmmo.get(it, null, null, 0, ItemDisplayContext.GUI) })
        assertEquals(emptyList<Any>(), drawAmmo(crossbow()))
        assertEquals(AmmoPosition.DEFAULT, AmmoPosition[RegistryAccess(), Items.FLINT])
        val pulling = RangeSelectItemModel.Unbaked(CrossbowPull(), listOf(RangeSelectItemModel.Entry(ammo)), Optional.empty())
        // Models without the vanilla crossbow's outer shape come back as the same instance.
        assertTrue(OmniAmmoRenderer.wrapModel(pulled) === pulled && OmniAmmoRenderer.wrapModel(pulling) === pulling)
    }
}
