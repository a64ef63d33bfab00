/*
 * Binds each mapper interface to a concrete implementation in a Koin module. Every binding is a
 * factory, so each injection gets a fresh instance built with a no-argument constructor, and no
 * mapper pulls other dependencies from the graph.
 */
package app.di

import app.bridge.data.BridgeDataMapper
import app.bridge.data.BridgeDataMapperImpl
import app.exchange.TokenDetailsMapper
import app.exchange.TokenDetailsMapperImpl
import app.price.EvmTokenDetailsMapperImpl
import app.price.UserTokenDataMapper
import app.price.UserTokenDataMapperImpl
import com.rentenix.chain.ethereum.data.BalanceDataMapper
import com.rentenix.chain.ethereum.data.BalanceDataMapperImpl
import exchange.data.ExchangeQuoteMapper
import exchange.data.ExchangeQuoteMapperImpl
import exchange.data.ExchangeTokensDataMapper
import exchange.data.ExchangeTokensDataMapperImpl
import org.koin.dsl.module
import priceui.PriceChartMapper
import transaction.model.NonceDataMapper
import transaction.model.NonceDataMapperImpl
import walletconnect2.SessionProposalMapper
import walletconnect2.SessionProposalMapperImpl

val mapperModule = module {
    // The type argument is the key that consumers resolve by, so they must ask for the interface
    // rather than the Impl class.
    factory<BridgeDataMapper> { BridgeDataMapperImpl() }
    factory<ExchangeTokensDataMapper> { ExchangeTokensDataMapperImpl() }
    factory<BalanceDataMapper> { BalanceDataMapperImpl() }
    factory<ExchangeQuoteMapper> { ExchangeQuoteMapperImpl() }
    factory<NonceDataMapper> { NonceDataMapperImpl() }
    factory<UserTokenDataMapper> { UserTokenDataMapperImpl() }
    factory<TokenDetailsMapper> { TokenDetailsMapperImpl() }
    // Requests for PriceChartMapper receive an EvmTokenDetailsMapperImpl.
    factory<PriceChartMapper> { EvmTokenDetailsMapperImpl() }
    factory<SessionProposalMapper> { SessionProposalMapperImpl() }
}
