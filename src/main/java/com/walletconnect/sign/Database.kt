/*
 * Declares the storage entry point for the sign package: one interface that bundles a query object
 * for each kind of stored record with the transaction calls it inherits from Transacter. Callers
 * build an instance through the companion's invoke. That call hands a driver and seven column
 * adapters, together with Database::class, to newInstance. Schema is read by asking getSchema for
 * the same class. Work that must change several query groups together goes through transaction or
 * transactionWithResult.
 */
package com.walletconnect.sign

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn
import com.walletconnect.sign.sign.getSchema
import com.walletconnect.sign.sign.newInstance
import com.walletconnect.sign.storage.data.dao.metadata.MetaDataDao
import com.walletconnect.sign.storage.data.dao.metadata.MetaDataDaoQueries
import com.walletconnect.sign.storage.data.dao.namespace.NamespaceDao
import com.walletconnect.sign.storage.data.dao.namespace.NamespaceDaoQueries
import com.walletconnect.sign.storage.data.dao.namespace.NamespaceExtensionDaoQueries
import com.walletconnect.sign.storage.data.dao.namespace.NamespaceExtensionsDao
import com.walletconnect.sign.storage.data.dao.pairing.PairingDaoQueries
import com.walletconnect.sign.storage.data.dao.proposalnamespace.ProposalNamespaceDao
import com.walletconnect.sign.storage.data.dao.proposalnamespace.ProposalNamespaceDaoQueries
import com.walletconnect.sign.storage.data.dao.proposalnamespace.ProposalNamespaceExtensionDaoQueries
import com.walletconnect.sign.storage.data.dao.proposalnamespace.ProposalNamespaceExtensionsDao
import com.walletconnect.sign.storage.data.dao.rpchistory.JsonRpcHistoryQueries
import com.walletconnect.sign.storage.data.dao.session.SessionDaoQueries
import com.walletconnect.sign.storage.data.dao.temp.TempNamespaceDao
import com.walletconnect.sign.storage.data.dao.temp.TempNamespaceDaoQueries
import com.walletconnect.sign.storage.data.dao.temp.TempNamespaceExtensionDaoQueries
import com.walletconnect.sign.storage.data.dao.temp.TempNamespaceExtensionsDao

import sm.SqlDriver

/**
 * Extending Transacter lets writes through any of the query groups below be combined into a single
 * transaction.
 */
interface Database : Transacter {
    /**
     * There are ten query groups, but invoke takes adapters for only seven tables; the JSON-RPC
     * history, session and pairing queries receive no adapter from it.
     */
    val jsonRpcHistoryQueries: JsonRpcHistoryQueries
    val metaDataDaoQueries: MetaDataDaoQueries
    val namespaceDaoQueries: NamespaceDaoQueries
    val namespaceExtensionDaoQueries: NamespaceExtensionDaoQueries
    val proposalNamespaceDaoQueries: ProposalNamespaceDaoQueries
    val proposalNamespaceExtensionDaoQueries: ProposalNamespaceExtensionDaoQueries
    val sessionDaoQueries: SessionDaoQueries
    val tempNamespaceDaoQueries: TempNamespaceDaoQueries
    val tempNamespaceExtensionDaoQueries: TempNamespaceExtensionDaoQueries
    val pairingDaoQueries: PairingDaoQueries
    /**
     * When noEnclosing is true, calling this from inside another transaction throws instead of
     * joining it.
     */
    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit): Unit
    /**
     * The value bodyWithReturn produces is returned to the caller; noEnclosing works as it does
     * for transaction.
     */
    override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: TransactionWithReturn<R>.() -> R): R

    companion object {
        /**
         * Schema is a getter with no backing field, so each read calls getSchema(Database::class)
         * again.
         */
        val Schema: SqlDriver.Schema
            get() = getSchema(Database::class)

        /**
         * The operator form lets callers write Database(driver, ...) like a constructor; the
         * arguments are passed on to newInstance in the order declared here.
         */
        operator fun invoke(
            driver: SqlDriver,
            MetaDataDaoAdapter: MetaDataDao.Adapter,
            NamespaceDaoAdapter: NamespaceDao.Adapter,
            NamespaceExtensionsDaoAdapter: NamespaceExtensionsDao.Adapter,
            ProposalNamespaceDaoAdapter: ProposalNamespaceDao.Adapter,
            ProposalNamespaceExtensionsDaoAdapter: ProposalNamespaceExtensionsDao.Adapter,
            TempNamespaceDaoAdapter: TempNamespaceDao.Adapter,
            TempNamespaceExtensionsDaoAdapter: TempNamespaceExtensionsDao.Adapter
        ): Database = newInstance(
            Database::class,
            driver,
            MetaDataDaoAdapter,
            NamespaceDaoAdapter,
            NamespaceExtensionsDaoAdapter,
            ProposalNamespaceDaoAdapter,
            ProposalNamespaceExtensionsDaoAdapter,
            TempNamespaceDaoAdapter,
            TempNamespaceExtensionsDaoAdapter)
    }
}
