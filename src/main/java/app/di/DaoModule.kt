/*
 * Koin module that exposes each Room DAO and data source as a single definition read from
 * AppDatabase. Each accessor runs once, on first request, and that same object is returned for
 * later requests in the container.
 */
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
 * Each entry resolves AppDatabase from the same Koin scope when first requested, so the first get
 * of a DAO throws if AppDatabase cannot be resolved there.
 */
val daoModule = module {
    single<EthereumProtocolDao> { get<AppDatabase>().ethereumProtocolDao }

    single<UserDao> { get<AppDatabase>().userDao }

    single<WalletDao> { get<AppDatabase>().walletDao }

    single<NftDataSource> { get<AppDatabase>().nftDataSource }

    single<OddzSettingsDao> { get<AppDatabase>().oddzSettingsDao }

    single<RecentlySentAddressDao> { get<AppDatabase>().recentlySentAddressDao }

    single<ExchangeTokenDao> { get<AppDatabase>().exchangeTokenDao }
}
