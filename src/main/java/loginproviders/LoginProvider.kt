package loginproviders

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.web3auth.core.types.Provider

/**
 * A social account a wallet can be signed in with: its row's label and icon, and the provider
 * Web3Auth signs in with.
 */
class LoginProvider(
    @StringRes val label: Int,
    @DrawableRes val iconRes: Int,
    val provider: Provider
)
