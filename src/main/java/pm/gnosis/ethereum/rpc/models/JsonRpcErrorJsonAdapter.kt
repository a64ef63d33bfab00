/*
 * Reads and writes JsonRpcError objects as JSON with Moshi. fromJson collects code and message
 * from the object's keys in any order, then builds the error only when both were found. toJson
 * writes the two keys back in a fixed order.
 */
package pm.gnosis.ethereum.rpc.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import pm.MoshiUtil

class JsonRpcErrorJsonAdapter(moshi: Moshi) : JsonAdapter<JsonRpcError>() {
    private val options = JsonReader.Options.of("code", "message")
    private val intAdapter = moshi.adapter(Int::class.java, emptySet(), "code")
    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "message")
    override fun fromJson(reader: JsonReader): JsonRpcError {
        reader.beginObject()
        var code: Int? = null
        var message: String? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key, and that key's
            // name and value are skipped.
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull at once, separately from the
                // missing-key check below.
                0 -> code = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code",
                        "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("message",
                        "message", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key is absent, its variable stays null and missingProperty is thrown. If a key
        // appears twice, the last value read is kept.
        return JsonRpcError(
                code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
                message = message ?: throw MoshiUtil.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: JsonRpcError?) {
        // Null values are rejected here; a nullSafe wrapper must handle them.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(JsonRpcError)"
    }
}
