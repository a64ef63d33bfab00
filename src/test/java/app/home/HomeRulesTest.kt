/*
 * Drives HomeViewModel over a fake home repository holding one wallet that has the same address on
 * Ethereum and BNB Smart Chain. It checks the LiveData the view model publishes after a chain or
 * wallet is picked and after a banner or session refresh. Each step that runs asynchronously is
 * followed by idling the main looper before values are read.
 */
package app.home

import android.os.Looper
import app.chain.ChainDataProviderImpl
import app.chain.FrontierChainConfigurationImpl
import app.chain2.Address
import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.AccountSource
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import app.wallet.model.MultiWallet
import assets.WalletRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Home keeps the selected wallet's chain, the chain switcher's choices and the tab flags.
 */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {

    private val address = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    /**
     * The selected chain is Ethereum; both chains share one address and are listed in the last
     * set.
     */
    private val wallet = MultiWallet(
        "1", "key-1", "Main", listOf(Chain.ethereum, Chain.bsc).map { UserAddress(it, Address(address, ""), "1") },
        Chain.ethereum.coinId, AccountSource.CREATED, hashSetOf(Chain.ethereum.coinId, Chain.bsc.coinId),
    )

    /** The home repository over one wallet on Ethereum and BNB Smart Chain; it remembers the wallet stored as selected. */
    private val home = object : WalletRepository {
        // Stays null until addWallet runs; until then getSelectedWallet falls back to the wallet
        // flagged selected.
        var stored: SimpleWallet? = null
        override suspend fun refresh() = Unit
        override suspend fun addWallet(simpleWallet: SimpleWallet) { stored = simpleWallet }
        override suspend fun getWallets() = SimpleWalletMapper.toWalletItemsFromAddresses(wallet)
        override suspend fun registerFCMOnMigration() = Unit
        override suspend fun getSelectedWallet() = stored ?: getWallets().first { it.isSelected }
        override suspend fun getSelectedMultiWallet() = wallet
        override suspend fun updateRefreshedChains() = Unit
        override fun isLoaded() = false
    }

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh view model and no
     * test sees another's selection.
     */
    private val viewModel = HomeViewModel(home, FrontierChainConfigurationImpl(ChainDataProviderImpl()))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aChainPickedInTheSwitcherBecomesTheSelectedWalletAndAnUnknownOneChangesNothing() {
        viewModel.selectWallet(Chain.bsc.coinId)
        idle()
        assertEquals(Chain.bsc, home.stored?.chain)
        assertEquals(Chain.bsc, viewModel.walletSelected.value?.chain)

        // A coin id that no chain of the wallet has leaves the stored wallet on BNB Smart Chain.
        viewModel.selectWallet(-1)
        idle()
        assertEquals(Chain.bsc, home.stored?.chain)
    }

    @Test
    fun aWalletPickedInTheListIsStoredAndLoadedAsTheSelectedOne() {
        val bsc = SimpleWalletMapper.toWalletItemsFromAddresses(wallet).first { it.chain == Chain.bsc }
        viewModel.selectSimpleWallet(bsc)
        idle()
        assertEquals(bsc, viewModel.selectedWallet.value)
        // Picking a wallet from the list also toggles the chain banner on.
        assertEquals(true, viewModel.chainBannerToggled.value)
    }

    @Test
    fun theActivityTabOpensTheTimelineAndTheSwapTabFollowsTheChainsProviders() {
        viewModel.showChainBanner(Chain.ethereum)
        assertEquals(true, viewModel.timelineEvent.value)
        // balancesEvent stays unset while the timeline event fires.
        assertNull(viewModel.balancesEvent.value)

        val ethereum = SimpleWalletMapper.toWalletItemsFromAddresses(wallet).first { it.chain == Chain.ethereum }
        // Ethereum's session shows both the Swap and the Activity tab.
        viewModel.refreshWalletSession(ethereum, null)
        assertEquals(true, viewModel.shouldShowSwap.value)
        assertEquals(true, viewModel.shouldShowActivity.value)
    }
}
