/*
 * Maps a Gson-parsed account response into the shared Cosmos account model. toAccount converts
 * each balance, and parses the account number and the sequence with parseLongOrZero. It also
 * totals both amount and tokenCurrencyValue across the converted balances into a CoinTotal.
 */
package terra

import app.cosmos.CoinTotal
import app.cosmos.CosmosAccountResponse
import app.cosmos.CosmosAccountResult
import app.cosmos.CosmosAccountValue
import app.wallet.util.parseLongOrZero
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.toCosmosBalance
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TerraAccountResponse(
  @SerializedName("balances") private var balances: List<Balance>,
  @SerializedName("address") private var address: String,
  @SerializedName("account_number") private var accountNumber: String,
  @SerializedName("sequence") private var sequence: String
) {
  fun toAccount(): CosmosAccountResponse {
    val cosmosBalances = balances.map(com.rentenix.chain.ethereum.data.Balance::toCosmosBalance)
    return CosmosAccountResponse(
      result = CosmosAccountResult(
        CosmosAccountValue(
          accountNumber = accountNumber.parseLongOrZero(),
          address = address,
          balances = cosmosBalances,
          sequence = sequence.parseLongOrZero(),
          coinTotal = CoinTotal(
            cosmosBalances.fold(BigDecimal.valueOf(0)) { amount, balance ->
              amount + balance.amount
            },
            tokenCurrencyValue = cosmosBalances.fold(BigDecimal.valueOf(0)) { total, balance ->
              total + balance.tokenCurrencyValue
            }
          )
        )
      ),
      null
    )
  }
}
