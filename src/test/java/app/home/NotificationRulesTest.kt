/*
 * Checks NotificationRepositoryImpl against a wallet store of three Ethereum wallets, two of which
 * share one address written in different case. The store answers only its list, its selected
 * wallet and selectWallet, which records the wallet switchWallet hands it in selected. Any other
 * member the repository calls fails the test.
 */
package app.home

import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.fcm.NotificationRepositoryImpl
import app.fcm.WalletStatus
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * A transaction push names an address and a chain: the wallet that holds them is active, inactive or
 * not on this device, and switching selects it, a wallet with its own keys before a tracked one.
 */
class NotificationRulesTest {

    private fun wallet(id: String, address: String, type: AccountSource, selected: Boolean = false) =
        SimpleWallet(id, "Wallet $id", "key-$id", Chain.ethereum, Address(address, ""), type, selected, hashSetOf(Chain.ethereum.coinId))

    private val main = wallet("1", "0x9858EfFD232B4033E47d90003D41EC34EcaEda94", AccountSource.CREATED, selected = true)
    /**
     * tracked and created hold the same address in different case.
     */
    private val tracked = wallet("2", "0x6Fac4D18c912343BF86fa7049364Dd4E424Ab9C0", AccountSource.IMPORTED_WATCH)
    private val created = wallet("3", "0x6fac4d18c912343bf86fa7049364dd4e424ab9c0", AccountSource.CREATED)
    private var selected: SimpleWallet? = null

    /** The wallet store over these wallets; only the members the repository calls answer. */
    private val store = object : WalletRepository by unused() {
        override suspend fun getSimpleWallets() = listOf(main, tracked, created)
        override suspend fun getSelectedSimpleWallet() = main
        override suspend fun selectWallet(wallet: SimpleWallet): List<SimpleWallet> { selected = wallet; return emptyList() }
    }

    private val repository = NotificationRepositoryImpl(store)

    @Test
    fun theStatusTellsTheSelectedWalletAnotherOneAndOneNotOnTheDevice() = runBlocking {
        // The selected wallet's address still matches when lowercased, so the address comparison
        // ignores case.
        assertEquals(WalletStatus.Active, repository.getSwitchWalletStatus(Chain.ethereum.coinId, main.displayAddress.lowercase()))
        assertEquals(WalletStatus.Inactive, repository.getSwitchWalletStatus(Chain.ethereum.coinId, tracked.displayAddress))
        // A known address on a chain that no wallet holds is Unknown.
        assertEquals(WalletStatus.Unknown, repository.getSwitchWalletStatus(Chain.bsc.coinId, main.displayAddress))
        assertEquals(WalletStatus.Unknown, repository.getSwitchWalletStatus(Chain.ethereum.coinId, "0xd8dA6BF26964aF9D7eEd9e03E53415D37aA96045"))
    }

    @Test
    fun switchingPrefersTheWalletWithItsOwnKeys() = runBlocking {
        repository.switchWallet(Chain.ethereum.coinId, tracked.displayAddress)
        // Both tracked and created hold the address; the CREATED wallet wins over the watched one.
        assertEquals(created, selected)
    }

    /**
     * A dynamic proxy whose every method throws with the method's name. Delegating to it lets the
     * store implement only three members.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("not used: ${method.name}") } as T
}
