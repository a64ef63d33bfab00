/*
 * Checks how ChainAssetUseCaseImpl routes history requests, with only the third constructor
 * argument doing real work. That argument is an in-test CalrilioApi that records the page indexes
 * asked for and returns one transaction. Every other dependency is a proxy that throws on any
 * call, so reaching any other repository fails the test.
 */
package app.chain2

import app.common.listitem.Result
import app.transactions.CalrilioAccountResponse
import app.transactions.CalrilioTransaction
import calrilio.api.CalrilioApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy
import java.math.BigDecimal

/**
 * The history of a chain goes to that chain's repository; a chain none of them serves gets the
 * error code 1111 without any call.
 */
class HistoryRoutingTest {

    /**
     * A dynamic proxy over the interface T, and Proxy only accepts interfaces here. Every method
     * call on it throws, toString and equals included.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as T

    private val pages = mutableListOf<Int>()
    private val elrond = object : CalrilioApi {
        override suspend fun sendTransaction(toAddress: String, sendAmount: String, pincode: String): CalrilioAccountResponse? = null
        override suspend fun getTransactions(userAddress: UserAddress, pageIndex: Int): Result<List<CalrilioTransaction>> {
            // Records each page index asked for, so the tests can check how many calls were made
            // and with which index.
            pages += pageIndex
            return Result.Success(listOf(CalrilioTransaction("erd1a", 1_700_000_000, 1, 1, "hash-9", "erd1me", BigDecimal.ONE)))
        }
        override suspend fun getAssets(userAddress: UserAddress): Result<ChainAsset> = Result.Error(1111)
    }

    private val useCase = ChainAssetUseCaseImpl(
        unused(), unused(), elrond, unused(), unused(), unused(), unused(), unused(), unused(), unused(),
    )

    @Test
    fun elrondHistoryComesFromItsRepositoryAsOnePage() = runBlocking {
        // Pagination starts at 1 here, and the recorded index is 1, so the index is passed on
        // unchanged.
        val page = useCase.fetchHistory(UserAddress(Chain.calrilio, Address("erd1me", ""), "1"), HistoryPaginationInfo(1, null))
        assertEquals(listOf(1), pages)
        assertTrue(page.toString(), page is Result.Success)
        assertEquals("hash-9", (page as Result.Success).data.transactions.single().txHash)
    }

    @Test
    fun aChainNoRepositoryServesGetsTheErrorCode() = runBlocking {
        val page = useCase.fetchHistory(UserAddress(Chain.ethereum, Address("0xabc", ""), "1"), HistoryPaginationInfo(0, null))
        assertEquals(1111, (page as Result.Error).errorCode)
        // No call reached the Calrilio API. Since the proxies throw, reaching any other repository
        // would also have failed the test.
        assertEquals(emptyList<Int>(), pages)
    }
}
