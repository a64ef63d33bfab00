/*
 * Reads and writes TransactionCallParams, whose seven properties are all nullable strings that
 * default to null. fromJson records which keys were present in a bit mask and passes that mask to
 * the Kotlin default-arguments constructor, so properties that are absent take their declared
 * defaults. That constructor is found by reflection on first use and then cached. toJson writes
 * all seven keys in a fixed order.
 */
package pm.gnosis.ethereum.rpc.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import pm.MoshiUtil

/**
 * A [JsonAdapter] for [TransactionCallParams].
 *
 * This class is generated to be consumed by Moshi.
 */
public class TransactionCallParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionCallParams>() {
  /**
   * The position of each key here is both its when branch index and the mask bit that is cleared
   * when the key is read.
   */
  private val options = JsonReader.Options.of("from", "to", "gas", "gasPrice", "value", "data",
      "nonce")

  /**
   * A single adapter handles every property, because all of them are String?.
   */
  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
      "from")

  /**
   * Volatile so that a constructor cached by one thread is seen by other threads. Two threads
   * decoding at the same time may each look it up, and the later write replaces the earlier one.
   */
  @Volatile
  private var constructorRef: Constructor<TransactionCallParams>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"TransactionCallParams"})"

  override fun fromJson(reader: JsonReader): TransactionCallParams {
    reader.beginObject()
    var from: String? = null
    var to: String? = null
    var gas: String? = null
    var gasPrice: String? = null
    var value: String? = null
    var data: String? = null
    var nonce: String? = null
    // Each bit that stays set marks a property left to its default value
    var mask0 = -1
    // A key present with a JSON null still clears its bit, so that property is passed as null
    // explicitly instead of defaulted. With the defaults shown, both paths give null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          from = nullableStringAdapter.fromJson(reader)
          // Clears bit 0. For example, for an object with only "to" and "value", bits 1 and 4 are
          // cleared, giving 0xffffffed, so from, gas, gasPrice, data and nonce take their
          // defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          to = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          gas = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          gasPrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          value = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          data = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          nonce = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor = this.constructorRef
    return if (localConstructor == null) {
      // The parameter list is the seven strings, then the int mask, then the marker type, which is
      // the signature Kotlin gives a default-arguments constructor. Any change to the data class's
      // properties must be matched here.
      val constructor = TransactionCallParams::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      // The trailing null fills the marker parameter. The same argument order is used on the
      // cached path below.
      constructor.newInstance(
          from,
          to,
          gas,
          gasPrice,
          value,
          data,
          nonce,
          mask0,
          null)
    } else {
      localConstructor.newInstance(
          from,
          to,
          gas,
          gasPrice,
          value,
          data,
          nonce,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TransactionCallParams?) {
    // As in fromJson's counterpart, a null reaches this point only when the adapter is not wrapped
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every key, including null properties, in the order of the options table.
    writer.beginObject()
    writer.name("from")
    nullableStringAdapter.toJson(writer, value_.from)
    writer.name("to")
    nullableStringAdapter.toJson(writer, value_.to)
    writer.name("gas")
    nullableStringAdapter.toJson(writer, value_.gas)
    writer.name("gasPrice")
    nullableStringAdapter.toJson(writer, value_.gasPrice)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("data")
    nullableStringAdapter.toJson(writer, value_.data)
    writer.name("nonce")
    nullableStringAdapter.toJson(writer, value_.nonce)
    writer.endObject()
  }
}
