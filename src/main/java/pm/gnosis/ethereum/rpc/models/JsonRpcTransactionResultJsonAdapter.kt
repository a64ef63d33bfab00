/*
 * Reads and writes JSON-RPC response envelopes for a transaction lookup, holding an id, the
 * jsonrpc version string, an optional error and an optional JsonTransaction result. Unlike the
 * receipt adapters, fromJson builds the object through the class's synthetic default-arguments
 * constructor. It finds that constructor by reflection and caches it. It passes a bitmask telling
 * the constructor which parameters should take their declared defaults. id and jsonrpc are
 * required, while error and result may be null.
 */
package pm.gnosis.ethereum.rpc.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import pm.MoshiUtil
import pm.MoshiUtil.missingProperty
import pm.MoshiUtil.unexpectedNull

class JsonRpcTransactionResultJsonAdapter(moshi: Moshi) : JsonAdapter<JsonRpcTransactionResult>() {
  /**
   * The JSON key is lowercase "jsonrpc" while the property is jsonRpc, which is why the error
   * calls below pass both spellings.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "error", "result")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jsonRpc")

  private val nullableJsonRpcErrorAdapter: JsonAdapter<JsonRpcError?> = moshi.adapter(JsonRpcError::class.java,
      emptySet(), "error")

  private val nullableJsonTransactionAdapter: JsonAdapter<JsonRpcTransactionResult.JsonTransaction?>
      = moshi.adapter(JsonRpcTransactionResult.JsonTransaction::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<JsonRpcTransactionResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(JsonRpcTransactionResult)"

  override fun fromJson(reader: JsonReader): JsonRpcTransactionResult {
    // -1 has every bit set; in Kotlin's defaults constructor, a set bit means the matching
    // parameter takes its declared default.
    var mask = -1
    var id: Int? = null
    var jsonRpc: String? = null
    var error: JsonRpcError? = null
    var result: JsonRpcTransactionResult.JsonTransaction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          jsonRpc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("jsonRpc", "jsonrpc",
              reader)
        }
        2 -> {
          error = nullableJsonRpcErrorAdapter.fromJson(reader)
          // 0xfffffffb clears only bit 2, the third parameter, error: -1 and 0xfffffffb gives -5.
          // So once "error" appears, even as JSON null, the value read is used instead of the
          // default.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          result = nullableJsonTransactionAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list is the four property types followed by the int mask and the marker type,
    // which matches Kotlin's synthetic defaults constructor. The trailing null passed below fills
    // the marker slot.
    val localConstructor = this.constructorRef ?:
        JsonRpcTransactionResult::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
        JsonRpcError::class.java, JsonRpcTransactionResult.JsonTransaction::class.java, Int::class.javaPrimitiveType,
        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        id ?: throw missingProperty("id", "id", reader),
        jsonRpc ?: throw missingProperty("jsonRpc", "jsonrpc", reader),
        error,
        result,
        mask,
        null
    )
  }

  /**
   * A null envelope throws instead of being written as null; id, jsonrpc, error and result are
   * written in that order.
   */
  override fun toJson(writer: JsonWriter, value_: JsonRpcTransactionResult?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("jsonrpc")
    stringAdapter.toJson(writer, value_.jsonRpc)
    writer.name("error")
    nullableJsonRpcErrorAdapter.toJson(writer, value_.error)
    writer.name("result")
    nullableJsonTransactionAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
