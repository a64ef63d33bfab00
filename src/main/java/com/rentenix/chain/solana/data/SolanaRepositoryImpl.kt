/*
 * Puts WalletService into effect for Solana on top of SolanaRemoteDataStore, the wallet cache and
 * the wallet-core service. Reads map balances into a ChainAsset and turn a page of signatures into
 * transactions, each with three remote lookups. Writes load the selected multi-wallet, rebuild its
 * key entry from the pincode, and only then touch the network. Sends build and sign a
 * Solana.SigningInput here, while swaps hand signing, broadcasting and status polling to
 * SolanaSigner through callbacks to the remote store.
 */
package com.rentenix.chain.solana.data

import app.wallet.WalletRepository
import app.chain2.ChainAsset
import app.chain2.TokenTransaction
import app.chain2.UserAddress
import app.common.listitem.Result
import app.wallet.model.MultiWallet
import app.wallet.model.selectedAddressLabel
import app.wallet.model.selectedChain
import app.chain2.Chain
import wallet.api.WalletService
import app.wallet.util.bytesToByteString
import app.wallet.util.createAndTransferToken
import app.wallet.util.fromNullable
import app.wallet.util.getOrNull
import app.wallet.util.hexToBytes
import app.wallet.util.map
import app.wallet.util.signSolana
import app.wallet.util.suspendMap
import app.wallet.util.sumOfBigDecimals
import app.wallet.util.tokenTransfer
import app.wallet.util.transfer
import app.wallet.create.WalletCoreService
import com.rentenix.chain.ethereum.data.BalanceDataMapper
import com.rentenix.chain.generic.data.TransactionResponse
import wallet.core.jni.SolanaAddress
import wallet.core.jni.proto.Solana

internal const val CONTRACT_ADDRESS_NATIVE_SOL = "So11111111111111111111111111111111111111112"

