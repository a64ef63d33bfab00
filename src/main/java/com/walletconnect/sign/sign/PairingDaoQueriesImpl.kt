/*
 * Provides typed access to the PairingDao table, either alone or left-joined with peer metadata,
 * plus writes that insert, update or delete pairings by topic. Each read returns a Query that
 * registers in one of four listener lists. Each write runs its statement through the driver and
 * then calls notifyQueries on all four lists, so registered queries learn their results may have
 * changed. Booleans are stored as 1/0 longs, and stored icon lists are decoded through the
 * database's metadata adapter.
 */
package com.walletconnect.sign.sign

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.walletconnect.sign.storage.data.dao.pairing.GetListOfPairingDaos
import com.walletconnect.sign.storage.data.dao.pairing.GetPairingByTopic
import com.walletconnect.sign.storage.data.dao.pairing.PairingDaoQueries
import sqldb.DatabaseCursor
import sqldb.DatabaseDriver
import sqlutil.QueryLists

/**
 * TransacterImpl supplies notifyQueries and transactions over the same driver that the reads and
 * writes use.
 */
internal class PairingDaoQueriesImpl(private val database: DatabaseImpl, private val driver: DatabaseDriver) :
    TransacterImpl(driver),
    PairingDaoQueries {
    /**
     * Listener list for list queries; each write below passes it, along with the other three
     * lists, to notifyQueries.
     */
    internal val getListOfPairingDaos: MutableList<Query<*>> = QueryLists.newQueryList()

    internal val getPairingByTopic: MutableList<Query<*>> = QueryLists.newQueryList()

    internal val hasTopic: MutableList<Query<*>> = QueryLists.newQueryList()

    internal val getExpiry: MutableList<Query<*>> = QueryLists.newQueryList()

    /**
     * Uses the generic overload with a mapper that copies each column straight into
     * GetListOfPairingDaos.
     */
    override fun getListOfPairingDaos(): Query<GetListOfPairingDaos> = getListOfPairingDaos { topic, expiry,
            relay_protocol, relay_data, uri, name, description, url, icon, is_active ->
        GetListOfPairingDaos(
            topic,
            expiry,
            relay_protocol,
            relay_data,
            uri,
            name,
            description,
            url,
            icon,
            is_active
        )
    }

    /**
     * The LEFT JOIN keeps pairings that have no PEER metadata row, so name, description, url and
     * icons arrive as null for them. Columns 0, 1, 2, 4 and 9 use !!, so a null there throws.
     * Icons are decoded only when the stored text is non-null. is_active is true only when the
     * stored value is exactly 1.
     */
    override fun <T : Any> getListOfPairingDaos(mapper:
    (
        topic: String, expiry: Long,
        relay_protocol: String,
        relay_data: String?,
        uri: String,
        name: String?,
        description: String?,
        url: String?,
        icon: List<String>?,
        is_active: Boolean
    ) -> T
    ):
            Query<T> = Query(-1830856722, getListOfPairingDaos, driver, "PairingDao.sq", "getListOfPairingDaos",
        """
        |SELECT pd.topic, pd.expiry, pd.relay_protocol, pd.relay_data, pd.uri, mdd_peer.name, mdd_peer.description, mdd_peer.url, mdd_peer.icons, pd.is_active
        |FROM PairingDao pd
        |    LEFT JOIN MetaDataDao mdd_peer ON pd.topic = mdd_peer.sequence_topic AND mdd_peer.type = "PEER"
        """.trimMargin()) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getLong(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4)!!,
            cursor.getString(5),
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8)?.let { database.metaDataDaoAdapter.iconsAdapter.decode(it) },
            cursor.getLong(9)!! == 1L
        )
    }

    /**
     * Same as the generic overload, with a mapper that copies the six columns into
     * GetPairingByTopic.
     */
    override fun getPairingByTopic(topic: String): Query<GetPairingByTopic> = getPairingByTopic(topic) { topic_, expiry,
                                                                                                      relay_protocol, relay_data, uri, is_active ->
        GetPairingByTopic(
            topic_,
            expiry,
            relay_protocol,
            relay_data,
            uri,
            is_active
        )
    }

    /**
     * Cursor positions 0 to 5 follow the column order of the SELECT in GetPairingByTopicQuery, so
     * changing one requires changing the other.
     */
    override fun <T : Any> getPairingByTopic(topic: String, mapper:
    (
        topic: String, expiry: Long,
        relay_protocol: String,
        relay_data: String?,
        uri: String,
        is_active: Boolean
    ) -> T
    ):
            Query<T> = GetPairingByTopicQuery(topic) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getLong(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4)!!,
            cursor.getLong(5)!! == 1L
        )
    }

    /**
     * Returns the topic column itself, so an empty result means no row has that topic.
     */
    override fun hasTopic(topic: String): Query<String> = HasTopicQuery(topic) { cursor ->
            cursor.getString(0)!!
        }

    /**
     * Yields the expiry of the row whose topic matches, and nothing when no row matches.
     */
    override fun getExpiry(topic: String): Query<Long>  = GetExpiryQuery(topic) { cursor ->
            cursor.getLong(0)!!
        }

    /**
     * OR ABORT makes a row that breaks a table constraint fail this statement, leaving earlier
     * changes in the transaction intact.
     */
    override fun insertOrAbortPairing(
        topic: String, expiry: Long, relay_protocol: String,
        relay_data: String?,
        uri: String, is_active: Boolean
    ) {
        driver.execute(
            1964621572,
            """
            |INSERT OR ABORT INTO PairingDao(topic, expiry, relay_protocol,  relay_data, uri, is_active)
            |VALUES (?,?,?,?,?,?)
            """.trimMargin(), 6
        ) {
            bindString(1, topic)
            bindLong(2, expiry)
            bindString(3, relay_protocol)
            bindString(4, relay_data)
            bindString(5, uri)
            // Encodes the flag as 1 or 0, which the readers decode by comparing with 1L.
            bindLong(6, if (is_active) 1L else 0L)
        }
        // Every write notifies all four read lists, so each registered reader is told to refresh.
        notifyQueries(1964621572) {
            database.pairingDaoQueries.getExpiry + database.pairingDaoQueries.getListOfPairingDaos +
                database.pairingDaoQueries.getPairingByTopic + database.pairingDaoQueries.hasTopic
        }
    }

    /**
     * Only the row with the given topic changes, and the bind order is expiry, then flag, then
     * topic, matching the placeholders. An unknown topic updates nothing but still sends
     * notifications.
     */
    override fun activatePairing(expiry: Long, is_active: Boolean, topic: String) {
        driver.execute(
            1882972005,
            """
            |UPDATE OR ABORT PairingDao
            |SET expiry = ?, is_active = ?
            |WHERE topic = ?
            """.trimMargin(), 3
        ) {
            bindLong(1, expiry)
            bindLong(2, if (is_active) 1L else 0L)
            bindString(3, topic)
        }
        notifyQueries(1882972005) {
            database.pairingDaoQueries.getExpiry + database.pairingDaoQueries.getListOfPairingDaos +
                database.pairingDaoQueries.getPairingByTopic + database.pairingDaoQueries.hasTopic
        }
    }

    /**
     * Removes the row for the topic; deleting a topic that is absent is a no-op apart from
     * notifications.
     */
    override fun deletePairing(topic: String) {
        driver.execute(
            -370314323,
            """
            |DELETE FROM PairingDao
            |WHERE ? = topic
            """.trimMargin(), 1
        ) {
            bindString(1, topic)
        }
        notifyQueries(-370314323) {
            database.pairingDaoQueries.getExpiry + database.pairingDaoQueries.getListOfPairingDaos +
                database.pairingDaoQueries.getPairingByTopic + database.pairingDaoQueries.hasTopic
        }
    }

    /**
     * Inner class so that execute can reach the outer driver. Registering in getPairingByTopic
     * makes writes notify it. Each execute call runs the SELECT again with the stored topic.
     */
    private inner class GetPairingByTopicQuery<out T : Any>(public val topic: String, mapper: (DatabaseCursor) -> T) :
        Query<T>(getPairingByTopic, mapper) {
        override fun execute(): DatabaseCursor = driver.executeQuery(140870966, """
        |SELECT topic, expiry, relay_protocol, relay_data, uri, is_active
        |FROM PairingDao
        |WHERE ? = topic
        """.trimMargin(), 1) {
            bindString(1, topic)
        }

        /**
         * Label made of the .sq file name and the query name.
         */
        override fun toString(): String = "PairingDao.sq:getPairingByTopic"
    }

    /**
     * Same pattern as GetPairingByTopicQuery, but it selects only the topic column and registers
     * in hasTopic.
     */
    private inner class HasTopicQuery<out T : Any>(public val topic: String, mapper: (DatabaseCursor) -> T) :
        Query<T>(hasTopic, mapper) {
        override fun execute(): DatabaseCursor = driver.executeQuery(466581413, """
        |SELECT topic
        |FROM PairingDao
        |WHERE ? = topic
        """.trimMargin(), 1) {
            bindString(1, topic)
        }

        override fun toString(): String = "PairingDao.sq:hasTopic"
    }

    /**
     * Selects only expiry for the topic and registers in getExpiry, so writes notify it.
     */
    private inner class GetExpiryQuery<out T : Any>(public val topic: String, mapper: (DatabaseCursor) -> T) :
        Query<T>(getExpiry, mapper) {
        override fun execute(): DatabaseCursor = driver.executeQuery(-2060705479, """
        |SELECT expiry
        |FROM PairingDao
        |WHERE ? = topic
        """.trimMargin(), 1) {
            bindString(1, topic)
        }

        override fun toString(): String = "PairingDao.sq:getExpiry"
    }
}
