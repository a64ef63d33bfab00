/*
 * Connects the Solana data layer to its HTTP clients, building each request body and unwrapping
 * the reply into a Result, a nullable value or a string result. Most calls go through unifrontApi
 * and pass the chain code, while the broadcast and signature-status calls through solanaApi send
 * no chain code. Swap quotes come from unifrontApiV2. The class holds no state of its own, so
 * calls may come in any order.
 */
package com.rentenix.chain.solana.data

import app.common.listitem.Result
import app.exchange.TransactionParams
import app.network.ChainApiService
import app.network.UnifrontApiV2
import app.wallet.util.getDataOrNull
import app.wallet.util.getResponse
import app.wallet.util.zero
import com.rentenix.chain.ethereum.data.BalanceDataModel
import java.math.BigInteger

internal class SolanaRemoteDataStoreImpl(
    private val unifrontApi: ChainApiService,
    private val unifrontApiV2: UnifrontApiV2,
    private val solanaApi: SolanaApi
) : SolanaRemoteDataStore {
    /**
     * Broadcasts through the chain-coded endpoint, where the config may be null, and
     * toStringResponse turns the reply into a Result<String>.
     */
    override suspend fun sendTransaction(
        chain: String,
        signedTx: String,
        transactionConfig: SolanaTransactionConfig?
    ): Result<String> = unifrontApi.sendSolanaTx(
        chainCode = chain,
        SolanaSendTxRequest(
            rawTx = signedTx,
            config = transactionConfig
        )
    ).toStringResponse()

    /**
     * Same request body as sendTransaction, but sent through solanaApi with no chain code, and the
     * config here must not be null.
     */
    override suspend fun sendSolanaTransaction(
        signedTx: String,
        transactionConfig: SolanaTransactionConfig
    ): Result<String> {
        return solanaApi.sendSolanaTransaction(
            body = SolanaSendTxRequest(
                rawTx = signedTx,
                config = transactionConfig
            )
        ).toStringResponse()
    }

    /**
     * The params list holds a one-element list with the hash, then a default search param. Only
     * the first status entry is kept, so a missing result, a missing value or an empty list all
     * give null.
     */
    override suspend fun getTransactionStatus(chain: String, hash: String): SolanaConfirmationInfo? {
        return getDataOrNull {
            unifrontApi.getSolanaTxStatus(
                chainCode = chain,
                body = SolanaTxStatusRequest(
                    params = listOf(
                        listOf(hash),
                        SolanaSearchHistoryParam()
                    )
                )
            ).result?.value?.firstOrNull()
        }
    }

    /**
     * A reply without balances becomes an empty list, so an address with no token accounts still
     * gives a success with no entries.
     */
    override suspend fun getSolanaAssets(
        address: String,
        chain: String,
        tokenContractAddress: String?
    ): Result<List<BalanceDataModel>> = getResponse {
        unifrontApi.getBalances(
            chain, address, tokenContractAddress = tokenContractAddress
        ).balances ?: emptyList()
    }

    /**
     * The `!!` throws inside the getResponse block when the reply has no result.
     */
    override suspend fun getTransactionByHash(chain: String, hash: String): Result<SolanaTxDetail> {
        return getResponse {
            unifrontApi.getSolanaTxDetail(
                chainCode = chain,
                body = SolanaConfirmedTxRequest(
                    txHash = hash
                )
            ).result!!
        }
    }

    /**
     * The before cursor and the page size, sent as rpc, go in one params object after the address.
     * A missing result becomes an empty page, not an error.
     */
    override suspend fun getTransactions(
        chain: String,
        address: String,
        before: String?,
        size: Int,
    ): Result<List<SolanaTxHash>> {
        return getResponse {
            unifrontApi.getSolanaTxHistory(
                chainCode = chain,
                body = SolanaTxHistoryRequest(
                    params = listOf(address, SolanaTxHistoryParams(before = before, rpc = size))
                )
            ).result ?: emptyList()
        }
    }

    /**
     * Both the result and its value are unwrapped here, and `!!` throws inside getResponse when
     * the result is absent.
     */
    override suspend fun getRecentBlockHash(chain: String): Result<String> {
        return getResponse {
            unifrontApi.getSolanaRecentBlockHash(
                chainCode = chain,
                body = SolanaRecentBlockHashRequest()
            ).result!!.value.recentBlockHash
        }
    }

    /**
     * The slot is narrowed with BigInteger.toLong, which keeps only the low 64 bits. A missing
     * result gives zero as a BigInteger, so a block with no known time comes back as 0 rather than
     * null.
     */
    override suspend fun getBlockTimestamp(chain: String, slot: BigInteger): BigInteger? {
        return getDataOrNull {
            unifrontApi.getSolanaBlockTime(chainCode = chain, SolanaBlockTimeRequest(listOf(slot.toLong()))).run {
                this.result ?: zero.toBigInteger()
            }
        }
    }

    /**
     * Same status lookup as getTransactionStatus, but through solanaApi and without a chain code.
     */
    override suspend fun getSolanaSignatureStatuses(hash: String): SolanaConfirmationInfo? {
        return getDataOrNull {
            solanaApi.getSolanaSignatureStatuses(
                body = SolanaTxStatusRequest(
                    params = listOf(
                        listOf(hash),
                        SolanaSearchHistoryParam()
                    )
                )
            ).result?.value?.firstOrNull()
        }
    }

    /**
     * Only the data part of the swap reply is returned, so a reply without data gives null.
     */
    override suspend fun swapSolanaAsset(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        fromAddress: String,
        slippage: String,
        exchangeType: String,
        chain: String
    ): TransactionParams? {
        return getDataOrNull {
            unifrontApiV2
                .getExchangeSwap(
                    chain = chain,
                    fromTokenAddress = fromTokenAddress,
                    toTokenAddress = toTokenAddress,
                    amount = amount,
                    slippage = slippage,
                    fromAddress = fromAddress,
                    exchangeType = exchangeType
                ).data
        }
    }
}
