// Stand-in for DataFixerUpper, decoding Gson JSON.
package com.mojang.serialization

import com.google.gson.*
import java.util.Optional
import java.util.function.Function

fun interface Codec<A> {
    fun read(input: JsonElement): A
    /**
     * Ignores ops and wraps any thrown exception in a Kotlin Result, where DataFixerUpper returns
     * a DataResult carrying an error message.
     */
    fun parse(ops: JsonOps, input: JsonElement) = runCatching { read(input) }
    fun fieldOf(name: String) = MapCodec { read(requireNotNull(it[name]) { "No key $name in $it" }) }
    fun optionalFieldOf(name: String) = MapCodec { Optional.ofNullable(it[name]?.let(::read)) }
    fun optionalFieldOf(name: String, defaultValue: A) = MapCodec { it[name]?.let(::read) ?: defaultValue }
    fun <E> dispatch(typeKey: String, type: Function<in E, out A>, codec: Function<in A, out MapCodec<out E>>): Codec<E> =
        Codec { codec.apply(fieldOf(typeKey).decode(it.asJsonObject)).decode(it.asJsonObject) }
    companion object {
        val BOOL = Codec { it.asBoolean }
        val INT = Codec { it.asInt }
        fun <K, V> unboundedMap(keyCodec: Codec<K>, elementCodec: Codec<V>) =
            Codec { input -> input.asJsonObject.entrySet().associate { keyCodec.read(JsonPrimitive(it.key)) to elementCodec.read(it.value) } }
    }
}

fun interface MapCodec<A> {
    fun decode(input: JsonObject): A
    fun <O> forGetter(getter: Function<O, A>) = com.mojang.serialization.codecs.RecordCodecBuilder<O, A>(this)
    fun codec() = Codec { decode(it.asJsonObject) }
    companion object { fun <A> unit(value: A) = MapCodec { value } }
}

enum class JsonOps { INSTANCE }
