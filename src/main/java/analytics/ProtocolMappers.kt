/*
 * Turns protocol balances and action histories into Lending cards and ProtocolAction lists for
 * display. Each card builder fills the same Lending fields from a different source type, fixing
 * per-protocol icons, titles and labels and sometimes deriving token amounts and APR text. Raw
 * action records from several sources go through one shared conversion into ProtocolAction, where
 * a color value is derived from the action kind. The two filters keep the actions that name a
 * given token and sort them newest first by parsing timestamps with the shared dateFormat. Several
 * builders turn on deposit only when the rate is above BILLION and the wallet balance text is not
 * "0".
 */
package analytics

import app.compound.CompoundBreakdownAct
import app.compound.CompoundResponse.Data.Compound.CompoundBalance.CompoundToken
import app.earn.model.Action
import app.earn.model.IEarnBalance
import app.earn.model.VaultBalance
import app.earn2.BalanceInterest
import app.elrodor.VaultAct
import aave.AaveBalance
import app.wallet.util.BILLION
import app.wallet.util.hundred
import app.wallet.util.parseAndDivideByPowerOfTen
import app.wallet.util.formatQuote
import app.wallet.util.formatValue
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.getColorResForType
import app.wallet.util.roundValue
import app.wallet.util.safeDivide
import com.rentenix.R
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.OpportunitiesCurrentData
import com.rentenix.chain.ethereum.data.getTokenQuantityInWei
import com.rentenix.chain.ethereum.data.locked
import java.math.BigDecimal
import java.text.SimpleDateFormat

/**
 * Shared by both action filters for sorting. Parses timestamps in the device's default time zone;
 * parse(String) ignores trailing text after the seconds, so "2021-03-04T10:20:30Z" parses with the
 * Z dropped, while text that does not match the pattern throws ParseException.
 */
val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

// The balances' values under their JSON names ("quote", "quote_rate"), as the cards read them
private val AaveBalance.quote get() = tokenCurrencyValue
private val AaveBalance.quoteRate get() = tokenCurrencyRate
private val IEarnBalance.quoteRate get() = tokenCurrencyRate
/**
 * Formatting of the currency value is delegated to formatCurrencyWithMinimum; the profit and APR
 * text below come from the balance's own methods.
 */
private val IEarnBalance.quoteValueText get() = tokenCurrencyValue.formatCurrencyWithMinimum()
private val IEarnBalance.profitQuoteText get() = getProfitQuoteText()
private val IEarnBalance.formattedApr get() = getFormattedApr()


// Newest actions first
fun filterActionsBySymbol(res: List<CompoundBreakdownAct>,
        symbol: String): List<ProtocolAction> = res.map { it.toProtocolAction() }
        .filter { it.description.contains(symbol) }
        .sortedWith(Comparator { o1, o2 -> compareValues(dateFormat.parse(o2.actAt), dateFormat.parse(o1.actAt)) })


/**
 * Matches with endsWith on the ticker, which is stricter than the contains test used for Compound:
 * for ticker "DAI", "Deposit 10 DAI" is kept but "DAI deposit" is dropped. Swapping o2 and o1 in
 * the comparator sorts descending, so the newest action comes first; every comparison parses both
 * timestamps again.
 */
fun filterEarnActions(res: List<Action>,
        iEarnBalance: IEarnBalance): List<ProtocolAction> = res.map { it.toProtocolAction() }
        .filter { it.description.endsWith(iEarnBalance.contractTickerSymbol) }
        .sortedWith(Comparator { o1, o2 -> compareValues(dateFormat.parse(o2.actAt), dateFormat.parse(o1.actAt)) })

/**
 * Null contract fields become "", and a null rate becomes zero. Earnings, subtitle and actions are
 * always left empty, and the icon and title resources stay fixed whatever protocolType is passed.
 * A null ticker leaves lockedText as " Locked".
 */
fun balanceToCard(balance: Balance, balanceInterest: BalanceInterest, protocolType: ProtocolType,
        portal: String = "", depositTitle: String = "Deposit",
        withdrawTitle: String = "Withdraw"): Lending =
    Lending(
        contractAddress = balance.contractAddress ?: "",
        depositTitle = depositTitle,
        depositTokenUrl = balance.logoUrl,
        earnings = "",
        locked = locked(balance).formatValue(),
        aprRate = balance.tokenCurrencyRate ?: BigDecimal.ZERO,
        apr = balanceInterest.apr,
        tickerSymbol = balance.contractTickerSymbol ?: "",
        tokenName = balance.contractName ?: "",
        quote = getTokenQuantityInWei(balance).formatValue(),
        actions = emptyList(),
        withdrawTitle = withdrawTitle,
        withdrawTokenUrl = balance.logoUrl,
        lockedText = "${balance.contractTickerSymbol ?: ""} Locked",
        iconRes = R.drawable.ic_badge_maker,
        titleRes = R.string.dsr_title,
        protocolType = protocolType,
        subtitle = "",
        portal = portal,
        ibExchangeRate = balanceInterest.ibExchangeRate,
        ibTokenTickerSymbol = balanceInterest.ibTokenTickerSymbol,
        ibContractAddress = balanceInterest.spenderAddress.orEmpty(),
        withdrawTokenTickerSymbol = balance.contractTickerSymbol ?: ""
    )

