/*
 * Builds a transaction-count JSON-RPC request from an address and a type string, in that order.
 */
package app.staking.rpc

class GetTransactionCountRequest(address: String, type: String) :
    JsonRpcRequest<String>(params = listOf(address, type), method = "hmy_getTransactionCount")
