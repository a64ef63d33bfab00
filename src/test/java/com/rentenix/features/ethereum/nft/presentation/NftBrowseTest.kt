package com.rentenix.features.ethereum.nft.presentation

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chain.ChainDataProviderImpl
import app.chain.FrontierChainConfigurationImpl
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.navigation2.NftCollectionExpand
import app.navigation2.PlayVideoDestination
import app.network.ChainApiService
import app.network.OperationResult
import app.network.UnifrontApiV2
import app.nft.NftCollection
import app.nft2.NftCollectionsViewModel
import app.wallet.SimpleWallet
import backend.WalletBackend
import com.rentenix.R
import com.rentenix.chain.ethereum.data.BalanceDataMapperImpl
import com.rentenix.chain.ethereum.data.EthereumAssetRemoteDataStoreImpl
import com.rentenix.chain.ethereum.data.EthereumAssetRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.lang.reflect.Proxy

/**
 * The NFT tab's collections come from the backend stand-in for the selected wallet; a collection
 * opens with its items, an item opens its details (traits, tags, last sale), and its image opens
 * the zoom screen; a clip plays in the video screen.
 */
@RunWith(RobolectricTestRunner::class)
class NftBrowseTest {

    private val backend = WalletBackend.start(0, File("stubs/backend/data.json"))
    private val owner = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    private val wallet = SimpleWallet("1", "Main", "store", Chain.ethereum, Address(owner, ""), AccountSource.CREATED, true, hashSetOf())

    @After
    fun stop() = backend.stop()

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private inline fun <reified T> api(path: String): T = Retrofit.Builder().baseUrl(backend.baseUrl + path)
        .addConverterFactory(GsonConverterFactory.create()).build().create(T::class.java)

    private fun collections(): List<NftCollection> {
        val repository = EthereumAssetRepositoryImpl(
            fake { name -> if (name == "getDefaultAddress") owner else if (name == "saveNftData") Unit else null },
            fake { error(it) },
            EthereumAssetRemoteDataStoreImpl(fake { error(it) }, api<ChainApiService>("api.wallet.example/v1/"), api<UnifrontApiV2>("v2.wallet-backend.example/v2/")),
            FrontierChainConfigurationImpl(ChainDataProviderImpl()),
            BalanceDataMapperImpl(),
            fake { if (it == "getSelectedSimpleWallet") wallet else error(it) },
        )
        val model = NftCollectionsViewModel(repository)
        model.loadNfts()
        val end = System.currentTimeMillis() + 10_000
        while (model.nfts.value !is OperationResult.Success && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return (model.nfts.value as OperationResult.Success).data
    }

    @Test
    fun aCollectionOpensWithItsItemsAndAnItemWithItsDetailsAndZoom() {
        val all = collections()
        assertEquals(listOf("Test Squares", "Test Clips"), all.map { it.getName() })
        val squares = all.first().getNftData()!!

        val app = RuntimeEnvironment.getApplication()
        val expand = Robolectric.buildActivity(NftCollectionExpandActivity::class.java,
            NftCollectionExpand("Test Squares", ArrayList(squares)).createIntent(app)).setup().get()
        val list = expand.findViewById<RecyclerView>(R.id.nftLists)
        assertEquals(squares.size, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.nftImage).performClick()
        val opened = shadowOf(expand).nextStartedActivity
        assertEquals(NftDetailsActivity::class.java.name, opened.component!!.className)

        val details = Robolectric.buildActivity(NftDetailsActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Square #8", details.findViewById<TextView>(R.id.nftTitle).text.toString())
        assertEquals("0.5 ETH", details.findViewById<TextView>(R.id.nftLastSalePrice).text.toString())
        // two traits become properties, the two "tag" traits become tags
        assertEquals(2, details.findViewById<RecyclerView>(R.id.propertiesList).adapter!!.itemCount)
        assertEquals(2, details.findViewById<RecyclerView>(R.id.tagsList).adapter!!.itemCount)
        details.findViewById<android.view.View>(R.id.imageExpand).performClick()
        val zoom = shadowOf(details).nextStartedActivity
        assertEquals(PinchToZoomImageActivity::class.java.name, zoom.component!!.className)
        assertFalse(Robolectric.buildActivity(PinchToZoomImageActivity::class.java, zoom).setup().get().isFinishing)
    }

    @Test
    fun aClipPlaysInTheVideoScreenUntilClosed() {
        val clip = collections().last().getNftData()!!.single()
        val app = RuntimeEnvironment.getApplication()
        val player = Robolectric.buildActivity(PlayVideoActivity::class.java, PlayVideoDestination(clip.getAnimationUrl()).createIntent(app)).setup().get()
        assertEquals(clip.getAnimationUrl(), shadowOf(player.findViewById<android.widget.VideoView>(R.id.videoView)).videoURIString)
        player.findViewById<android.view.View>(R.id.imageClose).performClick()
        assertEquals(true, player.isFinishing)
    }
}
