/*
 * Bundles a liquidity pool's data with its wallet and pool type.
 */
package app.liquidity3

import app.dex.data.LiquidityPoolData
import app.vault.LiquidityPool
import app.wallet.SimpleWallet

data class LiquidityPoolInfo(
    val data: LiquidityPoolData,
    val wallet: SimpleWallet,
    val poolType: LiquidityPool
)
