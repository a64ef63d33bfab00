/*
 * Converts JSON-RPC block responses to and from JsonRpcBlockResult objects with Moshi. fromJson
 * reads the object's keys in any order, hands each value to an adapter taken from the Moshi
 * instance, and builds the result through a constructor found by reflection that fills in default
 * values. toJson writes the four keys back in a fixed order. The cached constructor is the only
 * state shared between calls.
 */
package pm.gnosis.ethereum.rpc.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import pm.MoshiUtil

class JsonRpcBlockResultJsonAdapter(moshi: Moshi) : JsonAdapter<JsonRpcBlockResult>() {
    @Volatile
    private var constructorRef: Constructor<JsonRpcBlockResult>? = null
    /**
     * The index of each name here is the number selectName returns, and the when branches in
     * fromJson match on it.
     */
    private val options = JsonReader.Options.of("id", "jsonrpc", "error", "result")
    private val intAdapter = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "jsonRpc")
    private val nullableJsonRpcErrorAdapter = moshi.adapter(JsonRpcError::class.java,
            emptySet(), "error")
    private val nullableJsonBlockAdapter = moshi.adapter(JsonRpcBlockResult.JsonBlock::class.java,
            emptySet(), "result")
    override fun fromJson(reader: JsonReader): JsonRpcBlockResult {
        reader.beginObject()
        // Bits left set mark parameters that take their default value in the constructor
        var mask0 = -1
        var id: Int? = null
        var jsonRpc: String? = null
        var error: JsonRpcError? = null
        var result: JsonRpcBlockResult.JsonBlock? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id or jsonrpc throws at once. A key that is absent is caught
                // later as a missing property.
                0 -> id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> jsonRpc = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("jsonRpc", "jsonrpc", reader)
                2 -> {
                    error = nullableJsonRpcErrorAdapter.fromJson(reader)
                    // Clearing bit 2 tells the constructor that error was given, even if its value
                    // was null. For example, -1 and not 4 gives -5, so error keeps the parsed
                    // value instead of its default.
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> result = nullableJsonBlockAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in options give -1, and their name and value are skipped, so extra
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Synthetic constructor that applies default values according to the mask
        val localConstructor: Constructor<JsonRpcBlockResult> = this.constructorRef
                ?: JsonRpcBlockResult::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        JsonRpcError::class.java,
                        JsonRpcBlockResult.JsonBlock::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Arguments follow the signature used in the lookup: the four fields, then the mask, then
        // null for the marker parameter. Checking id and jsonRpc here makes an absent key throw
        // missingProperty.
        return localConstructor.newInstance(
                id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                jsonRpc ?: throw MoshiUtil.missingProperty("jsonRpc", "jsonrpc", reader),
                error,
                result,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: JsonRpcBlockResult?) {
        // Only non-null values can be written; a nullSafe wrapper is needed to handle null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order. error and result go through their adapters even when
        // they are null.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value.jsonRpc)
        writer.name("error")
        nullableJsonRpcErrorAdapter.toJson(writer, value.error)
        writer.name("result")
        nullableJsonBlockAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(JsonRpcBlockResult)"
    }
}
