package security

/**
 * Implementations must map equal inputs to equal outputs on every call.
 */
interface Hasher {

    /**
     * Hashes the entire plain deterministically
     * @param plain value to hash
     * @return hashed value
     */
    fun hash(plain : String): String
}
