// Stand-in for the game and Fabric Loader: plays each job once and prints what came back.
package example

import archives.tater.omnicrossbow.OmniCrossbow
import archives.tater.omnicrossbow.client.render.item.OmniAmmoRenderer
import com.google.gson.JsonParser
import com.mojang.blaze3d.vertex.PoseStack
import java.util.Optional
import net.fabricmc.api.*
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientPacketListener
import net.minecraft.client.renderer.item.*
import net.minecraft.client.renderer.item.properties.conditional.IsUsingItem
import net.minecraft.client.renderer.item.properties.numeric.CrossbowPull
import net.minecraft.client.renderer.special.SpecialModelRenderer
import net.minecraft.core.*
import net.minecraft.core.component.DataComponents
import net.minecraft.resources.Identifier.Companion.withDefaultNamespace
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.*
import net.minecraft.world.item.*
import net.minecraft.world.item.component.ChargedProjectiles
import net.minecraft.world.phys.Vec3
import org.joml.Vector3f

fun startMod() {
    // Only plain class-name strings are read, each built through its no-arg constructor; Fabric
    // Loader also accepts entry objects that name a language adapter.
    val entrypoints = JsonParser.parseReader(ModInitializer::class.java.getResourceAsStream("/fabric.mod.json")!!.reader()).asJsonObject["entrypoints"].asJsonObject
    fun create(kind: String) = entrypoints[kind].asJsonArray.map { Class.forName(it.asString).getDeclaredConstructor().newInstance() }
    // Main entrypoints run before client ones, as Fabric Loader does on a client.
    create("main").forEach { (it as ModInitializer).onInitialize() }
    create("client").forEach { (it as ClientModInitializer).onInitializeClient() }
    // Set so that client code can reach registryAccess.
    Minecraft.getInstance().connection = ClientPacketListener()
}

fun fire(level: ServerLevel, item: Item, owner: Entity) = OmniCrossbow.CUSTOM_ITEM_PROJECTILE.create(level).apply {
    this.item = ItemStack(item)
    this.owner = owner
    setPos(Vec3(0.5, 64.5, 0.5))
    deltaMovement = Vec3(1.0, 0.0, 0.0)
    level.addFreshEntity(this)
    repeat(10) { if (!isRemoved) tick() }
}

fun crossbow(vararg ammo: Item) = ItemStack(Items.CROSSBOW).apply { set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles(ammo.map(::ItemStackTemplate))) }

fun vanillaCrossbowModel(): ItemModel.Unbaked {
    fun model(path: String) = CuboidItemModelWrapper.Unbaked(withDefaultNamespace("item/crossbow$path"))
    val pulling = RangeSelectItemModel.Unbaked(CrossbowPull(), listOf(1, 2).map { RangeSelectItemModel.Entry(model("_pulling_$it")) }, Optional.of(model("_pulling_0")))
    return SelectItemModel.Unbaked(SelectItemModel.UnbakedSwitch(listOf(SelectItemModel.SwitchCase(model("_arrow")))), Optional.of(ConditionalItemModel.Unbaked(IsUsingItem(), pulling, model(""))))
}

fun drawAmmo(crossbow: ItemStack) = mutableListOf<Any>().apply {
    val renderer = OmniAmmoRenderer.Unbaked.bake(SpecialModelRenderer.BakingContext())
    renderer.submit(renderer.extractArgument(crossbow), PoseStack(), { pose, context, stack -> addAll(listOf(pose.getTranslation(Vector3f()), context, stack.item)) }, 0, 0, false, 0)
}

fun main() {
    startMod()
    for (item in OmniCrossbow.IMPACT_ACTIONS.keys) for (target in listOf("zombie", "wall")) {
        val level = ServerLevel().apply { blocks += BlockPos(8, 64, 0) }
        val zombie = EntityType.ZOMBIE.create(level).apply { setPos(Vec3(4.5, 64.0, 0.5)) }
        if (target == "zombie") level.addFreshEntity(zombie)
        val shooter = EntityType.ZOMBIE.create(level)
        fire(level, item, shooter)
        println("$item at the $target: zombie health ${zombie.health}, hurt by the shooter ${zombie.lastDamageSource?.entity === shooter}, ${level.explosions}, ${level.particles}")
    }
    val model = ModelLoadingPlugin.modifyItemModel(withDefaultNamespace("crossbow"), vanillaCrossbowModel()) as ConditionalItemModel.Unbaked
    for (ammo in listOf(Items.TNT, Items.ARROW)) {
        val omni = model.property().get(crossbow(ammo), null, null, 0, ItemDisplayContext.GUI)
        println("crossbow loaded with $ammo: omni ammo $omni" + if (omni) ", draws (at, as, what) ${drawAmmo(crossbow(ammo))}" else "")
    }
}
