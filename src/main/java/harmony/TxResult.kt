/*
 * Gson-filled result of one transaction. It holds a hash and an error message, which may be null
 * and can't be set from outside.
 */
package harmony

import com.google.gson.annotations.SerializedName

class TxResult {

    @SerializedName("tx-hash-id")
    var txHash: String? = null
        private set

    @SerializedName("error-message")
    var errorMessage: String? = null
        private set
}
