/*
 * Models the JSON returned by CovalentApi's compound acts call, which Gson fills through the
 * @SerializedName keys, so a Kotlin name such as tokenQuantity can differ from its JSON key,
 * amount. A top-level error flag and two untyped error fields sit beside a Data block whose items
 * list holds one Item per act.
 */
package com.rentenix.chain.ethereum.data

import com.google.gson.annotations.SerializedName

/**
 * Because errorMessage and errorCode are declared Any, Gson picks their type from the JSON value:
 * a string stays a String, and a number such as 404 becomes the Double 404.0.
 */
data class CompoundAccountDetails(
    @SerializedName("data")
    val result: Data,
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("error_message")
    val errorMessage: Any,
    @SerializedName("error_code")
    val errorCode: Any
) {
    /**
     * The timestamps stay unparsed strings, and an empty items array gives an empty list.
     */
    data class Data(
        @SerializedName("address")
        val address: String,
        @SerializedName("updated_at")
        val updatedAt: String,
        @SerializedName("next_update_at")
        val nextUpdateAt: String,
        @SerializedName("quote_currency")
        val quoteCurrency: String,
        @SerializedName("items")
        val items: List<Item>
    ) {
        /**
         * The amounts stay strings, and nothing here applies the decimals fields to them. gasPrice
         * is a Long because a value such as 20000000000 exceeds the Int limit of 2147483647, and
         * Gson rejects such a value for an Int field.
         */
        data class Item(
            @SerializedName("act_at")
            val actAt: String,
            @SerializedName("tx_hash")
            val txHash: String,
            @SerializedName("act")
            val act: String,
            @SerializedName("description")
            val description: String,
            @SerializedName("amount")
            val tokenQuantity: String,
            @SerializedName("ctoken_amount")
            val ctokenAmount: String,
            @SerializedName("contract_address")
            val contractAddress: String,
            @SerializedName("contract_logo_url")
            val contractLogoUrl: String,
            @SerializedName("contract_decimals")
            val contractDecimals: Int,
            @SerializedName("ctoken_contract_decimals")
            val ctokenContractDecimals: Int,
            @SerializedName("contract_ticker_symbol")
            val contractTickerSymbol: String,
            @SerializedName("ctoken_contract_ticker_symbol")
            val ctokenContractTickerSymbol: String,
            @SerializedName("quote_rate")
            val tokenCurrencyRate: Double,
            @SerializedName("quote")
            val tokenCurrencyValue: Double,
            @SerializedName("successful")
            val successful: Boolean,
            @SerializedName("gas_offered")
            val gasOffered: Int,
            @SerializedName("gas_spent")
            val gasSpent: Int,
            @SerializedName("gas_price")
            val gasPrice: Long,
            @SerializedName("gas_quote")
            val gasQuote: Double
        )
    }
}
