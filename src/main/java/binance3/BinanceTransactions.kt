/*
 * Models a list of Binance transactions read through Gson's SerializedName keys and carries it
 * between Android components as a Parcelable. Each nested type writes its fields in a fixed order
 * and reads them back in that same order in its Parcel constructor, with an int flag before each
 * nullable nested object. BinanceTransaction.toListItem turns one entry into a TransactionHistory
 * row, comparing toAddress with the wallet's display address to choose the label, icon and From/To
 * details.
 */
package binance3

import android.os.Parcel
import android.os.Parcelable
import app.chain2.TransactionHistory
import app.common.listitem.SpannableText
import app.wallet.SimpleWallet
import app.wallet.util.isZeroString
import cc.formatCoinAmount
import cc.getValueAmount
import com.rentenix.R
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Locale
import validator.shortenAddress

/**
 * txNums is its own field and is not derived from the list size; userAddress is marked Transient,
 * so Gson neither reads nor writes it, and only the Parcel path carries it.
 */
data class BinanceTransactions(
    @SerializedName("txNums")
    val txNums: Int,
    @SerializedName("txArray")
    val transactions: List<BinanceTransaction>,
    @Transient
    private var userAddress: String
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: txNums, the entry count, each BinanceTransaction,
     * then userAddress; a null userAddress comes back as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        ArrayList<BinanceTransaction>().apply {
            // Each entry consumes its own fields from the same Parcel, so entries are read back to
            // back; with a count of 2, two BinanceTransaction(parcel) calls run in turn before
            // userAddress is read.
            repeat(parcel.readInt()) { add(BinanceTransaction(parcel)) }
        },
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(txNums)
        // The size is written separately from txNums because the reader needs the real number of
        // entries that follow; txNums 57 with 2 entries writes 57, 2, then the two entries.
        parcel.writeInt(transactions.size)
        transactions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(userAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<BinanceTransactions> {
        override fun createFromParcel(parcel: Parcel): BinanceTransactions {
            return BinanceTransactions(parcel)
        }

        override fun newArray(size: Int): Array<BinanceTransactions?> {
            return arrayOfNulls(size)
        }
    }

    data class BinanceTransaction(
        @SerializedName("blockHeight")
        private val blockHeight: Int,
        @SerializedName("code")
        private val code: Int,
        @SerializedName("txHash")
        val txHash: String,
        @SerializedName("txType")
        val txType: String,
        @SerializedName("txAsset")
        private val txAsset: String,
        @SerializedName("txQuoteAsset")
        private val txQuoteAsset: String,
        @SerializedName("value")
        val value: BigDecimal,
        @SerializedName("txFee")
        private val txFee: BigDecimal,
        @SerializedName("fromAddr")
        private val fromAddress: String,
        @SerializedName("toAddr")
        private val toAddress: String?,
        @SerializedName("txAge")
        private val txAge: Int,
        @SerializedName("message")
        val message: Message?,
        @SerializedName("log")
        private val log: String,
        @SerializedName("confirmBlocks")
        private val confirmBlocks: Int,
        @SerializedName("memo")
        private val memo: String,
        @SerializedName("source")
        private val source: Int,
        @SerializedName("timeStamp")
        val timestamp: Long
    ) : Parcelable {


        /**
         * Field order here must mirror writeToParcel exactly; toAddress is the only string read
         * without a non-null assertion, and the int read before Message is its presence flag,
         * where 0 means null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else Message(parcel),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readLong()
        )

        private fun buildFromDetails() = listOf(
            SpannableText(text = "From :", color = "222"),
            SpannableText(text = fromAddress.shortenAddress())
        )

        private fun buildToDetails() = listOf(
            SpannableText(text = "To :", color = "222"),
            SpannableText(toAddress?.shortenAddress())
        )

        /**
         * A null toAddress gives the CDP icon, a toAddress equal to the wallet's display address
         * gives receive, and any other address gives send.
         */
        private fun getStatusIcon(wallet: SimpleWallet) = if (toAddress == null)
            R.drawable.ic_status_cdp_round
        else if (wallet.displayAddress == toAddress)
            R.drawable.ic_status_receive
        else
            R.drawable.ic_status_send

        /**
         * Returns null when there is no toAddress, which makes toListItem fall back to
         * formatCoinAmount() for the label.
         */
        private fun getDirectionLabel(wallet: SimpleWallet): String? =
            toAddress?.let {
                if (wallet.displayAddress == it) "Receive"
                else
                    "Send"
            }


        private fun buildTitle(): String {
            val value = getValueAmount()
            // "ubnb" is shown without its leading 'u'
            val assetFormatted = txAsset.let {
                // Only the exact lowercase string is trimmed, before uppercasing, so "ubnb" ends
                // as "BNB" while "UBNB" keeps its 'U' and "busd-bd1" becomes "BUSD-BD1";
                // uppercasing follows the default locale.
                if (it == "ubnb") it.substring(1) else it
            }.uppercase(Locale.getDefault())
            // When isZeroString reports the amount as zero, the title reads like "NA BNB" instead
            // of showing a zero amount.
            val amount = if (value.isZeroString()) "NA" else value
            return "$amount $assetFormatted"
        }

        /**
         * Received entries show the sender, sent entries show the recipient, and an entry without
         * toAddress gets no detail rows.
         */
        private fun buildDetails(wallet: SimpleWallet) = toAddress?.let {
            if (wallet.displayAddress == it)
                buildFromDetails()
            else
                buildToDetails()
        } ?: emptyList()

        /**
         * Direction label, icon and details all rest on the same toAddress comparison with
         * wallet.displayAddress, while the title depends only on the transaction; the whole
         * transaction is attached as data.
         */
        fun toListItem(wallet: SimpleWallet) = TransactionHistory(
            label = getDirectionLabel(wallet) ?: formatCoinAmount(),
            icon = getStatusIcon(wallet),
            details = buildDetails(wallet),
            title = buildTitle(),
            date = "",
            data = this
        )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(blockHeight)
        parcel.writeInt(code)
        parcel.writeString(txHash)
        parcel.writeString(txType)
        parcel.writeString(txAsset)
        parcel.writeString(txQuoteAsset)
        parcel.writeSerializable(value)
        parcel.writeSerializable(txFee)
        parcel.writeString(fromAddress)
        parcel.writeString(toAddress)
        parcel.writeInt(txAge)
        // Writes 1 followed by the Message fields, or just 0, matching the flag check in the
        // Parcel constructor.
        message.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(log)
        parcel.writeInt(confirmBlocks)
        parcel.writeString(memo)
        parcel.writeInt(source)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BinanceTransaction> {
        override fun createFromParcel(parcel: Parcel): BinanceTransaction {
            return BinanceTransaction(parcel)
        }

        override fun newArray(size: Int): Array<BinanceTransaction?> {
            return arrayOfNulls(size)
        }
    }

    data class Message(
        @SerializedName("orderData")
        val orderData: OrderData?
    ) : Parcelable {
        /**
         * Reads the presence flag written by writeToParcel; 0 yields a Message whose orderData is
         * null.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else OrderData(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            orderData.let {
                if (it == null)
                    parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel): Message {
                return Message(parcel)
            }

            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }
        }

        data class OrderData(
            @SerializedName("symbol")
            private val symbol: String,
            @SerializedName("orderType")
            val orderType: String,
            @SerializedName("side")
            val side: String,
            @SerializedName("price")
            val price: String,
            @SerializedName("quantity")
            val quantity: String,
            @SerializedName("timeInForce")
            private val timeInForce: String,
            @SerializedName("orderId")
            private val orderId: String
        ) : Parcelable {
            /**
             * All seven strings are read with non-null assertions in the same order writeToParcel
             * writes them.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(symbol)
                parcel.writeString(orderType)
                parcel.writeString(side)
                parcel.writeString(price)
                parcel.writeString(quantity)
                parcel.writeString(timeInForce)
                parcel.writeString(orderId)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<OrderData> {
                override fun createFromParcel(parcel: Parcel): OrderData {
                    return OrderData(parcel)
                }

                override fun newArray(size: Int): Array<OrderData?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }
    }


}
