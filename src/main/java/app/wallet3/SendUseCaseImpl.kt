/*
 * Sends tokens and reads token balances by dispatching on a chain's coinTypeId to one backend per
 * chain family. EVM chains share the signing and balances repositories, while Dorsatec, Peldedex,
 * Cosmos, Torrenix, Solana, Calrilio and Binance Chain each have their own. In sendToken and
 * getTokenBalances, each branch turns its backend's reply into the common Result type through a
 * mapper object or an extension such as mapResult or toResult. Balance lookups first resolve the
 * selected wallet's address for the chain. The remaining overrides read a Chain property or
 * forward to a single repository call.
 */
package app.wallet3

import app.chain.ChainRegistry
import app.chain.account.SendResult
import app.chain.account.SendToken
import app.chain.account.SuccessSendResult
import app.chain.account.TokenBalance
import app.chain.account.mapResult
import app.chain.account.toResult
import app.chain2.Chain
import app.chain2.ChainAsset
import app.cosmos.CosmosAccountResponse
import app.cosmos.CosmosBalance
import app.cosmos.CosmosCoin
import app.cosmos.convertAll
import app.cosmos2.CosmosRepository
import app.exchange.ExchangeToken
import app.exchange.TokenDetails
import app.exchange.toTransactionResult
import app.exchange.token.SendRepository
import app.transactions.toTransactionResponse
import app.wallet.facade.WalletAddRepository
import app.wallet.model.MultiWallet
import app.wallet.util.getOrNull
import app.wallet.util.map
import app.common.listitem.Result
import app.torrenix.staking.StakingApi
import peldedex.repository.PeldedexRepository
import binance.data.BinanceRepository
import com.rentenix.chain.generic.data.EVMSigningRepository
import com.rentenix.chain.generic.data.TransactionResponse
import validator.Transaction2
import com.rentenix.chain.generic.data.balances.EVMBalancesRepository
import com.rentenix.chain.solana.data.toTransactionResponse
import calrilio.api.CalrilioApi
import java.math.BigDecimal
import dorsatec.repository.DorsatecRepository
import wallet.api.WalletService

/**
 * Holds no mutable state: every dependency is a constructor val, so each call depends only on its
 * arguments and on what the repositories return.
 */
