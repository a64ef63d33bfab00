/*
 * Holds one wallet transaction record whose fields are filled from JSON keys through the
 * SerializedName annotations, and turns it into display text for history lists and detail rows.
 * The raw type string is mapped to an integer code by getTypeCode; toListItem and the summary and
 * quote helpers branch on that code to choose between the received side, the sent side or the raw
 * value. Most helpers look only at the first entry of the sent or received transfer lists and fall
 * back to "" or "--". The class writes itself to an Android Parcel by hand, and CREATOR reads the
 * fields back in exactly the same order.
 */
package validator

import android.os.Parcel
import android.os.Parcelable
import cc.getStatusIcon
import com.google.gson.annotations.SerializedName
import app.common.listitem.SpannableText
import app.chain2.TransactionHistory
import app.wallet.util.*
import kotlinx.parcelize.parcelableCreator
import java.math.BigDecimal
import chain.TransactionUiModel

/**
 * Private fields feed only the helpers in this class, for example date for the date texts, fee
 * with decimals for formatFee, and value for getValueOrDash; the public ones are also read from
 * outside.
 */
data class Transaction2(
    @SerializedName("id")
    val txHash: String,

    @SerializedName("date")
    private val date: Long,

    @SerializedName("fee")
    private val fee: BigDecimal,

    @SerializedName("status")
    val status: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("nonce")
    private val nonce: BigDecimal,

    @SerializedName("description")
    val description: String,

    @SerializedName("bitcoin_vins")
    private val bitcoinVins: String?,

    @SerializedName("bitcoin_vouts")
    private val bitcoinVouts: String?,

    @SerializedName("block_height")
    private val blockHeight: Int,

    @SerializedName("block_id")
    private val blockId: Long,

    @SerializedName("block_signed_at")
    private val blockSignedAt: String,

    @SerializedName("contract_input")
    private val contractInput: String?,

    @SerializedName("creates")
    private val creates: String?,

    @SerializedName("quote_rate")
    private val ethTokenCurrencyRate: Double?,

    @SerializedName("from")
    val from: String,

    @SerializedName("from_address_label")
    private val fromLabel: String?,

    @SerializedName("gas_offered")
    private val gasOffered: Int?,

    @SerializedName("gas_quote")
    private val gasQuote: BigDecimal?,

    @SerializedName("gas_price")
    private val gasPrice: Long?,

    @SerializedName("gas_spent")
    private val gasSpent: Int,

    @SerializedName("hash")
    private val hash: String,

    @SerializedName("mining_cost")
    private val miningCost: Int?,

    @SerializedName("payload_size")
    private val payloadSize: Int,

    @SerializedName("size")
    private val size: Int?,

    @SerializedName("successful")
    private val successful: Boolean,

    @SerializedName("to")
    val to: String?,

    @SerializedName("to_address_label")
    private val toLabel: String?,

    @SerializedName("tx_offset")
    private val txOffset: Int,

    @SerializedName("value")
    private val value: String,

    @SerializedName("value_quote")
    private val valueQuote: BigDecimal?,

    @SerializedName("version")
    private val version: Int,

    @SerializedName("native_token_decimals")
    private val decimals: Int,

    @SerializedName("transfers")
    private val transfers: TokenTransfers?,

    @SerializedName("sent")
    private val sentData: List<TransferTypeData>?,

    @SerializedName("received")
    private val receiveData: List<TransferTypeData>?,

    @SerializedName("others")
    private val otherData: List<TransferTypeData>?,

    @SerializedName("validatordetails")
    private val validatorDetails: List<ValidatorDetails>?


) : Parcelable {
    // The write order here is the wire format: createFromParcel reads positionally, so any field
    // added, removed or moved must change in both places at the same spot, or every later field is
    // read shifted.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(txHash)
        out.writeLong(date)
        // BigDecimal values go through writeSerializable and are cast back from readSerializable;
        // gasQuote and valueQuote may be null and are cast as BigDecimal?.
        out.writeSerializable(fee)
        out.writeString(status)
        out.writeString(type)
        out.writeSerializable(nonce)
        out.writeString(description)
        out.writeString(bitcoinVins)
        out.writeString(bitcoinVouts)
        out.writeInt(blockHeight)
        out.writeLong(blockId)
        out.writeString(blockSignedAt)
        out.writeString(contractInput)
        out.writeString(creates)
        out.writeNullableDouble(ethTokenCurrencyRate)
        out.writeString(from)
        out.writeString(fromLabel)
        out.writeNullableInt(gasOffered)
        out.writeSerializable(gasQuote)
        out.writeNullableLong(gasPrice)
        out.writeInt(gasSpent)
        out.writeString(hash)
        out.writeNullableInt(miningCost)
        out.writeInt(payloadSize)
        out.writeNullableInt(size)
        // The Boolean is stored as an int, 1 or 0, and is read back with != 0.
        out.writeInt(if (successful) 1 else 0)
        out.writeString(to)
        out.writeString(toLabel)
        out.writeInt(txOffset)
        out.writeString(value)
        out.writeSerializable(valueQuote)
        out.writeInt(version)
        out.writeInt(decimals)
        // The nested object and the lists are each preceded by a presence flag written by the
        // private helpers at the end of this class.
        out.writeNullableParcelable(transfers, flags)
        out.writeNullableParcelableList(sentData, flags)
        out.writeNullableParcelableList(receiveData, flags)
        out.writeNullableParcelableList(otherData, flags)
        out.writeNullableParcelableList(validatorDetails, flags)
    }

    // The title-cased type is used for the label and the icon. The amount columns go through
    // getTypeCode, which matches the raw type. Example: type "swap" gives code 3, so the amount is
    // receivedSummary(), the sub amount is firstSentSummary() and the unit price is "--".
    fun toListItem(): TransactionHistory<Transaction2> {
        val txType = type.toTitleCase()
        return TransactionHistory(
            transferType = txType,
            transferIcon = getStatusIcon(txType),
            transferAddress = emptyList(),
            transferAmount = getSummaryValue(),
            transferSubAmount = getSwapSummary(),
            transferUnitPrice = getQuoteText(),
            transferItem = this
        )
    }

    fun getDateText(): String {
        return Conversion.formatEpochSeconds(date.toString(), "dd MMM yyyy")
    }

    fun getDateTimeText(): String {
        return Conversion.formatEpochSeconds(date.toString(), "dd.MM.yyyy hh:mm a")
    }

    // Joins the label and the formatted time with a single space, as getFailedAtText does for a
    // failure description.
    fun appendTime(labelText: String): String {
        return labelText + " " + Conversion.formatEpochSeconds(date.toString(), "hh:mm a")
    }

    fun getToOrEmpty(): String {
        return to.orEmpty()
    }

    // The first span carries the label and addSpaceAfter; the second carries the address text as
    // given.
    fun buildAddressRows(label: String, address: String): List<SpannableText> {
        return listOf(
            SpannableText(text = label, color = "222", addSpaceAfter = true),
            SpannableText(text = address)
        )
    }

    fun buildTargetRows(label: String): List<SpannableText> {
        return listOf(
            SpannableText(text = label, color = "222", addSpaceAfter = true),
            SpannableText(text = getFormattedTo())
        )
    }

    // A null recipient shows as "--" rather than an empty string.
    fun getFormattedTo(): String {
        return to?.formatAddress() ?: "--"
    }

    // The length check runs first, so isNumeric is never called on an empty value; getValueOrDash
    // relies on this before it scales the value.
    fun hasValue(): Boolean {
        return value.length > 0 && value.isNumeric()
    }

    private fun firstSentSymbol(): String {
        return sentData?.firstOrNull()?.symbol.orEmpty()
    }

    // Gives the name of the first received entry, or "" when the list is null or empty;
    // receivedRows and unstakeDetails use it.
    private fun firstReceivedPeer(): String {
        return receiveData?.firstOrNull()?.name.orEmpty()
    }

    private fun firstSentPeer(): String {
        return sentData?.firstOrNull()?.name.orEmpty()
    }

    fun receivedFromAddress(): String {
        // Returns the raw address; receivedFromAddressText below returns the same address passed
        // through formatAddress, and both give "" when there is no entry.
        return receiveData?.firstOrNull()?.fromAddress.orEmpty()
    }

    fun receivedFromAddressText(): String {
        return receiveData?.firstOrNull()?.fromAddress?.formatAddress().orEmpty()
    }

    fun receivedSymbol(): String {
        return receiveData?.firstOrNull()?.symbol.orEmpty()
    }

    // Gives the first character of the symbol, e.g. "ETH" becomes "E", or "" when there is no
    // symbol.
    fun receivedSymbolShort(): String {
        return receivedSymbol().take(1)
    }

    fun receivedLogoUrl(): String {
        return receiveData?.firstOrNull()?.logoUrl.orEmpty()
    }

    fun sentSymbol(): String {
        return sentData?.firstOrNull()?.symbol.orEmpty()
    }

    fun sentSymbolShort(): String {
        return sentSymbol().take(1)
    }

    // Returns the raw recipient of the first sent entry; sentToAddressText formats it, and
    // toAddress falls back to the top-level recipient when that text is empty.
    fun sentToAddress(): String {
        return sentData?.firstOrNull()?.toAddress.orEmpty()
    }

    fun sentToAddressText(): String {
        return sentData?.firstOrNull()?.toAddress?.formatAddress().orEmpty()
    }

    fun sentLogoUrl(): String {
        return sentData?.firstOrNull()?.logoUrl.orEmpty()
    }

    // Returns "--" only when the list is absent. An empty list still builds the string, with the
    // name and apy both falling back to empty strings; otherwise the result is the name followed
    // by the apy passed through offset, inside parentheses.
    fun validatorText(): String {
        val details = validatorDetails ?: return "--"
        val validatorName = details.firstOrNull()?.name.orEmpty()
        val apy = details.firstOrNull()?.apy.orEmpty()
        return "$validatorName (${apy.offset()})"
    }

    fun firstSentSummary(): String {
        return formatTransfer(sentData?.firstOrNull())
    }

    fun receivedSummary(): String {
        return formatTransfer(receiveData?.firstOrNull())
    }

    // Converts the entry's value string with toBigInt, scales it by that entry's own decimals
    // through divider, formats it, and appends the symbol or a dash. A null entry, as when the
    // list is missing or empty, gives "--".
    private fun formatTransfer(data: TransferTypeData?): String {
        return data?.let {

            "${it.value.toBigInt().divider(it.decimals).toFormatedString()} ${it.symbol.orDash()}"

        } ?:

        "--"
    }

    // Only swaps (code 3) get a sub amount, which is the sent side; getSummaryValue gives the
    // received side for the same swap, so a swap row shows both legs.
    private fun getSwapSummary(): String? {
        return when (getTypeCode()) {
            3 -> firstSentSummary()
            else -> null
        }
    }

    // Codes 1, 3, 7 and 11 (receive, swap, unstake, withdraw) show the received amount. Codes 2,
    // 6, 8 and 12 (send, stake, lend, deposit) show the sent amount, and approve shows only the
    // sent token symbol. Contract execution, both liquidity types and unknown types (code 0) fall
    // through to the top-level value.
    private fun getSummaryValue(): String {
        return when (getTypeCode()) {
            1, 3, 7, 11 -> receivedSummary()
            2, 6, 8, 12 -> firstSentSummary()
            4 -> firstSentSymbolOrDash()
            else -> getValueOrDash()
        }
    }

    // "--" only when there is no sent list at all; an empty list or missing symbol gives ""
    private fun firstSentSymbolOrDash(): String {
        return sentData?.let { it.firstOrNull()?.symbol.orEmpty() } ?: "--"
    }

    fun getValueOrDash(): String {
        // The raw value string is scaled by a fixed 18 decimals here, not by the decimals field
        // that formatFee uses.
        return if (hasValue()) "${value.divideByDecimals(18)}" else "--"
    }

    // Matching is exact and case-sensitive; only deposit and withdraw also accept a capitalised
    // form. Any other string gives 0, which makes getSummaryValue use the raw value and
    // getQuoteText return "--".
    fun getTypeCode(): Int {
        return when (type) {
            "send" -> 2
            "receive" -> 1
            "contract_execution" -> 5
            "approve" -> 4
            "swap" -> 3
            "add_liquidity" -> 10
            "remove_liquidity" -> 9
            "lend" -> 8
            "Deposit", "deposit" -> 12
            "withdraw", "Withdraw" -> 11
            "stake" -> 6
            "unstake" -> 7
            else -> 0
        }
    }

    // Only plain receives (1) and sends (2) show a unit price; every other code, swaps included,
    // shows "--".
    fun getQuoteText(): String {
        return when (getTypeCode()) {
            1 -> receivedValueText()
            2 -> sentValueText()
            else -> "--"
        }
    }

    private fun receivedValueText(): String {
        // The first entry's quoteRate goes through formatOrDefault and orDash, then gets the "@ "
        // prefix; a missing entry or rate ends up as the plain dash.
        return receiveData?.firstOrNull()?.quoteRate.formatOrDefault().orDash().let { formatTransferPrice(it) }
    }

    private fun sentValueText(): String {
        return sentData?.firstOrNull()?.quoteRate.formatOrDefault().orDash().let { formatTransferPrice(it) }
    }

    private fun formatTransferPrice(transferPrice: String): String {
        // Comparing against "--" keeps a missing price from showing as "@ --"; e.g. "12.5" becomes
        // "@ 12.5".
        return if (transferPrice != "--") "@ $transferPrice" else transferPrice
    }

    // The names the token details rows read, over the helpers above.
    val transactionType: Int get() = getTypeCode()
    // This is the raw type string, not the title-cased label that toListItem builds.
    val subtype: String get() = type
    // Prefers the formatted recipient of the first sent transfer and uses the top-level to only
    // when that is empty, which can then show as "--".
    val toAddress: String get() = sentToAddressText().ifEmpty { getFormattedTo() }
    // Prefers the formatted sender of the first received transfer, and otherwise formats the
    // top-level from.
    val fromAddress: String get() = receivedFromAddressText().ifEmpty { from.formatAddress() }
    val initiatorAddress: String get() = from
    val sourceAddress: String get() = from.formatAddress()
    val targetAddress: String get() = getFormattedTo()
    // Staking rows show the first sent entry's name, and unstaking rows show the first received
    // entry's name.
    val stakeDetails: List<SpannableText> get() = sentRows()
    val unstakeDetails: List<SpannableText> get() = receivedRows()
    val timestamp: Long get() = getTimestampMillis()
    val formattedDate: String get() = getDateText()
    val formattedOutAmount: String get() = firstSentSummary()
    val formattedInAmount: String get() = receivedSummary()
    fun getApprovalDetails(label: String) = buildSentDetailRows(label)
    fun getContractDetails(label: String) = buildTargetRows(label)
    fun getFormattedAddress(label: String, address: String?) = buildAddressRows(label, address.orEmpty())
    fun getFailedAtText(description: String) = appendTime(description)
    // Builds the full list item and copies out the amount, the icon and the sub amount; the sub
    // amount is null for every type except a swap, so the model gets "" instead.
    fun toUiModel(): TransactionUiModel<Transaction2> = toListItem().let {
        TransactionUiModel(this, it.transferAmount, it.transferSubAmount.orEmpty(), it.transferIcon)
    }

    fun getTimestampMillis(): Long {
        // Treats date as seconds and returns milliseconds, e.g. 5 becomes 5000. A Long always
        // parses back from its own string, so the 0 fallback never applies here.
        return (date.toString().toLongOrNull() ?: 0L) * 1000
    }

    // The same label span as the other row builders, followed by the first sent token symbol or
    // "".
    fun buildSentDetailRows(label: String): List<SpannableText> {
        return listOf(
            SpannableText(text = label, color = "222", addSpaceAfter = true),
            SpannableText(text = firstSentSymbol())
        )
    }

    fun receivedRows(): List<SpannableText> {
        return listOf(SpannableText(text = firstReceivedPeer()))
    }

    fun sentRows(): List<SpannableText> {
        return listOf(SpannableText(text = firstSentPeer()))
    }

    fun formatFee(feeTokenSymbol: String?): String {
        // The fee is scaled by the native-token decimals from the record, then the given symbol is
        // appended after a space.
        return "${fee.divider(decimals).toTokenString()} $feeTokenSymbol"
    }

    // Only the exact string "completed" maps to Success; any other status, including a different
    // capitalisation, maps to Error.
    fun getStatusState(): TransactionResult {
        return if (status == "completed") {
            TransactionResult.Success
        } else {
            TransactionResult.Error
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    // Lists every constructor field in declaration order, private ones included.
    override fun toString(): String {
        return "Transaction(txHash=$txHash, date=$date, fee=$fee, status=$status, type=$type" +
            ", nonce=$nonce, description=$description, bitcoinVins=$bitcoinVins, bitcoinVouts=$bitcoinVouts" +
            ", blockHeight=$blockHeight, blockId=$blockId, blockSignedAt=$blockSignedAt, contractInput=$contractInput" +
            ", creates=$creates, ethTokenCurrencyRate=$ethTokenCurrencyRate, from=$from, fromLabel=$fromLabel" +
            ", gasOffered=$gasOffered, gasQuote=$gasQuote, gasPrice=$gasPrice, gasSpent=$gasSpent" +
            ", hash=$hash, miningCost=$miningCost, payloadSize=$payloadSize, size=$size, successful=$successful" +
            ", to=$to, toLabel=$toLabel, txOffset=$txOffset, value=$value, valueQuote=$valueQuote" +
            ", version=$version, decimals=$decimals, transfers=$transfers, sentData=$sentData, receiveData=" +
            "$receiveData, otherData=$otherData, validatorDetails=$validatorDetails)"
    }

    // Each nullable primitive is written as an int flag, 0 for null, or 1 followed by the value;
    // the matching readNullable helpers in the companion consume this same layout.
    private fun Parcel.writeNullableDouble(value: Double?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(value)
        }
    }

    private fun Parcel.writeNullableInt(value: Int?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(value)
        }
    }

    private fun Parcel.writeNullableLong(value: Long?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(value)
        }
    }

    // After the flag, the object writes its own fields; the reader rebuilds it with the creator
    // from parcelableCreator.
    private fun Parcel.writeNullableParcelable(value: Parcelable?, flags: Int) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            value.writeToParcel(this, flags)
        }
    }

    // Layout is flag, element count, then each element written in list order with no flag of its
    // own, so elements are never null.
    private fun <T : Parcelable> Parcel.writeNullableParcelableList(value: List<T>?, flags: Int) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(value.size)
            value.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Android Parcelable
         * machinery finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Transaction2> = object : Parcelable.Creator<Transaction2> {
            override fun createFromParcel(parcel: Parcel): Transaction2 {
                // Reads follow writeToParcel order one for one. The non-null strings use !!, so a
                // null in one of those positions throws here instead of building a partial object.
                return Transaction2(
                    txHash = parcel.readString()!!,
                    date = parcel.readLong(),
                    fee = parcel.readSerializable() as BigDecimal,
                    status = parcel.readString()!!,
                    type = parcel.readString()!!,
                    nonce = parcel.readSerializable() as BigDecimal,
                    description = parcel.readString()!!,
                    bitcoinVins = parcel.readString(),
                    bitcoinVouts = parcel.readString(),
                    blockHeight = parcel.readInt(),
                    blockId = parcel.readLong(),
                    blockSignedAt = parcel.readString()!!,
                    contractInput = parcel.readString(),
                    creates = parcel.readString(),
                    ethTokenCurrencyRate = parcel.readNullableDouble(),
                    from = parcel.readString()!!,
                    fromLabel = parcel.readString(),
                    gasOffered = parcel.readNullableInt(),
                    gasQuote = parcel.readSerializable() as BigDecimal?,
                    gasPrice = parcel.readNullableLong(),
                    gasSpent = parcel.readInt(),
                    hash = parcel.readString()!!,
                    miningCost = parcel.readNullableInt(),
                    payloadSize = parcel.readInt(),
                    size = parcel.readNullableInt(),
                    successful = parcel.readInt() != 0,
                    to = parcel.readString(),
                    toLabel = parcel.readString(),
                    txOffset = parcel.readInt(),
                    value = parcel.readString()!!,
                    valueQuote = parcel.readSerializable() as BigDecimal?,
                    version = parcel.readInt(),
                    decimals = parcel.readInt(),
                    transfers = parcel.readNullableParcelable(parcelableCreator<TokenTransfers>()),
                    sentData = parcel.readNullableParcelableList(parcelableCreator<TransferTypeData>()),
                    receiveData = parcel.readNullableParcelableList(parcelableCreator<TransferTypeData>()),
                    otherData = parcel.readNullableParcelableList(parcelableCreator<TransferTypeData>()),
                    validatorDetails = parcel.readNullableParcelableList(parcelableCreator<ValidatorDetails>())
                )
            }

            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<Transaction2?> = arrayOfNulls(size)
        }

        private fun Parcel.readNullableDouble(): Double? {
            // Reads the flag first and reads the value only when the flag is non-zero, which
            // mirrors writeNullableDouble.
            return if (readInt() == 0) null else readDouble()
        }

        private fun Parcel.readNullableInt(): Int? {
            return if (readInt() == 0) null else readInt()
        }

        private fun Parcel.readNullableLong(): Long? {
            return if (readInt() == 0) null else readLong()
        }

        private fun <T : Parcelable> Parcel.readNullableParcelable(creator: Parcelable.Creator<T>): T? {
            return if (readInt() == 0) null else creator.createFromParcel(this)
        }

        private fun <T : Parcelable> Parcel.readNullableParcelableList(
            creator: Parcelable.Creator<T>
        ): ArrayList<T>? {
            // A 0 flag means the list was null. Otherwise the count comes next, and exactly that
            // many elements are read into a list presized to it, so a count of 0 yields an empty
            // list rather than null.
            if (readInt() == 0) return null
            val size = readInt()
            return ArrayList<T>(size).also { result ->
                repeat(size) {
                    result.add(creator.createFromParcel(this))
                }
            }
        }
    }
}
