/*
 * Runs the insert, update, delete and id-lookup statements for the MetaDataDao table over a
 * SqlDriver, encoding icons and type through the database's column adapters before binding them.
 * After each write executes, it notifies the pairing-list, session-list, session-by-topic and
 * metadata getByTopic listeners so their observers re-run. getByTopic returns a lazy Query that is
 * registered in this class's listener list.
 */
package com.walletconnect.sign.sign

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.walletconnect.sign.core.model.type.enums.MetaDataType
import com.walletconnect.sign.storage.data.dao.metadata.MetaDataDaoQueries

internal class MetaDataDaoQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), MetaDataDaoQueries {
  // Live getByTopic queries, refreshed whenever MetaDataDao changes
  internal val getByTopic: MutableList<Query<*>> = copyOnWriteList()

  public override fun insertOrAbortMetaData(
    sequence_topic: String,
    name: String,
    description: String,
    url: String,
    icons: List<String>,
    native: String?,
    type: MetaDataType
  ) {
    // INSERT OR ABORT makes a constraint conflict abort this statement rather than replace the
    // existing row; the notification below is reached only if execute returns.
    driver.execute(2012392823, """
    |INSERT OR ABORT INTO MetaDataDao(sequence_topic, name, description, url, icons, native, type)
    |VALUES (?, ?, ?, ?, ?, ?,?)
    """.trimMargin(), 7) {
      bindString(1, sequence_topic)
      bindString(2, name)
      bindString(3, description)
      bindString(4, url)
      // Icons are stored as one encoded string column, so the list goes through iconsAdapter on
      // both write paths.
      bindString(5, database.metaDataDaoAdapter.iconsAdapter.encode(icons))
      // native may be null, in which case SQL NULL is bound.
      bindString(6, native)
      bindString(7, database.metaDataDaoAdapter.typeAdapter.encode(type))
    }
    notifyQueries(2012392823) {
      database.pairingDaoQueries.getListOfPairingDaos +
          database.sessionDaoQueries.getListOfSessionDaos +
          database.sessionDaoQueries.getSessionByTopic +
          database.metaDataDaoQueries.getByTopic
    }
  }

  public override fun updateOrAbortMetaData(
    name: String,
    description: String,
    url: String,
    icons: List<String>,
    native: String?,
    type: MetaDataType,
    sequence_topic: String
  ) {
    driver.execute(686183783, """
    |UPDATE MetaDataDao
    |SET name = ?, description = ?, url = ?, icons = ?, native = ?, type = ?
    |WHERE sequence_topic = ?
    """.trimMargin(), 7) {
      bindString(1, name)
      bindString(2, description)
      bindString(3, url)
      bindString(4, database.metaDataDaoAdapter.iconsAdapter.encode(icons))
      bindString(5, native)
      bindString(6, database.metaDataDaoAdapter.typeAdapter.encode(type))
      bindString(7, sequence_topic)
    }
    // Listeners are notified even when the WHERE clause matched no row.
    notifyQueries(686183783) {
      database.pairingDaoQueries.getListOfPairingDaos +
          database.sessionDaoQueries.getListOfSessionDaos +
          database.sessionDaoQueries.getSessionByTopic +
          database.metaDataDaoQueries.getByTopic
    }
  }

  /**
   * Maps the single selected id column; the !! treats a NULL id as impossible.
   */
  public override fun getByTopic(sequence_topic: String): Query<Long> = GetByTopicQuery(sequence_topic) { cursor ->
    cursor.getLong(0)!!
  }

  public override fun deleteMetaDataFromTopic(sequence_topic: String) {
    driver.execute(-1363181153, """
    |DELETE FROM MetaDataDao
    |WHERE sequence_topic = ?
    """.trimMargin(), 1) {
      bindString(1, sequence_topic)
    }
    // Runs unconditionally, as the insert and update do, whether zero or several rows were
    // removed.
    notifyQueries(-1363181153) {
      database.pairingDaoQueries.getListOfPairingDaos +
          database.sessionDaoQueries.getListOfSessionDaos +
          database.sessionDaoQueries.getSessionByTopic +
          database.metaDataDaoQueries.getByTopic
    }
  }

  /**
   * Keeps the topic from creation, and execute binds it again on every run, so a query re-run
   * after a notification reads the current rows.
   */
  private inner class GetByTopicQuery<out T : Any>(
    public val sequence_topic: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByTopic, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1572031342, """
        |SELECT id
        |FROM MetaDataDao
        |WHERE sequence_topic = ?
        """.trimMargin(), 1) {
      bindString(1, sequence_topic)
    }

    public override fun toString(): String = "MetaDataDao.sq:getByTopic"
  }
}
