/*
 * Checks what DorsatecRepositoryImpl.getAssets makes of the balances its remote store returns. A
 * stub store hands back a fixed Result, and the other three collaborators are proxies that answer
 * null. Each test reads the Success or Error that comes out.
 */
package dorsatec.repository

import app.chain2.Address
import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.Result
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import dorsatec.DorsatecBalance
import dorsatec.DorsatecRemoteDataStore
import io.calvinor.kotlintezos.service.DorsatecRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy
import java.math.BigDecimal

class DorsatecAssetsTest {

    /**
     * A proxy of interface T on which every call returns null; Proxy accepts only interface types.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * The stub store returns the same Result for any address, so the tez address passed here only
     * feeds getAssets itself.
     */
    private fun assets(result: Result<List<DorsatecBalance>>) = runBlocking {
        val remote = object : DorsatecRemoteDataStore {
            override suspend fun getAssets(address: String) = result
        }
        DorsatecRepositoryImpl(remote, none<DorsatecRemoteDataSource>(), none<WalletRepository>(), none<WalletCoreService>())
            .getAssets(UserAddress(Chain.dorsatec, Address("tz1VSUr8wwNhLAzempoch5d6hLRiTh8Cjcjb", ""), "1"))
    }

    @Test
    fun theBalanceCountsTezAndTheValueCountsEveryToken() {
        // Quantities are raw units: 2500000 over 10^6 is 2.5 tez and 4000 over 10^3 is 4 USDT,
        // while the values 2.50 and 4.00 add up to 6.50.
        val tez = DorsatecBalance("native", BigDecimal("2500000"), BigDecimal("2.50"), contractTickerSymbol = "XTZ", contractDecimals = 6)
        val token = DorsatecBalance("fa2", BigDecimal("4000"), BigDecimal("4.00"), contractTickerSymbol = "USDT", contractDecimals = 3)

        val asset = (assets(Result.Success(listOf(tez, token))) as Result.Success).data

        // The check uses compareTo, not equals, so a different scale such as 2.5 against 2.50
        // still matches.
        assertEquals(0, BigDecimal("2.5").compareTo(asset.tokenQuantity))
        assertEquals(0, BigDecimal("6.50").compareTo(asset.tokenCurrencyValue))
        assertEquals(listOf("XTZ", "USDT"), asset.tokenBalances.map { it.token.tickerSymbol })
        assertEquals(0, BigDecimal(4).compareTo(asset.tokenBalances[1].tokenQuantity))
    }

    @Test
    fun aFailedBalanceCallKeepsItsCode() {
        assertEquals(1200, (assets(Result.Error(1200)) as Result.Error).errorCode)
    }
}