/** The same card built from the wallet balance it is for. */
fun Balance.balanceToCard(balanceInterest: BalanceInterest, primaryProtocol: ProtocolType,
        primaryButtonText: String = "Deposit", secondaryButtonText: String = "Withdraw"): Lending =
    balanceToCard(this, balanceInterest, primaryProtocol, depositTitle = primaryButtonText, withdrawTitle = secondaryButtonText)

/**
 * Builds a staking card: deposit is labeled "Stake" and withdraw "Unstake". The stake token name
 * fills both tickerSymbol and tokenName, the withdraw side shows the receipt token's logo and
 * name, locked is always empty, and the protocol type is always OPENDAO_STAKING.
 */
fun opportunityToCard(data: OpportunitiesCurrentData, portal: String = "", walletBalance: String): Lending =
    Lending(
        contractAddress = data.stakeTokenContractAddress,
        depositTitle = "Stake",
        depositTokenUrl = data.stakeTokenLogoUrl,
        earnings = "",
        locked = "",
        aprRate = data.tokenCurrencyRate,
        apr = data.apr,
        tickerSymbol = data.stakeTokenName,
        tokenName = data.stakeTokenName,
        quote = walletBalance,
        actions = emptyList(),
        lockedText = "${data.stakeTokenName} Locked",
        withdrawTitle = "Unstake",
        withdrawTokenUrl = data.receiptTokenLogoUrl,
        iconRes = R.drawable.ic_sos,
        titleRes = R.string.card_title_open_dao,
        protocolType = ProtocolType.OPENDAO_STAKING,
        subtitle = "",
        ibContractAddress = data.receiptTokenContractAddress,
        ibExchangeRate = data.receiptToStakeExchangeRate.formatValue(),
        ibTokenTickerSymbol = data.receiptTokenName,
        portal = portal,
        withdrawTokenTickerSymbol = data.receiptTokenName
    )

/**
 * Only actions whose description ends with this balance's ticker reach the card. Deposit is
 * enabled only when getApr() is above BILLION and walletBalance differs from "0"; this is a string
 * comparison, so "0.00" does not count as zero. Withdraw is always enabled.
 */
fun earnBalanceToCard(balance: IEarnBalance,
        walletBalance: String,
        actions: List<Action>,
        protocolType: ProtocolType,
        category: String): Lending =
    Lending(
        lockedText = "Locked ${balance.underlyingSymbol} on yEarn",
        earnings = balance.profitQuoteText,
        contractAddress = balance.contractAddress,
        depositTokenUrl = balance.logoUrl,
        locked = balance.quoteValueText,
        aprRate = balance.quoteRate,
        apr = balance.formattedApr,
        tickerSymbol = balance.underlyingSymbol,
        tokenName = balance.contractName,
        quote = walletBalance,
        actions = filterEarnActions(actions, balance),
        withdrawTitle = "Withdraw",
        withdrawTokenUrl = balance.logoUrl,
        iconRes = R.drawable.ic_yearn,
        titleRes = R.string.iearn_lending_title,
        protocolType = protocolType,
        ibContractAddress = balance.contractAddress,
        aprLabel = "Interest Rate",
        earnedLabel = "Interest Earned",
        subtitle = "",
        enableDepositAction = balance.getApr() > BILLION && walletBalance != "0",
        enableWithdrawAction = true,
        category = category,
        depositTitle = "Deposit",
        withdrawTokenTickerSymbol = balance.underlyingSymbol
    )

/**
 * Fills the card from vault position fields: earnings shows the token quantity, locked shows the
 * rounded currency value, and apr shows apy as text. The card's action list is always empty, and
 * deposit is enabled under the same rule as earnBalanceToCard, applied to apy.
 */
fun earnPositionToCard(balance: VaultBalance,
        walletBalance: String,
        actions: List<Action>,
        protocolType: ProtocolType,
        category: String): Lending =
    Lending(
        lockedText = "Locked ${balance.underlyingSymbol} on yEarn",
        earnings = balance.tokenQuantity.toString(),
        contractAddress = balance.contractAddress,
        depositTokenUrl = balance.logoUrl,
        locked = balance.tokenCurrencyValueRounded.toString(),
        aprRate = balance.tokenCurrencyRateRounded,
        apr = balance.apy.toString(),
        tickerSymbol = balance.underlyingSymbol,
        tokenName = balance.contractName,
        quote = walletBalance,
        actions = emptyList(),
        withdrawTitle = "Withdraw",
        withdrawTokenUrl = balance.logoUrl,
        iconRes = R.drawable.ic_yearn,
        titleRes = R.string.iearn_lending_title,
        protocolType = protocolType,
        ibContractAddress = balance.contractAddress,
        aprLabel = "Interest Rate",
        earnedLabel = "Interest Earned",
        subtitle = "",
        enableDepositAction = balance.apy > BILLION && walletBalance != "0",
        enableWithdrawAction = true,
        category = category,
        depositTitle = "Deposit",
        withdrawTokenTickerSymbol = balance.underlyingSymbol
    )


