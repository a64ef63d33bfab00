/*
 * Pairs a current cap string with a maximum limit string.
 */
package kava.viewmodel

data class SupplyDetails(
    val currentCap: String,
    val maxLimit: String
)
