/*
 * Stores and reads JSON-RPC history rows in the JsonRpcHistoryDao table through a SQL driver,
 * backing the JsonRpcHistoryQueries interface. Reads return Query objects whose execute runs a
 * parameterised SELECT and whose mapper turns each cursor row into a value, and each such query is
 * registered in one of the listener lists below. Writes run a statement directly and then call
 * notifyQueries on the three lookup lists, reached through database.jsonRpcHistoryQueries, so
 * listeners on those queries learn the table changed.
 */
package com.walletconnect.sign.sign

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.walletconnect.sign.storage.data.dao.rpchistory.GetJsonRpcHistoryRecord
import com.walletconnect.sign.storage.data.dao.rpchistory.GetJsonRpcRequestsDaos
import com.walletconnect.sign.storage.data.dao.rpchistory.JsonRpcHistoryQueries
import sm.SqlCursor
import sm.SqlDriver
import tm.copyOnWriteList

internal class JsonRpcHistoryQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), JsonRpcHistoryQueries {
  /**
   * Each GetJsonRpcHistoryRecordQuery hands this list to Query, which is how the writes below can
   * reach it.
   */
  internal val getJsonRpcHistoryRecord: MutableList<Query<*>> = copyOnWriteList()

  internal val getJsonRpcRequestsDaos: MutableList<Query<*>> = copyOnWriteList()

  internal val doesJsonRpcNotExist: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Holds queries for SELECT last_insert_rowid(), which reads the row id of the connection's
   * latest insert.
   */
  internal val selectLastInsertedRowId: MutableList<Query<*>> = copyOnWriteList()

  override fun deleteJsonRpcHistory(topic: String) {
    // Removes every row with this topic; a topic with no rows changes nothing, yet the notify
    // below still fires.
    driver.execute(770446284, """
    |DELETE FROM JsonRpcHistoryDao
    |WHERE topic = ?
    """.trimMargin(), 1) {
      bindString(1, topic)
    }
    notifyQueries(770446284) { database.jsonRpcHistoryQueries.getJsonRpcRequestsDaos +
        database.jsonRpcHistoryQueries.getJsonRpcHistoryRecord + database.jsonRpcHistoryQueries.doesJsonRpcNotExist }
  }

  /**
   * SELECT NOT EXISTS yields 1 when no row has the id, so an absent id maps to true and a stored
   * one gives 0 and false.
   */
  override fun doesJsonRpcNotExist(request_id: Long): Query<Boolean> = DoesJsonRpcNotExistQuery(request_id) { cursor ->
    cursor.getLong(0)!! == 1L
  }

  /**
   * Overload that builds the default GetJsonRpcHistoryRecord row type.
   */
  override fun getJsonRpcHistoryRecord(request_id: Long): Query<GetJsonRpcHistoryRecord> = getJsonRpcHistoryRecord(request_id) { request_id_, topic, method, body, response ->
    GetJsonRpcHistoryRecord(
      request_id_,
      topic,
      method,
      body,
      response
    )
  }

  /**
   * Columns are read by position in SELECT order; the first four are asserted non-null with !!, so
   * a NULL there throws, while response stays nullable until an update sets it.
   */
  override fun <T : Any> getJsonRpcHistoryRecord(request_id: Long, mapper: (
    request_id: Long,
    topic: String,
    method: String,
    body: String,
    response: String?
  ) -> T): Query<T> = GetJsonRpcHistoryRecordQuery(request_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)
    )
  }

  /**
   * Overload that builds the default GetJsonRpcRequestsDaos row type.
   */
  override fun getJsonRpcRequestsDaos(topic: String): Query<GetJsonRpcRequestsDaos> = getJsonRpcRequestsDaos(topic) { request_id, topic_, method, body, response ->
    GetJsonRpcRequestsDaos(
      request_id,
      topic_,
      method,
      body,
      response
    )
  }

  override fun <T : Any> getJsonRpcRequestsDaos(topic: String, mapper: (
    request_id: Long,
    topic: String,
    method: String,
    body: String,
    response: String?
  ) -> T): Query<T> = GetJsonRpcRequestsDaosQuery(topic) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)
    )
  }

  override fun insertOrAbortJsonRpcHistory(
    request_id: Long,
    topic: String,
    method: String,
    body: String
  ) {
    // Response is left out, so a new row has none until updateJsonRpcHistory; under OR ABORT a
    // constraint conflict stops the statement with an error, so the notify is not reached.
    driver.execute(-2094259551, """
    |INSERT OR ABORT INTO JsonRpcHistoryDao (request_id, topic, method, body)
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      bindLong(1, request_id)
      bindString(2, topic)
      bindString(3, method)
      bindString(4, body)
    }
    notifyQueries(-2094259551) { database.jsonRpcHistoryQueries.getJsonRpcRequestsDaos +
        database.jsonRpcHistoryQueries.getJsonRpcHistoryRecord + database.jsonRpcHistoryQueries.doesJsonRpcNotExist }
  }

  override fun selectLastInsertedRowId(): Query<Long> = Query(-1454826943, selectLastInsertedRowId, driver, "JsonRpcHistory.sq", "selectLastInsertedRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  override fun updateJsonRpcHistory(response: String?, request_id: Long) {
    driver.execute(-20514198, """
    |UPDATE JsonRpcHistoryDao
    |SET response = ?
    |WHERE request_id = ?
    """.trimMargin(), 2) {
      // Passing null stores NULL, clearing a saved response; an unknown request_id matches no row
      // and changes nothing.
      bindString(1, response)
      bindLong(2, request_id)
    }
    notifyQueries(-20514198) { database.jsonRpcHistoryQueries.getJsonRpcRequestsDaos +
        database.jsonRpcHistoryQueries.getJsonRpcHistoryRecord + database.jsonRpcHistoryQueries.doesJsonRpcNotExist }
  }

  /**
   * Each execute runs the SELECT again with the stored request_id; an id with no row gives an
   * empty cursor, not an error.
   */
  private inner class GetJsonRpcHistoryRecordQuery<out T : Any>(
    public val request_id: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getJsonRpcHistoryRecord, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1312675348, """
        |SELECT request_id, topic, method, body, response
        |FROM JsonRpcHistoryDao
        |WHERE  request_id = ?
        """.trimMargin(), 1) {
      bindLong(1, request_id)
    }

    override fun toString(): String = "JsonRpcHistory.sq:getJsonRpcHistoryRecord"
  }

  /**
   * Returns every row for the topic; with no ORDER BY, row order is left to the database.
   */
  private inner class GetJsonRpcRequestsDaosQuery<out T : Any>(
    public val topic: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getJsonRpcRequestsDaos, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(289155862, """
        |SELECT request_id, topic, method, body, response
        |FROM JsonRpcHistoryDao
        |WHERE topic = ?
        """.trimMargin(), 1) {
      bindString(1, topic)
    }

    override fun toString(): String = "JsonRpcHistory.sq:getJsonRpcRequestsDaos"
  }

  /**
   * LIMIT 1 ends the inner search at the first match, and the outer SELECT always returns exactly
   * one row.
   */
  private inner class DoesJsonRpcNotExistQuery<out T : Any>(
    public val request_id: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(doesJsonRpcNotExist, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1480640158, """
        |SELECT NOT EXISTS (
        |    SELECT 1
        |    FROM JsonRpcHistoryDao
        |    WHERE request_id = ?
        |    LIMIT 1
        |)
        """.trimMargin(), 1) {
      bindLong(1, request_id)
    }

    override fun toString(): String = "JsonRpcHistory.sq:doesJsonRpcNotExist"
  }
}