class SolanaRepositoryImpl(
    val remoteSource: SolanaRemoteDataStore,
    private val walletCacheSource: WalletRepository,
    val balanceDataMapper: BalanceDataMapper,
    private val walletCoreServiceProvider: WalletCoreService
) : WalletService {

    /**
     * A token counts as registered only when the receiver's balances, filtered by this contract,
     * hold an entry with exactly this contract address. A failed request or failed mapping gives
     * an empty list, so it counts as not registered and sendToken then builds a
     * create-and-transfer.
     */
    private suspend fun isSplTokenRegistered(
        toAddress: String,
        tokenContractAddress: String,
        chainName: String
    ): Boolean {
        val response = remoteSource.getSolanaAssets(toAddress, chainName, tokenContractAddress)

        val balances = response.map { balanceDataMapper.mapToBalance(it) }.getOrNull() ?: listOf()

        return balances.any { it.contractAddress == tokenContractAddress }
    }

    /**
     * Quantity and currency value are each summed over all token balances. For example, balances
     * of 1.5 and 2 give tokenQuantity 3.5. On failure only the error code is passed on.
     */
    override suspend fun getAssets(userAddress: UserAddress): Result<ChainAsset> {
        val chain = userAddress.chain.name
        val address = userAddress.addressValue
        val tokenBalancesResponse =
            remoteSource.getSolanaAssets(address, chain, null).map(balanceDataMapper::mapToBalance)
        return when (tokenBalancesResponse) {
            is Result.Success -> {
                val tokens = tokenBalancesResponse.data.map { balance ->
                    balance.toTokenBalance()
                }
                fromNullable(
                    ChainAsset(
                        tokenQuantity = tokens.sumOfBigDecimals { it.tokenQuantity },
                        tokenCurrencyValue = tokens.sumOfBigDecimals { token ->
                            token.tokenCurrencyValue
                        },
                        tokenBalances = tokens
                    )
                )
            }

            is Result.Error -> Result.Error(tokenBalancesResponse.errorCode)
        }
    }

    /**
     * A null result means no wallet is selected, and sendToken and swapToken then return error
     * 1111 before any network call.
     */
    suspend fun getSelectedMultiWallet(): MultiWallet? {
        return walletCacheSource.getSelectedMultiWallet()
    }

    /**
     * Gets a page of up to 25 signatures, then looks up the status slot, block time and detail for
     * each one in turn, because mapSuspend is an inline map. An entry is dropped when its status,
     * timestamp or detail is missing.
     */
    override suspend fun getTransactions(
        userAddress: UserAddress,
        before: String?
    ): Result<TokenTransaction.TransactionPage> {
        val network = userAddress.chain.name
        val address = userAddress.addressValue
        val pageSize = 25
        val response = remoteSource.getTransactions(
            network,
            address,
            before,
            pageSize
        )
        // The cursor for the next page is the hash of the last entry in this page, read before
        // any per-entry lookups. An empty page or a failed request gives a null cursor.
        val lastTxHash = response.map {
            it.lastOrNull()?.hash
        }.getOrNull()
        // The cursor comes from the raw page, so dropped entries don't stall paging. For example,
        // 25 hashes with 3 missing statuses give 22 transactions, and nextPageIndex is the 25th
        // hash.
        return response.suspendMap {
            val transactions = it.mapSuspend { result ->
                val status = remoteSource.getTransactionStatus(
                    chain = network,
                    hash = result.hash
                )
                val timestamp = remoteSource.getBlockTimestamp(
                    chain = network,
                    slot = status?.slot ?: return@mapSuspend null
                ) ?: return@mapSuspend null
                val transaction =
                    remoteSource.getTransactionByHash(
                        hash = result.hash,
                        chain = network
                    )
                transaction.getOrNull()?.copy(
                    timestamp = timestamp
                )
            }.filterNotNull().map { mockedTransaction ->
                mockedTransaction.toTokenTransaction()
            }
            TokenTransaction.TransactionPage(nextPageIndex = lastTxHash, transactions = transactions)
        }
    }

    /**
     * The recent blockhash must be fetched before the signing input is built, because it is signed
     * into the transaction. Any missing wallet, key entry or blockhash returns error 1111 without
     * sending.
     */
    override suspend fun sendToken(
        toAddress: String,
        contractAddress: String,
        decimals: Int,
        sendAmount: String,
        pincode: String
    ): Result<String> {
        val wallet = getSelectedMultiWallet() ?: return Result.Error(1111)
        val networkName = wallet.selectedChain.name
        val walletEntry = walletCoreServiceProvider.createWalletEntry(
            wallet.key,
            pincode,
            wallet.importType.type,
            wallet.selectedChain
        ) ?: return Result.Error(1111)
        val latestBlockHash =
            remoteSource.getRecentBlockHash(networkName).getOrNull() ?: return Result.Error(1111)
        // The entry's data is hex-decoded into the raw private key bytes that go into the signing
        // input.
        val walletAccount = walletEntry.data.hexToBytes()
        val signingInputBuilder =
            Solana.SigningInput.newBuilder().also { signing ->
                signing.recentBlockhash = latestBlockHash
                signing.privateKey = walletAccount.bytesToByteString()
            }
        // The wrapped SOL mint is sent as a plain SOL transfer
        val signingInput = if (contractAddress == "So11111111111111111111111111111111111111112") {
            val solTransfer = transfer(toAddress, sendAmount, decimals)
            signingInputBuilder.setTransferTransaction(solTransfer)
            signingInputBuilder.build()
        } else {
            // The receiver's and sender's token account addresses are both derived from their
            // owner addresses with defaultTokenAddress for this contract.
            val isRegistered = isSplTokenRegistered(toAddress, contractAddress, networkName)
            val splTokenReceiverAddress =
                SolanaAddress(toAddress).defaultTokenAddress(contractAddress)
            val splTokenAccountAddress = SolanaAddress(wallet.selectedAddressLabel)
                .defaultTokenAddress(contractAddress)
            if (isRegistered) {
                signingInputBuilder.setTokenTransferTransaction(
                    tokenTransfer(
                        fromAddress = splTokenAccountAddress,
                        toAddress = splTokenReceiverAddress,
                        contractAddress = contractAddress,
                        sendAmount,
                        decimals
                    )
                )
            } else {
                // The receiver has no balance for this token yet, so the parent address is passed
                // too, letting the transaction create the receiver's token account before the
                // transfer.
                signingInputBuilder.setCreateAndTransferTokenTransaction(
                    createAndTransferToken(
                        fromAddress = splTokenAccountAddress,
                        toParentAddress = toAddress,
                        toTokenAddress = splTokenReceiverAddress,
                        contractAddress = contractAddress,
                        sendAmount,
                        decimals
                    )
                )
            }
            signingInputBuilder.build()
        }
        val signature = signingInput.signSolana()
        // The signed transaction is broadcast with no config.
        return remoteSource.sendTransaction(networkName, signature, null)
    }

    /**
     * The key entry is built before the swap request, so a wrong pin fails with 1111 before any
     * quote is fetched. The swap is keyed by the chain's networkName, while sendToken uses its
     * name.
     */
    override suspend fun swapToken(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        slippage: String,
        exchangeType: String,
        pinCode: String
    ): Result<TransactionResponse> {
        val wallet = getSelectedMultiWallet() ?: return Result.Error(1111)
        val walletEntry = walletCoreServiceProvider.createWalletEntry(
            wallet.key,
            pinCode,
            wallet.importType.type,
            wallet.selectedChain
        ) ?: return Result.Error(1111)
        val networkName = wallet.selectedChain.networkName
        val receipt = remoteSource.swapSolanaAsset(
            fromTokenAddress,
            toTokenAddress,
            amount,
            wallet.selectedAddressLabel,
            slippage,
            exchangeType,
            networkName
        ) ?: return Result.Error(1111)

        // A receipt without multi-route data gives an empty list to the signer.
        val dataList = receipt.multiRouteData?.dataList ?: listOf()

        // SolanaSigner is given the entry and three callbacks: one fetches a recent blockhash, one
        // broadcasts through solanaApi, and one reads the signature status. A null from it becomes
        // error 1111.
        val signature = SolanaSigner.signSolanaTransaction(
            dataList,
            walletEntry,
            { remoteSource.getRecentBlockHash(networkName).getOrNull() },
            { recentBlockHash, config ->
                remoteSource.sendSolanaTransaction(
                    recentBlockHash,
                    config
                ).getOrNull()
            },
            { signature -> remoteSource.getSolanaSignatureStatuses(signature) }) ?: return Result.Error(1111)

        return fromNullable(
            TransactionResponse(
                txHash = signature,
                explorerUrl = wallet.selectedChain.explorerUrl
            )
        )
    }
}

/**
 * Exposes Chain.name() as a property for the name lookups above.
 */
private val Chain.name get() = name()

/** Maps in order; the transform may suspend and may give null for an entry to drop. */
private inline fun <T, R> List<T>.mapSuspend(transform: (T) -> R): List<R> = map(transform)
