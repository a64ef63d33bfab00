package app.nft

interface NftDataSource {

    /**
     * Data may be null; both calls are keyed by address.
     */
    suspend fun storeNftData(ethereumNftData: EthereumNftData?, address: String): Int

    suspend fun fetchNftData(address: String): EthereumNftData?

}
