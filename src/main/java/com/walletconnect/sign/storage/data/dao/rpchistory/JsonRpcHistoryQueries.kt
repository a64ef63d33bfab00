/*
 * Declares the JSON-RPC history queries on a SQLDelight Transacter. A row is inserted without a
 * response, and the response is filled in later by request id. Rows are read by request id or by
 * topic, and deleted by topic.
 */
package com.walletconnect.sign.storage.data.dao.rpchistory

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface JsonRpcHistoryQueries : Transacter {
  /**
   * The mapper overloads hand the selected columns to a caller lambda, while the overloads without
   * a mapper return this package's row classes.
   */
  fun <T : Any> getJsonRpcHistoryRecord(request_id: Long, mapper: (
    request_id: Long,
    topic: String,
    method: String,
    body: String,
    response: String?
  ) -> T): Query<T>

  fun <T : Any> getJsonRpcRequestsDaos(topic: String, mapper: (
    request_id: Long,
    topic: String,
    method: String,
    body: String,
    response: String?
  ) -> T): Query<T>

  fun getJsonRpcHistoryRecord(request_id: Long): Query<GetJsonRpcHistoryRecord>

  fun getJsonRpcRequestsDaos(topic: String): Query<GetJsonRpcRequestsDaos>

  fun insertOrAbortJsonRpcHistory(
    request_id: Long,
    topic: String,
    method: String,
    body: String
  )

  fun selectLastInsertedRowId(): Query<Long>

  fun doesJsonRpcNotExist(request_id: Long): Query<Boolean>

  fun updateJsonRpcHistory(response: String, request_id: Long)

  fun deleteJsonRpcHistory(topic: String)
}
