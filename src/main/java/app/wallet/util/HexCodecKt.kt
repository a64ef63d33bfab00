/*
 * Kotlin extensions over HexCodec and protobuf ByteString that move values between hex text, bytes
 * and numbers, plus xdc and 0x prefix swaps.
 */
package app.wallet.util

import com.google.protobuf.ByteString
import hex.addHexPrefix
import java.math.BigDecimal
import java.math.BigInteger

fun String?.nullSafeHexText() : String = HexCodec.stripPrefix(this ?: "")

fun String.hexToBigInteger() : BigInteger = BigInteger(HexCodec.stripPrefix(this), 16)

/**
 * Replaces every 0x in the string, not only a leading one.
 */
fun String.hexPrefixToXdc() : String = replace("0x", "xdc")

fun String.xdcToHexPrefix() : String = replace("xdc", "0x")

fun String.isNotEncoded() : Boolean = !HexCodec.hasPrefix(this)

fun String?.hexToByteString() : ByteString =
  this?.let { ByteString.copyFrom(it.hexToBytes()) } ?: ByteString.EMPTY

/**
 * toByteArray gives two's-complement bytes, so 255 becomes 00 FF with a sign byte.
 */
fun BigInteger.bigIntegerToByteString() : ByteString =
  ByteString.copyFrom(toByteArray())

fun ByteArray.bytesToByteString() : ByteString =
  ByteString.copyFrom(this)

fun ByteArray.bytesToHex() : String =
  HexCodec.bytesToHex(this)

fun String.hexToBytes() : ByteArray =
  HexCodec.hexToBytes(this)

// 10 to hex
fun BigDecimal.decimalToHex() : String {
  // The fraction is dropped first, so 255.9 gives ff before the prefix is added.
  val hexString = toBigInteger().toString(16)
  return hexString.addHexPrefix()
}
