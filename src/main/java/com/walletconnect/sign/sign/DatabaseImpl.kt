/*
 * Adds two extensions on the Database class reference: one returns DatabaseImpl's schema and one
 * builds a DatabaseImpl, so callers get both through Database::class without naming the
 * implementation type.
 */
package com.walletconnect.sign.sign

import com.squareup.sqldelight.db.SqlDriver
import com.walletconnect.sign.Database
import com.walletconnect.sign.storage.data.dao.metadata.MetaDataDao
import com.walletconnect.sign.storage.data.dao.namespace.NamespaceDao
import com.walletconnect.sign.storage.data.dao.namespace.NamespaceExtensionsDao
import com.walletconnect.sign.storage.data.dao.proposalnamespace.ProposalNamespaceDao
import com.walletconnect.sign.storage.data.dao.proposalnamespace.ProposalNamespaceExtensionsDao
import com.walletconnect.sign.storage.data.dao.temp.TempNamespaceDao
import com.walletconnect.sign.storage.data.dao.temp.TempNamespaceExtensionsDao
import kotlin.reflect.KClass

/**
 * Returns DatabaseImpl.Schema on every read and never uses the receiver.
 */
internal val KClass<Database>.schema: SqlDriver.Schema
  get() = DatabaseImpl.Schema

/**
 * Passes the driver and the seven column adapters to DatabaseImpl in the same order; these
 * adapters supply the encoders used when binding values such as the MetaDataDao icons and type.
 */
internal fun KClass<Database>.newInstance(
  driver: SqlDriver,
  MetaDataDaoAdapter: MetaDataDao.Adapter,
  NamespaceDaoAdapter: NamespaceDao.Adapter,
  NamespaceExtensionsDaoAdapter: NamespaceExtensionsDao.Adapter,
  ProposalNamespaceDaoAdapter: ProposalNamespaceDao.Adapter,
  ProposalNamespaceExtensionsDaoAdapter: ProposalNamespaceExtensionsDao.Adapter,
  TempNamespaceDaoAdapter: TempNamespaceDao.Adapter,
  TempNamespaceExtensionsDaoAdapter: TempNamespaceExtensionsDao.Adapter
): Database = DatabaseImpl(driver, MetaDataDaoAdapter, NamespaceDaoAdapter,
    NamespaceExtensionsDaoAdapter, ProposalNamespaceDaoAdapter, ProposalNamespaceExtensionsDaoAdapter,
    TempNamespaceDaoAdapter, TempNamespaceExtensionsDaoAdapter)
