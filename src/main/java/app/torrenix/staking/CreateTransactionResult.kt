/*
 * JSON-RPC response type whose result deserializes into Transaction2.
 */
package app.torrenix.staking

class CreateTransactionResult : JsonRpcResponse<Transaction2>()
