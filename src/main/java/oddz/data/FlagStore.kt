package oddz.data

/**
 * A one-way flag kept across launches (whether the Oddz warning was shown).
 */
interface FlagStore {
    fun isFlagSet(): Boolean
    fun markFlagSet()
}
