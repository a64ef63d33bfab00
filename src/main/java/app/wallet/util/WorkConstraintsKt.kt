package app.wallet.util

import androidx.work.Constraints
import androidx.work.NetworkType

/**
 * Work that talks to the backend runs only while the device has a network connection.
 */
fun requireInternetAtWork(): Constraints =
    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
