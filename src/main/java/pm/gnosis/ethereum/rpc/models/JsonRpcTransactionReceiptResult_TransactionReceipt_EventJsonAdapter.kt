/*
 * Decodes and encodes a single receipt log entry, the Event nested in TransactionReceipt, with the
 * keys logIndex, data and topics. fromJson matches keys against a three-name table and reads each
 * value through an adapter obtained from Moshi at construction. It requires all three keys to be
 * present and non-null before it constructs the Event. toJson writes the same three keys back.
 */
package pm.gnosis.ethereum.rpc.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigInteger
import pm.MoshiUtil.missingProperty
import pm.MoshiUtil.unexpectedNull

class JsonRpcTransactionReceiptResult_TransactionReceipt_EventJsonAdapter(moshi: Moshi) :
    JsonAdapter<JsonRpcTransactionReceiptResult.TransactionReceipt.Event>() {
  /**
   * Indices 0, 1 and 2 here are the branch numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("logIndex", "data", "topics")

  private val bigIntegerAdapter: JsonAdapter<BigInteger> = moshi.adapter(BigInteger::class.java,
      emptySet(), "logIndex")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  /**
   * Types.newParameterizedType builds the List<String> type so that Moshi returns a collection
   * adapter for topics rather than a raw List one.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "topics")

  override fun toString(): String =
      "GeneratedJsonAdapter(JsonRpcTransactionReceiptResult.TransactionReceipt.Event)"

  /**
   * Example: an object with logIndex and data but no topics gets through the loop, then throws
   * missingProperty for topics at construction. Writing "topics": null instead throws
   * unexpectedNull as soon as that value is read.
   */
  override fun fromJson(reader: JsonReader): JsonRpcTransactionReceiptResult.TransactionReceipt.Event {
    var logIndex: BigInteger? = null
    var data: String? = null
    var topics: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          logIndex = bigIntegerAdapter.fromJson(reader) ?: throw unexpectedNull("logIndex",
              "logIndex", reader)
        }
        1 -> data = stringAdapter.fromJson(reader) ?: throw unexpectedNull("data", "data", reader)
        2 -> {
          topics = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("topics", "topics",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JsonRpcTransactionReceiptResult.TransactionReceipt.Event(
        logIndex = logIndex ?: throw missingProperty("logIndex", "logIndex", reader),
        data = data ?: throw missingProperty("data", "data", reader),
        topics = topics ?: throw missingProperty("topics", "topics", reader)
    )
  }

  /**
   * A null Event throws instead of being written as JSON null; the three keys always appear in
   * table order.
   */
  override fun toJson(writer: JsonWriter, value_: JsonRpcTransactionReceiptResult.TransactionReceipt.Event?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logIndex")
    bigIntegerAdapter.toJson(writer, value_.logIndex)
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("topics")
    listOfStringAdapter.toJson(writer, value_.topics)
    writer.endObject()
  }
}
