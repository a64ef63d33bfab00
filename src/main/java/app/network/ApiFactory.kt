/*
 * Builds the Retrofit service proxies for each remote backend the app calls, all from one Retrofit
 * instance that the caller passes in. Most factory methods call apiUrl with a config key and a
 * literal fallback URL. They then derive a copy of the shared instance with that base URL and
 * create the interface on the copy, so converters and client settings carry over while the host
 * changes. createTerraApi and createBackendApi create their service on the passed instance
 * unchanged, so those two use whatever base URL it already has.
 */
package app.network

import app.api.TransactionApi
import app.transactions.CalrilioApi
import binance.data.BepSwapApi
import com.rentenix.chain.ethereum.data.CovalentApi
import com.rentenix.chain.ethereum.data.EthereumStakeApi
import com.rentenix.chain.generic.data.TenderlyApi
import com.rentenix.chain.solana.data.SolanaApi
import retrofit2.Retrofit
import terra.TerraService

object ApiFactory {

    // Derives a copy of the shared Retrofit instance that targets another base URL.
    private fun Retrofit.buildRetrofit(baseUrl: String): Retrofit {
        return newBuilder()
            .baseUrl(baseUrl)
            .build()
    }

    fun createCovalentApi(retrofit: Retrofit): CovalentApi {
        val url = apiUrl("app.url.covalent", "https://api.covalenthq.com/v1/")
        val newRetrofit = retrofit.buildRetrofit(url)
        return newRetrofit.create(CovalentApi::class.java)
    }

    fun createEthereumStakeApi(retrofit: Retrofit): EthereumStakeApi {
        val url = apiUrl("app.url.stake", "https://api.wallet-backend.example/v1/")
        val newRetrofit = retrofit.buildRetrofit(url)
        return newRetrofit.create(EthereumStakeApi::class.java)
    }

    fun createTorrenixApi(retrofit: Retrofit): torrenix.data.TransactionApi {
        val url = apiUrl("app.url.torrenix", "https://api.torrenix.com")
        val newRetrofit = retrofit.buildRetrofit(url)
        return newRetrofit.create(torrenix.data.TransactionApi::class.java)
    }

    fun createPeldedexApi(retrofit: Retrofit): TransactionApi {
        val url = apiUrl("app.url.peldedex", "https://node.algoexplorerapi.io/v2/")
        val newRetrofit = retrofit.buildRetrofit(url)
        return newRetrofit.create(TransactionApi::class.java)
    }

    fun createSolanaApi(retrofit: Retrofit): SolanaApi {
        val url = apiUrl("app.url.solana", "https://api.mainnet-beta.solana.com")
        val newRetrofit = retrofit.buildRetrofit(url)
        return newRetrofit.create(SolanaApi::class.java)
    }

    fun createTerraApi(retrofit: Retrofit): TerraService {
        // No base URL is set here, so the Terra service's relative paths resolve against the
        // caller's Retrofit base URL.
        return retrofit.create(TerraService::class.java)
    }

    fun createTenderlyApi(retrofit: Retrofit): TenderlyApi {
        val url = apiUrl("app.url.tenderly", "https://api.tenderly.co/api/v1/account/example-account/project/android/")
        val newRetrofit = retrofit.buildRetrofit(url)
        return newRetrofit.create(TenderlyApi::class.java)
    }

    fun createCalrilioApi(retrofit: Retrofit): CalrilioApi {
        val url = apiUrl("app.url.calrilio", "https://api.calrilio.com")
        val newRetrofit = retrofit.buildRetrofit(url)
        return newRetrofit.create(CalrilioApi::class.java)
    }

    fun createBepSwapApi(retrofit: Retrofit): BepSwapApi {
        val url = apiUrl("app.url.bepswap", "https://midgard.bepswap.com/v1/")
        val newRetrofit = retrofit.buildRetrofit(url)
        return newRetrofit.create(BepSwapApi::class.java)
    }

    /**
     * Shares the caller's base URL like createTerraApi, while createBackendApiV2 below points the
     * v2 backend calls at their own host.
     */
    fun createBackendApi(retrofit: Retrofit): ChainApiService =
        retrofit.create(ChainApiService::class.java)

    fun createBackendApiV2(retrofit: Retrofit): UnifrontApiV2 {
        val url = apiUrl("app.url.backend.v2", "https://v2.wallet-backend.example/v2/")
        val newRetrofit = retrofit.buildRetrofit(url)
        return newRetrofit.create(UnifrontApiV2::class.java)
    }
}
