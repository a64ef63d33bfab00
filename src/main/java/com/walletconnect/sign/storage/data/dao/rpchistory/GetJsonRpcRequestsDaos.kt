/*
 * Holds one JSON-RPC history row from the per-topic request listing; the response column may be
 * null.
 */
package com.walletconnect.sign.storage.data.dao.rpchistory

data class GetJsonRpcRequestsDaos(
  val request_id: Long,
  val topic: String,
  val method: String,
  val body: String,
  val response: String?
) {
  override fun toString(): String = """
  |GetJsonRpcRequestsDaos [
  |  request_id: $request_id
  |  topic: $topic
  |  method: $method
  |  body: $body
  |  response: $response
  |]
  """.trimMargin()
}
