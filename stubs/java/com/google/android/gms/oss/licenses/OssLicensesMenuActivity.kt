// Stand-in for play-services-oss-licenses (not served by any registry): the open-source licences
// screen. It shows the title the caller passes in the "title" extra over a plain list of the
// open-source libraries the app is built with.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("title")?.let { title = it }
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(ScrollView(this).apply {
            addView(TextView(this@OssLicensesMenuActivity).apply {
                setPadding(padding, padding, padding, padding)
                text = LICENSES
            })
        })
    }

    private companion object {
        val LICENSES = "This app is built with open-source software, each used under its own licence:\n\n" + listOf(
            "AndroidX", "Material Components", "Firebase", "Kotlin", "kotlinx.coroutines", "OkHttp", "Retrofit",
            "Moshi", "Gson", "Glide", "Koin", "Lottie", "Shimmer", "SQLDelight", "Tink", "Protocol Buffers",
            "ZXing", "web3j", "bitcoinj", "Joda-Time", "ThreeTenBP",
        ).joinToString("\n")
    }
}
