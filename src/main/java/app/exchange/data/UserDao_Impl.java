/*
 * Implements UserDao on Room with three writes and one read, each wrapped in
 * CoroutinesRoom.execute so the caller suspends while the database work runs on Room's executors.
 * The constructor prepares an insertion adapter, a deletion adapter and a shared clear-all
 * statement, all bound to the one RoomDatabase, and the write methods reuse them. Every write runs
 * in a transaction that commits only when its statement returns normally. The read runs outside a
 * transaction and can be cancelled with its coroutine.
 */
package app.exchange.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the user table. The entity's primary key is stored in the uid column, and a
 * key of 0 lets SQLite pick the next one.
 */
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  private final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearUsers;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row whose uid already exists instead of failing; nullif stores
        // NULL in uid whenever the bound value is 0.
        return "INSERT OR REPLACE INTO `user` (`is_push_on`,`uid`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserEntity entity) {
        // The boolean is stored as 1 or 0.
        statement.bindLong(1, entity.isPushOn() ? 1 : 0);
        // The uid placeholder takes getBadgeCount(): a value of 0 becomes NULL, while 7 replaces
        // any row whose uid is 7.
        statement.bindLong(2, entity.getBadgeCount());
      }
    };
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserEntity entity) {
        // Rows are matched on uid against getBadgeCount(), the same value the insert binds.
        statement.bindLong(1, entity.getBadgeCount());
      }
    };
    this.__preparedStmtOfClearUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row of user is removed.
        return "DELETE FROM user";
      }
    };
  }

  /**
   * No type converters are needed; every column is bound and read as a plain number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteUser(final UserEntity userEntity, final Continuation<? super Unit> $completion) {
    // The true argument runs the callable on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfUserEntity.handle(userEntity);
          // An exception skips setTransactionSuccessful, so endTransaction rolls the delete back
          // and the table is left unchanged.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearUsers(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUsers.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearUsers.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertUser(final UserEntity userEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds the entity's fields into the INSERT prepared above and executes it.
          __insertionAdapterOfUserEntity.insert(userEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUser(final Continuation<? super UserEntity> $completion) {
    // LIMIT 1 yields at most one row, and with no ORDER BY the query does not fix which one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1", 0);
    // The signal lets Room abort the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so the read does not depend on the column order of
          // SELECT *; a missing column throws.
          final int _cursorIndexOfIsPushOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_push_on");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          UserEntity _result = null;
          // An empty table skips this block and the caller receives null.
          if (_cursor.moveToFirst()) {
            // Any nonzero is_push_on reads as true.
            _result = new UserEntity(_cursor.getInt(_cursorIndexOfIsPushOn) != 0);
            // The uid column is read back through setBadgeCount, mirroring the insert and delete
            // bindings.
            _result.setBadgeCount(_cursor.getInt(_cursorIndexOfUid));
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released only after its cursor is closed, even when reading throws.
          _statement.release();
        }
      }
    }, $completion);
  }
}
