/*
 * Drives an NFT transfer end to end under Robolectric. The send activity checks the recipient
 * field and starts the review destination. A ReviewTransactionViewModel, wired to a WalletBackend
 * started inside the test, then builds, signs and broadcasts the transfer. The signing path
 * reaches the backend through Retrofit services rooted at the backend's URL, and each collaborator
 * the flow should not call is a reflective proxy that throws. States from the view model's uiState
 * collect in `seen`, and the test awaits each expected state in turn. At the end it checks the
 * backend's record of the transaction and the NFT's new owner.
 */
package com.rentenix.features.ethereum.nft.presentation

import android.os.Looper
import app.chain.ChainDataProviderImpl
import app.chain.FrontierChainConfigurationImpl
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.common.listitem.DataHolder
import app.events.AnalyticsEvent
import app.events.EventTracker
import app.events.SimpleEvent
import app.navigation2.ReviewTransactionDestination
import app.navigation2.SendNftIntent
import app.network.ChainApiService
import app.network.UnifrontApiV2
import app.nft.NftData
import app.nft.SendNftRemoteDataSourceImpl
import app.nft.SendNftRepositoryImpl
import app.review.ReviewTransactionViewModel
import app.review.TransactionSigningUseCaseImpl
import app.signing.TransactionState
import app.wallet.SimpleWallet
import app.wallet.WalletEntity
import backend.WalletBackend
import com.google.gson.Gson
import com.rentenix.R
import com.rentenix.chain.generic.data.EVMSigningRemoteDataSourceImpl
import com.rentenix.chain.generic.data.EVMSigningRepositoryImpl
import com.rentenix.features.generic.presentation.customview.HelperEditText
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import transaction.model.NonceDataMapperImpl
import java.io.File
import java.lang.reflect.Proxy

/**
 * Sending an NFT: the send screen refuses a malformed address and hands a valid one to the review,
 * which has the backend build the transfer, signs it with the PIN and broadcasts it; the stand-in
 * then gives the NFT to the recipient.
 */
@RunWith(RobolectricTestRunner::class)
class NftSendTest {

    /**
     * Declared first because `api` reads backend.baseUrl while the later fields are initialized.
     * JUnit builds a new instance for each test method, so each test gets its own backend seeded
     * from this file.
     */
    private val backend = WalletBackend.start(0, File("stubs/backend/data.json"))
    /**
     * Handed out only by the PIN-checking fake in `evm` below. `from` is the wallet's address and
     * `to` is the recipient typed into the send screen.
     */
    private val key = "1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727"
    private val from = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    private val to = "0x6Fac4D18c912343BF86fa7049364Dd4E424Ab9C0"
    private val wallet = SimpleWallet("1", "Main", "store", Chain.ethereum, Address(from, ""), AccountSource.CREATED, true, hashSetOf())

    /**
     * Builds a java.lang.reflect.Proxy for interface T and routes every call to `answer` with the
     * method's name and arguments. The proxy passes null for calls without arguments, which
     * becomes an empty array. toString, equals and hashCode go through `answer` as well.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T

    /**
     * Appends `path` to the backend's URL, so each service's requests reach the backend under that
     * prefix. Retrofit rejects a base URL that does not end in '/', and both prefixes here do.
     */
    private inline fun <reified T> api(path: String): T = Retrofit.Builder().baseUrl(backend.baseUrl + path)
        .addConverterFactory(GsonConverterFactory.create()).build().create(T::class.java)

