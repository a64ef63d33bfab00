/*
 * Implements ExchangeTokenDao over a RoomDatabase. The constructor prepares an insertion adapter
 * and a shared delete statement, and each suspend method runs its work through
 * CoroutinesRoom.execute with the caller's Continuation. Reads map cursor rows to entities by
 * column name, and writes run inside a database transaction. replaceExchangeTokens runs the
 * interface's default body inside withTransaction, so its delete and insert commit together.
 */
package exchange;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the exchange_token table.
 */
public final class ExchangeTokenDao_Impl implements ExchangeTokenDao {
  /**
   * The database every query and transaction runs against; the adapter and the statement built in
   * the constructor use it too.
   */
  private final RoomDatabase __db;

  /**
   * Inserts entities through the INSERT OR REPLACE statement built below, binding one row per
   * entity.
   */
  private final EntityInsertionAdapter<ExchangeTokensEntity> __insertionAdapterOfExchangeTokensEntity;

  /**
   * The purge DELETE statement; each use acquires it and releases it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeExchangeTokens;

  public ExchangeTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExchangeTokensEntity = new EntityInsertionAdapter<ExchangeTokensEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match the bind indexes below: imageUrl is parameter 1 and
        // publicAddress parameter 11. OR REPLACE swaps out a row whose address, the primary key,
        // already exists.
        return "INSERT OR REPLACE INTO `exchange_token` (`imageUrl`,`symbol`,`name`,`address`,`decimals`,`price`,`balance`,`tokenCurrencyRate`,`denom`,`darkImageUrl`,`publicAddress`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ExchangeTokensEntity entity) {
        // Indexes are one-based and follow the column list of createQuery.
        statement.bindString(1, entity.getImageUrl());
        statement.bindString(2, entity.getSymbol());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getAddress());
        statement.bindString(5, entity.getDecimals());
        statement.bindString(6, entity.getPrice());
        statement.bindString(7, entity.getBalance());
        statement.bindString(8, entity.getTokenCurrencyRate());
        statement.bindString(9, entity.getDenom());
        statement.bindString(10, entity.getDarkImageUrl());
        statement.bindString(11, entity.getPublicAddress());
      }
    };
    this.__preparedStmtOfPurgeExchangeTokens = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM exchange_token";
      }
    };
  }

  /**
   * No type converters are needed, since every entity field is a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getExchangeTokens(final Continuation<? super List<ExchangeTokensEntity>> $completion) {
    // The query has no bind arguments, hence the count 0; the finally below releases the acquired
    // statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exchange_token", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExchangeTokensEntity>>() {
      @Override
      public List<ExchangeTokensEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws.
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfTokenCurrencyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenCurrencyRate");
          final int _cursorIndexOfDenom = CursorUtil.getColumnIndexOrThrow(_cursor, "denom");
          final int _cursorIndexOfDarkImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "darkImageUrl");
          final int _cursorIndexOfPublicAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "publicAddress");
          // getCount sizes the list up front; an empty table gives an empty list.
          final List<ExchangeTokensEntity> _result = new ArrayList<ExchangeTokensEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The constructor arguments follow the entity's declared field order.
            _result.add(new ExchangeTokensEntity(
                _cursor.getString(_cursorIndexOfImageUrl),
                _cursor.getString(_cursorIndexOfSymbol),
                _cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfAddress),
                _cursor.getString(_cursorIndexOfDecimals),
                _cursor.getString(_cursorIndexOfPrice),
                _cursor.getString(_cursorIndexOfBalance),
                _cursor.getString(_cursorIndexOfTokenCurrencyRate),
                _cursor.getString(_cursorIndexOfDenom),
                _cursor.getString(_cursorIndexOfDarkImageUrl),
                _cursor.getString(_cursorIndexOfPublicAddress)));
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertExchangeTokens(final List<ExchangeTokensEntity> exchangeTokens, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfExchangeTokensEntity.insert(exchangeTokens);
          // If inserting any entity throws, this line is skipped and endTransaction rolls back
          // every insert of the call.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object purgeExchangeTokens(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the finally
        // after it ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeExchangeTokens.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfPurgeExchangeTokens.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceExchangeTokens(final List<ExchangeTokensEntity> exchangeTokens, final Continuation<? super Unit> $completion) {
    // The interface's default body runs with this DAO inside withTransaction. Purge and insert
    // thus share one outer transaction, and a failed insert also undoes the purge.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ExchangeTokenDao.DefaultImpls.replaceExchangeTokens(ExchangeTokenDao_Impl.this, exchangeTokens, __cont), $completion);
  }
}
