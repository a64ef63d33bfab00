/*
 * Indexes fee entries by token symbol; null gives an empty map, later duplicates win.
 */
package app.wallet.util

import app.wallet.util.FeeCalculator.FeeData

fun List<FeeData>?.associateByTokenSymbol(): HashMap<String, FeeData> {
  val feeMap = HashMap<String, FeeData>()
  this?.forEach { feeData ->
    feeMap.put(feeData.tokenSymbol, feeData)
  }
  return feeMap
}
