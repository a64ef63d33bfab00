/*
 * Gives the bridge screen its own names for members of shared models, bindings and custom views.
 * Each entry is a single delegating property or call, so screen code can use these names while the
 * underlying classes stay as they are.
 */
package com.rentenix.features.bridge.presentation

import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.exchange.ActionButtonData
import app.exchange.ExchangeToken
import app.exchange.FromViewAndBalance
import app.exchange.ToViewAndBalance
import app.ui.binding.BridgeTransferBinding
import app.ui.binding.SwapTokenPairBinding
import app.ui.binding.WalletHeaderBinding
import app.wallet.SimpleWallet
import com.rentenix.R
import com.rentenix.features.generic.presentation.customview.GenericListItemView
import com.rentenix.features.generic.presentation.customview.TransactionEditTextV2

// The names the bridge screen reads, over the models, bindings and views it is built from.

val FromViewAndBalance.token get() = exchangeToken
val ToViewAndBalance.token get() = exchangeTokenData
val ActionButtonData.isEnabled get() = isEnable
/**
 * Returns the Boolean itself, so flag.hasError is just flag.
 */
val Boolean.hasError get() = this
val ExchangeToken.logoUrl get() = imageUrl
val SimpleWallet.name get() = walletName

/** The provider row is the logo and arrow of the wallet header. */
val BridgeTransferBinding.providerView get() = toolbarContainer
/**
 * The selection container is the header's secondary logo layout.
 */
val WalletHeaderBinding.selectionContainer get() = layoutSecondaryLogo
val WalletHeaderBinding.subTitleContainer get() = subTitleRoot
val SwapTokenPairBinding.swapIcon get() = ivMiddle

fun TransactionEditTextV2.setTitle(text: TextSource) = setPrimaryTitle(text)
fun TransactionEditTextV2.showTokenSelector(show: Boolean) = setSelectionVisible(show)
/**
 * Adapts the symbol click to a callback that takes no arguments.
 */
fun TransactionEditTextV2.setOnTokenClickListener(onClick: () -> Unit) = setSymbolClickListener { onClick() }
fun TransactionEditTextV2.setDebouncedTextChangeListener(delay: Long, listener: (String) -> Unit) =
    onTextChangedDebounced(delay, listener)
/**
 * The field's action button is its Max button.
 */
fun TransactionEditTextV2.setOnActionClickListener(onClick: () -> Unit) = setMaxClickListener(onClick)
/** An error shows as the red hint under the amount; without one the hint is hidden. */
fun TransactionEditTextV2.setErrorState(hasError: Boolean) =
    if (hasError) setPrimaryError(context.getString(R.string.error_code_generic)) else hidePrimaryHint()
fun TransactionEditTextV2.disableInput() = setInputEnabled(false)
/**
 * Inverted: locked hides the Max button, and unlocked shows it.
 */
fun TransactionEditTextV2.setLocked(locked: Boolean) = setMaxVisible(!locked)
fun TransactionEditTextV2.setAmount(amount: String) = setText(amount)
fun TransactionEditTextV2.setSubValue(text: TextSource) = setSecondaryHint(text)
fun TransactionEditTextV2.setBalance(text: TextSource) = setSecondaryTitle(text)
fun TransactionEditTextV2.setTokenSymbol(text: TextSource) = setSymbolText(text)
fun TransactionEditTextV2.setTokenLogo(logo: Logo) = setSymbolLogo(logo)
fun TransactionEditTextV2.dismissHint() = clearPrimaryHint()

fun GenericListItemView.setTitle(text: TextSource) = setTitleText(text)
fun GenericListItemView.setValue(text: TextSource) = setValueText(text)
/**
 * The error goes in the item's note line, and a null note is passed through as it is.
 */
fun GenericListItemView.setError(text: TextSource?) = setNoteText(text)
