package app.exchange.data

interface UserDao {

    suspend fun deleteUser(userEntity: UserEntity)

    suspend fun clearUsers()

    suspend fun insertUser(userEntity: UserEntity)

    suspend fun getUser(): UserEntity?

    suspend fun resetUser(userEntity: UserEntity) {
        clearUsers()
        insertUser(userEntity)
    }

}
