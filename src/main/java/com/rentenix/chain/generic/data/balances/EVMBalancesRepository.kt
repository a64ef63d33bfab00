/*
 * Declares the repository contract for EVM balances. It covers balance data for a user address
 * with an option to force a remote load, token assets, the selected simple or multi wallet, and
 * token balances for an address on a chain keyed by String.
 */
package com.rentenix.chain.generic.data.balances

import app.chain.account.TokenBalance
import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.Result
import app.wallet.SimpleWallet
import app.wallet.model.MultiWallet
import com.rentenix.chain.ethereum.data.BalanceData

interface EVMBalancesRepository {
    fun getCurrencySymbol(): String?
    suspend fun getBalanceData(forceRemoteLoad: Boolean, userAddress: UserAddress): Result<BalanceData>
    suspend fun getAssets(userAddress: UserAddress): Result<List<TokenBalance>>
    suspend fun getSelectedSimpleWallet(): SimpleWallet?
    suspend fun getSelectedMultiWallet(): MultiWallet?
    suspend fun getEVMChainBalanceData(
        address: String,
        chain: Chain
    ): Result<Map<String, TokenBalance>>
}
