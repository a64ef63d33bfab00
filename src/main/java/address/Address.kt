/*
 * Represents a 160-bit unsigned integer; the UnsignedInt constructor rejects wider or negative
 * values, and equality and hashing follow the wrapped value alone.
 */
package address

import java.math.BigInteger

public class Address(
	private val value: BigInteger
) : UnsignedInt(
	value = value,
	bitLength = 160
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is Address && value == other.value
	}

	override fun hashCode(): Int {
		return value.hashCode()
	}

	override fun toString(): String {
		return "Address(value=$value)"
	}

	public companion object {
		private val factory = Factory(::Address)
	}
}
