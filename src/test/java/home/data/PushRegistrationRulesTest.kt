/*
 * Builds HomeRepositoryImpl over stubs that hand out four wallet entries, report a fixed push
 * token and record each subscription sent. The coach-mark gate runs on real preferences of the
 * Robolectric app. The test calls registerFCMOnMigration twice and compares everything recorded
 * against one expected request.
 */
package home.data

import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.common.listitem.Result
import app.currency.PreferencesHelperImpl
import app.fcm.FcmTokenSource
import app.notification.FcmRequestDetails
import app.toggle.CoachMarkGateImpl
import app.wallet.NotificationRemoteDataStore
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * On the first start of this build home registers the device's push token for every address the
 * wallets hold, once each; later starts send nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationRulesTest {

    /**
     * Wallet name and key come from the id, so id "1" gives "Wallet 1" and "key-1"; the coin-id
     * set holds only the chain's own id.
     */
    private fun wallet(id: String, chain: Chain, address: String, type: AccountSource) =
        SimpleWallet(id, "Wallet $id", "key-$id", chain, Address(address, ""), type, false, hashSetOf(chain.coinId))

    /**
     * Wallet 1 appears on both Ethereum and BSC under one address, so the single entry for it in
     * the expected list checks the once-each rule; wallet 3, with source NA, is absent from that
     * list.
     */
    private val wallets = listOf(
        wallet("1", Chain.ethereum, "0x9858EfFD232B4033E47d90003D41EC34EcaEda94", AccountSource.CREATED),
        wallet("1", Chain.bsc, "0x9858EfFD232B4033E47d90003D41EC34EcaEda94", AccountSource.CREATED),
        wallet("2", Chain.ethereum, "0x4Fwh2Y64o559265EF66gm1469330De6D255Gn3N0", AccountSource.IMPORTED_WATCH),
        wallet("3", Chain.ethereum, "0xd8dA6BF26964aF9D7eEd9e03E53415D37aA96045", AccountSource.NA),
    )
    /**
     * Each FcmRequestDetails the stub store receives, in the order received.
     */
    private val sent = mutableListOf<FcmRequestDetails>()

    private val home = HomeRepositoryImpl(
        object : WalletRepository by unused() {
            override suspend fun getSimpleWallets() = wallets
        },
        object : NotificationRemoteDataStore by unused() {
            override suspend fun subscribeNotification(fcmRequestDetails: FcmRequestDetails) { sent += fcmRequestDetails }
        },
        object : FcmTokenSource {
            override suspend fun getFcmToken(): Result<String> = Result.Success("device-token")
        },
        CoachMarkGateImpl(PreferencesHelperImpl(RuntimeEnvironment.getApplication(), Gson())),
    )

    @Test
    fun theFirstStartRegistersEachAddressOnceAndLaterStartsNothing() = runBlocking {
        // The second call plays a later start, which must add nothing to sent.
        home.registerFCMOnMigration()
        home.registerFCMOnMigration()
        assertEquals(
            listOf(FcmRequestDetails("device-token", listOf("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", "0x4Fwh2Y64o559265EF66gm1469330De6D255Gn3N0"))),
            sent,
        )
    }

    /**
     * Any call to a method the stubs do not override fails with the method's name, so an
     * unexpected call surfaces as an error.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("not used: ${method.name}") } as T
}
