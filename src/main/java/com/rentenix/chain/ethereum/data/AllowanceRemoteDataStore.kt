/*
 * Contract for fetching allowance data remotely; all four inputs are nullable, and the outcome
 * comes wrapped in Result.
 */
package com.rentenix.chain.ethereum.data

import app.common.listitem.Result
import wallet.vault.AllowanceData

interface AllowanceRemoteDataStore {
    suspend fun getAllowance(
        myAddress: String?,
        contractAddress: String?,
        spenderAddress: String?,
        chain: String?,
    ): Result<AllowanceData>
}
