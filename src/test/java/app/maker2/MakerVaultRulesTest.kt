/*
 * Runs the Maker deposit and withdraw view models against the real actions repository, which is
 * wired to in-memory stores. The remote store records every back-end call it receives in calls, so
 * a refused action shows up as an empty list. The cache fixes the wallet's balances, and a
 * reflective proxy supplies the selected wallet. The plain validateGenerate and validatePayback
 * rules are checked directly against their result codes.
 */
package app.maker2

import android.app.Application
import android.os.Looper
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.elrodor.Vault
import app.exchange.TransactionParams
import app.maker.validateGenerate
import app.maker.validatePayback
import app.network.OperationResult
import app.network.Selection
import app.wallet.SimpleWallet
import maker.data.MakerActionsRepositoryImpl
import maker.data.MakerCacheDataStore
import maker.data.MakerRemoteDataStore
import app.wallet.WalletRepository
import com.rentenix.chain.ethereum.data.Balance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MakerVaultRulesTest {

    private val owner = "0x9858effd232b4033e47d90003d41ec34ecaeda94"

    /** 1.5 ETH at 2000 backing 1000 DAI at a 150% minimum: 0.75 ETH may leave, 1000 DAI may be drawn. */
    private val vault = Vault(
        "1000", 18, "", BigDecimal(3000), BigDecimal(2000), "1000", BigDecimal(1000), BigDecimal.ONE, 42, "ETH-A",
        "1.5", 18, BigDecimal("0.13"), "1000", BigDecimal("1.5"), owner, "3", "0.02", "0x", "maker", listOf()
    )

    /** The back end's vault calls, as the app's repository makes them: the last one is kept. */
    private val calls = mutableListOf<String>()

    /**
     * Each method records its name and arguments as one string, then returns the same transaction
     * params, so a test can tell whether the repository reached the back end and with what values.
     */
    private val remote = object : MakerRemoteDataStore {
        private fun params(call: String): TransactionParams? { calls += call; return TransactionParams(owner, "0x", "21000", "0", "0x", null) }
        override suspend fun generate(address: String, vaultId: Int, value: String, portal: String) = params("generate $address $vaultId $value $portal")
        override suspend fun payback(address: String, vaultId: Int, value: String, portal: String) = params("payback $address $vaultId $value $portal")
        override suspend fun withdraw(address: String, vaultId: Int, value: String, token: String, portal: String) = params("withdraw $address $vaultId $value $token $portal")
        override suspend fun deposit(address: String, vaultId: Int, value: String, token: String, portal: String) = params("deposit $address $vaultId $value $token $portal")
    }

    /**
     * This is the wallet the repository gets as the selected one; the cache's getAddress answers
     * with its displayAddress.
     */
    private val wallet = SimpleWallet("1", "Main", "key", Chain.ethereum, Address(owner, ""), AccountSource.CREATED, true, hashSetOf())

    /** A wallet holding 2 ETH and 500 DAI. */
    private val cache = object : MakerCacheDataStore {
        override suspend fun getDaiBalance(simpleWallet: SimpleWallet?): Balance? = null
        // The "ETH-A" symbol gets 2, and any other symbol gets 500, which is the DAI balance.
        override suspend fun getBalanceValue(symbol: String, simpleWallet: SimpleWallet?) = if (symbol == "ETH-A") BigDecimal(2) else BigDecimal(500)
        override suspend fun getAddress(simpleWallet: SimpleWallet?) = simpleWallet?.displayAddress
        override suspend fun getBalance(symbol: String, simpleWallet: SimpleWallet?): Balance? = null
    }

    /**
     * The proxy answers getSelectedSimpleWallet with the wallet above and returns null for every
     * other method.
     */
    private val wallets = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WalletRepository::class.java)) { _, method, _ ->
        if (method.name == "getSelectedSimpleWallet") wallet else null
    } as WalletRepository

    private val repository = MakerActionsRepositoryImpl(cache, remote, wallets)

    /**
     * Runs whatever the view models queued on the main looper, so their results are set before
     * anything is asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun depositAboveTheWalletBalanceIsRefused() {
        val viewModel = DepositsViewModel(repository)
        // The balance is loaded and the looper drained before the amount is entered, so the amount
        // has a maximum of 2 to compare against.
        viewModel.loadWalletBalance("ETH-A")
        idle()
        // 2.5 ETH is more than the 2 ETH the cache reports, so the amount is flagged as over the
        // maximum.
        viewModel.onAmountChanged("2.5", vault)
        viewModel.deposit(vault)
        idle()

        assertTrue(viewModel.exceedsMax.value!!)
        assertTrue(viewModel.status.value is Selection.Single)
        assertTrue(viewModel.errorEvents.value is OperationResult.ErrorCode)
        // The refusal happens before the repository calls the remote store.
        assertTrue(calls.isEmpty())
    }

    @Test
    fun withdrawingMoreThanTheFreeCollateralIsRefused() {
        val viewModel = WithdrawViewModel(repository)
        // 1000 DAI at the 150% minimum needs 1500 of collateral, which is 0.75 ETH at 2000, so
        // 0.75 of the 1.5 ETH is free and 0.8 is over.
        viewModel.onAmountChanged("0.8", vault)
        viewModel.withdraw(vault)
        idle()

        assertTrue(viewModel.exceedsBalance.value!!)
        assertTrue(viewModel.withdrawState.value is OperationResult.ErrorCode)
        assertTrue(calls.isEmpty())

        viewModel.onAmountChanged("0.75", vault)
        viewModel.withdraw(vault)
        idle()
        // The recorded call carries the owner, the vault id 42, the amount, the vault's "ETH-A"
        // type and a "makerportal" portal added on the way. single() also proves the refused 0.8
        // sent nothing.
        assertEquals("withdraw $owner 42 0.75 ETH-A makerportal", calls.single())
    }

    @Test
    fun debtLimits() {
        // More than the vault can back, then a new vault below the 20 DAI minimum.
        assertEquals(1204, validateGenerate(BigDecimal(1001), BigDecimal(1000), BigDecimal(1000)))
        assertEquals(1203, validateGenerate(BigDecimal(10), BigDecimal.ZERO, BigDecimal(1000)))
        // A result of 0 means the amount passes, while each kind of refusal returns its own code.
        assertEquals(0, validateGenerate(BigDecimal(20), BigDecimal.ZERO, BigDecimal(1000)))
        // Paying back more than the wallet holds, leaving dust, or closing the debt.
        assertEquals(1201, validatePayback(BigDecimal(50), BigDecimal(60), BigDecimal(100)))
        assertEquals(1203, validatePayback(BigDecimal(100), BigDecimal(90), BigDecimal(100)))
        assertEquals(0, validatePayback(BigDecimal(100), BigDecimal(100), BigDecimal(100)))
    }

    @Test
    fun aVaultWithoutAnIdIsNotSent() {
        val viewModel = DepositsViewModel(repository)
        // This vault has id 0 and null in several fields. The deposit ends in an error event and
        // never reaches the remote store.
        viewModel.deposit(Vault("0", 18, "", BigDecimal.ONE, BigDecimal.ONE, "0", BigDecimal.ZERO, BigDecimal.ONE, 0, "ETH-A",
            "0", 18, BigDecimal.ZERO, null, BigDecimal("1.5"), owner, null, "0", "0x", "maker", listOf()))
        idle()
        assertTrue(viewModel.errorEvents.value is OperationResult.ErrorCode)
        assertNull(calls.firstOrNull())
    }
}
