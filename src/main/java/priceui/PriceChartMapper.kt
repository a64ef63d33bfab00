/*
 * Declares one conversion from a token details model into chart data.
 */
package priceui

import app.price.EvmTokenDetailsData
import app.price.EvmTokenDetailsDataModel

interface PriceChartMapper {

    fun map(data: EvmTokenDetailsDataModel): EvmTokenDetailsData
}
