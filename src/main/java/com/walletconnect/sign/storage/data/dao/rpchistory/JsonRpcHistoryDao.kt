/*
 * Mirrors a full JSON-RPC history row, adding the row id that the two query result classes in this
 * package leave out.
 */
package com.walletconnect.sign.storage.data.dao.rpchistory

data class JsonRpcHistoryDao(
  val id: Long,
  val request_id: Long,
  val topic: String,
  val method: String,
  val body: String,
  val response: String?
) {
  override fun toString(): String = """
  |JsonRpcHistoryDao [
  |  id: $id
  |  request_id: $request_id
  |  topic: $topic
  |  method: $method
  |  body: $body
  |  response: $response
  |]
  """.trimMargin()
}
