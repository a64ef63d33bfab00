/*
 * Contract for reading an allowance as a String for a contract and spender, optionally tied to a
 * signing chain.
 */
package com.rentenix.chain.ethereum.data

import app.chain2.Chain
import app.common.listitem.Result

interface AllowanceRepository {
    suspend fun getAllowance(
        contractAddress: String?,
        spenderAddress: String?,
        signingChain: Chain?,
    ): Result<String>

}
