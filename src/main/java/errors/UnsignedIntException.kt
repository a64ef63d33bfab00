package errors

/**
 * Thrown when an unsigned integer is built with a bit length that is not whole bytes, or with a
 * value wider than that bit length.
 */
class UnsignedIntException(message: String) : IllegalArgumentException(message) {
    companion object {
        fun invalidBitLength() = UnsignedIntException("Bit length must be a multiple of 8")
        fun valueOverflow() = UnsignedIntException("Value is wider than the bit length")
    }
}
