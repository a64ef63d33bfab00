/*
 * Converts PairingRpcVO.PairingPing to and from a JSON object with the keys id, jsonrpc, method
 * and params, and hands each value to an adapter obtained from the supplied Moshi. fromJson
 * accepts the keys in any order and skips unknown ones. It records in a bit mask which of jsonrpc
 * and method appeared. When both appeared it calls the ordinary constructor; otherwise it looks up
 * a constructor that also takes the mask, caches it in constructorRef and lets it fill the gaps.
 * toJson always writes all four keys in a fixed order.
 */
package com.walletconnect.sign.core.model.vo.clientsync.pairing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.walletconnect.sign.core.model.vo.clientsync.pairing.params.PairingParamsVO
import java.lang.reflect.Constructor
import pm.MoshiUtil

class PairingRpcVO_PairingPingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PairingRpcVO.PairingPing>() {
  /**
   * selectName returns the position of a key in this list, so the cases 0 to 3 in fromJson must
   * stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method", "params")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")
  private val pingParamsAdapter: JsonAdapter<PairingParamsVO.PingParams> =
    moshi.adapter(PairingParamsVO.PingParams::class.java, emptySet(), "params")

  /**
   * Volatile lets a constructor found by one thread be seen by the others; if two threads race,
   * both look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PairingRpcVO.PairingPing>? = null

  override fun fromJson(reader: JsonReader): PairingRpcVO.PairingPing {
    // Bits cleared here mark parameters that were present; set bits get their default values
    var mask = -1
    var id: Long? = null
    var jsonrpc: String? = null
    var method: String? = null
    var params: PairingParamsVO.PingParams? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the four keys throws instead of falling back to a default.
        0 -> id = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> {
          jsonrpc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("jsonrpc", "jsonrpc", reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          method = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("method", "method", reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> params = pingParamsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("params", "params", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Starting from -1 and clearing bits 1 and 2 gives binary ...11111001, which is -7. This
    // branch therefore runs only when both jsonrpc and method were read, so the casts below cannot
    // fail.
    if (mask == -7) {
      return PairingRpcVO.PairingPing(
        id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        jsonrpc = jsonrpc as String,
        method = method as String,
        params = params ?: throw MoshiUtil.missingProperty("params", "params", reader)
      )
    }

    // Some parameters are missing, so the synthetic defaults constructor is used
    val localConstructor: Constructor<PairingRpcVO.PairingPing> = this.constructorRef
      ?: PairingRpcVO.PairingPing::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        PairingParamsVO.PingParams::class.java,
        Int::class.javaPrimitiveType,
        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // The arguments follow the order of the constructor lookup: the four fields, then the mask,
    // then null in the marker slot. id and params have no mask bit, so they still throw if absent.
    return localConstructor.newInstance(
      id ?: throw MoshiUtil.missingProperty("id", "id", reader),
      jsonrpc,
      method,
      params ?: throw MoshiUtil.missingProperty("params", "params", reader),
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: PairingRpcVO.PairingPing?) {
    // Null values are rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("jsonrpc")
    stringAdapter.toJson(writer, value.jsonrpc)
    writer.name("method")
    stringAdapter.toJson(writer, value.method)
    writer.name("params")
    pingParamsAdapter.toJson(writer, value.params)
    writer.endObject()
  }

  override fun toString(): String =
    buildString(46) {
      append("GeneratedJsonAdapter(").append("PairingRpcVO.PairingPing").append(')')
    }
}
