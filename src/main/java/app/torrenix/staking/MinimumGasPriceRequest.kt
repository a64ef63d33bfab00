/*
 * JSON-RPC request for GetMinimumGasPrice, whose params list holds one empty string.
 */
package app.torrenix.staking

class MinimumGasPriceRequest : JsonRpcRequest<String>(
  params = listOf(""),
  method = "GetMinimumGasPrice"
)
