package app.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.trustwallet.walletconnect.WCClient
import ix.a_2
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * single keeps one instance per Koin container, so WCClient and Retrofit share one OkHttpClient.
 */
val networkModule = module {
    // get() needs a Context definition elsewhere in the Koin graph.
    single { provideChuckerInterceptor(get()) }
    single { provideHttpLoggingInterceptor() }
    single { provideOkHttpClient(get(), get()) }
    single { provideRetrofit(get()) }
    single { WCClient(httpClient = get()) }
}

/**
 * BODY level logs request and response headers and bodies.
 */
private fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
    return HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            mx.a_2.a.g("OkHttp").a(message)
        }
    }).apply { setLevel(HttpLoggingInterceptor.Level.BODY) }
}

// The injected interceptors are not attached to the client.
private fun provideOkHttpClient(
    httpLoggingInterceptor: HttpLoggingInterceptor,
    chuckerInterceptor: ChuckerInterceptor
): OkHttpClient = OkHttpClient.Builder()
    .connectTimeout(1, TimeUnit.MINUTES)
    .readTimeout(40, TimeUnit.SECONDS)
    .writeTimeout(15, TimeUnit.SECONDS)
    .build()

/**
 * Retrofit rejects a base URL without a trailing slash, and relative endpoints resolve under v1/.
 */
private fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
    .baseUrl("https://api.wallet.example/v1/")
    .client(okHttpClient)
    .addConverterFactory(a_2.f())
    .build()

private fun provideChuckerInterceptor(context: Context): ChuckerInterceptor =
    ChuckerInterceptor(context)
