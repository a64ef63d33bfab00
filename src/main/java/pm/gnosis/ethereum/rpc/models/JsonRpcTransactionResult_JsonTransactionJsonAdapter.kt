/*
 * Converts the JSON object of an RPC transaction to and from a JsonTransaction using Moshi's
 * streaming calls, and reads each key through the adapter for that field's type. fromJson walks
 * the object once and matches keys against a fixed options table. It keeps the latest value for
 * each field in locals and builds the transaction only after the object closes, so a missing
 * required field is reported at that point. toJson writes the same keys in the same order as the
 * options table.
 */
package pm.gnosis.ethereum.rpc.models

import address.Address
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigInteger
import pm.MoshiUtil
import pm.gnosis.ethereum.rpc.models.JsonRpcTransactionResult.JsonTransaction

/**
 * A [JsonAdapter] for [JsonTransaction].
 *
 * This class is generated to be consumed by Moshi.
 */
internal class JsonRpcTransactionResult_JsonTransactionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonTransaction>() {
  /**
   * selectName returns the position of a key in this list, so the order must match the when
   * branches in fromJson. For example, index 7 is the JSON key "value", which is stored in value_.
   */
  private val options = JsonReader.Options.of("hash", "nonce", "blockHash", "blockNumber",
      "transactionIndex", "from", "to", "value", "gasPrice", "gas", "input")

  /**
   * Each adapter serves every field of its type. bigIntegerAdapter reads and writes nonce, value_,
   * gasPrice and gas, while stringAdapter is used only for hash.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "hash")

  private val bigIntegerAdapter = moshi.adapter<BigInteger>(BigInteger::class.java, emptySet(),
      "nonce")

  /**
   * The nullable adapters back the optional fields: blockHash and input use this one, and
   * blockNumber and transactionIndex use the one below.
   */
  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
      "blockHash")

  private val nullableBigIntegerAdapter = moshi.adapter<BigInteger?>(BigInteger::class.java,
      emptySet(), "blockNumber")

  /**
   * Shared by from and to, and both of those fields are required.
   */
  private val addressAdapter = moshi.adapter<Address>(Address::class.java, emptySet(), "from")

  override fun toString(): String = "GeneratedJsonAdapter(${"JsonRpcTransactionResult.JsonTransaction"})"

  override fun fromJson(reader: JsonReader): JsonTransaction {
    reader.beginObject()
    var hash: String? = null
    var nonce: BigInteger? = null
    var blockHash: String? = null
    var blockNumber: BigInteger? = null
    var transactionIndex: BigInteger? = null
    var from: Address? = null
    var to: Address? = null
    var value_: BigInteger? = null
    var gasPrice: BigInteger? = null
    var gas: BigInteger? = null
    var input: String? = null
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails here, as soon as it is read. An absent key fails
        // only later, when the object is built.
        0 -> hash = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("hash", "hash", reader)
        1 -> nonce = bigIntegerAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("nonce", "nonce",
            reader)
        // Optional fields accept JSON null and stay null when their key is absent.
        2 -> blockHash = nullableStringAdapter.fromJson(reader)
        3 -> blockNumber = nullableBigIntegerAdapter.fromJson(reader)
        4 -> transactionIndex = nullableBigIntegerAdapter.fromJson(reader)
        5 -> from = addressAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("from", "from", reader)
        6 -> to = addressAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("to", "to", reader)
        7 -> value_ = bigIntegerAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("value_", "value",
            reader)
        8 -> gasPrice = bigIntegerAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("gasPrice",
            "gasPrice", reader)
        9 -> gas = bigIntegerAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("gas", "gas", reader)
        10 -> input = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so that the next hasNext starts at the
          // following pair.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required local that is still null here means its key never appeared. The error names both
    // the Kotlin property and the JSON key, for example value_ and value.
    return JsonTransaction(
        hash = hash ?: throw MoshiUtil.missingProperty("hash", "hash", reader),
        nonce = nonce ?: throw MoshiUtil.missingProperty("nonce", "nonce", reader),
        blockHash = blockHash,
        blockNumber = blockNumber,
        transactionIndex = transactionIndex,
        from = from ?: throw MoshiUtil.missingProperty("from", "from", reader),
        to = to ?: throw MoshiUtil.missingProperty("to", "to", reader),
        value_ = value_ ?: throw MoshiUtil.missingProperty("value_", "value", reader),
        gasPrice = gasPrice ?: throw MoshiUtil.missingProperty("gasPrice", "gasPrice", reader),
        gas = gas ?: throw MoshiUtil.missingProperty("gas", "gas", reader),
        input = input
    )
  }

  override fun toJson(writer: JsonWriter, value_: JsonTransaction?) {
    // A bare call with null throws here; wrapping the adapter with nullSafe handles null before
    // this method is reached.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, optional ones included, in the same order as the options table.
    writer.beginObject()
    writer.name("hash")
    stringAdapter.toJson(writer, value_.hash)
    writer.name("nonce")
    bigIntegerAdapter.toJson(writer, value_.nonce)
    writer.name("blockHash")
    nullableStringAdapter.toJson(writer, value_.blockHash)
    writer.name("blockNumber")
    nullableBigIntegerAdapter.toJson(writer, value_.blockNumber)
    writer.name("transactionIndex")
    nullableBigIntegerAdapter.toJson(writer, value_.transactionIndex)
    writer.name("from")
    addressAdapter.toJson(writer, value_.from)
    writer.name("to")
    addressAdapter.toJson(writer, value_.to)
    writer.name("value")
    bigIntegerAdapter.toJson(writer, value_.value_)
    writer.name("gasPrice")
    bigIntegerAdapter.toJson(writer, value_.gasPrice)
    writer.name("gas")
    bigIntegerAdapter.toJson(writer, value_.gas)
    writer.name("input")
    nullableStringAdapter.toJson(writer, value_.input)
    writer.endObject()
  }
}
