/*
 * Holds the parsed account value; value simply returns accountValue.
 */
package app.cosmos

import com.google.gson.annotations.SerializedName

data class CosmosAccountResult(
    @SerializedName("value")
    val accountValue: CosmosAccountValue?
) {
    val value: CosmosAccountValue? get() = accountValue
}
