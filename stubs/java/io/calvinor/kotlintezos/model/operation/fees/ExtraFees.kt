// Stand-in for kotlintezos, the Tezos Kotlin SDK (not served by any registry; part of it is in the
// app's sources): fees an operation pays beside the baker's fee.
package io.calvinor.kotlintezos.model.operation.fees

import io.calvinor.kotlintezos.model.Tez

sealed class ExtraFee(val fee: Tez)

/** Paid for the storage an operation takes. */
class BurnFee(fee: Tez) : ExtraFee(fee)

/** Paid when an operation creates an account. */
class AllocationFee(fee: Tez) : ExtraFee(fee)

class ExtraFees {
    private val fees = mutableListOf<ExtraFee>()

    fun add(fee: ExtraFee) {
        fees.add(fee)
    }
}
