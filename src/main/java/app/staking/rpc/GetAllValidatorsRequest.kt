/*
 * Builds a JSON-RPC request for all validator information, passing integer parameter 2.
 */
package app.staking.rpc

class GetAllValidatorsRequest :
    JsonRpcRequest<Int>(params = listOf(2), method = "hmyv2_getAllValidatorInformation")
