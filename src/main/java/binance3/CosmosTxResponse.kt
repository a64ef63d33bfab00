/*
 * Models a transaction history response parsed by Gson and turns each transaction into a list row.
 * Gson fills the private fields of Transaction and its nested Message, Log, Event and Attribute
 * classes from JSON keys, and the public getters expose read-only views of them. toListItem
 * combines a label resolved against the wallet's address, the shortened hash, and an amount
 * formatted from the coin that getCoin extracts. getCoin reads the messages first and falls back
 * to the transfer logs. Value equality covers every parsed field, down to the log attributes.
 */
package binance3

import app.chain2.TransactionHistory
import app.common.listitem.SpannableText
import app.cosmos2.Value as MessageValue
import cc.getMessageTypeLabel
import cc.getStatusIcon
import app.wallet.SimpleWallet
import app.wallet.util.divideByPowerString
import app.wallet.util.isEffectivelyZero
import com.google.gson.annotations.SerializedName
import validator.shortenAddress
import java.util.Locale

/**
 * The outer response holds the transaction list and a quote rate from JSON. userAddress is marked
 * transient, so Gson neither reads nor writes it, and the caller must supply it through the
 * constructor.
 */
data class CosmosTxResponse(

    @SerializedName("transactions")
    val transactions: List<Transaction>,

    @SerializedName("quote_rate")
    private val tokenCurrencyRate: Double,

    @Transient
    private var userAddress: String
) {

    /**
     * The empty constructor and the mutable defaults let Gson set fields by reflection. Fields
     * missing from the JSON keep 0 or an empty string, while the list fields stay null.
     */
    class Transaction() {
        @SerializedName("id")
        private var id: Int = 0
        @SerializedName("code")
        private var code: Int = 0
        @SerializedName("height")
        private var height: Int = 0
        @SerializedName("tx_hash")
        var txHash: String = ""
            private set
        @SerializedName("messages")
        private var messagesLegacy: List<Message>? = null
        @SerializedName("msg")
        private var messagesNew: List<Message>? = null
        @SerializedName("time")
        var time: String = ""
            private set
        @SerializedName("logs")
        var logs: List<Log>? = null
            private set

        /**
         * The row's detail text is a colored label span followed by the tx hash passed through
         * shortenAddress.
         */
        private fun buildDetails() = listOf(
            SpannableText(text = "Tx Hash :", color = "222"),
            SpannableText(text = shortenAddress(txHash))
        )

        // Older responses carry "messages", newer ones "msg"
        val messages: List<Message>
            get() = this.messagesLegacy
                ?: this.messagesNew
                ?: emptyList()

        /**
         * Builds the history row. The icon is chosen from the same resolved label that becomes
         * transferType, the unit price is left empty, and the transaction itself is kept as the
         * row's item.
         */
        fun toListItem(wallet: SimpleWallet): TransactionHistory<Transaction> {
            val label = resolveLabel(wallet)
            return TransactionHistory(
                transferType = label,
                transferIcon = getStatusIcon(resolveLabel(wallet)),
                transferAddress = this.buildDetails(),
                transferAmount = formatAmount(),
                transferUnitPrice = "",
                transferItem = this
            )
        }

        // A "Sent" message addressed to the wallet itself is shown as received
        private fun resolveLabel(wallet: SimpleWallet): String {
            // Only the first message's destination is checked, and only when the label is Sent. A
            // missing first message or a null address leaves the label unchanged.
            if (getMessageTypeLabel() == "Sent" && messages.getOrNull(0)?.value?.toAddress == wallet.displayAddress) {
                return "Receive"
            }
            return getMessageTypeLabel()
        }

        private fun formatAmount(): String {
            // When neither the messages nor the logs yield a coin, the result is the literal "0"
            // with no denomination.
            val coin = getCoin() ?: return "0"
            // Micro denominations use 6 decimals and drop their "u" prefix, BNB uses 8
            val decimal = when {
                coin.denom.equals("ukava", true) || coin.denom.equals("uband", true) -> "6"
                coin.denom.equals("bnb", true) -> "8"
                else -> "6"
            }
            // For example, "ukava" becomes "KAVA" with decimal "6", and "bnb" becomes "BNB" with
            // "8". Any other denom, such as "uatom", keeps its prefix as "UATOM" and uses "6".
            val denom = when {
                coin.denom.equals("ukava", true) || coin.denom.equals("uband", true) -> coin.denom.substring(1)
                else -> coin.denom
            }.uppercase(Locale.getDefault()).uppercase(Locale.ROOT)
            // A result that isEffectivelyZero reports as zero is shown as "--", so a zero BNB
            // amount reads "-- BNB".
            val amount = coin.amount.divideByPowerString(decimal).let {
                it.takeIf { res -> !res.isEffectivelyZero() } ?: "--"
            }
            return "$amount $denom"
        }

        /**
         * Log, Event and Attribute compare by their parsed fields, so Transaction.equals can
         * compare logs through plain list equality.
         */
        class Log() {
            @SerializedName("events")
            var events: List<Event>? = null
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Log) return false

                if (events != other.events) return false

                return true
            }

            override fun hashCode(): Int {
                return events?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "Log(events=$events)"
            }
        }

        class Event() {
            @SerializedName("type")
            private var type: String = ""

            @SerializedName("attributes")
            var attributes: List<Attribute>? = null
                private set

            fun isTransfer(): Boolean {
                return "transfer" == type
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Event) return false

                if (type != other.type) return false
                if (attributes != other.attributes) return false

                return true
            }

            override fun hashCode(): Int {
                var result = type.hashCode()
                result = 31 * result + (attributes?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Event(type=$type, attributes=$attributes)"
            }
        }

        class Attribute() {
            @SerializedName("key")
            private var key: String = ""

            @SerializedName("value")
            private var value: String = ""
            /**
             * Marks the attribute that holds the transferred amount, which parseCoin looks for
             * when no message yields a coin.
             */
            val isAmount: Boolean
                get() = "amount" == key

            /**
             * Removes every "bnb" occurrence, so "100bnb" becomes "100", and parseCoin pairs that
             * number with the bnb denom.
             */
            val cleanedValue: String
                get() = value.replace("bnb", "")

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Attribute) return false

                if (key != other.key) return false
                if (value != other.value) return false

                return true
            }

            override fun hashCode(): Int {
                var result = key.hashCode()
                result = 31 * result + value.hashCode()
                return result
            }

            override fun toString(): String {
                return "Attributes(key=$key, value=$value)"
            }
        }

        /**
         * Compares every parsed field, including both message lists separately. Two transactions
         * with the same messages under different JSON keys are therefore unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Transaction) return false

            if (id != other.id) return false
            if (code != other.code) return false
            if (height != other.height) return false
            if (txHash != other.txHash) return false
            if (messagesLegacy != other.messagesLegacy) return false
            if (messagesNew != other.messagesNew) return false
            if (time != other.time) return false
            if (logs != other.logs) return false

            return true
        }

        /**
         * Mixes the same fields as equals using the usual 31 multiplier, and counts null lists as
         * 0.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + code
            result = 31 * result + height
            result = 31 * result + txHash.hashCode()
            result = 31 * result + (messagesLegacy?.hashCode() ?: 0)
            result = 31 * result + (messagesNew?.hashCode() ?: 0)
            result = 31 * result + time.hashCode()
            result = 31 * result + (logs?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Transaction(id=$id, code=$code, height=$height, txHash=$txHash, messagesLegacy=$messagesLegacy, messagesNew=$messagesNew, time=$time, logs=$logs)"
        }

        /**
         * Unlike the other nested classes, Message takes its type and value through the
         * constructor, and both stay privately settable.
         */
        class Message(type: String, value: MessageValue) {
            @SerializedName("type")
            var type: String = type
                private set

            @SerializedName("value")
            var value: MessageValue = value
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Message) return false

                if (type != other.type) return false
                if (value != other.value) return false

                return true
            }

            override fun hashCode(): Int {
                var result = type.hashCode()
                result = 31 * result + value.hashCode()
                return result
            }

            override fun toString(): String {
                return "Message(type=$type, value=$value)"
            }
        }
    }
}
