package kava.data

import android.app.Application
import app.chain.ChainRegistry
import app.chain2.Address
import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.AccountSource
import app.common.listitem.DataHolder
import app.common.listitem.Result
import app.cosmos.CosmosCoin
import app.cosmos.CosmosRemoteDataStoreImpl
import app.cosmos.isSuccessful
import app.network.ChainApiService
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import app.wallet.model.MultiWallet
import backend.WalletBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.MnemonicUtils
import org.web3j.utils.Numeric
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wallet.core.jni.CoinType
import java.io.File
import java.lang.reflect.Proxy

/**
 * A Kava CDP opened, refused a withdrawal and drawn on through the Kava service, signed by the app
 * and answered by the backend stand-in (BNB at 300 USD, liquidation ratio 150%).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KavaCdpJobTest {

    private val backend = WalletBackend.start(0, File("stubs/backend/data.json"))
    private val owner = "kava1fzgm3840v4xwme059mfnx9rc5qgzl0enq7qgac"
    private val key = Bip32ECKeyPair.deriveKeyPair(
        Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed("abandon ".repeat(11) + "about", "")),
        intArrayOf(44 or Bip32ECKeyPair.HARDENED_BIT, 459 or Bip32ECKeyPair.HARDENED_BIT, Bip32ECKeyPair.HARDENED_BIT, 0, 0)
    ).privateKey.let { Numeric.toHexStringNoPrefixZeroPadded(it, 64) }

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T

    private val api = Retrofit.Builder().baseUrl("${backend.baseUrl}api.wallet.example/v1/")
        .addConverterFactory(GsonConverterFactory.create()).build().create(ChainApiService::class.java)
    private val registry = fake<ChainRegistry> { name, _ ->
        when (name) { "getCoinType" -> CoinType.KAVA; "supportsStaking" -> false; "getChainName" -> "kava"; else -> error(name) }
    }
    private val wallet = MultiWallet(
        "1", "store", "Main", listOf(UserAddress(Chain.kava, Address(owner, ""), "1")), Chain.kava.coinId, AccountSource.CREATED, hashSetOf()
    )
    private val service = KavaAssetRepositoryImpl(
        KavaAssetRemoteDataStoreImpl(api),
        CosmosRemoteDataStoreImpl(api, fake { name, _ -> error(name) }, registry),
        fake<WalletRepository> { name, _ -> if (name == "getSelectedMultiWallet" || name == "getMultiWalletById") wallet else error(name) },
        fake { _, _ -> true }, fake { name, _ -> error(name) }, fake { _, _ -> false },
        registry,
        fake<WalletCoreService> { _, a -> if (a[1] == "1234") DataHolder(key) else null },
    )

    @After
    fun stop() = backend.stop()

    private fun cdp() = backend.state.data.cdps.single { it.owner == owner }

    @Test
    fun aCdpOpensRefusesAWithdrawalBelowItsRatioAndMintsMore() = runBlocking {
        val account = (service.getCosmosAccountData() as Result.Success).data.accountValue

        assertTrue(service.swapBnbForUsdx("2", "200", account, "1", "1234").isSuccessful())
        assertEquals("200000000", cdp().collateral)
        val details = (KavaAssetRemoteDataStoreImpl(api).getCdpDetails(owner, false) as Result.Success).data.getCdpDetails()!!
        assertEquals("300.00", details.ratio.ratioValue)

        val withdrawal = service.repay(CosmosCoin("150000000", "bnb"), "1234", "1", owner, owner)
        assertTrue(withdrawal is Result.Error)
        assertEquals("200000000", cdp().collateral)

        assertTrue(service.createDeposit(CosmosCoin("50", "usdx"), CosmosCoin("", "bnb"), "1234", "1") is Result.Success)
        assertEquals("250000000", cdp().debt)
    }
}
