/*
 * Creates a fresh wallet by writing keystore files for every available chain and reading back
 * their addresses. It then builds a WalletEntity with the next wallet id and maps it into a
 * MultiWallet.
 */
package app.wallet.create

import app.common.listitem.AccountSource
import app.wallet.WalletEntity
import app.wallet.WalletMapper
import app.wallet.WalletRepository
import app.wallet.create.domain.WalletCreateRepository
import app.wallet.model.MultiWallet
import app.wallet.util.mapBlocking
import either.Either

class WalletCreateRepositoryImpl(
    private val walletCoreServiceProvider: WalletCoreService,
    private val walletsCacheDataStore: WalletRepository,
    private val renteNixProvider: WalletMapper,
) : WalletCreateRepository {

    override suspend fun createWallet(pincode: String): Either<Int, MultiWallet> {
        val walletChains = walletsCacheDataStore.getAvailableChains()
        val walletId = walletsCacheDataStore.getNextWalletId()

        // The current time in milliseconds, as a string, becomes the keystore key that names the
        // files and is saved as the entity's key.
        val uuid = System.currentTimeMillis().toString()
        val fileResult = walletCoreServiceProvider.createWalletFiles(uuid, pincode, walletChains)
        return fileResult.mapBlocking {
            val addresses = walletCoreServiceProvider.getChainAddresses(uuid, walletChains)
            // walletChains.first() throws when the repository reports no chains. Otherwise the
            // first chain's coin becomes the selected coin.
            val walletEntity = WalletEntity(
                id = walletId,
                key = uuid,
                selectedCoin = walletChains.first().coinId,
                importType = AccountSource.CREATED.type,
                walletName = "",
                visibilityFlag = walletCoreServiceProvider.joinChainNames(walletChains),
            )
            renteNixProvider.toWalletModel(walletEntity, addresses)
        }
    }
}
