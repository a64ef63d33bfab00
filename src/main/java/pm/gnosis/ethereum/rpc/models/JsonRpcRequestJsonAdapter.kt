/*
 * Converts JsonRpcRequest to and from JSON by handing each field to a Moshi adapter fetched once
 * in the constructor. fromJson walks the object key by key and records in an int mask which
 * defaultable fields appeared. It then calls the Kotlin synthetic defaults constructor, found by
 * reflection and cached in constructorRef, so any absent key gets the data class default. toJson
 * writes all four keys in a fixed order. Unknown keys are skipped on read, and an explicit null
 * for any field fails.
 */
package pm.gnosis.ethereum.rpc.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import pm.MoshiUtil

class JsonRpcRequestJsonAdapter(moshi: Moshi) : JsonAdapter<JsonRpcRequest>() {

    /**
     * Key order fixes the indices selectName returns (0 jsonrpc, 1 method, 2 params, 3 id), and
     * the when branches below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "method", "params", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonRpc")

    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "params")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Cached synthetic constructor; volatile so a lookup made on one thread is visible to others,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<JsonRpcRequest>? = null

    /**
     * Capacity 36 is exactly the length of GeneratedJsonAdapter(JsonRpcRequest).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("JsonRpcRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): JsonRpcRequest {
        var jsonRpc: String? = null
        var method: String? = null
        var params: List<Any>? = null
        // Placeholder only: if id never appears, its mask bit stays set and the constructor
        // substitutes the default 1 for this 0.
        var id: Int = 0
        // A cleared bit tells the default constructor that the value was present
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    jsonRpc = stringAdapter.fromJson(reader)
                    if (jsonRpc == null) {
                        throw MoshiUtil.unexpectedNull("jsonRpc", "jsonrpc", reader)
                    }
                    // Clears bit 0, the position of jsonRpc among the constructor parameters, so
                    // the parsed value replaces the default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // method has no default and so no mask bit; its absence is only caught after
                    // the loop.
                    method = stringAdapter.fromJson(reader)
                    if (method == null) {
                        throw MoshiUtil.unexpectedNull("method", "method", reader)
                    }
                }
                2 -> {
                    params = listOfAnyAdapter.fromJson(reader)
                    if (params == null) {
                        throw MoshiUtil.unexpectedNull("params", "params", reader)
                    }
                    // Bit 2 matches params as the third parameter; bit 1 belongs to method, which
                    // has no default, so it is never cleared.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    // Example: {"method":"eth_call","id":7} clears only bit 3, giving mask -9, so
                    // jsonRpc becomes "2.0", params empty and id 7.
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The volatile field is read once into a local; the parameter list is the four declared
        // types followed by the int mask and the marker type, and must change if the data class
        // does.
        val localConstructor: Constructor<JsonRpcRequest> = this.constructorRef
                ?: JsonRpcRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Absent jsonRpc and params are passed as null and an absent id as 0, and the set mask
        // bits make the constructor ignore them; a missing method fails here rather than in the
        // loop.
        return localConstructor.newInstance(
                jsonRpc,
                method ?: throw MoshiUtil.missingProperty("method", "method", reader),
                params,
                id,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: JsonRpcRequest?) {
        // Null is rejected; callers needing null output must wrap this adapter with nullSafe.
        if (value_ == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonRpc)
        writer.name("method")
        stringAdapter.toJson(writer, value_.method)
        writer.name("params")
        listOfAnyAdapter.toJson(writer, value_.params)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
