/*
 * Implements the Kava service on top of wallet storage, key creation and remote Cosmos and BNB
 * Beacon Chain data stores. Each CDP operation loads the Kava account, gets a key entry for the
 * wallet with the PIN, signs one Kava JSON message and turns the broadcast response into a
 * transaction result. The two cross-chain methods run a hashed time lock swap. A random number and
 * its SHA-256 hash are created, and one chain locks funds under the hash. The other chain then
 * claims them with the random number, after polling for or waiting on the first transaction. Most
 * failures on these paths come back as Result.Error(1111) rather than being thrown.
 */
package kava.data

import com.binance.dex.api.client.BinanceDexApiClientFactory
import com.binance.dex.api.client.BinanceDexApiRestClient
import com.binance.dex.api.client.BinanceDexEnvironment
import com.binance.dex.api.client.Wallet
import com.binance.dex.api.client.domain.TransactionMetadata
import com.binance.dex.api.client.domain.broadcast.HtltReq
import com.binance.dex.api.client.domain.broadcast.TransactionOption
import com.binance.dex.api.client.encoding.EncodeUtils
import com.binance.dex.api.client.encoding.message.Token
import com.rentenix.chain.generic.data.TransactionResponse
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails

import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import app.wallet.model.MultiWallet
import app.wallet.util.CosmosTransactionSigner
import app.wallet.util.HexCodec
import app.wallet.util.emptyRequest
import app.wallet.util.fromNullable
import app.wallet.util.getDataOrNull
import app.wallet.util.getOrNull
import app.wallet.util.hexToBytes
import app.wallet.util.isNotEmpty
import app.wallet.util.orZero
import app.chain.ChainRegistry
import app.chain2.Chain
import app.chain2.UserAddress
import app.chains.BnbBeaconChain
import app.chains.KavaChain
import app.common.listitem.DataHolder
import app.common.listitem.Result
import app.cosmos.CdpParams
import app.cosmos.CosmosAccountValue
import app.cosmos.CosmosCoin
import app.cosmos.CosmosRepository
import app.cosmos.CosmosTxnResponse
import app.cosmos.KavaAccountData
import app.cosmos.isSuccessful
import app.cosmos.toTxResult
import app.toggle.CoachMarkGate
import app.toggle.ToggleService

import norvonor.PelrenixSupplyResult

import kava.KavaService

import kotlinx.coroutines.delay

import java.math.BigDecimal
import java.security.SecureRandom

import org.threeten.bp.Instant

import wallet.core.jni.CoinType
import wallet.core.jni.proto.Cosmos

/**
 * Holds no mutable state of its own; every call reads wallets, keys and network data through the
 * injected stores, so the public methods need no particular call order.
 */
