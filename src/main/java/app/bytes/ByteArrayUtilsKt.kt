/*
 * Byte-array extensions build strings through HexCodec.hexWithPrefix, optionally with a prefix.
 */
package app.bytes

import hex2.HexCodec

public fun ByteArray.toPrefixedString(prefix: String): String =
    HexCodec.hexWithPrefix(this, prefix)

/**
 * Same as toPrefixedString, but with an empty prefix.
 */
public fun ByteArray.toPlainString(): String = toPrefixedString(prefix = "")