internal class SendUseCaseImpl(
    private val binanceRepository: BinanceRepository,
    private val cosmosRepository: CosmosRepository,
    private val solanaRepository: WalletService,
    private val calrilioRepository: CalrilioApi,
    private val torrenixRepository: StakingApi,
    private val peldedexRepository: PeldedexRepository,
    private val evmSigningRepository: EVMSigningRepository,
    private val evmBalancesRepository: EVMBalancesRepository,
    private val dorsatecRepository: DorsatecRepository,
    private val walletAddRepository: WalletAddRepository,
    private val sendTokenRepository: SendRepository,
    private val frontierChainConfiguration: ChainRegistry
) : TransactionService {

    override fun getChainSymbol(chain: Chain): String {
        return chain.symbol
    }

    /**
     * getOrNull reduces the repository result to a nullable address, so callers see only a String
     * or null.
     */
    override suspend fun resolveEnsName(ensName: String): String? {
        val result = walletAddRepository.resolveEns(ensName)
        return result.getOrNull()
    }

    override fun getFeeRate(chain: Chain): BigDecimal? {
        return chain.feeRate
    }

    override suspend fun updateExchangeTokens(exchangeTokens: List<ExchangeToken>) {
        sendTokenRepository.saveExchangeTokens(exchangeTokens)
    }

    override suspend fun getMarket(contractAddress: String): Result<TokenDetails> {
        return sendTokenRepository.getToken(contractAddress)
    }

    override suspend fun getAddress(walletId: String, coinId: Int): String? {
        return sendTokenRepository.getAddresses(walletId, coinId)
    }

    override suspend fun saveAddresses(walletId: String, coinId: Int, addresses: String) {
        sendTokenRepository.saveAddresses(walletId, coinId, addresses)
    }

    override fun isChainSupported(chain: Chain): Boolean {
        return chain.isSupported
    }

    /**
     * The per-byte fee is requested from the EVM signing repository for any chain passed in, with
     * no coinTypeId check here.
     */
    override suspend fun getPerByteGasFee(chain: Chain): BigDecimal? {
        return evmSigningRepository.getPerByteGasFee(chain)
    }

    override suspend fun sendToken(
        chain: Chain,
        toAddress: String,
        fromAddress: String,
        token: SendToken,
        amount: String,
        pincode: String,
        memoId: String
    ): Result<SendResult> {
        // Dispatch is by chain.coinTypeId, and the EVM list here must stay in step with the one in
        // getTokenBalances; both hold the same 23 IDs in different orders. An ID outside every
        // branch yields Result.Error(1111) without calling any backend.
        return when (chain.coinTypeId) {
            // EVM chains
            889,
            966,
            60,
            304,
            1001088,
            1023,
            10001284,
            1323161554,
            10000070,
            10000100,
            10000199,
            10000250,
            10000553,
            10000122,
            52752,
            10042221,
            10001285,
            20000714,
            10008217,
            10009000,
            10009001,
            10000288,
            10000050 -> evmSigningRepository.createSendTransaction(
                amount, toAddress,
                fromAddress, token.contractAddress, token.decimals, chain
            ).toTransactionResult()

            // Dorsatec, Peldedex, Torrenix, Solana and Calrilio ignore memoId. Only Cosmos and Binance
            // Chain forward it.
            1729 -> { // Dorsatec
                // Dorsatec receives the whole SendToken rather than its contract address and
                // decimals, and its reply is adapted with mapResult.
                dorsatecRepository.send(
                    toAddress,
                    token,
                    amount,
                    pincode
                ).mapResult()
            }

            283 -> { // Peldedex
                // This is the one send branch that adapts its reply with map and
                // TransactionResultMapper instead of mapResult, toResult or toTransactionResult.
                peldedexRepository.sendToken(
                    toAddress, amount,
                    token.contractAddress,
                    token.decimals,
                    pincode
                ).map(TransactionResultMapper)
            }

            330, 459, 483, 494 -> { // Cosmos

                // The chain is not passed, so all four Cosmos coin type IDs reach this call with
                // identical arguments.
                cosmosRepository.sendToken(
                    toAddress,
                    memoId,
                    token,
                    amount,
                    pincode
                ).mapResult()
            }

            313 -> { // Torrenix
                // The safe call runs toResponse only for a non-null Transaction2, and toResult
                // then receives the possibly null response.
                torrenixRepository.sendTransaction(
                    toAddress,
                    amount,
                    pincode
                )?.toResponse(chain).toResult()
            }

            501 -> { // Solana
                // Named arguments keep the amount, contract address and decimals from being
                // swapped. The reply is tagged with this chain by toTransactionResponse before
                // mapResult.
                solanaRepository.sendToken(
                    toAddress = toAddress,
                    contractAddress = token.contractAddress,
                    decimals = token.decimals,
                    sendAmount = amount,
                    pincode = pincode
                ).toTransactionResponse(chain).mapResult()
            }

            508 -> { // Calrilio
                // Only the address, amount and pincode are sent, so the token argument has no
                // effect on this branch.
                calrilioRepository.sendTransaction(toAddress, amount, pincode)
                    .toTransactionResponse(chain)
                    .toResult()
            }

            714 -> { // Binance Chain
                // The string amount and the token's denom are packed into a CosmosCoin. The amount
                // passes on as given, with no scaling by token.decimals here.
                binanceRepository.sendBinanceMessage(
                    toAddress = toAddress,
                    token = CosmosCoin(amount, token.denom),
                    pincode = pincode,
                    memoId = memoId
                ).toResult()
            }

            else -> Result.Error(1111)
        }
    }

    override fun isAvailable(chain: Chain): Boolean {
        return chain.isAvailable
    }

    override suspend fun getTokenBalances(chain: Chain): Result<List<TokenBalance>> {
        // The selected multi-wallet is looked up through the EVM balances repository even for
        // non-EVM chains. A missing wallet, or a wallet with no address for this chain, returns
        // Result.Error(1111) before any backend is called.
        val address = getSelectedWallet()?.getAddressForChain(chain)
        if (address == null) {
            return Result.Error(1111)
        }
        // The EVM branch returns evmBalancesRepository's result directly with no mapper. Every
        // other branch maps its backend's reply to a List<TokenBalance>.
        return when (chain.coinTypeId) {
            // EVM chains
            60,
            304,
            1001088,
            1023,
            10001284,
            889,
            966,
            1323161554,
            10000070,
            10000100,
            10000199,
            10000250,
            10009000,
            10009001,
            10001285,
            10000288,
            10008217,
            10042221,
            52752,
            10000553,
            10000122,
            20000714,
            10000050 -> evmBalancesRepository.getAssets(
                address
            )

            1729 -> { // Dorsatec
                dorsatecRepository.getAssets(address)
                    .map(DorsatecAssetsMapper)
            }

            283 -> { // Peldedex
                peldedexRepository.getAssets(address)
                    .map(DefaultAssetsMapper)
            }

            330, 459, 483, 494 -> { // Cosmos
                // Balances for the Cosmos IDs come from getRewards, whose CosmosAccountResponse is
                // converted by CosmosAssetsMapper.
                cosmosRepository.getRewards(
                    address
                ).map(CosmosAssetsMapper)
            }

            313 -> { // Torrenix

                torrenixRepository.getAssets(address)
                    .map(TorrenixAssetsMapper)
            }

            714 -> { // Binance Chain
                // Binance Chain returns raw CosmosBalance entries, so this branch converts a list
                // instead of reading a ready-made tokenBalances field.
                binanceRepository.getAssetBalances(address)
                    .map(BinanceAssetsMapper)
            }

            508 -> { // Calrilio
                calrilioRepository.getAssets(address)
                    .map(CalrilioAssetsMapper)
            }

            501 -> { // Solana
                solanaRepository.getAssets(address)
                    .map(SolanaAssetsMapper)
            }
            else -> return Result.Error(1111)
        }
    }

    /**
     * This mapper, DefaultAssetsMapper, TorrenixAssetsMapper, CalrilioAssetsMapper and
     * SolanaAssetsMapper all return ChainAsset.tokenBalances unchanged.
     */
    private object DorsatecAssetsMapper : (ChainAsset) -> List<TokenBalance> {
        override fun invoke(asset: ChainAsset): List<TokenBalance> {
            return asset.tokenBalances
        }
    }

    private object DefaultAssetsMapper : (ChainAsset) -> List<TokenBalance> {
        override fun invoke(asset: ChainAsset): List<TokenBalance> {
            return asset.tokenBalances
        }
    }

    /**
     * The balances are read from the account summary.
     */
    private object CosmosAssetsMapper : (CosmosAccountResponse) -> List<TokenBalance> {
        override fun invoke(account: CosmosAccountResponse): List<TokenBalance> {
            return account.toAccountSummary().tokenBalances
        }
    }

    private object TorrenixAssetsMapper : (ChainAsset) -> List<TokenBalance> {
        override fun invoke(asset: ChainAsset): List<TokenBalance> {
            return asset.tokenBalances
        }
    }

    private object CalrilioAssetsMapper : (ChainAsset) -> List<TokenBalance> {
        override fun invoke(asset: ChainAsset): List<TokenBalance> {
            return asset.tokenBalances
        }
    }

    private object SolanaAssetsMapper : (ChainAsset) -> List<TokenBalance> {
        override fun invoke(asset: ChainAsset): List<TokenBalance> {
            return asset.tokenBalances
        }
    }

    /**
     * This is public rather than an override. getTokenBalances calls it on every request, so the
     * wallet is read afresh each time and never cached here.
     */
    suspend fun getSelectedWallet(): MultiWallet? {
        return evmBalancesRepository.getSelectedMultiWallet()
    }

    private object BinanceAssetsMapper : (List<CosmosBalance>) -> List<TokenBalance> {
        /**
         * convertAll turns the CosmosBalance list into TokenBalance values in a single call.
         */
        override fun invoke(balances: List<CosmosBalance>): List<TokenBalance> {
            return balances.convertAll()
        }
    }

    /**
     * Each Peldedex TransactionResponse passed to this mapper is wrapped as a SuccessSendResult.
     */
    private object TransactionResultMapper : (TransactionResponse) -> SendResult {
        override fun invoke(response: TransactionResponse): SendResult {
            return SuccessSendResult(response)
        }
    }
}

/**
 * Builds the response from the transaction's txHash and the chain's explorerUrl. It is private to
 * this file and used by the Torrenix send branch.
 */
private fun Transaction2.toResponse(chain: Chain) = TransactionResponse(txHash, chain.explorerUrl)
