/*
 * Builds the Room AppDatabase stored in the file wallet.db and registers the schema migrations
 * Room applies when it opens an older on-disk version. Several migrations need helpers resolved
 * from the same Koin scope: a preferences helper, a wallet core service and a JSON converter.
 * These must be resolvable when this factory runs, because they are fetched while the builder is
 * assembled, before any query.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.database.migration.ChainIdColumnMigration
import app.database.migration.ClearEthereumProtocolMigration22To23
import app.database.migration.ClearEthereumProtocolMigration23To24
import app.database.migration.ConvertersRefreshMigration
import app.database.migration.ExchangeTokenTableMigration
import app.database.migration.Migration12To13
import app.database.migration.Migration13To14
import app.database.migration.Migration14To15
import app.database.migration.Migration15To16
import app.database.migration.Migration16To17
import app.database.migration.Migration17To18
import app.database.migration.Migration18To19
import app.database.migration.NftDataTableMigration
import app.database.migration.OddzSettingsTableMigration
import app.database.migration.RecentlySentAddressTableMigration
import app.database.migration.CyvariaRemovalMigration
import app.database.migration.TokenBalanceMigration
import app.database.migration.UniPopupFlagMigration
import com.rentenix.core.room.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Room picks migrations by their start and end versions to step the file up to the current schema;
 * list order does not decide which one runs. When no chain of migrations covers the stored
 * version, fallbackToDestructiveMigration drops and recreates the tables, losing the stored data
 * instead of failing. Migrations run when the database is first opened, not at build(). Parameters
 * are ignored, and the cast only fixes the resolved type.
 */
val DatabaseFactory = { scope: Scope, _: ParametersHolder ->
    Room.databaseBuilder(scope.get<Context>(), AppDatabase::class.java, "wallet.db")
        .addMigrations(
            Migration12To13(),
            Migration13To14(),
            Migration14To15(
                preferencesHelper = scope.get()
            ),
            Migration15To16(
                preferencesHelper = scope.get()
            ),
            Migration16To17(),
            Migration17To18(
                preferencesHelper = scope.get(),
                walletCoreService = scope.get()
            ),
            Migration18To19(),
            UniPopupFlagMigration(),
            TokenBalanceMigration(
                jsonConverter = scope.get()
            ),
            NftDataTableMigration(),
            ClearEthereumProtocolMigration22To23(),
            ClearEthereumProtocolMigration23To24(),
            CyvariaRemovalMigration(),
            ChainIdColumnMigration(
                jsonConverter = scope.get()
            ),
            ConvertersRefreshMigration(
                jsonConverter = scope.get()
            ),
            OddzSettingsTableMigration(),
            RecentlySentAddressTableMigration(),
            ExchangeTokenTableMigration()
        )
        .fallbackToDestructiveMigration()
        .build() as AppDatabase
}
