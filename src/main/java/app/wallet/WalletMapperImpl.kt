/*
 * Maps a WalletEntity to a MultiWallet by parsing its comma-separated visibility flags once and
 * gathering addresses from two loaders given the same inputs. The WalletLoader's results come
 * first, then the WalletProviderFactory's; nothing removes duplicates between them.
 */
package app.wallet

import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.fromType
import app.wallet.model.MultiWallet
import app.wallet.util.splitToIntSet

class WalletMapperImpl(
    val trustWalletCoreProviderFactory: WalletLoader,
    val renteNixCoreProviderFactory: WalletProviderFactory
) : WalletMapper {

    override fun toWalletModel(
        walletEntity: WalletEntity,
        keyStoreAddressMap: Map<Chain, String>
    ): MultiWallet {
        val walletAddresses = arrayListOf<UserAddress>()
        // This one parsed set feeds both loaders and is stored on the model, so the model's flags
        // match the ones that filtered its addresses.
        val visibilityFlags = walletEntity.visibilityFlag.splitToIntSet(",")

        walletAddresses.addAll(
            trustWalletCoreProviderFactory.loadWallets(
                walletEntity.importType,
                keyStoreAddressMap,
                walletEntity.id,
                visibilityFlags
            )
        )
        walletAddresses.addAll(
            renteNixCoreProviderFactory.getWallets(
                walletEntity.importType,
                keyStoreAddressMap,
                walletEntity.id,
                visibilityFlags
            )
        )

        return MultiWallet(
            id = walletEntity.id,
            key = walletEntity.key,
            name = walletEntity.walletName,
            addresses = walletAddresses,
            selectedCoin = walletEntity.selectedCoin,
            importType = walletEntity.importType.fromType(),
            visibilityFlag = visibilityFlags
        )
    }
}
