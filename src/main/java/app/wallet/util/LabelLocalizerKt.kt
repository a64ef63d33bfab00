/*
 * Turns fixed English label strings from data into localized text from the app's string resources.
 * The matching is exact and case-sensitive, so "Linkedin" matches but "LinkedIn" does not. Text
 * that is not listed, and null, resolves to the resource named empty. A new label therefore needs
 * both a new branch here and a string resource.
 */
package app.wallet.util

import android.content.Context
import com.rentenix.R

fun Context.localizeLabel(textString: String?): String {
  // Each branch yields a resource id; the lookup through resources happens once, after the match.
  val textResource = when (textString) {
    "Reddit" -> R.string.reddit
    "Twitter" -> R.string.twitter
    "Linkedin" -> R.string.linked_in
    "Github" -> R.string.github
    "Facebook" -> R.string.facebook
    "Discord" -> R.string.discord
    "Share" -> R.string.share
    "All Wallets" -> R.string.all_wallets
    "All EVM wallets" -> R.string.all_evm_wallets
    "Add details to track any wallet" -> R.string.add_details_to_track
    "Add your wallet details" -> R.string.toolbar_add_your_wallet_details
    "Deposit" -> R.string.title_deposit_activity
    "Withdraw" -> R.string.withdraw
    "Accrued" -> R.string.accrued
    "Staked" -> R.string.staked
    "DAI Savings" -> R.string.dai_savings
    "Ethereum compatible wallets" -> R.string.ethereum_compatible_wallets_for_tracking
    "Progress" -> R.string.text_progress
    "Blocks left" -> R.string.text_block_left
    "Confirm" -> R.string.action_confirm
    "APR" -> R.string.apr
    "APY" -> R.string.apy
    "Supplied" -> R.string.supplied
    "Dark" -> R.string.dark
    "Light" -> R.string.light
    "Enabled" -> R.string.enabled
    "Vault" -> R.string.title_vault
    "Debt" -> R.string.text_debt
    "Coll" -> R.string.coll
    "Pending stake" -> R.string.pending_stake
    "From :" -> R.string.from_colon
    "To :" -> R.string.to_colon
    "Tx Hash :" -> R.string.tx_hash_colon
    "System" -> R.string.more_system
    "Track" -> R.string.track
    "wallets" -> R.string.wallets_small

    "Apple" -> R.string.apple
    "Gmail" -> R.string.gmail

    "Borrowed" -> R.string.borrowed
    "Twitch" -> R.string.twitch
    "Blockchain" -> R.string.blockchain
    "Frontier" -> R.string.frontier
    "InstaDApp" -> R.string.instadapp
    "Instadapp DSA" -> R.string.instadapp_dsa
    "Compound portal" -> R.string.compound_portal
    "Savings" -> R.string.label_savings
    "Stake" -> R.string.stake
    "Unstake" -> R.string.unstake

    "Rewards" -> R.string.rewards
    "Line" -> R.string.line
    "Locked" -> R.string.label_locked
    "Imported" -> R.string.imported
    "Comp" -> R.string.comp
    "Lend" -> R.string.lend
    "Put" -> R.string.option_put_caps
    "Call" -> R.string.option_call_caps
    "Qty" -> R.string.helper_text_qty
    "Ratio" -> R.string.ratio
    "Buy or transfer from Binance" -> R.string.binance_pay_subtitle
    "Cards, CashApp and Venmo" -> R.string.juno_pay_subtitle
    "Card, Apple Pay or Bank Transfer" -> R.string.moonpay_subtitle
    "Buy or transfer from Coinbase" -> R.string.coinbase_pay_subtitle

    "Juno Pay" -> R.string.juno_pay
    "Binance Connect" -> R.string.binance_connect
    "MoonPay" -> R.string.moonpay
    "Coinbase Pay" -> R.string.coinbase_pay
    else -> R.string.empty

  }
  // The string comes from the context's current resources, so it follows the active locale.
  return resources.getString(textResource)
}

/**
 * Both this function and the extension above compile to a static method taking a Context and a
 * String. The JVM name localizeLabelIn prevents the signature clash and gives Java callers a
 * distinct name.
 */
@JvmName("localizeLabelIn")
fun localizeLabel(context: Context, textString: String?): String = context.localizeLabel(textString)
