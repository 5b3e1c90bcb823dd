// Stand-in for DataFixerUpper, decoding Gson JSON.
package com.mojang.serialization.codecs

import com.google.gson.JsonObject
import com.mojang.serialization.MapCodec
import java.util.function.Function

class RecordCodecBuilder<O, F>(val field: MapCodec<F>) {
    class Instance<O> {
        fun group(vararg fields: RecordCodecBuilder<O, *>) = Group<O>(fields.map { it.field })
    }
    @Suppress("UNCHECKED_CAST")
    class Group<O>(private val fields: List<MapCodec<*>>) {
        private fun <T> JsonObject.field(index: Int) = fields[index].decode(this) as T
        /**
         * Only two- and three-field groups exist here; DataFixerUpper's builder takes up to
         * sixteen fields.
         */
        fun <A, B> apply(instance: Instance<O>, function: (A, B) -> O) = MapCodec { function(it.field(0), it.field(1)) }
        fun <A, B, C> apply(instance: Instance<O>, function: (A, B, C) -> O) = MapCodec { function(it.field(0), it.field(1), it.field(2)) }
    }
    companion object { fun <O> mapCodec(builder: Function<Instance<O>, MapCodec<O>>) = builder.apply(Instance()) }
}
