package app.price

/**
 * Contract for an object that can map a [UserTokenDataModel] to a [UserTokenData].
 */
interface UserTokenDataMapper {
    /**
     * Map from [UserTokenDataModel] to [UserTokenData].
     */
    fun map(userTokenDataModel: UserTokenDataModel): UserTokenData
}
