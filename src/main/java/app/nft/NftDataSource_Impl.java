/*
 * Room implementation of NftDataSource that stores and reads one EthereumNftData per address in
 * nft_data, kept as a JSON string through JsonConverter. storeNftData upserts through one shared
 * prepared statement inside a write transaction. fetchNftData runs a single-column read query.
 * Both suspend through CoroutinesRoom.execute, which runs the Callable and resumes $completion
 * with its result.
 */
package app.nft;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.migration.JsonConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room data access for the nft_data table: one JSON payload per address.
 */
public final class NftDataSource_Impl implements NftDataSource {
  private final RoomDatabase __db;

  private final JsonConverter __jsonConverter = new JsonConverter();

  /**
   * Reused across calls: acquire hands out the compiled statement, and release must follow each
   * use, which the finally block does.
   */
  private final SharedSQLiteStatement __preparedStmtOfStoreNftData;

  public NftDataSource_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfStoreNftData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // When the new row conflicts with an existing row's key, the old row is replaced instead
        // of the insert failing.
        return "INSERT OR REPLACE INTO nft_data (address, ethereum_nft_data) VALUES (?, ?)";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Gives the row id of the stored row.
   */
  @Override
  public Object storeNftData(final EthereumNftData ethereumNftData, final String address,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfStoreNftData.acquire();
        _stmt.bindString(1, address);
        _stmt.bindString(2, __jsonConverter.toJson(ethereumNftData));
        __db.beginTransaction();
        try {
          // Per SQLite, this is the new row's id, or -1 when no row was inserted.
          final long _result = _stmt.executeInsert();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Commits only if setTransactionSuccessful ran; an exception from executeInsert leaves
          // the transaction rolled back.
          __db.endTransaction();
          __preparedStmtOfStoreNftData.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object fetchNftData(final String address, final Continuation<? super EthereumNftData> $completion) {
    // The 1 is the number of bind arguments in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT ethereum_nft_data FROM nft_data WHERE address = ?", 1);
    _statement.bindString(1, address);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EthereumNftData>() {
      @Override
      public EthereumNftData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is read. No row, or a NULL in the column, returns null.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            return __jsonConverter.fromJsonTransactionData(_cursor.getString(0));
          }
          return null;
        } finally {
          // The cursor is closed and the query returned to Room in every outcome, so _statement
          // must not be used after this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
