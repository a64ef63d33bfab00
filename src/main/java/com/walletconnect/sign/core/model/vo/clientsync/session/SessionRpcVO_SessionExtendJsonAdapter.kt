/*
 * Maps a session extend JSON-RPC object to and from SessionRpcVO.SessionExtend, handing each
 * field's value to a nested adapter obtained once from the given Moshi. Reading records in a
 * bitmask whether jsonrpc and method appeared. It then builds the object through the plain
 * constructor or through a cached reflective one that applies defaults. Writing emits all four
 * fields in a fixed order.
 */
package com.walletconnect.sign.core.model.vo.clientsync.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.walletconnect.sign.core.model.vo.clientsync.session.params.SessionParamsVO
import moshiutil.MoshiUtil
import java.lang.reflect.Constructor

class SessionRpcVO_SessionExtendJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionRpcVO.SessionExtend>() {
    @Volatile
    private var constructorRef: Constructor<SessionRpcVO.SessionExtend>? = null

    /**
     * This order sets the indices that selectName returns and that fromJson switches on: id 0,
     * jsonrpc 1, method 2, params 3.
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

    private val extendParamsAdapter: JsonAdapter<SessionParamsVO.ExtendParams> =
        moshi.adapter(SessionParamsVO.ExtendParams::class.java, emptySet(), "params")

    override fun toString(): String =
        "GeneratedJsonAdapter(${"SessionRpcVO.SessionExtend"})"

    override fun fromJson(reader: JsonReader): SessionRpcVO.SessionExtend {
        var id: Long? = null
        var jsonrpc: String? = null
        var method: String? = null
        var params: SessionParamsVO.ExtendParams? = null
        // Starts with all bits set, and a set bit tells the defaults constructor to use that
        // parameter's default. Reading jsonrpc clears the bit of value 2, and reading method
        // clears the bit of value 4.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id and params have no mask bit, so they are required: a JSON null throws here,
                // and a missing key throws after the loop.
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
                3 -> params = extendParamsAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("params", "params", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 & ~2 & ~4 = -7. With only method present, mask is -3 and the
        // reflective path runs instead.
        if (mask == -7) {
            return SessionRpcVO.SessionExtend(
                id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                jsonrpc = jsonrpc as String,
                method = method as String,
                params = params ?: throw MoshiUtil.missingProperty("params", "params", reader)
            )
        }
        // The Kotlin defaults constructor takes the normal arguments, then the mask and a marker.
        // A null jsonrpc or method is replaced by its default because its bit is still set.
        val localConstructor = constructorRef ?:
        SessionRpcVO.SessionExtend::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, String::class.java, String::class.java,
            SessionParamsVO.ExtendParams::class.java, Int::class.javaPrimitiveType,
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
     * Null is rejected instead of being written as JSON null; wrapping the adapter with nullSafe()
     * handles nullable values.
     */
    override fun toJson(writer: JsonWriter, extend: SessionRpcVO.SessionExtend?) {
        if (extend == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, extend.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, extend.jsonrpc)
        writer.name("method")
        stringAdapter.toJson(writer, extend.method)
        writer.name("params")
        extendParamsAdapter.toJson(writer, extend.params)
        writer.endObject()
    }
}
