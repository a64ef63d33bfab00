/*
 * Serves token swap requests by pairing the selected wallet with its default address from the
 * asset cache, then forwarding quotes and token lists to the remote data source. Every method
 * except getTokens looks the selected wallet up again, so a wallet switch takes effect on the next
 * call.
 */
package app.trade.data

import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.EthereumAssetCacheDataStore

import app.swap.TokenSwapApi
import app.trade.TradeListItem
import app.wallet.SimpleWallet
import app.wallet.WalletRepository

import tradequote.TradeQuoteResponse

import traderemote.TradeRemoteDataSource

class TradeRepositoryImpl(
	private val ethereumAssetCacheDataStore: EthereumAssetCacheDataStore,
	private val tradeRemoteDataSource: TradeRemoteDataSource,
	private val walletsCacheDataStore: WalletRepository
) : TokenSwapApi {
	/**
	 * Throws a NullPointerException when no wallet is selected, so every method below except
	 * getTokens requires a selected wallet.
	 */
	private suspend fun getSelectedWallet(): SimpleWallet {
		return walletsCacheDataStore.getSelectedSimpleWallet()!!
	}

	override suspend fun getTokens(): List<TradeListItem> {
		return tradeRemoteDataSource.getTokens()
	}

	override suspend fun quoteExactInput(
		value: String,
		fromTokenContractAddress: String,
		toTokenContractAddress: String
	): TradeQuoteResponse {
		// A missing default address becomes an empty string instead of null before the exact-input
		// quote goes to the remote sell call.
		val walletAddress = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet()).orEmpty()
		return tradeRemoteDataSource.sell(walletAddress, value, fromTokenContractAddress, toTokenContractAddress)
	}

	override suspend fun quoteExactOutput(
		value: String,
		fromTokenContractAddress: String,
		toTokenContractAddress: String
	): TradeQuoteResponse {
		val walletAddress = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet()).orEmpty()
		return tradeRemoteDataSource.buy(walletAddress, value, fromTokenContractAddress, toTokenContractAddress)
	}

	override suspend fun getWalletAddress(): String {
		return ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet()).orEmpty()
	}

	override suspend fun hasApproval(): Boolean {
		return ethereumAssetCacheDataStore.canTransact(getSelectedWallet())
	}

	override suspend fun getBalance(contractAddress: String): Balance? {
		val balancesData = ethereumAssetCacheDataStore.getBalanceData(getSelectedWallet())
		// Matches contract addresses ignoring case, so mixed-case and lowercase forms agree. It
		// returns the first match, or null when there is no balance data or no match.
		return balancesData?.balances?.firstOrNull { balance -> balance.contractAddress.equals(contractAddress, true) }
	}
}
