/*
 * Holds one JSON-RPC history row looked up by request id; the response is null when none is
 * stored.
 */
package com.walletconnect.sign.storage.data.dao.rpchistory

data class GetJsonRpcHistoryRecord(
  val request_id: Long,
  val topic: String,
  val method: String,
  val body: String,
  val response: String?
) {
  override fun toString(): String = """
  |GetJsonRpcHistoryRecord [
  |  request_id: $request_id
  |  topic: $topic
  |  method: $method
  |  body: $body
  |  response: $response
  |]
  """.trimMargin()
}
