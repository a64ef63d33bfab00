/*
 * Repository for NFT transfers that forwards fetchNftTransfer's arguments unchanged, by name, to
 * the remote data source and returns its Result without caching or mapping.
 */
package app.nft

import app.common.listitem.Result
import app.exchange.TransactionParams
import app.nft.api.SendNftRepository

class SendNftRepositoryImpl(
    private val sendNftRemoteDataSource: SendNftRemoteDataSource
) : SendNftRepository {

    override suspend fun fetchNftTransfer(
        fromAddress: String,
        toAddress: String,
        tokenId: String,
        nftAddress: String
    ): Result<TransactionParams> {
        return sendNftRemoteDataSource.sendNft(
            fromAddress = fromAddress,
            toAddress = toAddress,
            tokenId = tokenId,
            nftAddress = nftAddress
        )
    }
}
