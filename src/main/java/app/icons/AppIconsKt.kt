/*
 * Turns provider names into Provider values and loads each provider's drawables. A string goes
 * through toAppType to become a Provider. loadAppIcons then picks a primary drawable resource and
 * an optional secondary one, and loads both with AppCompatResources against the given Context.
 * loadChainAppIcon chains these two steps and keeps only the primary icon. The functions share no
 * state.
 */
package app.icons

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import app.vault.Provider
import com.rentenix.R

/**
 * Compares the string with each Provider's value in the listed order and returns the first match,
 * so if two providers shared a value the earlier branch would win. Any unmatched string, including
 * an empty one, falls through to WalletConnect. Oddz and MoonPay have no branch here, so this
 * mapping never returns them. A new Provider without a branch here would also map to
 * WalletConnect.
 */
fun String.toAppType(): Provider {
    return when(this){
        Provider.Yearn.value -> Provider.Yearn
        Provider.Compound.value -> Provider.Compound
        Provider.AlpacaFinance.value -> Provider.AlpacaFinance
        Provider.Aave.value -> Provider.Aave
        Provider.DexAg.value -> Provider.DexAg
        Provider.OneInch.value -> Provider.OneInch
        Provider.Kyber.value -> Provider.Kyber
        Provider.Matcha.value -> Provider.Matcha
        Provider.Uniswap.value -> Provider.Uniswap
        Provider.Bancor.value -> Provider.Bancor
        Provider.Totle.value -> Provider.Totle
        Provider.EarnVault.value -> Provider.EarnVault
        Provider.Earn.value -> Provider.Earn
        Provider.EarnCover.value -> Provider.EarnCover
        Provider.UniLiquidity.value -> Provider.UniLiquidity
        Provider.SushiLiquidity.value -> Provider.SushiLiquidity
        Provider.Dodo.value -> Provider.Dodo
        Provider.ZeroX.value -> Provider.ZeroX
        Provider.LiFi.value -> Provider.LiFi
        Provider.Jupiter.value -> Provider.Jupiter
        Provider.Xy.value -> Provider.Xy
        Provider.Trade.value -> Provider.Trade
        Provider.Browser.value -> Provider.Browser
        Provider.Cdp.value -> Provider.Cdp
        Provider.Interchain.value -> Provider.Interchain
        Provider.OneInchV2.value -> Provider.OneInchV2
        Provider.LiFiV2.value -> Provider.LiFiV2
        Provider.XyV2.value -> Provider.XyV2
        Provider.Router.value -> Provider.Router
        Provider.Socket.value -> Provider.Socket
        Provider.Rango.value -> Provider.Rango
        Provider.DeBridge.value -> Provider.DeBridge
        Provider.Netswap.value -> Provider.Netswap
        Provider.Elk.value -> Provider.Elk
        Provider.ParaSwap.value -> Provider.ParaSwap
        Provider.KyberV2.value -> Provider.KyberV2
        else -> Provider.WalletConnect
    }
}

/**
 * Returns only the primary icon for a provider name; for example, an unrecognised name yields the
 * WalletConnect circle. The result can still be null if the drawable lookup returns null.
 */
fun Context.loadChainAppIcon(chainAppTypeValue: String): Drawable? {
    return loadAppIcons(chainAppTypeValue.toAppType()).first
}

fun Context.loadAppIcons(appType: Provider): Pair<Drawable?, Drawable?> {
    // This when has no else and its value is used, so the compiler requires a branch for every
    // Provider, and a new provider will not build until it is mapped here. The second resource is
    // nullable, and null means the provider has no secondary image.
    val (primaryIcon, secondaryIcon) = when (appType) {
        Provider.Yearn -> R.drawable.ic_yearn to R.drawable.ic_featured_yearn
        Provider.Compound -> R.drawable.ic_compound_trans_bg to R.drawable.ic_featured_compound
        Provider.AlpacaFinance -> R.drawable.ic_alpaca to null
        Provider.Aave -> R.drawable.ic_aave_icon to R.drawable.ic_featured_aave
        Provider.DexAg -> R.drawable.ic_exchange_dex to null
        Provider.OneInch -> R.drawable.ic_exchange_1inch to null
        Provider.Kyber -> R.drawable.ic_exchange_kyber_swap to null
        Provider.Matcha -> R.drawable.ic_exchange_ox to null
        Provider.Uniswap -> R.drawable.ic_exchange_uniswap to null
        Provider.Bancor -> R.drawable.ic_exchange_bancor to null
        Provider.Totle -> R.drawable.ic_exchange_totle to null
        Provider.EarnVault -> R.drawable.ic_yearn_vault to R.drawable.ic_featured_vault
        Provider.Earn -> R.drawable.ic_yearn_earn to R.drawable.ic_featured_earn
        Provider.EarnCover -> R.drawable.ic_yearn_cover to R.drawable.ic_featured_cover
        Provider.UniLiquidity -> R.drawable.ic_uniswap_24dp to R.drawable.ic_uni_watermark
        Provider.SushiLiquidity -> R.drawable.ic_sushi to R.drawable.ic_sushi_watermark
        Provider.Dodo -> R.drawable.ic_dodo to R.drawable.ic_dodo_watermark
        // ZeroX reuses the Matcha icon, and further down LiFiV2 and XyV2 reuse the icons of LiFi
        // and Xy.
        Provider.ZeroX -> R.drawable.ic_exchange_ox to null
        Provider.Xy -> R.drawable.ic_exchange_xy to null
        Provider.Jupiter -> R.drawable.ic_exchange_jupiter to null
        Provider.LiFi -> R.drawable.ic_lifi to null
        Provider.Trade -> R.drawable.ic_zap_icon to R.drawable.ic_featured_zapper
        Provider.Browser -> R.drawable.ic_defi_browser to null
        Provider.WalletConnect -> R.drawable.ic_wallet_connect_orange_circle_32dp to null
        Provider.Oddz -> R.drawable.ic_oddz to null
        Provider.LiFiV2 -> R.drawable.ic_lifi to null
        Provider.XyV2 -> R.drawable.ic_exchange_xy to null
        Provider.Router -> R.drawable.ic_bridge_router_32_dp to null
        Provider.Socket -> R.drawable.ic_socket_bridge to null
        Provider.DeBridge -> R.drawable.ic_debridge to null
        Provider.Rango -> R.drawable.ic_rango_bridge to null
        Provider.MoonPay -> R.drawable.ic_moonpay to null
        Provider.Cdp -> R.drawable.ic_create_cdp to null
        Provider.Interchain -> R.drawable.ic_swap to null
        Provider.OneInchV2 -> R.drawable.ic_1inch_logo to null
        Provider.Netswap -> R.drawable.ic_netswap_logo to null
        Provider.Elk -> R.drawable.ic_elk_logo to null
        Provider.ParaSwap -> R.drawable.ic_paraswap_logo to null
        Provider.KyberV2 -> R.drawable.ic_kyberswap_logo to null
    }
    // The primary drawable is always looked up, but the secondary one only when a resource was
    // chosen. For AlpacaFinance, the result is its drawable paired with null.
    return AppCompatResources.getDrawable(this, primaryIcon) to secondaryIcon?.let { AppCompatResources.getDrawable(this, it) }
}

/**
 * The extension above compiles to a static method with this same Context-and-Provider signature,
 * so this overload needs its own JVM name to avoid a clash. Java callers reach it as
 * loadAppIconsOf.
 */
@JvmName("loadAppIconsOf")
fun loadAppIcons(context: Context, appType: Provider) = context.loadAppIcons(appType)
