/*
 * Lists the screen states the view model emits: whole-page results (Loading, Success, Error,
 * NoConnection) and chart-only range results (GraphLoading, NewGraphDataSuccess, GraphError).
 */
package app.tokendetails

import app.price.EvmTokenDetailsData
import app.ui.state.RangeSelection

sealed class TokenDetailsState {
    data class Success(val data: EvmTokenDetailsData) : TokenDetailsState()
    data class Error(val errorCode: Int = 1111) : TokenDetailsState()
    data class NewGraphDataSuccess(
        val data: EvmTokenDetailsData,
        val newSelectedRange: RangeSelection
    ) : TokenDetailsState()

    object Loading : TokenDetailsState()
    object GraphLoading : TokenDetailsState()
    object GraphError : TokenDetailsState()
    object NoConnection : TokenDetailsState()
}
