/*
 * Builds the HTTP stack as Koin singletons: one OkHttpClient whose interceptors rewrite, log and
 * inspect each call, a Retrofit on that client, and a WalletConnect client. The host-rewriting
 * interceptor runs first, so logging and Chucker see the final URL.
 */
package app.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import app.network.apiUrl
import com.trustwallet.walletconnect.WCClient
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

val networkModule = module {
    single { provideChuckerInterceptor(get()) }
    single { provideHttpLoggingInterceptor() }
    // Koin resolves both arguments by type from the two singletons above.
    single { provideOkHttpClient(get(), get()) }
    single { provideRetrofit(get()) }
    single { WCClient(httpClient = get()) }
}

private fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
    // Sends every log line to Timber at debug level under the OkHttp tag, and the BODY level logs
    // full request and response bodies.
    return HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Timber.tag("OkHttp").d(message)
        }
    }).apply { setLevel(HttpLoggingInterceptor.Level.BODY) }
}

private fun provideOkHttpClient(
    httpLoggingInterceptor: HttpLoggingInterceptor,
    chuckerInterceptor: ChuckerInterceptor
): OkHttpClient = OkHttpClient.Builder()
    .addInterceptor(absoluteUrlInterceptor)
    .addInterceptor(httpLoggingInterceptor)
    .addInterceptor(chuckerInterceptor)
    .connectTimeout(1, TimeUnit.MINUTES)
    .readTimeout(40, TimeUnit.SECONDS)
    .writeTimeout(15, TimeUnit.SECONDS)
    .build()

private fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
    .baseUrl(apiUrl("app.url.backend", "https://api.wallet.example/v1/"))
    .client(okHttpClient)
    .addConverterFactory(GsonConverterFactory.create())
    .build()

/**
 * Endpoints whose annotations hold absolute URLs keep their host unless its setting is set.
 */
private val absoluteUrlInterceptor = Interceptor { chain ->
    val request = chain.request()
    val url = request.url.toString()
    val moved = listOf(
        "app.url.service" to "https://api.service.example/",
        "app.url.viewblock" to "https://api.viewblock.io/",
        "app.url.terra" to "https://lcd.terra.dev/",
    ).firstNotNullOfOrNull { (name, host) ->
        if (url.startsWith(host)) apiUrl(name, host) + url.removePrefix(host) else null
    }
    // Unmatched requests pass through untouched, and a rewritten string that isn't a valid HTTP
    // URL makes url() throw.
    chain.proceed(if (moved == null) request else request.newBuilder().url(moved).build())
}

private fun provideChuckerInterceptor(context: Context): ChuckerInterceptor =
    ChuckerInterceptor(context)
