/*
 * Reads and writes JsonRpcResult through per-field Moshi adapters. fromJson accepts the keys in
 * any order, skips unknown ones and requires id and jsonrpc. It lets error and result be absent or
 * null. error is the only field with a default, so only it is tracked in the mask passed to the
 * cached synthetic constructor. toJson writes all four keys in a fixed order.
 */
package pm.gnosis.ethereum.rpc.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import pm.MoshiUtil

class JsonRpcResultJsonAdapter(moshi: Moshi) : JsonAdapter<JsonRpcResult>() {

    /**
     * selectName indices 0 to 3 map to id, jsonrpc, error and result in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "error", "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonRpc")

    private val nullableJsonRpcErrorAdapter: JsonAdapter<JsonRpcError> = moshi.adapter(JsonRpcError::class.java, emptySet(), "error")

    /**
     * Same String type as stringAdapter, but kept separate because result accepts null, so no null
     * check follows its use.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<JsonRpcResult>? = null

    /**
     * 35 is the exact length of the produced name.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("JsonRpcResult").append(')')
    }

    override fun fromJson(reader: JsonReader): JsonRpcResult {
        // Boxed so that an absent id can be told apart from a zero id after the loop.
        var id: Int? = null
        var jsonRpc: String? = null
        var error: JsonRpcError? = null
        // A cleared bit tells the default constructor that the value was present
        var mask = -1
        var result: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> {
                    jsonRpc = stringAdapter.fromJson(reader)
                    if (jsonRpc == null) {
                        throw MoshiUtil.unexpectedNull("jsonRpc", "jsonrpc", reader)
                    }
                }
                2 -> {
                    error = nullableJsonRpcErrorAdapter.fromJson(reader)
                    // Bit 2 is error's parameter position; it is cleared even for an explicit
                    // null, which yields the same null as the default.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // result has no default, so a missing key just leaves it null with no mask bit
                    // involved.
                    result = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameter types mirror the data class (Int, String, JsonRpcError, String), then the mask
        // and the marker.
        val localConstructor: Constructor<JsonRpcResult> = this.constructorRef
                ?: JsonRpcResult::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        JsonRpcError::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Example: {"id":1,"jsonrpc":"2.0","result":"0x1"} leaves mask -1, so error takes its
        // default null; leaving out id instead fails here with missingProperty.
        return localConstructor.newInstance(
                id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                jsonRpc ?: throw MoshiUtil.missingProperty("jsonRpc", "jsonrpc", reader),
                error,
                result,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: JsonRpcResult?) {
        // Throws on null input; wrap with nullSafe to accept it.
        if (value_ == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonRpc)
        writer.name("error")
        nullableJsonRpcErrorAdapter.toJson(writer, value_.error)
        writer.name("result")
        nullableStringAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
