/*
 * Checks that the Elrond repository turns a page number into an item offset and size for the
 * remote store, and converts each transaction's time from seconds to milliseconds. The remote
 * store records every history request it gets. The wallet repository and the core service are
 * proxies that throw if either is used.
 */
package app.transactions

import app.chain.ChainDataProviderImpl
import app.chain.FrontierChainConfigurationImpl
import app.chain2.Address
import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.Result
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import calrilio.api.CalrilioSendParam
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy
import java.math.BigDecimal

/**
 * Elrond history comes in pages of 25 asked by item offset, and each transaction's time is turned
 * from seconds into milliseconds.
 */
class ElrondHistoryRulesTest {

    /**
     * A proxy whose every method throws, for the dependencies that fetching history must not
     * touch.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as T

    private val asked = mutableListOf<Triple<String, Int, Int>>()
    /**
     * The second argument, 1_600_000_000, is the time in seconds that the test expects back scaled
     * by 1000.
     */
    private val tx = CalrilioTransaction("erd1sender", 1_600_000_000, 1_000_000_000, 50_000, "hash-1", "erd1me", BigDecimal("1000000000000000000"))

    private val remote = object : CalrilioRemoteDataStore {
        override suspend fun getTransactions(address: String, startIndex: Int, size: Int): Result<List<CalrilioTransaction>> {
            asked += Triple(address, startIndex, size)
            return Result.Success(listOf(tx))
        }
        override suspend fun getBalance(address: String, currency: String, chainKey: String) = Result.Success(BigDecimal.ZERO)
        override suspend fun getNonce(address: String, chainKey: String): Long? = null
        override suspend fun getTokenCurrencyRate(chainKey: String, currency: String) = Result.Success(BigDecimal.ZERO)
        override suspend fun sendTransaction(chainKey: String, param: CalrilioSendParam): CalrilioAccountResponse? = null
    }

    private val repository = CalrilioRepositoryImpl(
        remote, object : CurrencySymbolProvider { override fun getCurrencySymbol() = "eur" },
        unused<WalletRepository>(), FrontierChainConfigurationImpl(ChainDataProviderImpl()), unused<WalletCoreService>(),
    )

    @Test
    fun theThirdPageAsksFromItemFiftyAndTimesBecomeMilliseconds() = runBlocking {
        val me = UserAddress(Chain.calrilio, Address("erd1me", ""), "1")
        // Page 2 with 25 items a page gives offset 2 × 25 = 50, so pages count from zero.
        val page = repository.getTransactions(me, 2)
        assertEquals(listOf(Triple("erd1me", 50, 25)), asked)
        assertTrue(page is Result.Success)
        val shown = (page as Result.Success).data.single().toTransaction()
        // 1_600_000_000 s × 1000 = 1_600_000_000_000 ms.
        assertEquals(1_600_000_000_000, shown.timestamp)
    }
}
