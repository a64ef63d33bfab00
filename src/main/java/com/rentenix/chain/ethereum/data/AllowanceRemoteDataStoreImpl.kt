/*
 * Fetches allowance data through UnifrontApiV2, passing the caller's address as walletAddress and
 * the spender as approvedAddress, with the whole call wrapped in getResponse.
 */
package com.rentenix.chain.ethereum.data

import app.common.listitem.Result
import wallet.vault.AllowanceData
import app.network.UnifrontApiV2
import app.wallet.util.getResponse

class AllowanceRemoteDataStoreImpl(private val unifrontApiV2: UnifrontApiV2): AllowanceRemoteDataStore {
    override suspend fun getAllowance(
        myAddress: String?,
        contractAddress: String?,
        spenderAddress: String?,
        chain: String?
    ): Result<AllowanceData> = getResponse {
        // The data!! throws a NullPointerException inside the getResponse block when the response
        // carries no data.
        unifrontApiV2.getAllowance(
            walletAddress = myAddress,
            contractAddress = contractAddress,
            approvedAddress = spenderAddress,
            chain = chain
        ).data!!
    }
}
