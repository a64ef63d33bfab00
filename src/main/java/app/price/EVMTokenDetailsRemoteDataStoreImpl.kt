/*
 * Fetches a token's details, a user's data for a token, and a page of token transactions from
 * UnifrontApiV2. Each response's data is unwrapped inside getResponse, which gives back a Result.
 */
package app.price

import app.chain2.HistoryPaginationInfo
import app.common.listitem.Result
import app.network.UnifrontApiV2
import app.wallet.util.getResponse
import validator.TransactionsData

class EvmTokenDetailsRemoteDataStoreImpl(
    private val unifrontApiV2: UnifrontApiV2,
) : EvmTokenDetailsRemoteDataStore {

    override suspend fun getTokenDetails(
        token: String,
        range: Int,
        chain: String,
    ): Result<EvmTokenDetailsDataModel> = getResponse {
        // The !! assumes the response carries data; if data is null, a NullPointerException is
        // thrown inside the getResponse block.
        unifrontApiV2.getTokenInfo(token, range, chain).data!!
    }

    override suspend fun getUserData(
        address: String,
        contractAddress: String,
        chain: String,
    ): Result<UserTokenDataModel> = getResponse {
        unifrontApiV2.getTokenUserData(chain = chain, address = address, contractAddress = contractAddress).data!!
    }

    override suspend fun getTokenTransactions(
        address: String,
        contractAddress: String,
        chain: String,
        paginationInfo: HistoryPaginationInfo,
    ): Result<TransactionsData> = getResponse {
        unifrontApiV2.getTokenTransactions(
            chain = chain,
            address = address,
            contractAddress = contractAddress,
            pageIndex = paginationInfo.pageIndex + 1,
        ).data!!
    }
}
