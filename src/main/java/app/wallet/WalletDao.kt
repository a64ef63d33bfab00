package app.wallet

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.chain2.Chain

/**
 * The keystore_wallet table. The selected wallet is the one whose selected_coin is above 0.
 */
@Dao
interface WalletDao {

    @Query("UPDATE keystore_wallet SET wallet_name = :name WHERE id = :id")
    suspend fun renameWallet(id: String, name: String)

    @Query("SELECT * FROM keystore_wallet WHERE id = :id")
    suspend fun getWallet(id: String): WalletEntity?

    @Query("DELETE FROM keystore_wallet WHERE id = :id")
    fun deleteWallet(id: String)

    @Query("SELECT * FROM keystore_wallet WHERE selected_coin > 0 LIMIT 1")
    suspend fun getSelectedWallet(): WalletEntity?

    @Query("SELECT (MAX(CAST(id as INTEGER)) + 1) FROM keystore_wallet")
    suspend fun getNextWalletId(): Int?

    @Query("SELECT * FROM keystore_wallet")
    suspend fun getAllWallets(): List<WalletEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWallet(wallet: WalletEntity)

    @Query("UPDATE keystore_wallet SET selected_coin = :selectedCoin WHERE id = :id")
    suspend fun updateSelectedCoin(id: String, selectedCoin: Int)

    @Query("UPDATE keystore_wallet SET visibility_flag = :visibilityFlag WHERE id = :id")
    suspend fun updateVisibility(id: String, visibilityFlag: String)

    /**
     * Clears the selection of every other wallet.
     */
    @Query("UPDATE keystore_wallet SET selected_coin = 0 WHERE id != :id")
    suspend fun setSelectedWallet(id: String)

    @Query("DELETE FROM keystore_wallet WHERE id = :id")
    suspend fun archiveWallet(id: String)

    /**
     * Makes the wallet the selected one, on the given coin, and returns all wallets.
     */
    @Transaction
    suspend fun selectWallet(id: String, selectedCoin: Int): List<WalletEntity> {
        setSelectedWallet(id)
        updateSelectedCoin(id, selectedCoin)
        return getAllWallets()
    }

    /**
     * Deletes the wallet and returns the wallets left. When it was the selected one, the first
     * wallet left becomes selected, on the default chain.
     */
    @Transaction
    suspend fun removeWallet(id: String): List<WalletEntity> {
        deleteWallet(id)
        if (getSelectedWallet() == null) {
            getAllWallets().firstOrNull()?.let { updateSelectedCoin(it.id, Chain.defaultChain().coinId) }
        }
        return getAllWallets()
    }
}
