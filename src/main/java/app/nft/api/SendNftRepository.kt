/*
 * Declares one suspend call returning transaction parameters for sending an NFT between addresses.
 */
package app.nft.api

import app.common.listitem.Result
import app.exchange.TransactionParams

interface SendNftRepository {

    suspend fun fetchNftTransfer(
        fromAddress: String,
        toAddress: String,
        tokenId: String,
        nftAddress: String
    ): Result<TransactionParams>
}
