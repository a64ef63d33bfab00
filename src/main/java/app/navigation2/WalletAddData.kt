/*
 * Parcelable bundle of wallet-add settings, with @Parcelize generating the parcel code for all
 * five properties.
 */
package app.navigation2

import android.os.Parcelable
import app.chain2.Chain

@kotlinx.parcelize.Parcelize
data class WalletAddData(
    val multiWalletId: String,
    val importTypeValue: Int,
    val selectedBlockChain: Chain = Chain.defaultChain(),
    val address: String? = null,
    val isEVMWalletImport: Boolean = false
) : Parcelable
