/*
 * Turns staking and chain transaction data into display strings and drawable ids. The number
 * helpers scale raw amount strings by powers of ten. The Binance helpers read order data when it
 * is present and otherwise fall back to transaction fields. getMessageTypeLabel maps a Cosmos
 * message type to a label, and getStatusIcon maps labels like these, ignoring case, to a status
 * icon.
 */
package cc

import app.staking.StakeCoin
import app.wallet.util.divideByPowerOfTenScaled
import app.wallet.util.parseAndDivideByPowerOfTen
import app.wallet.util.formatDecimal
import app.wallet.util.isNotEmpty
import app.wallet.util.parseDecimal
import app.wallet.util.parseOrZero
import binance3.BinanceTransactions
import binance3.CosmosTxResponse
import com.rentenix.R
import java.math.BigDecimal
import kotlin.math.pow
import staking2.StakingNetwork

/**
 * Parses with parseOrZero, divides by ten to the power decimals through divideByPowerOfTenScaled,
 * and returns formatDecimal's text.
 */
fun String.roundToDecimals(decimals: Int): String =
    parseOrZero().divideByPowerOfTenScaled(decimals).formatDecimal()

/**
 * Skips formatDecimal: the result is the toString of parseAndDivideByPowerOfTen's value.
 */
fun String.toRoundedDecimalString(decimals: Int): String =
    this.parseAndDivideByPowerOfTen(decimals).toString()

/**
 * Yields an order description, not a number: with order data, side BUY and orderType LIMIT give
 * "BUY LIMIT"; with no message or order data it returns txType.
 */
fun BinanceTransactions.BinanceTransaction.formatCoinAmount(): String {
    return message?.orderData?.let { "${it.side} ${it.orderType}" } ?: txType
}


fun CosmosTxResponse.Transaction.getMessageTypeLabel(): String {
    // Built on every call. A type that is not a key gives an empty label. mapOf keeps the last
    // value for a repeated key, so incentive/MsgClaimReward yields "Claim Rewards".
    val messageMap = mapOf(
        "cosmos-sdk/MsgSend" to "Sent",
        "cosmos-sdk/MsgMultiSend" to "MultiSent",
        "cosmos-sdk/MsgCreateValidator" to "Create Validator",
        "cosmos-sdk/MsgEditValidator" to "Edit Validator",
        "cosmos-sdk/MsgDelegate" to "Delegate",
        "cosmos-sdk/MsgUndelegate" to "Undelegate",
        "cosmos-sdk/MsgBeginRedelegate" to "Redelegate",
        "cosmos-sdk/MsgWithdrawDelegationReward" to "Withdraw Reward",
        "cosmos-sdk/MsgWithdrawValidatorCommission" to "Withdraw Commission",
        "cosmos-sdk/MsgModifyWithdrawAddress" to "Modify WithdrawAddress",
        "incentive/MsgClaimReward" to "Claim Reward",
        "cosmos-sdk/MsgSubmitProposal" to "SubmitProposal",
        "cosmos-sdk/MsgDeposit" to "Deposit",
        "cosmos-sdk/MsgVote" to "Vote",
        "cosmos-sdk/MsgUnjail" to "Unjail",
        "cdp/MsgCreateCDP" to "CDP Open",
        "cdp/MsgDeposit" to "CDP Deposit",
        "cdp/MsgWithdraw" to "CDP Withdraw",
        "cdp/MsgDrawDebt" to "CDP Draw Debt",
        "cdp/MsgRepayDebt" to "CDP Repay Debt",
        "bep3/MsgClaimAtomicSwap" to "Claim Swap",
        "bep3/MsgCreateAtomicSwap" to "Interchain Send",
        "incentive/MsgClaimReward" to "Claim Rewards"
    )
    // Only the first message sets the label; an empty messages list gives an empty string.
    return messageMap[messages.firstOrNull()?.type] ?: ""
}

/**
 * The value is the product only when both price and quantity pass isNotEmpty; for example,
 * quantity 2 and price 1.5 give 3 before formatDecimal. Otherwise it formats the transaction's
 * value field.
 */
fun BinanceTransactions.BinanceTransaction.getValueAmount(): String {
    val quality = message?.orderData?.quantity
    val price = message?.orderData?.price
    if (price.isNotEmpty() && quality.isNotEmpty()) {
        return quality!!.parseDecimal().multiply(price!!.parseDecimal()).formatDecimal()
    }
    return value.formatDecimal()
}

