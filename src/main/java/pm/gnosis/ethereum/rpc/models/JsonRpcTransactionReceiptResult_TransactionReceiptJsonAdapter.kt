/*
 * Converts Ethereum transaction receipt JSON objects to and from
 * JsonRpcTransactionReceiptResult.TransactionReceipt using Moshi. fromJson walks the object's keys
 * once and matches each one against a fixed option table. It hands each value to a per-type
 * adapter that was obtained from the Moshi instance at construction. It builds the receipt only
 * after the whole object has been consumed. The nested logs array goes through a List<Event>
 * adapter, so each log entry is decoded by whatever adapter Moshi supplies for Event. toJson
 * writes the same eleven keys back in table order.
 */
package pm.gnosis.ethereum.rpc.models

import address.Address
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigInteger
import pm.MoshiUtil.missingProperty
import pm.MoshiUtil.unexpectedNull

class JsonRpcTransactionReceiptResult_TransactionReceiptJsonAdapter(moshi: Moshi) :
    JsonAdapter<JsonRpcTransactionReceiptResult.TransactionReceipt>() {
  /**
   * The position of each name here is the index selectName returns, so the numbered branches in
   * fromJson must keep this order; for example "from" sits at index 5 and "logs" at index 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "transactionHash",
      "transactionIndex", "blockHash", "blockNumber", "from", "to", "cumulativeGasUsed", "gasUsed",
      "contractAddress", "logs")

  /**
   * This one BigInteger adapter is shared by status, transactionIndex, blockNumber,
   * cumulativeGasUsed and gasUsed, and stringAdapter is likewise shared by transactionHash and
   * blockHash.
   */
  private val bigIntegerAdapter: JsonAdapter<BigInteger> = moshi.adapter(BigInteger::class.java,
      emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "transactionHash")

  private val addressAdapter: JsonAdapter<Address> = moshi.adapter(Address::class.java, emptySet(),
      "from")

  /**
   * Same Address type as addressAdapter but typed nullable, so contractAddress can hold null
   * without the throw used for from and to.
   */
  private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
      emptySet(), "contractAddress")

  private val listOfEventAdapter: JsonAdapter<List<JsonRpcTransactionReceiptResult.TransactionReceipt.Event>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      JsonRpcTransactionReceiptResult.TransactionReceipt.Event::class.java), emptySet(), "logs")

  override fun toString(): String =
      "GeneratedJsonAdapter(JsonRpcTransactionReceiptResult.TransactionReceipt)"

  /**
   * Every field starts as null so that an absent key can be detected after the loop. A key present
   * with a JSON null value throws unexpectedNull at once, except for contractAddress. A required
   * key that never appears throws missingProperty only when the receipt is built. If a key
   * repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): JsonRpcTransactionReceiptResult.TransactionReceipt {
    var status: BigInteger? = null
    var transactionHash: String? = null
    var transactionIndex: BigInteger? = null
    var blockHash: String? = null
    var blockNumber: BigInteger? = null
    var from: Address? = null
    var to: Address? = null
    var cumulativeGasUsed: BigInteger? = null
    var gasUsed: BigInteger? = null
    var contractAddress: Address? = null
    var logs: List<JsonRpcTransactionReceiptResult.TransactionReceipt.Event>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = bigIntegerAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
            reader)
        }
        1 -> transactionHash = stringAdapter.fromJson(reader) ?: throw unexpectedNull("transactionHash", "transactionHash",
            reader)
        2 -> {
          transactionIndex = bigIntegerAdapter.fromJson(reader) ?: throw unexpectedNull("transactionIndex", "transactionIndex",
            reader)
        }
        3 -> {
          blockHash = stringAdapter.fromJson(reader) ?: throw unexpectedNull("blockHash", "blockHash",
            reader)
        }
        4 -> {
          blockNumber = bigIntegerAdapter.fromJson(reader) ?: throw unexpectedNull("blockNumber", "blockNumber",
            reader)
        }
        5 -> from = addressAdapter.fromJson(reader) ?: throw unexpectedNull("from", "from", reader)
        6 -> to = addressAdapter.fromJson(reader) ?: throw unexpectedNull("to", "to", reader)
        7 -> {
          cumulativeGasUsed = bigIntegerAdapter.fromJson(reader) ?: throw unexpectedNull("cumulativeGasUsed",
              "cumulativeGasUsed", reader)
        }
        8 -> {
          gasUsed = bigIntegerAdapter.fromJson(reader) ?: throw unexpectedNull("gasUsed", "gasUsed",
            reader)
        }
        // There is no null check here: a JSON null and an absent key both leave contractAddress
        // null, and that value goes to the constructor unchanged.
        9 -> contractAddress = nullableAddressAdapter.fromJson(reader)
        10 -> {
          logs = listOfEventAdapter.fromJson(reader) ?: throw unexpectedNull("logs", "logs", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume a name it fails to match, so skipName must run before
          // skipValue; together they drop the whole unknown pair instead of failing the parse.
          reader.skipValue()
        }
      }
    }
    // The object is closed before the required-field checks, so a missingProperty error is raised
    // only after the whole object has been read.
    reader.endObject()
    return JsonRpcTransactionReceiptResult.TransactionReceipt(
        status = status ?: throw missingProperty("status", "status", reader),
        transactionHash = transactionHash ?: throw missingProperty("transactionHash",
            "transactionHash", reader),
        transactionIndex = transactionIndex ?: throw missingProperty("transactionIndex",
            "transactionIndex", reader),
        blockHash = blockHash ?: throw missingProperty("blockHash", "blockHash", reader),
        blockNumber = blockNumber ?: throw missingProperty("blockNumber", "blockNumber", reader),
        from = from ?: throw missingProperty("from", "from", reader),
        to = to ?: throw missingProperty("to", "to", reader),
        cumulativeGasUsed = cumulativeGasUsed ?: throw missingProperty("cumulativeGasUsed",
            "cumulativeGasUsed", reader),
        gasUsed = gasUsed ?: throw missingProperty("gasUsed", "gasUsed", reader),
        contractAddress = contractAddress,
        logs = logs ?: throw missingProperty("logs", "logs", reader)
    )
  }

  /**
   * A null receipt throws NullPointerException instead of writing JSON null; callers that need
   * null output must use nullSafe(). Each of the eleven keys is written, contractAddress included
   * even when it is null.
   */
  override fun toJson(writer: JsonWriter, value_: JsonRpcTransactionReceiptResult.TransactionReceipt?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    bigIntegerAdapter.toJson(writer, value_.status)
    writer.name("transactionHash")
    stringAdapter.toJson(writer, value_.transactionHash)
    writer.name("transactionIndex")
    bigIntegerAdapter.toJson(writer, value_.transactionIndex)
    writer.name("blockHash")
    stringAdapter.toJson(writer, value_.blockHash)
    writer.name("blockNumber")
    bigIntegerAdapter.toJson(writer, value_.blockNumber)
    writer.name("from")
    addressAdapter.toJson(writer, value_.from)
    writer.name("to")
    addressAdapter.toJson(writer, value_.to)
    writer.name("cumulativeGasUsed")
    bigIntegerAdapter.toJson(writer, value_.cumulativeGasUsed)
    writer.name("gasUsed")
    bigIntegerAdapter.toJson(writer, value_.gasUsed)
    writer.name("contractAddress")
    nullableAddressAdapter.toJson(writer, value_.contractAddress)
    writer.name("logs")
    listOfEventAdapter.toJson(writer, value_.logs)
    writer.endObject()
  }
}
