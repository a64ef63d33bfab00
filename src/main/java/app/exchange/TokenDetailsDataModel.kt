/*
 * Receives token details parsed by Gson, with each field bound to the JSON key named in its
 * annotation.
 */
package app.exchange

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the response leaves its field null. Note
 * that the token_price key fills quoteRate.
 */
data class TokenDetailsDataModel(
	@SerializedName("token_logo_url") var imageUrl: String? = null,
	@SerializedName("logo_url") var logoUrl: String? = null,
	@SerializedName("token_symbol") var symbol: String? = null,
	@SerializedName("token_name") var name: String? = null,
	@SerializedName("token_address") var address: String? = null,
	@SerializedName("token_decimals") var decimals: String? = null,
	@SerializedName("token_listed_count") var listedCount: String? = null,
	@SerializedName("token_price") var quoteRate: String? = null,
	@SerializedName("token_last_activity") var lastActivity: String? = null,
	@SerializedName("token_website") var website: String? = null,
	@SerializedName("token_trade_volume") var tradedVolume: String? = null
)
