/*
 * Builds the staking use case by hand, over a Retrofit client pointed at a locally started
 * WalletBackend. Every other collaborator is a reflection proxy that answers only the calls this
 * path makes and throws on any other, so an unexpected call fails the test with the method's name.
 * The test delegates with a PIN the wallet-core proxy refuses. It then reads the unbonding
 * delegations back through the same use case to show that nothing reached the backend.
 */
package staking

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
import app.cosmos.CosmosRepositoryImpl
import app.cosmos.CurrencySymbolProvider
import app.network.ChainApiService
import app.staking.data.StakeRemoteRepositoryImpl
import app.staking.data.StakeRepositoryImpl
import app.wallet.SimpleWallet
import app.wallet.create.WalletCoreService
import app.wallet.model.MultiWallet
import backend.WalletBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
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
 * Staking on a Cosmos-SDK chain (Kava) through the staking use case against the backend stand-in: a
 * delegation with the wrong PIN signs nothing (the jobs themselves: StakingScreensTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StakeUseCaseTest {

    private val backend = WalletBackend.start(0, File("stubs/backend/data.json"))
    private val address = "kava1fzgm3840v4xwme059mfnx9rc5qgzl0enq7qgac"
    private val alpha = "kavavaloper1ay84mzzl4ettzqh5jypnvxc4nxdl4vzmswjp6x"
    /**
     * Derives the private key from the mnemonic along 44'/459'/0'/0/0, with the first three levels
     * hardened, and writes it as 64 hex digits without a prefix, zero-padded to 32 bytes.
     */
    private val key = Bip32ECKeyPair.deriveKeyPair(
        Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed("abandon ".repeat(11) + "about", "")),
        intArrayOf(44 or Bip32ECKeyPair.HARDENED_BIT, 459 or Bip32ECKeyPair.HARDENED_BIT, Bip32ECKeyPair.HARDENED_BIT, 0, 0)
    ).privateKey.let { Numeric.toHexStringNoPrefixZeroPadded(it, 64) }
    /**
     * The same address string backs this UserAddress, the MultiWallet and the SimpleWallet, so
     * every repository sees one account.
     */
    private val userAddress = UserAddress(Chain.kava, Address(address, ""), "1")

    /**
     * Routes every call on interface T to answer, by method name and arguments; a call without
     * arguments gets an empty array. An answer of the wrong type fails only when the caller casts
     * it.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T

    /**
     * Calls go to the backend under this path, with JSON read by Gson.
     */
    private val api = Retrofit.Builder().baseUrl("${backend.baseUrl}api.wallet.example/v1/")
        .addConverterFactory(GsonConverterFactory.create()).build().create(ChainApiService::class.java)
    /**
     * getCoinType always answers KAVA; any other call throws.
     */
    private val registry = fake<ChainRegistry> { name, _ -> if (name == "getCoinType") CoinType.KAVA else error(name) }
    private val multiWallet = MultiWallet("1", "store", "Main", listOf(userAddress), Chain.kava.coinId, AccountSource.CREATED, hashSetOf(Chain.kava.coinId))
    /**
     * The Cosmos repository's WalletCoreService proxy hands out the derived key only when its
     * second argument is "1234". The PIN "0000" therefore gets null and nothing can be signed.
     */
    private val useCase = StakeUseCaseImpl(
        StakeRepositoryImpl(StakeRemoteRepositoryImpl(api, fake { name, _ -> error(name) }, registry)),
        fake { name, _ -> error(name) },
        CosmosRepositoryImpl(
            CosmosRemoteDataStoreImpl(api, fake { name, _ -> error(name) }, registry),
            fake<CurrencySymbolProvider> { _, _ -> "usd" },
            fake<app.wallet.WalletRepository> { name, _ -> if (name == "getSelectedMultiWallet") multiWallet else error(name) },
            registry,
            fake<WalletCoreService> { _, a -> if (a[1] == "1234") DataHolder(key) else null },
        ),
        fake { name, _ -> error(name) },
        fake { name, _ -> error(name) },
        fake<app.wallet.model.WalletRepository> { name, _ ->
            if (name == "getSelectedWallet") SimpleWallet("1", "Main", "store", Chain.kava, Address(address, ""), AccountSource.CREATED, true, hashSetOf())
            else error(name)
        },
        fake { name, _ -> error(name) },
        registry,
    )

    @After
    fun stop() = backend.stop()

    /**
     * The !! fails the test if the use case returns no delegations object at all.
     */
    private fun stakes() = runBlocking { useCase.getUnbondingDelegations(userAddress)!! }

    @Test
    fun aWrongPinSignsNothing() = runBlocking {
        // Delegates 2000000 ukava to the Alpha validator with the refused PIN.
        val result = useCase.delegate(alpha, CosmosCoin("2000000", "ukava"), "0000")

        assertTrue(result is Result.Error)
        // An empty list shows the backend recorded no delegation.
        assertTrue(stakes().delegations.isEmpty())
    }
}
