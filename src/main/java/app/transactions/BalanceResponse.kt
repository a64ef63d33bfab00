/*
 * Gson model that reads the "balance" JSON field as a nullable string.
 */
package app.transactions

import com.google.gson.annotations.SerializedName

open class BalanceResponse {
        @SerializedName("balance")
        private val balance: String? = null

        fun getBalance(): String? {
            return balance
        }
    }
