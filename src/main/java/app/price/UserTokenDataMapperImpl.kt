/*
 * Passes the five BigDecimal values of a Gson-deserialized model, field by field and unchanged,
 * into the domain UserTokenData.
 */
package app.price

/**
 * Class that maps [UserTokenDataModel] to [UserTokenData]
 */
class UserTokenDataMapperImpl : UserTokenDataMapper {
    override fun map(userTokenDataModel: UserTokenDataModel): UserTokenData {
        // Named arguments keep each value paired with its field even if either constructor's
        // parameter order changes.
        return UserTokenData(
            overallProfitLoss = userTokenDataModel.overallProfitLoss,
            priceChange24h = userTokenDataModel.priceChange24h,
            percentageChange24h = userTokenDataModel.percentageChange24h,
            totalFeesPaid = userTokenDataModel.totalFeesPaid,
            averageTokenPrice = userTokenDataModel.averageTokenPrice
        )
    }
}
