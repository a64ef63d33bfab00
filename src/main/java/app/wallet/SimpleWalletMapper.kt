/*
 * Expands a MultiWallet into one SimpleWallet per address, and offers list filters that callers
 * can chain. Each entry copies the wallet-level id, name, key, import type and visibility set, so
 * the filters can work on entries alone. toChainWallet goes the other way and keeps only chain,
 * address and wallet id. The top-level extensions at the end just forward to the object.
 */
package app.wallet

import app.chain2.Chain
import app.chain2.UserAddress
import app.wallet.model.MultiWallet

/**
 * Turns a multi-wallet into its simple wallets, one per address, and filters them.
 */
object SimpleWalletMapper {

    /**
     * isSelected holds for each address whose chain coinId equals selectedCoin. If no chain
     * matches, no entry is selected.
     */
    fun toWalletItemsFromAddresses(multiWallet: MultiWallet): List<SimpleWallet> =
        multiWallet.addresses.map { userAddress ->
            SimpleWallet(
                walletId = multiWallet.id,
                walletName = multiWallet.name,
                key = multiWallet.key,
                chain = userAddress.chain,
                address = userAddress.address,
                importType = multiWallet.importType,
                isSelected = userAddress.chain.coinId == multiWallet.selectedCoin,
                visibilityFlags = multiWallet.visibilityFlag
            )
        }

    /**
     * The result drops the name, key, import type, selection and flags, so mapping it back needs
     * the MultiWallet.
     */
    fun toChainWallet(wallet: SimpleWallet): UserAddress =
        UserAddress(wallet.chain, wallet.address, wallet.walletId)

    /**
     * Keeps the wallets whose chain is switched on in their visibility flags.
     */
    fun filterVisibleWallets(wallets: List<SimpleWallet>): List<SimpleWallet> =
        wallets.filter { it.visibilityFlags.contains(it.chain.coinId) }

    /**
     * Independent of visibility; apply filterVisibleWallets too when the list should hold only
     * active, visible chains.
     */
    fun filterActiveWallets(wallets: List<SimpleWallet>): List<SimpleWallet> =
        wallets.filter { !it.chain.isRemoved }

    /**
     * Membership uses Chain equality, and an empty chains list returns an empty result.
     */
    fun filterByChains(wallets: List<SimpleWallet>, chains: List<Chain>): List<SimpleWallet> =
        wallets.filter { it.chain in chains }
}

fun MultiWallet.toWalletItemsFromAddresses(): List<SimpleWallet> =
    SimpleWalletMapper.toWalletItemsFromAddresses(this)

fun List<SimpleWallet>.filterByChains(chains: List<Chain>): List<SimpleWallet> =
    SimpleWalletMapper.filterByChains(this, chains)

fun SimpleWallet.toChainWallet(): UserAddress = SimpleWalletMapper.toChainWallet(this)
