/*
 * Supplies fixed gas limits for transactions. A plain transfer gets the smallest limit, and call
 * data or a token contract raises it.
 */
package app.wallet.util

import java.math.BigDecimal

object GasLimits {
    val transferGasLimit = BigDecimal("21000")
    val tokenGasLimit = BigDecimal("85000")
    val approveGasLimit = BigDecimal("70000")
    val deployGasLimit = BigDecimal("300000")

    fun gasLimitForData(data: String?): BigDecimal {
        // Any non-empty data gets the deploy limit, even an ordinary contract call.
        return if (data.isNullOrEmpty()) transferGasLimit else deployGasLimit
    }

    fun gasLimitForContract(contractAddress: String?): BigDecimal {
        // An empty address, the 0xeee… placeholder and "-" all mean there is no token contract.
        if (contractAddress.isNullOrEmpty() ||
            contractAddress == "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee" ||
            contractAddress == "-"
        ) return transferGasLimit

        return tokenGasLimit
    }
}
