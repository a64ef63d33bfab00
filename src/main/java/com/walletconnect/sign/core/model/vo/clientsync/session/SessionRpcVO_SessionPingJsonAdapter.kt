/*
 * Converts between JSON-RPC session ping objects and SessionRpcVO.SessionPing via Moshi,
 * delegating id, the two string fields and params to adapters resolved once in the constructor.
 * fromJson tracks in a bitmask which of jsonrpc and method were read. It uses the direct
 * constructor when both were seen and a cached defaults constructor otherwise. toJson writes every
 * field in one fixed order.
 */
package com.walletconnect.sign.core.model.vo.clientsync.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.walletconnect.sign.core.model.vo.clientsync.session.params.SessionParamsVO
import moshiutil.MoshiUtil
import java.lang.reflect.Constructor

class SessionRpcVO_SessionPingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionRpcVO.SessionPing>() {
    /**
     * Holds the reflectively found constructor after the first parse that needs it. Concurrent
     * first uses may each look it up, and the last store is kept.
     */
    @Volatile
    private var constructorRef: Constructor<SessionRpcVO.SessionPing>? = null

    /**
     * These positions must match the when branches below, since selectName returns a position, or
     * -1 for an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "jsonrpc",
        "method",
        "params"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "jsonrpc"
    )

    private val pingParamsAdapter: JsonAdapter<SessionParamsVO.PingParams> =
        moshi.adapter(SessionParamsVO.PingParams::class.java, emptySet(), "params")

    override fun toString(): String =
        "GeneratedJsonAdapter(${"SessionRpcVO.SessionPing"})"

    override fun fromJson(reader: JsonReader): SessionRpcVO.SessionPing {
        var id: Long? = null
        var jsonrpc: String? = null
        var method: String? = null
        var params: SessionParamsVO.PingParams? = null
        // A value of -1 means every parameter defaults; clearing 2 or 4 marks jsonrpc or method as
        // supplied.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id or params throws here. Since neither has a mask
                // bit, a missing one also throws after the loop.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> {
                    jsonrpc = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    method = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("method", "method", reader)
                    mask = mask and 4.inv()
                }
                3 -> params = pingParamsAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("params", "params", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":1,"jsonrpc":"2.0","method":"m","params":{}} leaves mask at -7, so the
        // casts succeed. Omitting jsonrpc clears only 4, which leaves -5.
        if (mask == -7) {
            return SessionRpcVO.SessionPing(
                id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                jsonrpc = jsonrpc as String,
                method = method as String,
                params = params ?: throw MoshiUtil.missingProperty("params", "params", reader)
            )
        }
        // Passing the mask and a null marker to this constructor lets Kotlin fill in any parameter
        // whose bit is still set, so a null jsonrpc or method is replaced by its default.
        val localConstructor = constructorRef ?:
        SessionRpcVO.SessionPing::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, String::class.java, String::class.java,
            SessionParamsVO.PingParams::class.java, Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            jsonrpc,
            method,
            params ?: throw MoshiUtil.missingProperty("params", "params", reader),
            mask,
            null
        )
    }

    /**
     * Null input throws NullPointerException; nullable values need the adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, ping: SessionRpcVO.SessionPing?) {
        if (ping == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written even when they equal their defaults, so the output always has all
        // four keys.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, ping.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, ping.jsonrpc)
        writer.name("method")
        stringAdapter.toJson(writer, ping.method)
        writer.name("params")
        pingParamsAdapter.toJson(writer, ping.params)
        writer.endObject()
    }
}
