// Stand-in for the Web3Auth Android SDK (not served by any registry): the app's settings for the sign-in service.
package com.web3auth.core.types

import android.content.Context
import android.net.Uri
import com.web3auth.core.Web3Auth

data class Web3AuthOptions(
    val context: Context,
    val clientId: String,
    val network: Web3Auth.Network,
    val redirectUrl: Uri? = null,
    val whiteLabel: WhiteLabelData? = null,
)
