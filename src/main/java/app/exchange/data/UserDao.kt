/*
 * Room access for the user table, which the code treats as holding a single row.
 */
package app.exchange.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserDao {

    @Delete
    suspend fun deleteUser(userEntity: UserEntity)

    @Query("DELETE FROM user")
    suspend fun clearUsers()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(userEntity: UserEntity)

    /**
     * Without ORDER BY, SQL leaves unspecified which row is returned if several exist.
     */
    @Query("SELECT * FROM user LIMIT 1")
    suspend fun getUser(): UserEntity?

    suspend fun resetUser(userEntity: UserEntity) {
        // Clearing first leaves exactly one row even when the new badgeCount key differs, which
        // REPLACE alone would not.
        clearUsers()
        insertUser(userEntity)
    }

}
