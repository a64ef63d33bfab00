/*
 * Lists three liquidity pools as enum constants, each pairing a display title, contract address,
 * pool-type key, share percent string, drawable resource and LP token name.
 */
package app.vault

import com.rentenix.R

enum class LiquidityPool(
    val title: String,
    val contractAddress: String,
    val poolType: String,
    private val sharePercent: String,
    private val poolImageDrawableId: Int,
    val tokenName: String
) {
    UNISWAP(
        "Uniswap",
        "0x7a250d5630b4cf539739df2c5dacb4c659f2488d",
        "uniswap",
        "0.3",
        R.drawable.ic_uniswap_24dp,
        "UNI-V2"
    ),
    CYVARIA(
        "Cyvaria",
        "0xd9e1ce17f2641f24ae83637ab66a2cca9c378b9f",
        "cyvaria",
        "0.25",
        R.drawable.ic_sushi,
        "SLP"
    ),
    /**
     * PANCAKESWAP's share percent is an empty string, so any code that reads it must handle that
     * case.
     */
    PANCAKESWAP(
        "Pancake",
        "0x10ed43c718714eb63d5aa57b78b54704e256024e",
        "pancake",
        "",
        R.drawable.ic_pancake,
        "CAKE-LP"
    )
}
