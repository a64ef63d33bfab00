/*
 * Declares the suspend call that requests transaction parameters for transferring one NFT.
 */
package app.nft

import app.common.listitem.Result
import app.exchange.TransactionParams

interface SendNftRemoteDataSource {
    suspend fun sendNft(
        fromAddress: String,
        toAddress: String,
        tokenId: String,
        nftAddress: String,
    ): Result<TransactionParams>
}
