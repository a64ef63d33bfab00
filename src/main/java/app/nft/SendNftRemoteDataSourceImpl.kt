/*
 * Implements the NFT send data source by passing its four arguments, plus a fixed true, to
 * ChainApiService.transferToken and wrapping that call in getResponse to produce the Result.
 */
package app.nft

import app.network.ChainApiService
import app.wallet.util.getResponse

class SendNftRemoteDataSourceImpl(private val unifrontApi: ChainApiService) : SendNftRemoteDataSource {

    override suspend fun sendNft(
        fromAddress: String,
        toAddress: String,
        tokenId: String,
        nftAddress: String
    ) = getResponse {
        unifrontApi.transferToken(
            fromAddress,
            toAddress,
            tokenId,
            nftAddress,
            true
        )
    }
}
