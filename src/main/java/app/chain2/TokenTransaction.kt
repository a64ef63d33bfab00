/*
 * Holds one token transfer, turns it into a display row for a given wallet, and moves it between
 * Android components as a Parcel. toTransactionHistory compares the wallet's display address with
 * the from and to addresses to get a direction. From that direction it picks the label, status
 * icon, counterparty detail lines and formatted amount. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order, including the flag ints written before the nullable decimals and
 * tradeInfo. TransactionPage groups a list of these with an optional next-page index.
 */
package app.chain2

import android.os.Parcel
import android.os.Parcelable
import app.common.listitem.SpannableText
import app.wallet.SimpleWallet
import app.wallet.util.toDisplayString
import app.wallet.util.divideByPowerOfTen as withDecimals
import cc.getStatusIcon
import java.math.BigDecimal
import validator.shortenAddress

data class TokenTransaction(
    private val fromAddress: String,
    private val toAddress: String,
    val timestamp: Long,
    val txHash: String,
    private val rawValue: BigDecimal,
    private val txSymbol: String? = null,
    private val logoUrl: String? = null,
    private val isFailed: Boolean = false,
    private val txTag: String? = null,
    private val decimals: Int? = null,
    private val tradeInfo: TradeInfo? = null
) : Parcelable {

    private fun fromDetails(): List<SpannableText> = listOf(
        SpannableText(textString = "From :", color = "222"),
        SpannableText(text = fromAddress.shortenAddress())
    )

    private fun toDetails(): List<SpannableText> = listOf(
        SpannableText(textString = "To :", color = "222"),
        SpannableText(text = toAddress.shortenAddress())
    )

    /**
     * Scales rawValue by the transaction's own decimals, or by the wallet chain's decimals when
     * those are null. It then appends txSymbol, or the chain symbol when that is null, after one
     * space.
     */
    private fun formatAmount(wallet: SimpleWallet): String {
        val amount = rawValue.withDecimals(decimals ?: wallet.chain.decimals)
        val symbol = txSymbol ?: wallet.chain.symbol
        return "${amount.toDisplayString()} $symbol"
    }

    /**
     * A sender sees the To line and a receiver sees the From line; a wallet matching neither
     * address gets no detail lines.
     */
    private fun detailsFor(wallet: SimpleWallet): List<SpannableText> =
        when (wallet.transferDirection()) {
            TxDirection.SEND -> toDetails()
            TxDirection.RECEIVE -> fromDetails()
            TxDirection.NONE -> emptyList()
        }

    /**
     * A non-null txTag overrides the direction default, so it also decides the icon chosen in
     * toTransactionHistory.
     */
    private fun typeLabel(wallet: SimpleWallet): String =
        when (wallet.transferDirection()) {
            TxDirection.SEND -> txTag ?: "Sent"
            TxDirection.RECEIVE -> txTag ?: "Receive"
            TxDirection.NONE -> txTag ?: "Transfer"
        }

    /**
     * The match ignores case, so a display address 0xAB matches 0xab. toAddress is tested first,
     * so a wallet that is both sender and receiver counts as RECEIVE.
     */
    private fun SimpleWallet.transferDirection(): TxDirection = when {
        displayAddress.equals(toAddress, true) -> TxDirection.RECEIVE
        displayAddress.equals(fromAddress, true) -> TxDirection.SEND
        else -> TxDirection.NONE
    }

    private enum class TxDirection { SEND, RECEIVE, NONE }

    companion object CREATOR : Parcelable.Creator<TokenTransaction> {
        override fun createFromParcel(parcel: Parcel): TokenTransaction = with(parcel) {
            val fromAddrValue = readString()!!
            val toAddrValue = readString()!!
            val timestampValue = readLong()
            val txHashValue = readString()!!

            val rawValueValue = readSerializable() as BigDecimal
            val txSymbolValue = readString()
            val logoUrlValue = readString()
            val isFailedValue = readInt() != 0 // Read Boolean value
            val txTagValue = readString()
            // The flag int comes first, and a second int holding the decimals is read only when
            // the flag is non-zero.
            val decimalsValue = if (readInt() == 0) null else readInt()
            // TradeInfo is read inline by its own creator, matching writeToParcel, which writes
            // its fields directly with no class name.
            val tradeInfoValue = if (readInt() == 0) null else TradeInfo.createFromParcel(this)

            TokenTransaction(
                fromAddrValue, toAddrValue, timestampValue, txHashValue, rawValueValue,
                txSymbolValue, logoUrlValue, isFailedValue, txTagValue, decimalsValue,
                tradeInfoValue
            )
        }

        override fun newArray(parcelNumber: Int): Array<TokenTransaction?> = arrayOfNulls(parcelNumber)
    }

    /**
     * Named arguments resolve to the primary constructor, so transferUnitPrice is empty and
     * transferSubAmount stays null.
     */
    fun toTransactionHistory(wallet: SimpleWallet): TransactionHistory<TokenTransaction> = TransactionHistory(
        typeLabel(wallet),
        getStatusIcon(typeLabel(wallet)),
        detailsFor(wallet),
        formatAmount(wallet),
        transferUnitPrice = "",
        transferItem = this
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(fromAddress)
            writeString(toAddress)
            writeLong(timestamp)
            writeString(txHash)
            writeSerializable(rawValue)
            writeString(txSymbol)
            writeString(logoUrl)
            writeInt(if (isFailed) 1 else 0)
            writeString(txTag)
            // For decimals 18 this writes 1 then 18; for null it writes a lone 0, which
            // createFromParcel reads as absent.
            if (decimals == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(decimals)
            }
            if (tradeInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tradeInfo.writeToParcel(this, flags)
            }
        }
    }

    data class TransactionPage(
        val nextPageIndex: String?,
        val transactions: List<TokenTransaction>
    )
}
