/*
 * Bundles a Cosmos account value, its wallet, the CDP account and an optional CDP address and
 * parameters into one parcelable value that can be passed between Android components.
 */
package com.rentenix.features.kava.presentation.viewmodel

import android.os.Parcelable
import androidx.annotation.Keep
import binance2.BinanceAccountResponse.BinanceAccount
import app.chain2.UserAddress
import app.cosmos.CdpParams
import app.cosmos.CosmosAccountValue
import kotlinx.parcelize.Parcelize
import app.wallet.model.MultiWallet

@Keep
@Parcelize
data class KavaAccountDetails(
    val accountValue: CosmosAccountValue,
    val wallet: MultiWallet,
    val cdpAddress: UserAddress?,
    val cdpAccount: BinanceAccount,
    val cdpParams: CdpParams?,
) : Parcelable
