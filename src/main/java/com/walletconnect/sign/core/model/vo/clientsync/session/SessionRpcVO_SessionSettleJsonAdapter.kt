/*
 * Converts SessionRpcVO.SessionSettle to and from a JSON object with the keys id, jsonrpc, method
 * and params, using Moshi adapters for each field type. While reading, fromJson records in a bit
 * mask which of the defaulted fields (jsonrpc, method) were present. It then calls either the
 * primary constructor or a reflective defaults constructor. That constructor is looked up once and
 * cached in a volatile field shared by later calls. toJson always writes all four keys in a fixed
 * order.
 */
package com.walletconnect.sign.core.model.vo.clientsync.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.walletconnect.sign.core.model.vo.clientsync.session.params.SessionParamsVO
import java.lang.reflect.Constructor
import moshiutil.MoshiUtil

public class SessionRpcVO_SessionSettleJsonAdapter(moshi: Moshi) :
    JsonAdapter<SessionRpcVO.SessionSettle>() {
  /**
   * The order here fixes the indices that selectName returns, which must match the when branches 0
   * to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc",
      "method", "params")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * One String adapter serves both jsonrpc and method.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

  private val sessionSettleParamsAdapter: JsonAdapter<SessionParamsVO.SessionSettleParams> =
      moshi.adapter(SessionParamsVO.SessionSettleParams::class.java, emptySet(), "params")

  /**
   * Volatile lets a constructor cached by one thread be seen by others; if two threads race, the
   * lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<SessionRpcVO.SessionSettle>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SessionRpcVO.SessionSettle").append(')')
  }

  public override fun fromJson(reader: JsonReader): SessionRpcVO.SessionSettle {
    var id: Long? = null
    var jsonrpc: String? = null
    var method: String? = null
    var params: SessionParamsVO.SessionSettleParams? = null
    // Bits cleared for each parameter with a default value that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id and params leave the mask alone; if either is absent, missingProperty is thrown after
        // the loop.
        0 -> id = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> {
          jsonrpc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("jsonrpc", "jsonrpc", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          method = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("method", "method", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> params = sessionSettleParamsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("params", "params",
            reader)
        -1 -> {
          // For an unknown key, both its name and its value are skipped so the reader stays
          // aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7 is -1 with bits 1 and 2 cleared, so both strings were read; if only jsonrpc was read the
    // mask is -3 and the else branch runs.
    if (mask0 == -7) {
      // All parameters with defaults are set, so the primary constructor can be used directly
      return SessionRpcVO.SessionSettle(
          id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
          jsonrpc = jsonrpc as String,
          method = method as String,
          params = params ?: throw MoshiUtil.missingProperty("params", "params", reader)
      )
    } else {
      // Use the synthetic defaults constructor so missing values take their default
      val localConstructor: Constructor<SessionRpcVO.SessionSettle> = this.constructorRef
          ?: SessionRpcVO.SessionSettle::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              String::class.java, String::class.java, SessionParamsVO.SessionSettleParams::class.java,
              Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace with defaults, and null
      // fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw MoshiUtil.missingProperty("id", "id", reader),
          jsonrpc,
          method,
          params ?: throw MoshiUtil.missingProperty("params", "params", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, settle: SessionRpcVO.SessionSettle?) {
    if (settle == null) {
      // A null value is rejected here rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, settle.id)
    writer.name("jsonrpc")
    stringAdapter.toJson(writer, settle.jsonrpc)
    writer.name("method")
    stringAdapter.toJson(writer, settle.method)
    writer.name("params")
    sessionSettleParamsAdapter.toJson(writer, settle.params)
    writer.endObject()
  }
}
