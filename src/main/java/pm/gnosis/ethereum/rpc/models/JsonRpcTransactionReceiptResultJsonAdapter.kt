/*
 * Reads and writes JsonRpcTransactionReceiptResult, a JSON-RPC reply whose result is a nested
 * TransactionReceipt decoded by its own Moshi adapter. fromJson scans keys in any order and fails
 * on a missing or null id or jsonrpc. It records in a mask whether error appeared, then builds the
 * value through the synthetic constructor cached in constructorRef. toJson writes id, jsonrpc,
 * error and result in that order.
 */
package pm.gnosis.ethereum.rpc.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import pm.MoshiUtil
import pm.gnosis.ethereum.rpc.models.JsonRpcTransactionReceiptResult.TransactionReceipt

class JsonRpcTransactionReceiptResultJsonAdapter(moshi: Moshi) : JsonAdapter<JsonRpcTransactionReceiptResult>() {

    /**
     * selectName indices 0 to 3 map to id, jsonrpc, error and result, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "error", "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonRpc")

    private val nullableJsonRpcErrorAdapter: JsonAdapter<JsonRpcError> = moshi.adapter(JsonRpcError::class.java, emptySet(), "error")

    /**
     * Decodes the nested result object; no null check follows its use, so a null it returns is
     * kept.
     */
    private val nullableTransactionReceiptAdapter: JsonAdapter<TransactionReceipt> = moshi.adapter(
            TransactionReceipt::class.java, emptySet(), "result")

    /**
     * Volatile so a constructor found on one thread is seen by others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<JsonRpcTransactionReceiptResult>? = null

    /**
     * 53 is the exact length of GeneratedJsonAdapter(JsonRpcTransactionReceiptResult).
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("JsonRpcTransactionReceiptResult").append(')')
    }

    override fun fromJson(reader: JsonReader): JsonRpcTransactionReceiptResult {
        // Boxed so that a missing id can be detected after the loop instead of defaulting to 0.
        var id: Int? = null
        var jsonRpc: String? = null
        var error: JsonRpcError? = null
        // A cleared bit tells the default constructor that the value was present
        var mask = -1
        var result: TransactionReceipt? = null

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
                    // Bit 2 is the position of error among the constructor parameters; it is
                    // cleared even for an explicit null.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // No default and no mask bit for result; if the key is missing, its null
                    // initial value is passed on.
                    result = nullableTransactionReceiptAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameter types must match the declared order (Int, String, JsonRpcError,
        // TransactionReceipt), followed by the int mask and the marker; getDeclaredConstructor
        // throws NoSuchMethodException if they differ.
        val localConstructor: Constructor<JsonRpcTransactionReceiptResult> = this.constructorRef
                ?: JsonRpcTransactionReceiptResult::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        JsonRpcError::class.java,
                        TransactionReceipt::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Example: a reply with jsonrpc "2.0", id 3 and an error object clears bit 2, giving mask
        // -5, so the parsed error is used and result stays null.
        return localConstructor.newInstance(
                id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                jsonRpc ?: throw MoshiUtil.missingProperty("jsonRpc", "jsonrpc", reader),
                error,
                result,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: JsonRpcTransactionReceiptResult?) {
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
        nullableTransactionReceiptAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
