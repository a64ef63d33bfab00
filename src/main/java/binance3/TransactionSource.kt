/*
 * Declares a suspendable source that loads one CosmosTxResponse wrapped in Result.
 */
package binance3

import app.common.listitem.Result

interface TransactionSource {

    suspend fun load(): Result<CosmosTxResponse>
}
