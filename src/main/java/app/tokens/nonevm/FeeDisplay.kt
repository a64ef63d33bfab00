package app.tokens.nonevm

/**
 * What the gas tab shows for custom gas: the values and their two lines of text.
 */
data class FeeDisplay(
    val gasCustom: GasCustom,
    val subtitle: String,
    val title: String
)
