/*
 * Stores and looks up the recently sent addresses for a wallet and coin through Room. insert
 * writes the whole addresses string in a transaction with INSERT OR REPLACE, and getAddresses
 * reads that string back; both suspend through CoroutinesRoom.execute. The value travels as one
 * string that this DAO never splits or merges.
 */
package app.exchange.token;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the recently_sent_address table, one row per wallet and coin.
 */
public final class RecentlySentAddressDao_Impl implements RecentlySentAddressDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentlySentAddressEntity> __insertionAdapterOfRecentlySentAddressEntity;

  public RecentlySentAddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentlySentAddressEntity = new EntityInsertionAdapter<RecentlySentAddressEntity>(__db) {
      @Override
      public String createQuery() {
        // On a key conflict OR REPLACE replaces the existing row, so a new insert overwrites the
        // stored addresses string rather than adding to it.
        return "INSERT OR REPLACE INTO `recently_sent_address` (`wallet_id`,`coin_id`,`addresses`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecentlySentAddressEntity entity) {
        statement.bindString(1, entity.getWalletId());
        statement.bindLong(2, entity.getCoinId());
        statement.bindString(3, entity.getAddresses());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getAddresses(final String walletId, final int coinId, final Continuation<? super String> $completion) {
    // Two placeholders, bound right after acquire: wallet_id first, then coin_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT addresses FROM recently_sent_address WHERE wallet_id = ? AND coin_id = ?", 2);
    _statement.bindString(1, walletId);
    _statement.bindLong(2, coinId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps the read outside a transaction; the signal cancels the query along with the
    // coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Returns null when no row matches or the stored addresses value is NULL; only the first
          // matching row is read.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
          _cursor.close();
          // The query is released only after its cursor is closed, even when reading throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final RecentlySentAddressEntity recentlySentAddressEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecentlySentAddressEntity.insert(recentlySentAddressEntity);
          // Without this call endTransaction rolls the insert back, so a throwing insert leaves
          // the table unchanged.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
