/*
 * Shared helpers. ParticleConfig decodes a particle id with a count that defaults to 1, and the
 * sendParticles overload emits it at one point with zero spread and speed. Small vector, tag and
 * block-center helpers follow, and readResource decodes a classpath JSON resource with a codec,
 * throwing on any failure.
 */
package archives.tater.omnicrossbow.util

import archives.tater.omnicrossbow.OmniCrossbow
import com.google.gson.JsonParser
import com.mojang.serialization.*
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.core.BlockPos
import net.minecraft.core.particles.SimpleParticleType
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.server.level.ServerLevel
import net.minecraft.tags.TagKey
import net.minecraft.world.item.*
import net.minecraft.world.phys.Vec3

data class ParticleConfig(val particle: SimpleParticleType, val count: Int) {
    companion object {
        val MAP_CODEC = RecordCodecBuilder.mapCodec<ParticleConfig> {
            it.group(
                BuiltInRegistries.PARTICLE_TYPE.byNameCodec().fieldOf("particle").forGetter(ParticleConfig::particle),
                Codec.INT.optionalFieldOf("count", 1).forGetter(ParticleConfig::count)
            ).apply(it, ::ParticleConfig)
        }
    }
}

fun ServerLevel.sendParticles(config: ParticleConfig, x: Double, y: Double, z: Double) = sendParticles(config.particle, x, y, z, config.count, 0.0, 0.0, 0.0, 0.0)

/**
 * E.g. BlockPos(3, 63, 0) gives (3.5, 63.5, 0.5).
 */
fun BlockPos.getCenter() = Vec3(x + 0.5, y + 0.5, z + 0.5)

operator fun Vec3.plus(other: Vec3): Vec3 = add(other)

fun ItemStackTemplate.isIn(tag: TagKey<Item>) = create().`is`(tag)

/**
 * The path is resolved against the mod class's classpath. A missing resource fails at !!, and use
 * closes the reader even when decoding throws.
 */
fun <T> readResource(path: String, codec: Codec<T>): T =
    OmniCrossbow::class.java.getResourceAsStream(path)!!.reader().use { codec.parse(JsonOps.INSTANCE, JsonParser.parseReader(it)).getOrThrow() }
