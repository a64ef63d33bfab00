package app.api

import algo.AlgoTransactionSource
import kx.a_2
import kx.o_2
import wq.b0_2

interface TransactionApi {
    /**
     * Being suspend, this can only be called from a coroutine or another suspend function.
     */
    @o_2(value = "transactions")
    suspend fun postTransaction(@a_2 signedTx: b0_2): AlgoTransactionSource
}
