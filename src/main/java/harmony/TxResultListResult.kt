/*
 * Typed API response whose payload is a list of transaction results.
 */
package harmony

class TxResultListResult : ApiResponse<List<TxResult>>()
