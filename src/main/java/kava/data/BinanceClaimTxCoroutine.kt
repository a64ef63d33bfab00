/*
 * Claims a Binance DEX hash-timelocked transfer by passing its swap ID, secret random number,
 * wallet and options to the REST client, then returns the resulting transaction metadata.
 */
package kava.data

import com.binance.dex.api.client.BinanceDexApiRestClient
import com.binance.dex.api.client.Wallet
import com.binance.dex.api.client.domain.TransactionMetadata
import com.binance.dex.api.client.domain.broadcast.TransactionOption

suspend fun claimBinanceTx(
    client: BinanceDexApiRestClient,
    swapId: String,
    randomNumber: ByteArray,
    wallet: Wallet,
    option: TransactionOption
): List<TransactionMetadata> {
    return client.claimHtlt(swapId, randomNumber, wallet, option, true)
}
