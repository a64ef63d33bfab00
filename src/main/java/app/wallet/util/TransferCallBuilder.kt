package app.wallet.util

import java.math.BigInteger

import tw.b_2
import tw.j_2

import uw.h2_2

object TransferCallBuilder {

  /**
   * The recipient comes first and the value second, in the order the transfer call takes them.
   */
  fun createTransferCall(toAddress: String, value: BigInteger): j_2 {
    return j_2(
      "transfer",
      listOf(
        b_2(toAddress),
        h2_2(value),
      ),
      emptyList(),
    )
  }
}
