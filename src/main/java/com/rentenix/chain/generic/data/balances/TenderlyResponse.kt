/*
 * Gson model wrapping one transaction, which is nullable, so callers must handle its absence.
 */
package com.rentenix.chain.generic.data.balances

data class TenderlyResponse(val transaction: TenderlyTransaction?)
