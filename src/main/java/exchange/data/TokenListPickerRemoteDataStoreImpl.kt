/*
 * Fetches a single token's details from the v2 API, running the call inside getResponse so the
 * caller gets a Result.
 */
package exchange.data

import app.common.listitem.Result
import app.exchange.TokenDetailsDataModel
import app.network.UnifrontApiV2
import app.wallet.util.getResponse

class TokenListPickerRemoteDataStoreImpl(private val unifrontApiV2: UnifrontApiV2) : TokenListPickerRemoteDataStore {
    override suspend fun getTokenDetails(
        contractAddress: String,
        chain: String
    ): Result<TokenDetailsDataModel> {
        return getResponse {
            // The API takes chain before contract address, the reverse of this method's
            // parameters. The !! throws when the response has no data.
            unifrontApiV2.getTokenDetail(
                chain,
                contractAddress
            ).data!!
        }
    }
}
