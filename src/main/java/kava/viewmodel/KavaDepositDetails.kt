/*
 * Pairs two BigDecimal amounts, fieldValue and walletBalance, as one immutable value.
 */
package kava.viewmodel

import java.math.BigDecimal

/**
 * Being a data class, equality compares both amounts.
 */
data class KavaDepositDetails(
    val fieldValue: BigDecimal,
    val walletBalance: BigDecimal
)
