/*
 * Room database holding six entity tables and handing out the DAOs that read and write them; Room
 * generates the concrete class.
 */
package com.rentenix.core.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.exchange.data.UserEntity
import app.exchange.token.RecentlySentAddressEntity
import app.wallet.WalletEntity
import com.rentenix.chain.ethereum.data.EthereumProtocol
import exchange.ExchangeTokensEntity
import oddz.data.OddzSettingsEntity
import com.rentenix.chain.ethereum.data.EthereumProtocolDao
import exchange.ExchangeTokenDao
import app.nft.NftDataSource
import oddz.data.OddzSettingsDao
import app.exchange.token.RecentlySentAddressDao
import app.exchange.data.UserDao
import app.wallet.WalletDao

/**
 * The version must rise whenever an entity's schema changes, since Room checks the stored schema
 * when it opens the database; exportSchema = false means no schema file is written at build time.
 */
@Database(
    entities = [
        EthereumProtocol::class,
        UserEntity::class,
        WalletEntity::class,
        OddzSettingsEntity::class,
        RecentlySentAddressEntity::class,
        ExchangeTokensEntity::class
    ],
    version = 30,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room's generated subclass implements these abstract getters and returns DAOs bound to this
     * database instance.
     */
    abstract val ethereumProtocolDao: EthereumProtocolDao

    abstract val walletDao: WalletDao

    abstract val exchangeTokenDao: ExchangeTokenDao

    abstract val nftDataSource: NftDataSource

    abstract val recentlySentAddressDao: RecentlySentAddressDao

    abstract val oddzSettingsDao: OddzSettingsDao

    abstract val userDao: UserDao

}
