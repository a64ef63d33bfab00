/*
 * Converts a parsed token details model into the parcelable TokenDetails.
 */
package app.exchange

interface TokenDetailsMapper {
    fun map(tokenDetailsDataModel: TokenDetailsDataModel): TokenDetails
}