    /**
     * Shared by the signing repository and the use case, so both read the same chain
     * configuration.
     */
    private val registry = FrontierChainConfigurationImpl(ChainDataProviderImpl())
    /**
     * Shared by the EVM signing data source and the NFT send data source.
     */
    private val chainApi = api<ChainApiService>("api.wallet.example/v1/")
    /**
     * The fakes answer as follows. The remote's second collaborator fails on any call.
     * getWalletById returns a WalletEntity with id "1", and any other call returns `wallet`. The
     * third fake answers false to everything. The last returns DataHolder(key) only when its
     * second argument is "1234", and null otherwise.
     */
    private val evm = EVMSigningRepositoryImpl(
        EVMSigningRemoteDataSourceImpl(chainApi, fake { n, _ -> error(n) }, api<UnifrontApiV2>("v2.wallet-backend.example/v2/")),
        fake { name, _ -> if (name == "getWalletById") WalletEntity("1", "store", 60, 0, "Main", "") else wallet },
        fake { _, _ -> false },
        registry,
        NonceDataMapperImpl(),
        fake { _, a -> if (a[1] == "1234") DataHolder(key) else null },
    )
    /**
     * Throws with the method's name, so any call the flow should not make fails the test and names
     * that call.
     */
    private val none = { name: String, _: Array<Any?> -> error("unexpected $name") }
    /**
     * Built by hand rather than from the app's container. Only `evm`, the NFT send repository and
     * `registry` are real; the other use-case collaborators are `none` proxies.
     */
    private val viewModel = ReviewTransactionViewModel(
        TransactionSigningUseCaseImpl(evm, fake(none), fake(none), fake(none), fake(none), fake(none), fake(none),
            SendNftRepositoryImpl(SendNftRemoteDataSourceImpl(chainApi)), fake(none), fake(none), fake(none), fake(none), fake(none), fake(none), registry),
        Dispatchers.IO,
        object : EventTracker {
            // Both tracking calls are dropped, so analytics cannot affect the flow.
            override fun trackSimple(segmentEvent: SimpleEvent) = Unit
            override fun trackWithProperties(segmentEvent: AnalyticsEvent) = Unit
        },
    )

    @After
    fun stop() = backend.stop()

    /** The states the review went through since the last one awaited. */
    private val seen = mutableListOf<TransactionState?>()

    /**
     * Polls for up to 20 seconds. Each pass idles the main looper so queued LiveData updates reach
     * the observer, then returns the first state of type T in `seen`. Finding one clears the whole
     * list, so states of other types from the same batch are discarded too. For example, with seen
     * = [X, TransactionParamsData], await<TransactionParamsData>() returns it and leaves seen
     * empty.
     */
    private inline fun <reified T : TransactionState> await(): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            seen.filterIsInstance<T>().firstOrNull()?.let { seen.clear(); return it }
            // Gives work on Dispatchers.IO time to post its next state before the looper is idled
            // again.
            Thread.sleep(20)
        }
        // Reports the states still unclaimed when the 20 seconds run out.
        error("the review stopped at $seen")
    }

    /**
     * Reads the backend's stored NFT whose item has this token_id. `first` throws if no item
     * matches.
     */
    private fun owner(tokenId: String) = backend.state.data.nfts.first { it.item["token_id"].asString == tokenId }.owner

    @Test
    fun aMalformedAddressIsRefusedAndAValidOneSendsTheNftThroughTheReview() {
        // Token 7 is parsed from the backend's own seed item, so the screen sends the same NFT the
        // backend later reassigns.
        val nft = Gson().fromJson(backend.state.data.nfts.first { it.item["token_id"].asString == "7" }.item, NftData::class.java)
        val intent = SendNftIntent(nft).createIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(SendNftActivity::class.java, intent).setup().get()
        val field = screen.findViewById<HelperEditText>(R.id.enterTransferAddress)

        // Five hex digits cannot be an address. The screen is expected to show a toast and start
        // nothing.
        field.setTextAndFocus("0x12345")
        screen.findViewById<android.view.View>(R.id.sendNft).performClick()
        // Runs the work the click posted to the main looper before the toast is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)

        field.setTextAndFocus(to)
        screen.findViewById<android.view.View>(R.id.sendNft).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // chainSigningData is the review payload; `!!` fails the test if the send screen did not
        // attach one.
        val review = ReviewTransactionDestination.fromIntent(shadowOf(screen).nextStartedActivity).chainSigningData!!
        assertEquals(1010, review.fromScreen)

        // Registered before updateTransactionDetails so no state is missed. It is never removed
        // and lives for the rest of the test.
        viewModel.uiState.observeForever { seen += it }
        viewModel.updateTransactionDetails(review)
        // The parameters state's txParams start the send, which is expected to reach GasBasic
        // before confirm is called.
        viewModel.sendTransaction(await<TransactionState.TransactionParamsData>().txParams!!)
        await<TransactionState.GasBasic>()
        viewModel.confirm()
        // "1234" is the only PIN the key fake in `evm` answers with a key.
        viewModel.submitTransaction("1234")
        val done = await<TransactionState.TransactionSuccess>()
        // The status is upper-cased, so the backend may store it in any case.
        assertEquals("SUCCESS", backend.state.tx(done.txHash!!)?.status?.uppercase())
        // Both sides are lowercased, so mixed-case spellings of the same address still match.
        assertEquals(to.lowercase(), owner("7")?.lowercase())
    }
}
