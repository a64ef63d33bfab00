/*
 * Declares the remote lookup of one token's details by contract address and chain name.
 */
package exchange.data

import app.common.listitem.Result
import app.exchange.TokenDetailsDataModel

interface TokenListPickerRemoteDataStore {
    suspend fun getTokenDetails(
        contractAddress: String,
        chain: String
    ): Result<TokenDetailsDataModel>
}
