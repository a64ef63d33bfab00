/*
 * Builds an analytics event step by step. The sealed base holds the event name and one Segment
 * Properties map. Each with* method writes one or more keys into that map and returns the same
 * builder for chaining. build wraps the name and map into an AnalyticsEvent. Several setters
 * lowercase their input, and subclasses fix the event name and may add setters of their own.
 */
package app.events

import com.segment.analytics.Properties

sealed class EventBuilder(private val eventName: String) {

    /**
     * Every setter writes into this one map, and putValue stores by key, so a key set twice keeps
     * the later value.
     */
    val properties = Properties()

    fun build(): AnalyticsEvent = AnalyticsEvent(eventName, properties)

    fun withAmount(amount : String) = apply {
        properties.putValue("amount", amount)
    }

    /**
     * Both chain names are lowercased before they are stored.
     */
    fun withBridgeChains(bridgeFromChain : String, bridgeToChain : String) = apply {
        properties.putValue("bridge_from_chain", bridgeFromChain.lowercase())
        properties.putValue("bridge_to_chain", bridgeToChain.lowercase())
    }

    fun withBridgeTokens(bridgeFromToken : String, bridgeToToken : String) = apply {
        properties.putValue("bridge_from_token", bridgeFromToken).putValue("bridge_to_token", bridgeToToken)
    }

    fun withCurrency(currency : String) = apply {
        properties.putValue("currency", currency.lowercase())
    }

    /**
     * Writes amount, a lowercased token_name and quantity by chaining the three single-key setters
     * on this same builder.
     */
    fun withTokenDetails(tokenAmount: String, tokenSymbol: String, tokenQuantity: List<String>) = apply {
        withAmount(tokenAmount).withToken(tokenSymbol).withQuantity(tokenQuantity)
    }

    /**
     * wallet_id is lowercased, while blockchain and wallet_mode are stored as given.
     */
    fun withWallet(address: String, chainName: String, walletMode: String) = apply {
        properties.putValue("wallet_id", address.lowercase())
            .putValue("blockchain", chainName)
            .putValue("wallet_mode", walletMode)
    }

    fun withEntryPoint(entryPoint : String) = apply {
        properties.putValue("entry_point", entryPoint)
    }

    fun withInteractFor(interactFor: String) = apply {
        properties.putValue("interact_for", interactFor)
    }

    fun withInteractWith(interactWith: String) = apply {
        // Turns underscores into hyphens before lowercasing, so SWAP_TOKEN becomes swap-token.
        properties.putValue("interact_with", interactWith.replace("_", "-").lowercase())
    }
    fun withLpPairToken(lpPair : List<String>) = apply {
        properties.putValue("lp_pair_token", lpPair)
    }

    fun withOption(optionType : String, optionExpiry : String, optionStrikePrice : String) = apply {
        properties.putValue("option_type", optionType).putValue("option_expiry", optionExpiry).putValue("option_strike_price", optionStrikePrice)
    }

    fun withQuantity(quantity : List<String>) = apply {
        properties.putValue("quantity", quantity)
    }

    fun withSignedUsing(signedUsing: String) = apply {
        properties.putValue("signed_using", signedUsing)
    }

    fun withSwapPairToken(swapPair : List<String>) = apply {
        properties.putValue("swap_pair_token", swapPair)
    }

    fun withToken(token : String) = apply {
        properties.putValue("token_name", token.lowercase())
    }

    fun withValidator(validatorName : String) = apply {
        properties.putValue("validator_name", validatorName.lowercase())
    }

}