/**
 * Actions are passed through unchanged because they are already ProtocolAction values, unlike
 * Compound, whose raw actions are filtered here by ticker. The ibContractAddress is one fixed
 * literal for every Aave card. Both deposit and withdraw use walletUrl as the logo.
 */
fun aaveToCard(balance: AaveBalance, walletBalance: String, walletUrl: String, actions: List<ProtocolAction>): Lending {
    // liquidityRate is scaled by hundred and rounded before use, both for display and for the
    // deposit check.
    val apr = balance.liquidityRate.times(hundred).roundValue()
    // The origination fee goes into the earnings slot. It is converted with the aToken's decimals
    // and followed by the aToken ticker.
    val originationFee = "${balance.originationFee.parseAndDivideByPowerOfTen(balance.atokenContractDecimals)} ${balance.atokenContractTickerSymbol}"
    // locked divides the currency value by the currency rate, giving a token amount rather than a
    // currency amount, and then formats it.
    return Lending(
        contractAddress = balance.atokenContractAddress,
        depositTitle = "Deposit",
        depositTokenUrl = walletUrl,
        earnings = originationFee,
        locked = balance.quote.safeDivide(balance.quoteRate).formatValue(),
        aprRate = balance.quoteRate,
        apr = apr.toPlainString(),
        tickerSymbol = balance.pegContractTickerSymbol,
        tokenName = balance.atokenContractName,
        quote = walletBalance,
        actions = actions,
        withdrawTitle = "Withdraw",
        withdrawTokenUrl = walletUrl,
        lockedText = "${balance.pegContractTickerSymbol} Locked",
        iconRes = R.drawable.ic_aave_protocol_icon,
        titleRes = R.string.defi_aave,
        protocolType = ProtocolType.AAVE,
        ibContractAddress = "0x3dfd23A6c5E8BbcFc9581d2E864a68feb6a076d3",
        subtitle = "",
        enableDepositAction = apr > BILLION && walletBalance != "0",
        aprLabel = "Supply APR",
        category = "Deposit",
        withdrawTokenTickerSymbol = balance.atokenContractTickerSymbol
    )
}



/**
 * Actions are kept when their description contains the ticker and are sorted newest first. The APR
 * text is scaled by hundred, but the deposit check compares the unscaled token.apr with BILLION.
 * An empty source falls back to the portal "compoundportal". Earnings joins the accrued interest
 * text with the ticker.
 */
fun compoundToCard(token:  CompoundToken,
        walletBalance: String,
        walletUrl: String,
        actions: List<CompoundBreakdownAct>,
        source: String,
        category: String): Lending {
    return Lending(
        contractAddress = token.contractAddress,
        depositTitle = "Deposit",
        depositTokenUrl = walletUrl,
        earnings = "${token.interestAccruedText} ${token.contractTickerSymbol}",
        locked = token.tokenCurrencyValue.safeDivide(token.tokenCurrencyRate).formatValue(),
        aprRate = token.tokenCurrencyRate,
        apr = token.apr.times(hundred).formatValue(),
        tickerSymbol = token.contractTickerSymbol,
        tokenName = token.contractName,
        quote = walletBalance,
        actions = filterActionsBySymbol(actions, token.contractTickerSymbol),
        withdrawTitle = "Withdraw",
        withdrawTokenUrl = walletUrl,
        lockedText = "${token.contractTickerSymbol} Locked",
        iconRes = R.drawable.ic_compound_mark_green,
        titleRes = R.string.defi_compound_finance,
        protocolType = ProtocolType.COMPOUND,
        ibContractAddress = token.contractAddress,
        subtitle = "",
        enableDepositAction = token.apr > BILLION && walletBalance != "0",
        aprLabel = "Supply APY",
        portal = if (source.isNotEmpty()) source else "compoundportal",
        category = category,
        earningQuote = token.interestAccruedQuote.formatQuote(),
        withdrawTokenTickerSymbol = token.contractTickerSymbol

    )
}

/**
 * The three converters copy the same five fields. Each derives the color value from the act string
 * through getColorResForType, so identical action kinds get the same color whatever their source.
 */
fun Action.toProtocolAction(): ProtocolAction = ProtocolAction(act = act, actAt = actAt, description = description, actColor = getColorResForType(act), txHash = txHash)

/**
 * Private, used only by filterActionsBySymbol in this file.
 */
private fun CompoundBreakdownAct.toProtocolAction(): ProtocolAction = ProtocolAction(act = act, actAt = actAt, description = description, actColor = getColorResForType(act), txHash = txHash)

fun VaultAct.toProtocolAction(): ProtocolAction = ProtocolAction(act = act, actAt = actAt, description = description, actColor = getColorResForType(act), txHash = txHash)

/**
 * Keeps the input order and does not filter or sort, unlike the two filter functions.
 */
fun List<VaultAct>.toProtocolActions(): List<ProtocolAction> = map { it.toProtocolAction() }
