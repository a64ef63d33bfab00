/*
 * Stores and reads one wallet's swap settings in the oddz_settings table through Room. The two
 * getters each run a one-parameter SELECT through CoroutinesRoom.execute and return the first
 * row's column, or null when the wallet has no row. upsertSettings writes a whole entity inside a
 * transaction through an upsertion adapter, which pairs an INSERT with an UPDATE keyed on
 * wallet_id. The database passed to the constructor is shared by all three calls.
 */
package oddz.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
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
 * Room data access for the oddz_settings table, one row per wallet.
 */
public final class OddzSettingsDao_Impl implements OddzSettingsDao {
  private final RoomDatabase __db;

  private final EntityUpsertionAdapter<OddzSettingsEntity> __upsertionAdapterOfOddzSettingsEntity;

  public OddzSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Room's upsertion adapter first tries the INSERT, and runs the UPDATE only when the insert
    // hits a unique-key conflict. A wallet's row is therefore created on its first save and
    // overwritten in place on later saves.
    this.__upsertionAdapterOfOddzSettingsEntity = new EntityUpsertionAdapter<OddzSettingsEntity>(new EntityInsertionAdapter<OddzSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT INTO `oddz_settings` (`wallet_id`,`gasless_enabled`,`slippage_tolerance`,`transaction_deadline`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OddzSettingsEntity entity) {
        statement.bindString(1, entity.getWalletId());
        // SQLite has no boolean column type, so gasless_enabled is stored as 1 for true and 0 for
        // false.
        statement.bindLong(2, entity.getGaslessEnabled() ? 1 : 0);
        statement.bindString(3, entity.getSlippageTolerance());
        statement.bindLong(4, entity.getTransactionDeadline());
      }
    }, new EntityDeletionOrUpdateAdapter<OddzSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE `oddz_settings` SET `wallet_id` = ?,`gasless_enabled` = ?,`slippage_tolerance` = ?,`transaction_deadline` = ? WHERE `wallet_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OddzSettingsEntity entity) {
        statement.bindString(1, entity.getWalletId());
        statement.bindLong(2, entity.getGaslessEnabled() ? 1 : 0);
        statement.bindString(3, entity.getSlippageTolerance());
        statement.bindLong(4, entity.getTransactionDeadline());
        // The fifth parameter fills the WHERE clause. Binding the same wallet id there leaves the
        // row's key unchanged while the other three columns are replaced.
        statement.bindString(5, entity.getWalletId());
      }
    });
  }

  /**
   * No type converters are needed because every column is bound as a string or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getSlippage(final String walletId, final Continuation<? super String> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT slippage_tolerance FROM oddz_settings WHERE wallet_id = ?", 1);
    _statement.bindString(1, walletId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction. The result reaches the caller through
    // the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // moveToFirst is false when no row matches, and isNull catches a stored null, so both
          // cases return null instead of throwing. Only the first row is read.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
          // The cursor is closed and the pooled query is released on every path, including
          // exceptions. The query object must not be reused after release, which is why each call
          // acquires its own.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDeadline(final String walletId, final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT transaction_deadline FROM oddz_settings WHERE wallet_id = ?", 1);
    _statement.bindString(1, walletId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The deadline column is read with getInt and boxed. For example, a missing wallet gives
          // null, not 0.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertSettings(final OddzSettingsEntity oddzSettingsEntity, final Continuation<? super Unit> $completion) {
    // The true flag marks this as a write run inside a transaction, so Room runs it on its
    // transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfOddzSettingsEntity.upsert(oddzSettingsEntity);
          // If upsert throws, this line is skipped and endTransaction rolls the write back. Only a
          // completed upsert is committed.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