fun String.scaleToPlainString(decimals: Int): String {
    val tempVal = (this.toDouble()) * 10.0.pow(decimals.toDouble())
    return BigDecimal(tempVal.toString()).toPlainString()
}

/**
 * Every branch passes the network's own coinName and coinSymbol; only the drawable differs, and
 * NONE gets a placeholder circle. The when has no else branch, so a new StakingNetwork value needs
 * a branch here before this compiles.
 */
fun StakingNetwork.toCoinInfo(): StakeCoin {
    return when (this) {
        StakingNetwork.KAVA -> StakeCoin(this.coinName, this.coinSymbol, R.drawable.ic_kava_coin_32_dp)
        StakingNetwork.TERRA -> StakeCoin(this.coinName, this.coinSymbol, R.drawable.ic_terra_32dp)
        StakingNetwork.BAND -> StakeCoin(this.coinName, this.coinSymbol, R.drawable.ic_band_coin_32dp)
        StakingNetwork.MATIC -> StakeCoin(this.coinName, this.coinSymbol, R.drawable.ic_matic_logo)
        StakingNetwork.SOS -> StakeCoin(this.coinName, this.coinSymbol, R.drawable.ic_sos)
        StakingNetwork.HARMONY -> StakeCoin(
            this.coinName,
            this.coinSymbol,
            R.drawable.ic_harmony_coin_32_dp
        )
        StakingNetwork.TORRENIX -> StakeCoin(
            this.coinName,
            this.coinSymbol,
            R.drawable.ic_torrenix_coin_32dp
        )
        StakingNetwork.EVMEDOR -> StakeCoin(
            this.coinName,
            this.coinSymbol,
            R.drawable.ic_evmedor_32_dp
        )
        StakingNetwork.NONE -> StakeCoin(
            this.coinName,
            this.coinSymbol,
            R.drawable.ic_circle_place_holder
        )
    }
}


/**
 * Matches ignoring case and takes the first branch that matches. A null or unlisted type gives
 * ic_status_placeholder. Labels such as "Sent", "Claim Swap" or "CDP Deposit" from
 * getMessageTypeLabel match here, while "Vote" falls to the placeholder.
 */
fun getStatusIcon(messageType: String?): Int {
    return when {
        messageType.equals("Interchain Claim", true) -> R.drawable.ic_status_pelrenix_transfer
        messageType.equals("Claim Swap", true) -> R.drawable.ic_transaction_exchange
        messageType.equals("Swap", true) -> R.drawable.ic_transaction_exchange
        messageType.equals("Sent", true) -> R.drawable.ic_status_send
        messageType.equals("Send", true) -> R.drawable.ic_status_send
        messageType.equals("Receive", true) -> R.drawable.ic_status_receive
        messageType.equals("CDP Repay Debt", true) -> R.drawable.ic_status_cdp_round
        messageType.equals("CDP Deposit", true) -> R.drawable.ic_cdp_deposit
        messageType.equals("CDP Open", true) -> R.drawable.ic_status_cdp_round
        messageType.equals("Delegate", true) -> R.drawable.ic_status_stake
        messageType.equals("Undelegate", true) -> R.drawable.ic_status_stake
        messageType.equals("Undelegate Complete", true) -> R.drawable.ic_status_stake
        messageType.equals("Redelegate", true) -> R.drawable.ic_status_stake
        messageType.equals("Stake", true) -> R.drawable.ic_status_stake
        messageType.equals("Unstake", true) -> R.drawable.ic_status_unstake
        messageType.equals("Rewards Claimed", true) -> R.drawable.ic_status_stake
        messageType.equals("Transfer", true) -> R.drawable.ic_status_pelrenix_transfer
        messageType.equals("Exchange", true) -> R.drawable.ic_transaction_exchange
        messageType.equals("Contract_execution", true) -> R.drawable.ic_status_failed
        messageType.equals("Withdraw", true) -> R.drawable.ic_tx_withdraw_with_circle
        messageType.equals("Deposit", true) -> R.drawable.ic_tx_deposit_with_circle
        messageType.equals("stake", true) -> R.drawable.ic_status_staked
        messageType.equals("unstake", true) -> R.drawable.ic_status_unstake
        messageType.equals("add_liquidity", true) -> R.drawable.ic_status_liquidity
        messageType.equals("remove_liquidity", true) -> R.drawable.ic_status_liquidity
        messageType.equals("Lend", true) -> R.drawable.ic_cdp_deposit
        else -> R.drawable.ic_status_placeholder
    }
}
