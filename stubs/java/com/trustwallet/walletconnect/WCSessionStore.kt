// Stand-in for Trust's WalletConnect v1 client (not served by any registry): where the wallet keeps
// the session it approved, so it can reconnect to it later.
package com.trustwallet.walletconnect

import android.content.SharedPreferences
import com.google.gson.Gson
import com.trustwallet.walletconnect.models.WCPeerMeta
import com.trustwallet.walletconnect.models.session.WCSession

data class WCSessionStoreItem(
    val session: WCSession,
    val peerId: String,
    val remotePeerId: String,
    val remotePeerMeta: WCPeerMeta,
)

interface WCSessionStore {
    var session: WCSessionStoreItem?
}

/** Keeps the item as JSON in the given preferences. */
class WCSessionStoreType(private val sharedPreferences: SharedPreferences, private val gson: Gson = Gson()) : WCSessionStore {
    override var session: WCSessionStoreItem?
        get() = sharedPreferences.getString(KEY, null)?.let { gson.fromJson(it, WCSessionStoreItem::class.java) }
        set(value) {
            sharedPreferences.edit().apply { if (value == null) remove(KEY) else putString(KEY, gson.toJson(value)) }.apply()
        }

    private companion object {
        const val KEY = "wc_session"
    }
}
