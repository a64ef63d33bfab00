package security

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A derivation path index together with its address.
 */
@Parcelize
data class SolanaDerivationPath(val derivationPath: Int, val address : String) : Parcelable
