/*
 * Holds one ERC-20 transfer record as Gson reads it from JSON, and can be passed between Android
 * components as a Parcelable.
 */
package validator

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Several names differ from their JSON keys: balance maps to tokenQuantity, balance_quote to
 * tokenCurrencyValue, and quote_rate to tokenCurrencyRate; amounts such as delta stay strings
 * while quote values are BigDecimal.
 */
@Parcelize
data class TokenTransferMeta(
    @SerializedName("balance") val tokenQuantity: String?,
    @SerializedName("balance_quote") val tokenCurrencyValue: String?,
    @SerializedName("block_id") val blockId: Long,
    @SerializedName("block_signed_at") val blockSignedAt: String?,
    @SerializedName("contract_address") val contractAddress: String?,
    @SerializedName("contract_decimals") val contractDecimals: Int,
    @SerializedName("contract_name") val contractName: String?,
    @SerializedName("contract_ticker_symbol") val contractTickerSymbol: String?,
    @SerializedName("delta") val delta: String,
    @SerializedName("delta_quote") val deltaQuote: BigDecimal?,
    @SerializedName("from_address") val fromAddress: String,
    @SerializedName("from_address_label") val fromAddressLabel: String?,
    @SerializedName("quote_rate") val tokenCurrencyRate: BigDecimal?,
    @SerializedName("to_address") val toAddress: String,
    @SerializedName("to_address_label") val toAddressLabel: String?,
    @SerializedName("transfer_type") val transferType: String?,
    @SerializedName("tx_hash") val txHash: String
) : Parcelable
