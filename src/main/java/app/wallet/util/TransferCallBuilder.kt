/*
 * Builds a web3j Function for transfer(address,uint256) with no declared outputs, ready to be
 * ABI-encoded as a token transfer call.
 */
package app.wallet.util

import java.math.BigInteger

import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256

object TransferCallBuilder {

  fun createTransferCall(toAddress: String, value: BigInteger): Function {
    return Function(
      "transfer",
      listOf(
        Address(toAddress),
        Uint256(value),
      ),
      emptyList(),
    )
  }
}
