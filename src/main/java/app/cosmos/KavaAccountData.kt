/*
 * Bundles a Kava account's value, wallet and CDP and stake data in one immutable value, with
 * cdpDetails and stakeDetails kept private.
 */
package app.cosmos

import app.chain2.UserAddress
import app.wallet.model.MultiWallet
import binance2.BinanceAccountResponse

data class KavaAccountData(
    val accountValue: CosmosAccountValue,
    val wallet: MultiWallet,
    val cdpAddress: UserAddress?,
    val cdpAccount: BinanceAccountResponse.BinanceAccount,
    private val cdpDetails: CdpDetails?,
    val cdpParams: CdpParams?,
    private val stakeDetails: CosmosStakeDetails?
)
