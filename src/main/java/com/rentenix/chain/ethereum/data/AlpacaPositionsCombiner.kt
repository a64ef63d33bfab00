/*
 * Joins a stake list and a lend list of Alpaca positions into one AlpacaPositionsData, as a
 * two-argument function object; both lists pass through as given.
 */
package com.rentenix.chain.ethereum.data

import alpaca.model.AlpacaPosition
import alpaca.model.AlpacaPositionsData

internal object AlpacaPositionsCombiner :
    (List<AlpacaPosition>, List<AlpacaPosition>) -> AlpacaPositionsData {

    override fun invoke(stake: List<AlpacaPosition>, lend: List<AlpacaPosition>):
            AlpacaPositionsData =
        AlpacaPositionsData(
            stakePositions = stake,
            lendPositions = lend
        )
}
