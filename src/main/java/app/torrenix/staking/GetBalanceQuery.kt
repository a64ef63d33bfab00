/*
 * Builds a GetBalance JSON-RPC request with the address as its only parameter.
 */
package app.torrenix.staking

class GetBalanceQuery(
    address: String
) : JsonRpcRequest<String>(listOf(address), "GetBalance")
