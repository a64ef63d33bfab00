/*
 * Answers chain name and symbol straight from the Chain object and hands the selected-wallet
 * lookup to the wallet repository, holding no state of its own.
 */
package exchange.data

import app.chain2.Chain
import app.swap2.ChainInfoProvider
import app.wallet.SimpleWallet
import app.wallet.WalletRepository

class ExchangeChainNameProviderImpl(
    private val walletsCacheDataStore: WalletRepository,
) : ChainInfoProvider {

    override fun getChainName(chain: Chain): String {
        return chain.chainName
    }

    override fun getChainSymbol(chain: Chain): String {
        return chain.symbol
    }

    override suspend fun getSelectedWallet(): SimpleWallet? {
        return walletsCacheDataStore.getSelectedSimpleWallet()
    }
}
