/*
 * Number helpers for chain amounts: null-to-zero, hex strings prefixed through HexCodec, and a
 * gwei conversion that shifts the EVMWei value nine decimal places left and drops any fraction.
 */
package app.wallet.util

import java.math.BigDecimal
import java.math.BigInteger

fun BigDecimal.toScaledDecimal(): BigDecimal = (this * TEN).divideByPowerOfTenScaled(10)
fun BigInteger?.orZero(): BigInteger = this ?: BigInteger.ZERO
fun BigDecimal.toGweiInteger(): BigInteger = EVMWei.fromEther(this).value.movePointLeft(9).toBigInteger()
fun BigDecimal.toHexGweiString(): String = toGweiInteger().toHexString()
fun BigDecimal.toHexDecimalString(): String = toBigInteger().toHexString()
fun BigInteger.toHexString(): String = HexCodec.addPrefix(toString(16))
fun BigDecimal?.toScaledOrNull(): BigDecimal? = this?.divideByPowerOfTenScaled(AssetDecimals)

// Wei to gwei
private const val AssetDecimals = 9
