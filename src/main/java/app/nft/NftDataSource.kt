/*
 * Room DAO that stores and reads one address's NFT data in the nft_data table.
 */
package app.nft

import androidx.room.Dao
import androidx.room.Query

@Dao
interface NftDataSource {

    /**
     * A conflicting row is replaced instead of failing; returns the row id.
     */
    @Query("INSERT OR REPLACE INTO nft_data (address, ethereum_nft_data) VALUES (:address, :ethereumNftData)")
    suspend fun storeNftData(ethereumNftData: EthereumNftData?, address: String): Long

    /**
     * Returns null when no row has this address.
     */
    @Query("SELECT ethereum_nft_data FROM nft_data WHERE address = :address")
    suspend fun fetchNftData(address: String): EthereumNftData?

}
