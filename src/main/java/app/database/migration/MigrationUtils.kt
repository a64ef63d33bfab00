/*
 * Shared helpers for the Room migrations cover column additions, table drops, cursor reads and two
 * data rewrites, with public or internal wrappers delegating to private versions. Table names,
 * column names and defaults are spliced into the SQL text, while row values go through bound
 * arguments. The cursor readers close what they read, so each needs a fresh query result.
 */
package app.database.migration

import android.content.ContentValues
import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import app.currency.PreferencesHelper
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.BalanceData

internal fun SupportSQLiteDatabase.dropTable(table: String) {
    dropTableIfExists(table)
}

fun SupportSQLiteDatabase.migrateSelectedWallet(preferencesHelper: PreferencesHelper) {
    updateSelectedWallet(preferencesHelper)
}

internal fun Cursor?.readFirstString(): String? {
    return readFirstStringOrNull()
}

internal fun Cursor?.readFirstInt(default: Int): Int {
    return readFirstIntOrDefault(default)
}

internal fun SupportSQLiteDatabase.migrateProtocolBalances(jsonConverter: JsonConverter) {
    rewriteProtocolBalances(jsonConverter)
}

/**
 * The default is inserted as raw SQL text, so a text default must bring its own quotes.
 */
internal fun SupportSQLiteDatabase.addIntColumn(tableName: String, columnName: String, default: String?) {
    execSQL("ALTER TABLE $tableName ADD COLUMN $columnName INT NOT NULL DEFAULT $default")
}

internal fun SupportSQLiteDatabase.addTextColumnWithDefault(
    tableName: String,
    columnName: String,
    _default: String
) {
    execSQL("ALTER TABLE $tableName ADD COLUMN $columnName TEXT NOT NULL DEFAULT '$_default'")
}

/**
 * SQLite requires a non-null default when adding a NOT NULL column, so existing rows get the empty
 * default.
 */
internal fun SupportSQLiteDatabase.addEmptyTextColumn(tableName: String, columnName: String) {
    execSQL("ALTER TABLE $tableName ADD COLUMN $columnName TEXT NOT NULL DEFAULT ''")
}

internal fun SupportSQLiteDatabase.addNullableTextColumn(tableName: String, columnName: String) {
    execSQL("ALTER TABLE $tableName ADD COLUMN $columnName TEXT DEFAULT ''")
}

private fun SupportSQLiteDatabase.dropTableIfExists(table: String) {
    execSQL("DROP TABLE IF EXISTS `$table`")
}

/**
 * Marks one address in wallets as selected and clears the rest, or deletes every user row when no
 * address is found; blockchain type 2 skips everything.
 */
private fun SupportSQLiteDatabase.updateSelectedWallet(preferencesHelper: PreferencesHelper) {
    if (preferencesHelper.getBlockChainType() == 2) {
        return
    }

    // The highest selected value wins, so selected values 0, 2 and 0 pick the second row; tied
    // rows give any one of them.
    val selectedAddress = query(
        "SELECT address FROM wallets ORDER BY selected DESC LIMIT 1"
    ).readFirstStringOrNull()

    if (selectedAddress != null) {
        execSQL("UPDATE wallets SET selected=1 WHERE address=?", arrayOf<Any>(selectedAddress))
        execSQL("UPDATE wallets SET selected=0 WHERE address !=?", arrayOf<Any>(selectedAddress))
    } else {
        execSQL("DELETE FROM user")
    }
}

private fun Cursor?.readFirstStringOrNull(): String? {
    val nonNullCursor = this ?: return null
    return nonNullCursor.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    }
}

private fun Cursor?.readFirstIntOrDefault(default: Int): Int {
    val nonNullCursor = this ?: return default
    return nonNullCursor.use { cursor ->
        if (cursor.moveToFirst()) {
            // A NULL value, as MAX gives on an empty table, falls back to the default.
            if (cursor.isNull(0)) default else cursor.getInt(0)
        } else {
            default
        }
    }
}

/**
 * Parses each ethereum_protocol row's token_balance, copies every Balance with isPending = true
 * and writes the JSON back to that row. For example, a row holding two balances comes back with
 * both pending. A null parse result is stored as an empty string, and malformed JSON throws out of
 * the loop.
 */
private fun SupportSQLiteDatabase.rewriteProtocolBalances(jsonConverter: JsonConverter) {
    query("SELECT rowid, token_balance FROM ethereum_protocol").use { cursor ->
        while (cursor.moveToNext()) {
            val balanceData = jsonConverter.fromJsonBalanceData(cursor.getString(1))

            val updatedBalances = balanceData?.balances.orEmpty().map { balance: Balance ->
                balance.copy(isPending = true)
            }
            val normalizedBalances: BalanceData? = balanceData?.copy(balances = updatedBalances)

            val values = ContentValues().apply {
                put("token_balance", jsonConverter.toJson(normalizedBalances))
            }
            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE. The where clause applies
            // the update to the row that was read.
            update("ethereum_protocol", 5, values, "rowid=?", arrayOf<Any>(cursor.getLong(0)))
        }
    }
}
