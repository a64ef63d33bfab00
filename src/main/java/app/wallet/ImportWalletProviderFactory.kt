package app.wallet

import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.fromType
import app.common.listitem.isExternalWallet
import app.common.listitem.isSelfCustody
import app.common.listitem.isWatchOnly

/**
 * Processes and loads the blockchain addresses of a wallet based on the import type and Visibility Flag.
 */
class ImportWalletProviderFactory : WalletProviderFactory {
    override fun getWallets(
        importType: Int,
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
        visibilityFlag: HashSet<Int>
    ): List<UserAddress> {
        var provider: ChainWalletProvider? = null

        // Branches are tried in order and the first match wins, so the excess-address check
        // overrides the visibility checks. Reordering changes which provider runs.
        when {
            /** Created Wallet */
            importType.fromType().isSelfCustody()
                    && WalletVisibilityChecker.hasExcessAddresses(keyStoreAddressMap) -> {
                /** Wallet with excess addresses filtered by FrontierChains */
                provider = NonCoreWalletProvider()
            }
            importType.fromType().isSelfCustody()
                    && WalletVisibilityChecker.hasValidKeyStoreSize(keyStoreAddressMap)
                    && WalletVisibilityChecker.hasVisibleChain(visibilityFlag) -> {
                /** filtered by FrontierChains + (Chains from VisiblityFlag - Chains from KeyStore Addresses) */
                provider = VisibleWalletSource()
            }
            // Reached only when hasVisibleChain was false, since the previous branch tests the
            // same first two conditions.
            importType.fromType().isSelfCustody()
                    && WalletVisibilityChecker.hasValidKeyStoreSize(keyStoreAddressMap)
                    && WalletVisibilityChecker.hasVisibleActiveChain(visibilityFlag)-> {
                /** WalletCore Wallet filtered by VisibilityFlag */
                provider = VisibleNonCoreWalletProvider()
            }
            // Used only for self-custody wallets that matched neither the excess-address check nor
            // a valid key store size with a visible chain.
            importType.fromType().isSelfCustody() && WalletVisibilityChecker.isValidWalletSet(
                        keyStoreAddressMap,
                        visibilityFlag
                    ) -> {

                /** Wallet with Active Chains (Based on VisibilityFlag)
                 *  filtered by FrontierChains + (Chains from VisiblityFlag - Chains from KeyStore Addresses)*/
                provider = ActiveWalletSource()
            }
            importType.fromType().isExternalWallet() -> {
                /** External Wallet with Active Chains filtered by VisibilityFlag */
                provider = EmptyWalletSource()
            }
            importType.fromType().isWatchOnly() -> {
                /** KeyStoreWallet filtered by VisibilityFlag */
                provider = VisibleWalletSource()
            }
        }

        // An import type that matches no branch leaves the provider null and gives an empty list.
        return provider?.getWallets(
            keyStoreAddressMap,
            walletId,
            visibilityFlag
        ) ?: listOf()
    }
}
