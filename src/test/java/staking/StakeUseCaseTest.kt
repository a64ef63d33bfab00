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
import java.math.BigInteger

/**
 * Staking on a Cosmos-SDK chain (Kava) through the staking use case, signed by the app and answered
 * by the backend stand-in: delegate, undelegate, redelegate and claim each change what the stakes
 * read back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StakeUseCaseTest {

    private val backend = WalletBackend.start(0, File("stubs/backend/data.json"))
    private val address = "kava1fzgm3840v4xwme059mfnx9rc5qgzl0enq7qgac"
    private val alpha = "kavavaloper1ay84mzzl4ettzqh5jypnvxc4nxdl4vzmswjp6x"
    private val beta = "kavavaloper1x592d9tmqpwede7yf25dqsdkqklkud4n7c8cch"
    private val key = Bip32ECKeyPair.deriveKeyPair(
        Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed("abandon ".repeat(11) + "about", "")),
        intArrayOf(44 or Bip32ECKeyPair.HARDENED_BIT, 459 or Bip32ECKeyPair.HARDENED_BIT, Bip32ECKeyPair.HARDENED_BIT, 0, 0)
    ).privateKey.let { Numeric.toHexStringNoPrefixZeroPadded(it, 64) }
    private val userAddress = UserAddress(Chain.kava, Address(address, ""), "1")

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T

    private val api = Retrofit.Builder().baseUrl("${backend.baseUrl}api.wallet.example/v1/")
        .addConverterFactory(GsonConverterFactory.create()).build().create(ChainApiService::class.java)
    private val registry = fake<ChainRegistry> { name, _ -> if (name == "getCoinType") CoinType.KAVA else error(name) }
    private val multiWallet = MultiWallet("1", "store", "Main", listOf(userAddress), Chain.kava.coinId, AccountSource.CREATED, hashSetOf(Chain.kava.coinId))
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

    private fun stakes() = runBlocking { useCase.getUnbondingDelegations(userAddress)!! }

    private fun kava() = backend.state.balance(backend.state.chain("kava"), address, "ukava")

    @Test
    fun delegatingStakesTheAmountAndUndelegatingStartsItsUnbonding() = runBlocking {
        val before = kava()

        val delegated = useCase.delegate(alpha, CosmosCoin("2000000", "ukava"), "1234")

        assertTrue(delegated is Result.Success)
        val stake = stakes().delegations.single()
        assertEquals(alpha, stake.validatorAddress)
        assertEquals("2000000", stake.tokenQuantity.amount)
        assertTrue(kava() <= before - BigInteger.valueOf(2_000_000))

        assertTrue(useCase.undelegate(alpha, CosmosCoin("500000", "ukava"), "1234") is Result.Success)

        assertEquals("1500000", stakes().delegations.single().tokenQuantity.amount)
        assertEquals("500000", stakes().unboundDelegations.single().tokenQuantity.amount)
    }

    @Test
    fun redelegatingMovesTheStakeAndClaimingPaysTheRewardOut() = runBlocking {
        useCase.delegate(alpha, CosmosCoin("3000000", "ukava"), "1234")

        assertTrue(useCase.redelegate(alpha, beta, CosmosCoin("1000000", "ukava"), "1234") is Result.Success)

        val byValidator = stakes().delegations.associate { it.validatorAddress to it.tokenQuantity.amount }
        assertEquals(mapOf(alpha to "2000000", beta to "1000000"), byValidator)

        backend.state.data.delegations.first { it.validator == beta }.since -= 365L * 24 * 3600
        val before = kava()
        assertTrue(useCase.withdraw(beta, "1234") is Result.Success)
        assertTrue(kava() > before)
    }

    @Test
    fun aWrongPinSignsNothing() = runBlocking {
        val result = useCase.delegate(alpha, CosmosCoin("2000000", "ukava"), "0000")

        assertTrue(result is Result.Error)
        assertTrue(stakes().delegations.isEmpty())
    }
}
