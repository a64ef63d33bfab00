/*
 * Connects the options repository interface to a remote options API, a settings cache and the
 * wallet repository. Several reads pass their arguments straight to the remote store. The quote,
 * buy, sell and position calls also add the cached slippage, and the sell call adds the cached
 * deadline. Both settings are stored per selected multi-wallet, so each settings read or write
 * first looks up that wallet's id. setSlippage writes the pair that getSlippageSettings reads
 * back.
 */
package oddz.data

import app.common.listitem.Result
import app.jalnelin.OddzOptionsRepository
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import app.wallet.util.formatDecimal
import app.wallet.util.parseDecimal
import app.exchange.TransactionParams
import java.math.BigDecimal

class OddzOptionsRepositoryImpl(
    private val oddzOptionsRemoteDataStore: OddzApi,
    private val oddzSettingsCacheDataStore: OddzSettingsCacheDataStore,
    private val walletsCacheDataStore: WalletRepository,
) : OddzOptionsRepository {

    /**
     * Reads the deadline for the selected multi-wallet's settings entry, so changing the selected
     * wallet changes the value returned.
     */
    private suspend fun getOddzDeadline(): Int {
        return oddzSettingsCacheDataStore.getOddzDeadline(getSelectedMultiWalletId())
    }

    private suspend fun getOddzSlippage(): BigDecimal {
        // Slippage is cached as a string and parsed back to BigDecimal here, which mirrors the
        // formatDecimal call in setSlippage.
        return oddzSettingsCacheDataStore.getOddzSlippage(getSelectedMultiWalletId()).parseDecimal()
    }

    private suspend fun getSelectedMultiWalletId(): String {
        // With no selected multi-wallet, the settings key falls back to an empty id instead of
        // null.
        return walletsCacheDataStore.getSelectedMultiWallet()?.id ?: ""
    }

    override suspend fun getUserOptions(address: String, chain: String): Result<OddzOptions> {
        return oddzOptionsRemoteDataStore.getOptions(address, chain)
    }

    override suspend fun getOption(
        optionId: Int,
        address: String,
        chain: String,
    ): Result<OddzOptionDetail> {
        return oddzOptionsRemoteDataStore.getOptionDetail(optionId, address, chain)
    }

    override suspend fun quoteTrade(
        contractAddress: String,
        expiration: Int,
        optionType: String,
        chain: String,
        moveType: String,
        quantity: String,
        walletAddress: String
    ): Result<OptionTradeResponse> {
        // The quote sends the current slippage setting with the caller's trade fields.
        return oddzOptionsRemoteDataStore.moveOption(
            contractAddress,
            getOddzSlippage(),
            expiration,
            optionType,
            chain,
            moveType,
            quantity,
            walletAddress
        )
    }

    override suspend fun getOptionStatus(
        optionId: Int,
        address: String,
        chain: String
    ): Result<OddzOptionDetail> {
        return oddzOptionsRemoteDataStore.getOptionDetailFor(optionId, address, chain)
    }

    override suspend fun getOptionsSummary(
        address: String,
        chain: String
    ): Result<OddzHistory> {
        return oddzOptionsRemoteDataStore.getSummary(address, chain)
    }

    override suspend fun getSelectedWallet(): SimpleWallet? {
        return walletsCacheDataStore.getSelectedSimpleWallet()
    }

    override suspend fun createBuyOrder(
        walletAddress: String,
        assetTokenContractAddress: String,
        optionPremium: String,
        optionType: String,
        expiration: Int,
        strikePrice: String,
        tradeQuantity: String,
        chain: String,
    ): Result<TransactionParams> {
        // Arguments are positional, and slippage sits between optionType and expiration, so this
        // order must match openOption's parameter list.
        return oddzOptionsRemoteDataStore.openOption(
            walletAddress,
            assetTokenContractAddress, optionPremium, optionType,
            getOddzSlippage(), expiration, strikePrice, tradeQuantity, chain
        )
    }

    override suspend fun setSlippage(slippage: BigDecimal, deadline: Int) {
        // The setting is saved under whichever multi-wallet is selected at the time of the call.
        oddzSettingsCacheDataStore.saveOddzSettings(
            slippage.formatDecimal(), deadline, getSelectedMultiWalletId()
        )
    }

    override suspend fun getSlippageSettings(): Pair<BigDecimal, Int> {
        // Each part resolves the selected wallet id separately, so the two lookups run one after
        // the other.
        return Pair(getOddzSlippage(), getOddzDeadline())
    }

    override suspend fun createSellOrder(
        fromWalletAddress: String,
        optionId: Int,
        tradeQuantity: String,
        chain: String,
        assetTokenContractAddress: String,
    ): Result<TransactionParams> {
        // This is the one remote call that receives both the cached slippage and the deadline.
        return oddzOptionsRemoteDataStore.closeOption(
            fromWalletAddress,
            getOddzSlippage(), getOddzDeadline(), optionId, tradeQuantity, chain, assetTokenContractAddress
        )
    }

    override suspend fun getOptionPosition(
        walletAddress: String,
        contractAddress: String,
        expiration: String,
        optionType: String,
        chain: String,
    ): Result<OptionMovesResponse> {
        // The position lookup is sent through createOrder with the slippage setting. Here
        // expiration is a String, while the quote and buy calls take an Int.
        return oddzOptionsRemoteDataStore.createOrder(
            walletAddress,
            contractAddress,
            getOddzSlippage(),
            expiration,
            optionType,
            chain
        )
    }
}
