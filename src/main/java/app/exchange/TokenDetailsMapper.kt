package app.exchange

/**
 * Converts the Gson response model into the Parcelable TokenDetails.
 */
internal interface TokenDetailsMapper {
    fun map(tokenDetailsDataModel: TokenDetailsDataModel): TokenDetails
}
