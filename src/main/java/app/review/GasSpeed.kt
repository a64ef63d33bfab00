/*
 * Names three gas fee tiers, declared in order from slow to fast.
 */
package app.review

enum class GasSpeed {
    SLOW,
    MEDIUM,
    FAST
}
