/*
 * Holds one exchange token as Gson reads it from JSON, pairing each primary key with an alternate
 * key so that both payload shapes fill the same fields. Setters are private, so values are set
 * only by deserialization or from inside the class. Equality and hashing cover every field,
 * including the private token_id, and toString prints them all.
 */
package exchange.data

import com.google.gson.annotations.SerializedName

class ExchangeTokenDataModel {
    /**
     * Gson fills this from either "img" or "token_logo_url"; if both appear in one object, the
     * value read last wins.
     */
    @SerializedName(value = "img", alternate = ["token_logo_url"])
    var imageUrl: String? = null
        private set

    @SerializedName(value = "symbol", alternate = ["token_symbol"])
    var symbol: String = ""
        private set

    @SerializedName(value = "name", alternate = ["token_name"])
    var name: String? = null
        private set

    @SerializedName(value = "address", alternate = ["token_address"])
    var address: String = ""
        private set

    /**
     * Decimals and prices are kept as the strings received; nothing here parses them.
     */
    @SerializedName(value = "decimals", alternate = ["token_decimals"])
    var decimals: String = ""
        private set

    @SerializedName("price")
    var price: String? = null
        private set

    @SerializedName("balance")
    var balance: String? = null
        private set

    /**
     * Either "quoteRate" or "token_price" fills this rate field.
     */
    @SerializedName(value = "quoteRate", alternate = ["token_price"])
    var tokenCurrencyRate: String? = null
        private set

    @SerializedName("denom")
    var denom: String? = null
        private set

    @SerializedName("img_dark")
    var darkImageUrl: String? = null
        private set

    @SerializedName("public_address")
    var publicAddress: String? = null
        private set

    /**
     * Stays 0 when the payload has no token_id; with no getter, only equals, hashCode and toString
     * read it.
     */
    @SerializedName("token_id")
    private var tokenId = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExchangeTokenDataModel) return false

        // Each nullable field matches only an equal value, and null matches only null.
        if (if (imageUrl != null) imageUrl != other.imageUrl else other.imageUrl != null) return false
        if (symbol != other.symbol) return false
        if (if (name != null) name != other.name else other.name != null) return false
        if (address != other.address) return false
        if (decimals != other.decimals) return false
        if (if (price != null) price != other.price else other.price != null) return false
        if (if (balance != null) balance != other.balance else other.balance != null) return false
        if (if (tokenCurrencyRate != null) tokenCurrencyRate != other.tokenCurrencyRate else other.tokenCurrencyRate != null) return false
        if (if (denom != null) denom != other.denom else other.denom != null) return false
        if (if (darkImageUrl != null) darkImageUrl != other.darkImageUrl else other.darkImageUrl != null) return false
        if (if (publicAddress != null) publicAddress != other.publicAddress else other.publicAddress != null) return false
        // Two tokens with identical visible fields but token_id values of 3 and 7 are therefore
        // unequal.
        return tokenId == other.tokenId
    }

    override fun hashCode(): Int {
        // Combines the fields in the same order as equals, multiplying by 31 at each step; a null
        // field adds 0, so objects that are equal get equal hashes.
        var result = if (imageUrl != null) imageUrl.hashCode() else 0
        result = 31 * result + symbol.hashCode()
        result = 31 * result + if (name != null) name.hashCode() else 0
        result = 31 * result + address.hashCode()
        result = 31 * result + decimals.hashCode()
        result = 31 * result + if (price != null) price.hashCode() else 0
        result = 31 * result + if (balance != null) balance.hashCode() else 0
        result = 31 * result + if (tokenCurrencyRate != null) tokenCurrencyRate.hashCode() else 0
        result = 31 * result + if (denom != null) denom.hashCode() else 0
        result = 31 * result + if (darkImageUrl != null) darkImageUrl.hashCode() else 0
        result = 31 * result + if (publicAddress != null) publicAddress.hashCode() else 0
        result = 31 * result + tokenId
        return result
    }

    override fun toString(): String {
        return "ExchangeTokenDataModel(imageUrl=$imageUrl, symbol=$symbol, name=$name, address=$address," +
                " decimals=$decimals, price=$price, balance=$balance, tokenCurrencyRate=$tokenCurrencyRate," +
                " denom=$denom, darkImageUrl=$darkImageUrl, publicAddress=$publicAddress, tokenId=$tokenId)"
    }
}
