package app.di

import app.exchange.data.UserDao
import app.exchange.token.RecentlySentAddressDao
import app.nft.NftDataSource
import exchange.ExchangeTokenDao
import app.wallet.WalletDao
import com.rentenix.chain.ethereum.data.EthereumProtocolDao
import com.rentenix.core.room.AppDatabase
import oddz.data.OddzSettingsDao
import org.koin.dsl.module

/**
 * Every DAO is a singleton taken from the one AppDatabase, which must be resolvable.
 */
val DataModule = module {
    // With single, each accessor runs once and its result is reused afterwards.
    single<EthereumProtocolDao> { get<AppDatabase>().ethereumProtocolDao() }

    single<UserDao> { get<AppDatabase>().contactDao() }

    single<WalletDao> { get<AppDatabase>().tokenDao() }

    single<NftDataSource> { get<AppDatabase>().accountDao() }

    single<OddzSettingsDao> { get<AppDatabase>().transactionDao() }

    single<RecentlySentAddressDao> { get<AppDatabase>().nftDao() }

    single<ExchangeTokenDao> { get<AppDatabase>().assetDao() }
}
