/*
 * Checks an unsigned integer when it is built: the bit width must be a multiple of eight, and the
 * value must be non-negative and fit within that width.
 */
package address

import errors.UnsignedIntException
import java.math.BigInteger

public abstract class UnsignedInt(
	private val value: BigInteger,
	private val bitLength: Int
) {

	init {
		require(bitLength % 8 == 0) { throw UnsignedIntException.invalidBitLength() }
		// Example: with bitLength 160, a value needing 161 bits fails here.
		require(value.bitLength() <= bitLength) { throw UnsignedIntException.valueOverflow() }
		require(value.signum() != -1) { "UInt doesn't allow negative numbers" }
	}

	public class Factory<T : UnsignedInt> internal constructor(
		private val factory: (value: BigInteger) -> T
	)
}
