package app.home.positions

/**
 * Twelve stateless singletons, one a protocol of the positions tab; an exhaustive when over Variant must cover every one.
 */
sealed class Variant {
    object Aave :Variant()

    object Alpaca :Variant()

    object Balancer :Variant()

    object Kava :Variant()

    object Compound :Variant()

    object Curve :Variant()

    object Cyvaria :Variant()

    object Yearn :Variant()

    object Pancakeswap :Variant()

    object OpenDao :Variant()

    object Stake :Variant()

    object Uniswap :Variant()

    // The view model reports OpenDAO (SOS), Yearn and Kava CDP under these names.
    companion object {
        val Sos: Variant get() = OpenDao
        val Earn: Variant get() = Yearn
        val Cdp: Variant get() = Kava
    }
}

/** The sections of the positions screen, as the Variant each empty or error report names. */
object PositionsSection {
    val OpenDao: Variant = Variant.OpenDao
    val Aave: Variant = Variant.Aave
    val Curve: Variant = Variant.Curve
    val Compound: Variant = Variant.Compound
    val Uniswap: Variant = Variant.Uniswap
    val Yearn: Variant = Variant.Yearn
    val Cyvaria: Variant = Variant.Cyvaria
    val Balancer: Variant = Variant.Balancer
    val Kava: Variant = Variant.Kava
    val Stake: Variant = Variant.Stake
    val Pancakeswap: Variant = Variant.Pancakeswap
    val Alpaca: Variant = Variant.Alpaca
}