internal class KavaAssetRepositoryImpl(
    private val kavaAssetRemoteDataStore: KavaAssetRemoteDataStore,
    private val cosmosRemoteDataStore: CosmosRepository,
    private val walletCacheDataSource: WalletRepository,
    private val kavaAssetCacheDataSource: KavaPreferenceStore,
    private val toggleService: ToggleService,
    private val deviceVersionToggle: CoachMarkGate,
    private val frontierChainConfiguration: ChainRegistry,
    private val walletCoreServiceProvider: WalletCoreService
) : KavaService {

    /**
     * Reads the enabled flag from the local preference store, not from the network.
     */
    override suspend fun isEnabled(): Boolean {
        return kavaAssetCacheDataSource.isEnabled()
    }

    /**
     * A null chain fails the type check and yields false, here and in isLiveOn.
     */
    override fun isChainSupported(chain: Chain?): Boolean {
        return chain is KavaChain
    }

    override fun isLiveOn(chain: Chain?): Boolean {
        return chain is BnbBeaconChain
    }

    override fun isTestNet(): Boolean = deviceVersionToggle.isAboveMarshmallow()

    override fun getNetworkName(chain: Chain): String = frontierChainConfiguration.getChainName(chain)

    override fun getDenom(chain: Chain): String = chain.getDenom()

    override suspend fun getSelectedMultiWallet(): MultiWallet? = walletCacheDataSource.getSelectedMultiWallet()

    override fun getAddress(chain: Chain): String = chain.getAddress()

    /**
     * A null balance is reported as zero through orZero.
     */
    override fun getBalance(chain: Chain): BigDecimal = chain.getBalance().orZero()

    override suspend fun fetchConfig(isTestNet: Boolean): PelrenixSupplyResult? = kavaAssetRemoteDataStore.getPelrenixSupply(isTestNet)

    /**
     * Signs a CDP-creation message for the selected wallet. BNB collateral goes through
     * toEightDecimalUnits and USDX principal through toSixDecimalUnits before both are embedded as
     * strings. The walletId argument is not read; the key comes from the selected wallet's
     * selected chain. Returns null when no wallet is selected or no key entry is produced.
     */
    override suspend fun swapBnbForUsdx(bnbInputValue: String, usdxInputValue: String, cosmosAccount: CosmosAccountValue, walletId: String, pincode: String): CosmosTxnResponse? {
        val wallet = getSelectedMultiWallet() ?: return null
        val entryResponse = getPrivateKeyForWallet(wallet, pincode) ?: return null
        val rawJSON = Cosmos.Message.RawJSON.newBuilder().apply {
            type = KavaMessageType.CREATE_CDP.getMessageType()
            // collateral_type is fixed to bnb-a, so only BNB-backed positions are opened here.
            value = """
                {
                  "collateral": 
                    {
                      "amount": "${cosmosAccount.toEightDecimalUnits(bnbInputValue)}",
                      "denom": "bnb"
                    }
                  ,
                  "principal": 
                    {
                      "amount": "${cosmosAccount.toSixDecimalUnits(usdxInputValue)}",
                      "denom": "usdx"
                    }
                  ,
                  "collateral_type": "bnb-a",
                  "sender": "${cosmosAccount.address}"
                }
                """.trimIndent()
        }.build()
        val broadcastResult = CosmosTransactionSigner.signTransaction(
            entryResponse, CoinType.KAVA, cosmosAccount, CosmosTransactionSigner.toSigningMessage(rawJSON), "Create CDP", wallet.getSelectedChain()
        )
        // Returns the parsed broadcast response directly, without polling for the transaction to
        // be included.
        return cosmosRemoteDataStore.extractBroadcastResult(broadcastResult)
    }

    /**
     * Moves BNB from Kava to the BNB Beacon Chain. A BEP3 swap on Kava locks amount of bnb under a
     * fresh hash, and the call waits for that Kava transaction. It then claims on the BNB Beacon
     * Chain with the random number, retrying for up to two minutes. On success it returns the Kava
     * transaction's result, not the claim's. The walletId is used only to get both keys; the
     * account itself comes from getCosmosAccountData with no address.
     */
    override suspend fun withdraw(amount: Long, pinCode: String, walletId: String): Result<TransactionResponse> {
        val cosmosAccountData = getCosmosAccountData().getOrNull() ?: return Result.Error(1111)
        val wallet = cosmosAccountData.getWallet()
        val kavaChain: Chain = Chain.kava
        val bnbChain: Chain = Chain.binance
        val cosmosAccount = cosmosAccountData.getAccountValue()

        val kavaAddress = wallet.getAddressForChain(kavaChain) ?: return Result.Error(1111)
        // Both keys come from the same walletId; a missing wallet or key for either chain ends the
        // call before any network work.
        val kavaChainDataHolder = getPrivateKey(walletId, pinCode, kavaChain) ?: return Result.Error(1111)
        val bnbChainDataHolder = getPrivateKey(walletId, pinCode, bnbChain) ?: return Result.Error(1111)
        // The hash is locked into the Kava swap and the random number is revealed only in the
        // later claim, so both must come from this single call and never be regenerated in
        // between.
        val (timestamp, randomNumber, randomNumberHashBytes) = createRandomNumberHash()
        // This runs outside the try block, so an exception while building the client or wallet
        // propagates instead of becoming Result.Error.
        val (binanceClient, binanceWallet) = createBinanceClientAndWallet(bnbChainDataHolder)

        // Both callers pass Chain.kava; the first address receives the Kava-side lock and the
        // second is named as the sender on the other chain.
        val (frontierKavaAddress, binanceDexApiClientAddress) = getAddressPair(kavaChain)
        try {
            val rawJSON = Cosmos.Message.RawJSON.newBuilder().apply {
                type = KavaMessageType.BEP3_CREATE_SWAP.getMessageType()
                // Numeric fields are sent as quoted strings, and the hash is upper-case hex: 64
                // characters for 32 SHA-256 bytes.
                value = """
                    {
                      "from": "${kavaAddress.getAddress()}",
                      "to": "$frontierKavaAddress",
                      "sender_other_chain": "$binanceDexApiClientAddress",
                      "recipient_other_chain": "${binanceWallet.getAddress()}",
                      "random_number_hash": "${EncodeUtils.bytesToHex(randomNumberHashBytes).uppercase()}",
                      "timestamp": "$timestamp",
                      "height_span": "24686",
                      "amount": [{
                            "amount": "$amount",
                            "denom": "bnb"
                      }]
                    }
                    """.trimIndent()
            }.build()
            // The swap id combines the same hash, the user's Kava address and the BNB-side
            // counterparty; the claim must quote exactly this id.
            val swapId = EncodeUtils.getKavaSwapId(randomNumberHashBytes, kavaAddress.getAddressValue(), binanceDexApiClientAddress)

            val broadcastResult = CosmosTransactionSigner.signTransaction(
                kavaChainDataHolder,
                CoinType.KAVA,
                cosmosAccount,
                CosmosTransactionSigner.toSigningMessage(rawJSON),
                "Transfer BNB to BNB Beacon Chain from Kava Chain via Nimbus Vault ",
                kavaChain
            )

            val log = cosmosRemoteDataStore.extractBroadcastResult(broadcastResult)
            // If the broadcast response has no hash, the call stops with Result.Error before any
            // polling.
            val kavaTxhashResponse = log?.getTxhash() ?: return Result.Error(1111)
            // Polls using the chain id of the wallet's selected chain, not kavaChain's; no match
            // within the window becomes Result.Error.
            val cosmosTransactionResponse = waitForKavaTxHash(kavaTxhashResponse, wallet.getSelectedChain().getChainId())
                ?: return Result.Error(1111)
            val transactionResult = fromNullable(cosmosTransactionResponse).toTxResult(wallet.getSelectedChain())
            // A Kava transaction that was found but failed is returned as its own result, and no
            // claim is attempted.
            if (!cosmosTransactionResponse.isSuccessful()) {
                return transactionResult
            }
            val txnOption = TransactionOption("Transfer BNB to BNB Beacon Chain from Kava Chain via Nimbus Vault", 165L, null)
            // If no successful claim appears within the polling window, the caller gets
            // Result.Error even though the Kava lock was already broadcast.
            val claimMetadata = waitForBinanceClaim(binanceClient, swapId, randomNumber, binanceWallet, txnOption)
            return if (claimMetadata != null) {
                transactionResult
            } else {
                Result.Error(1111)
            }
        } catch (e: Exception) {
            return Result.Error(1111)
        }
    }

    /**
     * Moves BNB from the BNB Beacon Chain to Kava. It sends an HTLT on the BNB Beacon Chain, waits
     * a fixed minute, then signs a BEP3 claim on Kava with the random number. It polls for that
     * claim and returns its result. Any exception inside the try becomes Result.Error(1111).
     */
    override suspend fun deposit(kavaAccountDetails: KavaAccountDetails, amount: Long, pincode: String): Result<TransactionResponse> {
        val wallet = kavaAccountDetails.getWallet()
        val kavaChain: Chain = Chain.kava
        val bnbChain: Chain = Chain.binance
        val cosmosAccount = kavaAccountDetails.getAccountValue()

        val cdpAddress = kavaAccountDetails.getCdpAddress() ?: return Result.Error(1111)
        // The BNB key comes from the wallet that owns the CDP address, while the Kava key comes
        // from the account's own wallet; these can be different wallets.
        val bnbChainDataHolder = getPrivateKey(cdpAddress.getWalletId(), pincode, bnbChain) ?: return Result.Error(1111)
        val kavaChainDataHolder = getPrivateKey(wallet.getId(), pincode, kavaChain) ?: return Result.Error(1111)
        try {
            val (binanceClient, binanceWallet) = createBinanceClientAndWallet(bnbChainDataHolder)
            val (timestamp, randomNumber, randomNumberHash) = createRandomNumberHash()
            // amount is used unchanged as the token amount and in the expected-income string, e.g.
            // 100000000 becomes "100000000:BNB".
            val swapHelperObject = Token().apply {
                setDenom("BNB")
                setAmount(amount)
            }

            val (frontierKavaAddress, binanceDexApiClientAddress) = getAddressPair(kavaChain)
            val txnOption = TransactionOption("Transfer BNB to KAVA Chain from BNB Beacon Chain via Nimbus Vault", 165L, null)
            // The HTLT pays the BNB-side counterparty, names the wallet's Kava name as the
            // recipient on the other chain and sets the Kava-side counterparty as the sender
            // there.
            val htltReq = HtltReq().apply {
                setRandomNumberHash(randomNumberHash)
                setTimestamp(timestamp)
                setRecipient(binanceDexApiClientAddress)
                setRecipientOtherChain(wallet.getNameOnChain(kavaChain))
                setSenderOtherChain(frontierKavaAddress)
                setOutAmount(listOf(swapHelperObject))
                setExpectedIncome("$amount:BNB")
                // This height span is far larger than the 24686 used in withdraw.
                setHeightSpan(407547L)
                setPelreNix(true)
            }

            val resp = binanceClient.htlt(htltReq, binanceWallet, txnOption, true)

            // Only the first returned metadata entry is used; an empty response ends with
            // Result.Error.
            val binanceTxnMeta = resp.firstOrNull() ?: return Result.Error(1111)
            binanceTxnMeta.getLog().replace("Msg 0: swapID: ", "")
            // This id uses the Kava-side counterparty and the user's BNB address, the reverse
            // pairing of the id built in withdraw; it must use the same hash set on the HTLT.
            val kavaSwapId = EncodeUtils.getKavaSwapId(randomNumberHash, frontierKavaAddress, binanceWallet.getAddress())

            // Waits a fixed 60 seconds and does not check that the swap exists on Kava before the
            // claim is signed.
            delay(60 * 1000L)
            // The claim reveals the 32 random bytes as hex, the preimage of the hash set on the
            // HTLT.
            val log = buildClaimSwapMessage(
                kavaChainDataHolder,
                kavaSwapId,
                EncodeUtils.bytesToHex(randomNumber),
                cosmosAccount,
                kavaChain
            ) ?: return Result.Error(1111)

            val claimTxnHash = log.getTxhash() ?: return Result.Error(1111)
            val cosmosTranscationResponse = waitForKavaTxHash(claimTxnHash, wallet.getSelectedChain().getChainId()) ?: return Result.Error(1111)
            // Returns the Kava claim's result; the HTLT metadata is not part of it.
            return fromNullable(cosmosTranscationResponse).toTxResult(wallet.getSelectedChain())
        } catch (e: Exception) {
            return Result.Error(1111)
        }
    }

    /**
     * Resolves the wallet by the address's wallet id, or the selected wallet. It requires a Kava
     * address and treats the BNB address as optional. Account assets, stake details, BNB assets
     * and CDP data are combined into one KavaAccountData. Only a missing wallet, a missing Kava
     * address, a failed asset call or a missing account value produce an error.
     */
    override suspend fun getCosmosAccountData(userAddress: UserAddress?): Result<KavaAccountData> {
        val wallet = getWallet(userAddress?.getWalletId()) ?: return Result.Error(errorCode = 1111)
        val isTestNet = wallet.getSelectedChain().isTestNet()
        val addressOnPrimaryChain =
            wallet.getAddressForChain(Chain.kava) ?: return Result.Error(errorCode = 1111)
        val addressOnBnbChain = wallet.getAddressForChain(Chain.binance)
        // CDP details are optional: a failed lookup leaves result null, and the data is still
        // built with null CDP fields.
        val result =
            kavaAssetRemoteDataStore.getCdpDetails(addressOnPrimaryChain.getAddressValue(), isTestNet).getOrNull()
        return when (val accountResult = cosmosRemoteDataStore.getAssets(addressOnPrimaryChain)) {
            is Result.Success -> {
                val cosmosAccountResponse = accountResult.data
                val stakeDetail = cosmosAccountResponse.getStakeDetails()
                val details = cosmosAccountResponse.getResult()?.getValue()
                    ?: return Result.Error(errorCode = 1111)

                // With no BNB address or a failed asset call, binanceAssets falls back to
                // emptyRequest built from the wallet's primary-chain name.
                val binanceAssetResponse = addressOnBnbChain?.let {
                    kavaAssetRemoteDataStore
                        .getBinanceAssets(it.getAddressValue(), isTestNet).getOrNull()
                }
                val binanceAssets = binanceAssetResponse?.binanceAccount
                    ?: emptyRequest(wallet.getNameOnPrimaryChain())

                val cdpDetail = result?.getCdpDetails()
                val cdpParams: CdpParams? = result?.getCdpParameters()
                Result.Success(
                    KavaAccountData(
                        details, wallet, addressOnBnbChain,
                        binanceAssets, cdpDetail, cdpParams, stakeDetail
                    )
                )
            }
            is Result.Error -> Result.Error(errorCode = accountResult.errorCode)
        }
    }

    /**
     * Signs a DEPOSIT_CDP message adding collateral to the bnb-a position. The amount is embedded
     * as given, with no decimal conversion, and both the depositor and owner fields are filled
     * from owner. The walletId and depositor arguments are not read.
     */
    override suspend fun borrow(collateral: CosmosCoin, pinCode: String, walletId: String, depositor: String, owner: String): Result<TransactionResponse> {
        val cosmosAccountData = getCosmosAccountData().getOrNull()
            ?: return Result.Error(errorCode = 1111)
        val wallet = cosmosAccountData.getWallet()
        val cosmosAccount = cosmosAccountData.getAccountValue()
        val entryResponse = getPrivateKeyForWallet(wallet, pinCode)
        // A null key entry skips signing, so log stays null. fromNullable(null).toTxResult then
        // decides the result, with Result.Error(1111) as the last fallback; repay, createCdp and
        // createDeposit follow the same pattern.
        val log: CosmosTxnResponse? = if (entryResponse != null) {
            val rawJSON = Cosmos.Message.RawJSON.newBuilder().apply {
                type = KavaMessageType.DEPOSIT_CDP.getMessageType()
                value = """
                {
                  "collateral": 
                    {
                      "amount": "${collateral.getAmount()}",
                      "denom": "bnb"
                    },
                  "collateral_type": "bnb-a",
                  "depositor": "$owner",
                  "owner": "$owner"
                }
                """.trimIndent()
            }.build()
            val broadcastResult =
                CosmosTransactionSigner.signTransaction(
                    entryResponse, CoinType.KAVA,
                    cosmosAccount, CosmosTransactionSigner.toSigningMessage(rawJSON), "Deposit Collateral", wallet.getSelectedChain()
                )
            cosmosRemoteDataStore.extractBroadcastResult(broadcastResult)
        } else {
            null
        }
        return fromNullable(log).toTxResult(wallet.getSelectedChain()) ?: Result.Error(errorCode = 1111)
    }

    /**
     * Same flow and JSON body as borrow, but signed as a WITHDRAW_CDP message under the memo
     * "Withdraw". The amount is unconverted, and the walletId and depositor arguments are not
     * read.
     */
    override suspend fun repay(collateral: CosmosCoin, pinCode: String, walletId: String, depositor: String, owner: String): Result<TransactionResponse> {
        val cosmosAccountData = getCosmosAccountData().getOrNull()
            ?: return Result.Error(errorCode = 1111)
        val wallet = cosmosAccountData.getWallet()
        val cosmosAccount = cosmosAccountData.getAccountValue()
        val entryResponse = getPrivateKeyForWallet(wallet, pinCode)
        val log: CosmosTxnResponse? = if (entryResponse != null) {
            val rawJSON = Cosmos.Message.RawJSON.newBuilder().apply {
                type = KavaMessageType.WITHDRAW_CDP.getMessageType()
                value = """
                {
                  "collateral": 
                    {
                      "amount": "${collateral.getAmount()}",
                      "denom": "bnb"
                    },
                  "collateral_type": "bnb-a",
                  "depositor": "$owner",
                  "owner": "$owner"
                }
                """.trimIndent()
            }.build()
            val broadcastResult =
                CosmosTransactionSigner.signTransaction(
                    entryResponse, CoinType.KAVA,
                    cosmosAccount, CosmosTransactionSigner.toSigningMessage(rawJSON), "Withdraw", wallet.getSelectedChain()
                )
            cosmosRemoteDataStore.extractBroadcastResult(broadcastResult)
        } else {
            null
        }
        return fromNullable(log).toTxResult(wallet.getSelectedChain()) ?: Result.Error(errorCode = 1111)
    }

    /**
     * Signs a REPAY_DEBT_CDP message whose payment is principal converted with toSixDecimalUnits,
     * in principal's own denom, against bnb-a. The collateral and walletId arguments are not read.
     */
    override suspend fun createCdp(principal: CosmosCoin, collateral: CosmosCoin, pinCode: String, walletId: String): Result<TransactionResponse> {
        val cosmosAccountData = getCosmosAccountData().getOrNull()
            ?: return Result.Error(errorCode = 1111)
        val wallet = cosmosAccountData.getWallet()
        val cosmosAccount = cosmosAccountData.getAccountValue()
        val entryResponse = getPrivateKeyForWallet(wallet, pinCode)
        val log: CosmosTxnResponse? = if (entryResponse != null) {
            val rawJSON = Cosmos.Message.RawJSON.newBuilder().apply {
                type = KavaMessageType.REPAY_DEBT_CDP.getMessageType()
                value = """
                {
                  "collateral_type": "bnb-a",
                  "payment": 
                    {
                      "amount": "${cosmosAccount.toSixDecimalUnits(principal.getAmount())}",
                      "denom": "${principal.getDenom()}"
                    },
                  "sender": "${cosmosAccount.address}"
                }
                """.trimIndent()
            }.build()
            val broadcastResult =
                CosmosTransactionSigner.signTransaction(
                    entryResponse, CoinType.KAVA,
                    cosmosAccount, CosmosTransactionSigner.toSigningMessage(rawJSON), "Repay DEBT", wallet.getSelectedChain()
                )
            cosmosRemoteDataStore.extractBroadcastResult(broadcastResult)
        } else {
            null
        }
        return fromNullable(log).toTxResult(wallet.getSelectedChain()) ?: Result.Error(errorCode = 1111)
    }

    /**
     * Signs a DRAW_DEBT_CDP message requesting principal, converted with toSixDecimalUnits,
     * against the bnb-a position. The collateral and walletId arguments are not read.
     */
    override suspend fun createDeposit(principal: CosmosCoin, collateral: CosmosCoin, pincode: String, walletId: String): Result<TransactionResponse> {
        val cosmosAccountData = getCosmosAccountData().getOrNull()
            ?: return Result.Error(errorCode = 1111)
        val wallet = cosmosAccountData.getWallet()
        val cosmosAccount = cosmosAccountData.getAccountValue()
        val entryResponse = getPrivateKeyForWallet(wallet, pincode)
        val log: CosmosTxnResponse? = if (entryResponse != null) {
            val rawJSON = Cosmos.Message.RawJSON.newBuilder().apply {
                type = KavaMessageType.DRAW_DEBT_CDP.getMessageType()
                value = """
                {
                  "principal": 
                    {
                      "amount": "${cosmosAccount.toSixDecimalUnits(principal.getAmount())}",
                      "denom": "${principal.getDenom()}"
                    },
                    "collateral_type": "bnb-a",
                    "sender": "${cosmosAccount.address}"
                }
                """.trimIndent()
            }.build()
            val broadcastResult = CosmosTransactionSigner.signTransaction(
                entryResponse,
                CoinType.KAVA,
                cosmosAccount,
                CosmosTransactionSigner.toSigningMessage(rawJSON),
                "Draw Debt",
                wallet.getSelectedChain()
            )
            cosmosRemoteDataStore.extractBroadcastResult(broadcastResult)
        } else {
            null
        }
        return fromNullable(log).toTxResult(wallet.getSelectedChain()) ?: Result.Error(errorCode = 1111)
    }

    /**
     * Only BNB Beacon Chain entries among the registry's staking chains are passed to the address
     * lookup.
     */
    override suspend fun getPositions(): List<UserAddress> {
        return walletCacheDataSource.getUserAddresses(
            frontierChainConfiguration.getStakingChains().filterIsInstance<BnbBeaconChain>()
        )
    }

    /**
     * Looks up the wallet by id and asks the wallet core service for a key entry on the given
     * chain. Returns null when the id matches no wallet. Passes getImportType() itself, whereas
     * getPrivateKeyForWallet passes its code.
     */
    private suspend fun getPrivateKey(walletId: String, pincode: String, chain: Chain): DataHolder? {
        return walletCacheDataSource.getWalletById(walletId)?.let {
            walletCoreServiceProvider.createWalletEntry(it.getKey(), pincode, it.getImportType(), chain)
        }
    }

    // Swap counterparty addresses on Kava and on BNB Beacon Chain
    private fun getAddressPair(chain: Chain): Pair<String, String> {
        // The pair depends only on whether the registry reports staking support for the given
        // chain.
        return if (frontierChainConfiguration.supportsStaking(chain))
            Pair(
                "kava1tfvn5t8qwngqd2q427za2mel48pcus3z9u73fl",
                "tbqb89asvipyrd3dhzvg7flr60srl74n0act8m2121e"
            )
        else
            Pair(
                "kava1r4v2zdhdalfj2ydazallqvrus9fkphmglhn6u6",
                "bnk1vb6gx7if3214umz7g7zu2544p4211ai5hk2qgb"
            )
    }

    /**
     * Builds the swap secret: 32 SecureRandom bytes followed by the byte form of the current
     * epoch-second timestamp, hashed with SHA-256. The returned timestamp must be the one sent
     * with the swap, because the hash covers it.
     */
    private fun createRandomNumberHash(): Triple<Long, ByteArray, ByteArray> {
        val timestamp: Long = Instant.now().epochSecond
        val randomNumber = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val randomNumberWitTS: ByteArray = EncodeUtils.concat(randomNumber, EncodeUtils.long2Bytes(timestamp))
        val randomNumberHash: ByteArray = EncodeUtils.hashBySHA256(randomNumberWitTS)
        return Triple(timestamp, randomNumber, randomNumberHash)
    }

    /**
     * Uses the wallet's selected chain, so the key matches whichever chain is selected rather than
     * a fixed Kava chain.
     */
    private suspend fun getPrivateKeyForWallet(wallet: MultiWallet, pincode: String): DataHolder? {
        val entryResponse = walletCoreServiceProvider.createWalletEntry(
            wallet.getKey(), pincode, wallet.getImportType().getCode(), wallet.getSelectedChain()
        )
        return entryResponse
    }

    /**
     * Always targets the production environment, whatever isTestNet reports. The stored key data
     * is decoded from hex, re-encoded with HexCodec and stripped of any prefix before the Wallet
     * receives it.
     */
    private fun createBinanceClientAndWallet(bnbChainDataHolder: DataHolder): Pair<BinanceDexApiRestClient, Wallet> {
        val binanceEnvironment = BinanceDexEnvironment.PROD
        val binanceClient = BinanceDexApiClientFactory.newInstance().newRestClient(binanceEnvironment.getBaseUrl())
        val privateKey = HexCodec.stripPrefix(HexCodec.bytesToHex(bnbChainDataHolder.getData().hexToBytes()))
        val binanceWallet = Wallet(privateKey, binanceEnvironment)
        return Pair(binanceClient, binanceWallet)
    }

    /**
     * Signs the Kava claim with the swap id and random number as upper-case hex. No memo argument
     * is given, so signTransaction's default applies.
     */
    private suspend fun buildClaimSwapMessage(kavaChainDataHolder: DataHolder, swapId: String, randomNumber: String, cosmosAccount: CosmosAccountValue, chain: Chain): CosmosTxnResponse? {
        val rawJSON = Cosmos.Message.RawJSON.newBuilder().apply {
            type = KavaMessageType.BEP3_CLAM_SWAP.getMessageType()
            value = """
                    {
                        "from": "${cosmosAccount.address}",
                        "random_number": "${randomNumber.uppercase()}",
                        "swap_id": "${swapId.uppercase()}"
                    }
                """.trimIndent()
        }.build()
        val broadcastResult = CosmosTransactionSigner.signTransaction(
            kavaChainDataHolder,
            CoinType.KAVA,
            cosmosAccount,
            CosmosTransactionSigner.toSigningMessage(rawJSON),
            chain = chain
        )
        return cosmosRemoteDataStore.extractBroadcastResult(broadcastResult)
    }

    /**
     * A null id and an id that matches no wallet both fall back to the selected wallet; the result
     * is null only if neither exists.
     */
    private suspend fun getWallet(walletId: String?): MultiWallet? {
        return (if (walletId == null) null else walletCacheDataSource.getMultiWalletById(walletId))
            ?: walletCacheDataSource.getSelectedMultiWallet()
    }

    // Polls every 5 seconds for up to 2 minutes until the transaction is found
    private suspend fun waitForKavaTxHash(txHash: String, chain: String): CosmosTxnResponse? {
        var txhash: CosmosTxnResponse? = null
        val endTime = System.currentTimeMillis() + 120L * 1000L
        while (System.currentTimeMillis() < endTime) {
            val response = cosmosRemoteDataStore.fetchTxStatus(txHash, chain)
            // A response counts only when its hash equals the one requested; null or a different
            // hash leads to another 5-second wait. If each fetch returned at once, the window
            // would allow about 24 attempts, at 0, 5, … 115 seconds.
            if (response?.getTxhash() == txHash) {
                txhash = response
                break
            }
            delay(5 * 1000L)
        }
        // Null here means the window ran out without a matching response.
        return txhash
    }

    // Polls every 5 seconds for up to 2 minutes until the claim succeeds with a hash
    private suspend fun waitForBinanceClaim(
        binanceClient: BinanceDexApiRestClient,
        swapId: String,
        randomNumber: ByteArray,
        binanceWallet: Wallet,
        options: TransactionOption
    ): TransactionMetadata? {
        val endTime = System.currentTimeMillis() + 120L * 1000L
        while (System.currentTimeMillis() < endTime) {
            val metadata = getDataOrNull {
                // Each attempt resubmits the claim, so it can be sent several times within the
                // window.
                binanceClient.claimHtlt(swapId, randomNumber, binanceWallet, options, true)
            }?.firstOrNull()
            // A null or empty result, a response that is not ok, or an empty hash leads to a
            // retry; the first response passing all three checks is returned.
            if (metadata != null && metadata.isOk() && metadata.getHash().isNotEmpty()) {
                return metadata
            }
            delay(5 * 1000L)
        }
        return null
    }
}
