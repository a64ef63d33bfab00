package app.cosmos

import app.chain2.Chain
import app.common.listitem.Result
import com.rentenix.chain.generic.data.TransactionResponse

/** A broadcast counts as successful when the chain answered code 0 with a hash. */
fun CosmosTxnResponse?.isSuccessful(): Boolean = this != null && code == 0 && !txhash.isNullOrEmpty()

/** The broadcast as a transaction on [chain]: its hash and explorer, or the chain's error code. */
fun Result<CosmosTxnResponse>.toTxResult(chain: Chain): Result<TransactionResponse> = when (this) {
    is Result.Success -> if (data.isSuccessful()) Result.Success(TransactionResponse(data.txhash, chain.explorerUrl))
        else Result.Error(data.code)
    is Result.Error -> Result.Error(error)
}
