/*
 * Resolves an allowance string for a contract and spender. One hard-coded contract, and native
 * addresses on the signing chain, return a fixed default. Otherwise the remote store is queried
 * with the signing wallet's address and chain id, and the value is mapped to a string that is
 * empty when missing.
 */
package com.rentenix.chain.ethereum.data

import app.chain2.Chain
import app.common.listitem.Result
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import app.wallet.util.fromNullable
import app.wallet.util.map
import app.wallet.util.orFalse

class AllowanceRepositoryImpl(
    private val walletsCacheDataStore: WalletRepository,
    private val allowanceRemoteDataStore: AllowanceRemoteDataStore
): AllowanceRepository {

    /**
     * Falls back to the selected wallet when no chain is given or no wallet exists for that chain.
     */
    private suspend fun getSigningWallet(signingChain: Chain?): SimpleWallet? {
        val wallet = if (signingChain != null) {
            walletsCacheDataStore.getWalletForChain(signingChain)
        } else {
            null
        }

        return wallet ?: walletsCacheDataStore.getSelectedSimpleWallet()
    }

    override suspend fun getAllowance(
        contractAddress: String?,
        spenderAddress: String?,
        signingChain: Chain?
    ): Result<String> {
        val isEthLiquidityPool = contractAddress.equals("0xc02aaa39b223fe8d0a0e5c4f27ead9083c756cc2", ignoreCase = true)
        // A null chain gives false through orFalse, and a null contract address is checked as an
        // empty string.
        val isStableCoin = signingChain?.isNativeAddress(contractAddress ?: "").orFalse()
        val wallet = getSigningWallet(signingChain)
        return when {
            // The default branch comes first, so it returns even when no wallet exists and
            // Result.Error(1111) is skipped.
            isEthLiquidityPool || isStableCoin -> DEFAULT_ALLOWANCE.fromNullable()
            // error code used when no wallet is available for signing
            wallet == null -> Result.Error(1111)
            else -> allowanceRemoteDataStore.getAllowance(
                myAddress = wallet.displayAddress,
                contractAddress = contractAddress,
                spenderAddress = spenderAddress,
                chain = wallet.chain.chainId
            ).map { it.value.orEmpty() }
        }
    }
}

private const val DEFAULT_ALLOWANCE = "50"
