/*
 * Reads and writes WalletEntity rows of the keystore_wallet table through Room. The constructor
 * builds one insertion adapter and five reusable update and delete statements, which the write
 * methods share; each read builds a pooled query per call. Each write acquires its statement,
 * binds its arguments, runs inside beginTransaction and endTransaction, then releases the
 * statement in a finally block so later calls can reuse it. Reads map cursor columns by name into
 * new WalletEntity objects. selectWallet and removeWallet hand this instance to the interface's
 * default helpers inside one suspending transaction.
 */
package app.wallet;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the keystore_wallet table. Every suspend method hands its work to
 * CoroutinesRoom.execute or withTransaction, and only deleteWallet runs on the calling
 * thread.
 */
public final class KeystoreWalletDao implements WalletDao {
   /**
    * Every statement and query below is bound to this database, so all methods of one instance
    * work on the same tables and transactions.
    */
   private final RoomDatabase database;
   /**
    * Binds a WalletEntity to the six placeholders of the INSERT OR REPLACE built in its
    * createQuery; used only by insertWallet.
    */
   private final EntityInsertionAdapter<WalletEntity> insertionAdapter;
   /**
    * Used only by setSelectedWallet to zero selected_coin on every row except one.
    */
   private final SharedSQLiteStatement clearSelectedStatement;
   private final SharedSQLiteStatement updateSelectedStatement;
   private final SharedSQLiteStatement updateVisibilityStatement;
   private final SharedSQLiteStatement updateNameStatement;
   /**
    * Shared by deleteWallet and archiveWallet. A SharedSQLiteStatement hands out one compiled
    * statement at a time and compiles its SQL lazily on first acquire.
    */
   private final SharedSQLiteStatement deleteStatement;

   public KeystoreWalletDao(RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new EntityInsertionAdapter<WalletEntity>(__db) {
         @Override
         public void bind(SupportSQLiteStatement statement, WalletEntity entity) {
            // Positions 1 to 6 follow the column list in createQuery, so any change to that list
            // must change these indices too. Null strings go through bindNull because bindString
            // rejects null.
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getId());
            }

            if (entity.getKey() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getKey());
            }

            // The int fields are bound with bindLong and need no null check.
            statement.bindLong(3, entity.getSelectedCoin());
            statement.bindLong(4, entity.getImportType());
            if (entity.getWalletName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getWalletName());
            }

            if (entity.getVisibilityFlag() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getVisibilityFlag());
            }

         }

         @Override
         public String createQuery() {
            // OR REPLACE means a row that clashes on a unique key is deleted and written again
            // instead of raising a constraint error, so insertWallet also overwrites existing
            // wallets.
            return "INSERT OR REPLACE INTO `keystore_wallet` (`id`,`_key`,`selected_coin`,`import_type`,`wallet_name`,`visibility_flag`) VALUES (?,?,?,?,?,?)";
         }
      };
      this.clearSelectedStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // If id is bound as NULL, `id != NULL` yields NULL for every row, so no row is
            // cleared.
            return "UPDATE keystore_wallet SET selected_coin = 0 WHERE id != ?";
         }
      };
      this.updateSelectedStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Matches by exact id. An unknown id, or a NULL id, updates zero rows and raises no
            // error. The same holds for the next three statements.
            return "UPDATE keystore_wallet SET selected_coin = ? WHERE id = ?";
         }
      };
      this.updateVisibilityStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE keystore_wallet SET visibility_flag = ? WHERE id = ?";
         }
      };
      this.updateNameStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE keystore_wallet SET wallet_name = ? WHERE id = ?";
         }
      };
      this.deleteStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM keystore_wallet WHERE id = ?";
         }
      };
   }

   /**
    * Every column maps to a String or an int, so the DAO needs no type converters.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Delegates to the interface's default helper. Callers reach it only inside the transaction
    * opened by removeWallet.
    */
   private Object loadWallets(String query, Continuation<? super List<WalletEntity>> continuation) {
      // Passes this instance into the default body, so any DAO calls that body makes come back
      // into the methods below while the transaction is open.
      return WalletDao.DefaultImpls.removeWallet(this, query, continuation);
   }

   /**
    * Reached only inside the transaction opened by selectWallet.
    */
   private Object loadWalletsPaged(String query, int selectedCoin, Continuation<? super List<WalletEntity>> continuation) {
      return WalletDao.DefaultImpls.selectWallet(this, query, selectedCoin, continuation);
   }

   @Override
   public Object renameWallet(String id, String name, Continuation<? super Unit> continuation) {
      // The true flag runs the callable on Room's transaction dispatcher. The explicit begin and
      // end below nest inside that.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The name goes to placeholder 1 and the id to 2, matching the order in the UPDATE
            // text.
            SupportSQLiteStatement statement = KeystoreWalletDao.this.updateNameStatement.acquire();
            if (name == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, name);
            }

            if (id == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, id);
            }

            // Binding happens before the transaction starts. If executeUpdateDelete throws,
            // setTransactionSuccessful is skipped, so endTransaction rolls the change back and the
            // exception reaches the caller.
            KeystoreWalletDao.this.database.beginTransaction();

            Unit unit;
            try {
               statement.executeUpdateDelete();
               KeystoreWalletDao.this.database.setTransactionSuccessful();
               unit = Unit.INSTANCE;
            } finally {
               KeystoreWalletDao.this.database.endTransaction();
               // Release comes after endTransaction and inside finally, so the shared statement is
               // returned even when the update fails.
               KeystoreWalletDao.this.updateNameStatement.release(statement);
            }

            return unit;
         }
      }, continuation);
   }

   @Override
   public Object getWallet(final String id, Continuation<? super WalletEntity> continuation) {
      // The query comes from Room's pool outside the callable, so only the callable's finally
      // returns it. Releasing it earlier would free it while the read still uses it.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM keystore_wallet WHERE id = ?", 1);
      if (id == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, id);
      }

      // Cancelling the calling coroutine trips this signal, which aborts the running SQLite query.
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // The false flag runs the read without wrapping it in a transaction.
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<WalletEntity>() {
         @Override
         public WalletEntity call() throws Exception {
            Cursor _cursor = DBUtil.query(KeystoreWalletDao.this.database, _statement, false, null);

            WalletEntity _result = null;
            try {
               // Indices are found by column name, so the column order of SELECT * does not
               // matter. A missing column throws before any row is read.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
               int _cursorIndexOfSelectedCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_coin");
               int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "import_type");
               int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name");
               int _cursorIndexOfVisibilityFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility_flag");
               // Only the first matching row is mapped. If there is no match, the result stays
               // null and the suspend call returns null.
               if (_cursor.moveToFirst()) {
                  String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                  String _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                  int _tmpSelectedCoin = _cursor.getInt(_cursorIndexOfSelectedCoin);
                  int _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
                  String _tmpWalletName = _cursor.isNull(_cursorIndexOfWalletName) ? null : _cursor.getString(_cursorIndexOfWalletName);
                  String _tmpVisibilityFlag = _cursor.isNull(_cursorIndexOfVisibilityFlag) ? null : _cursor.getString(_cursorIndexOfVisibilityFlag);
                  _result = new WalletEntity(_tmpId, _tmpKey, _tmpSelectedCoin, _tmpImportType, _tmpWalletName, _tmpVisibilityFlag);
               }
            } finally {
               // Closing the cursor and releasing the query happen whether or not mapping threw.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, continuation);
   }

   // Deletes the wallet with the given id, blocking the calling thread.
   @Override
   public void deleteWallet(String id) {
      // Room fails fast here if a suspending transaction is active but this thread does not hold
      // it, since this blocking delete could not join that transaction.
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
      if (id == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, id);
      }

      // Unlike archiveWallet, this transaction runs on the calling thread, which blocks until the
      // delete commits or rolls back.
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // Returns the shared delete statement, so archiveWallet can reuse the same compiled SQL.
         this.deleteStatement.release(_stmt);
      }

   }

   @Override
   public Object getSelectedWallet(Continuation<? super WalletEntity> continuation) {
      // Takes no arguments, so the query is acquired with zero bind slots. There is no ORDER BY,
      // so when several rows have selected_coin above 0, the row returned is simply the first one
      // SQLite yields.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM keystore_wallet WHERE selected_coin > 0 LIMIT 1", 0);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<WalletEntity>() {
         @Override
         public WalletEntity call() throws Exception {
            Cursor _cursor = DBUtil.query(KeystoreWalletDao.this.database, _statement, false, null);

            WalletEntity _result = null;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
               int _cursorIndexOfSelectedCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_coin");
               int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "import_type");
               int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name");
               int _cursorIndexOfVisibilityFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility_flag");
               // A table with no selected wallet gives an empty cursor, and the method returns
               // null.
               if (_cursor.moveToFirst()) {
                  String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                  String _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                  int _tmpSelectedCoin = _cursor.getInt(_cursorIndexOfSelectedCoin);
                  int _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
                  String _tmpWalletName = _cursor.isNull(_cursorIndexOfWalletName) ? null : _cursor.getString(_cursorIndexOfWalletName);
                  String _tmpVisibilityFlag = _cursor.isNull(_cursorIndexOfVisibilityFlag) ? null : _cursor.getString(_cursorIndexOfVisibilityFlag);
                  _result = new WalletEntity(_tmpId, _tmpKey, _tmpSelectedCoin, _tmpImportType, _tmpWalletName, _tmpVisibilityFlag);
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, continuation);
   }

   // Returns the next free numeric wallet id, or null when the table is empty.
   @Override
   public Object getNextWalletId(Continuation<? super Integer> continuation) {
      // Ids are stored as text and cast to integers, so the maximum is numeric rather than
      // alphabetical. With ids "2", "9" and "10", MAX gives 10 and the result is 11; a text
      // comparison would have picked "9". SQLite casts text with no leading digits to 0.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT (MAX(CAST(id as INTEGER)) + 1) FROM keystore_wallet", 0);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            Cursor _cursor = DBUtil.query(KeystoreWalletDao.this.database, _statement, false, null);

            try {
               Integer _result;
               // On an empty table, MAX yields NULL and NULL + 1 stays NULL. The isNull check
               // turns that into a null Integer instead of the cursor's numeric default.
               if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                  // The aggregate has a single unnamed column, so it is read by position 0 rather
                  // than by name.
                  _result = _cursor.getInt(0);
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object getAllWallets(Continuation<? super List<WalletEntity>> continuation) {
      // Reads every row with no filter or ordering, so the list order is the order SQLite returns.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM keystore_wallet", 0);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<WalletEntity>>() {
         @Override
         public List<WalletEntity> call() throws Exception {
            Cursor _cursor = DBUtil.query(KeystoreWalletDao.this.database, _statement, false, null);

            List<WalletEntity> _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
               int _cursorIndexOfSelectedCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_coin");
               int _cursorIndexOfImportType = CursorUtil.getColumnIndexOrThrow(_cursor, "import_type");
               int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name");
               int _cursorIndexOfVisibilityFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility_flag");
               // Presizes the list to the row count. An empty table yields an empty list, never
               // null.
               _result = new ArrayList<>(_cursor.getCount());

               // The cursor starts before the first row, so moveToNext visits every row, including
               // the first.
               while(_cursor.moveToNext()) {
                  String _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getString(_cursorIndexOfId);
                  }

                  String _tmpKey;
                  if (_cursor.isNull(_cursorIndexOfKey)) {
                     _tmpKey = null;
                  } else {
                     _tmpKey = _cursor.getString(_cursorIndexOfKey);
                  }

                  int _tmpSelectedCoin = _cursor.getInt(_cursorIndexOfSelectedCoin);
                  int _tmpImportType = _cursor.getInt(_cursorIndexOfImportType);
                  String _tmpWalletName;
                  if (_cursor.isNull(_cursorIndexOfWalletName)) {
                     _tmpWalletName = null;
                  } else {
                     _tmpWalletName = _cursor.getString(_cursorIndexOfWalletName);
                  }

                  String _tmpVisibilityFlag;
                  if (_cursor.isNull(_cursorIndexOfVisibilityFlag)) {
                     _tmpVisibilityFlag = null;
                  } else {
                     _tmpVisibilityFlag = _cursor.getString(_cursorIndexOfVisibilityFlag);
                  }

                  // Each row becomes a new entity, so changing a returned item does not touch the
                  // database until it is written back.
                  WalletEntity _item = new WalletEntity(_tmpId, _tmpKey, _tmpSelectedCoin, _tmpImportType, _tmpWalletName, _tmpVisibilityFlag);
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, continuation);
   }

   @Override
   public Object insertWallet(final WalletEntity wallet, Continuation<? super Unit> continuation) {
      // Runs on the transaction dispatcher, like the other writes.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            KeystoreWalletDao.this.database.beginTransaction();

            Unit unit;
            try {
               // The adapter acquires and releases its own compiled statement around the insert,
               // so no release is needed in the finally below.
               KeystoreWalletDao.this.insertionAdapter.insert(wallet);
               KeystoreWalletDao.this.database.setTransactionSuccessful();
               unit = Unit.INSTANCE;
            } finally {
               KeystoreWalletDao.this.database.endTransaction();
            }

            return unit;
         }
      }, continuation);
   }

   @Override
   public Object updateSelectedCoin(String id, int selectedCoin, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement statement = KeystoreWalletDao.this.updateSelectedStatement.acquire();
            // selectedCoin is bound as given, with no range check. getSelectedWallet only treats
            // values above 0 as selected.
            statement.bindLong(1, selectedCoin);
            if (id == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, id);
            }

            KeystoreWalletDao.this.database.beginTransaction();

            Unit unit;
            try {
               statement.executeUpdateDelete();
               KeystoreWalletDao.this.database.setTransactionSuccessful();
               unit = Unit.INSTANCE;
            } finally {
               KeystoreWalletDao.this.database.endTransaction();
               KeystoreWalletDao.this.updateSelectedStatement.release(statement);
            }

            return unit;
         }
      }, continuation);
   }

   @Override
   public Object updateVisibility(String id, String visibilityFlag, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement statement = KeystoreWalletDao.this.updateVisibilityStatement.acquire();
            // A null visibilityFlag is stored as SQL NULL, and the read methods return it as a
            // null String.
            if (visibilityFlag == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, visibilityFlag);
            }

            if (id == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, id);
            }

            KeystoreWalletDao.this.database.beginTransaction();

            Unit unit;
            try {
               statement.executeUpdateDelete();
               KeystoreWalletDao.this.database.setTransactionSuccessful();
               unit = Unit.INSTANCE;
            } finally {
               KeystoreWalletDao.this.database.endTransaction();
               KeystoreWalletDao.this.updateVisibilityStatement.release(statement);
            }

            return unit;
         }
      }, continuation);
   }

   // Resets the selected coin of every wallet except the one with the given id.
   @Override
   public Object setSelectedWallet(String id, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Binds only the id to keep. The statement sets every other row's selected_coin to 0
            // and does not touch the kept row's value.
            SupportSQLiteStatement statement = KeystoreWalletDao.this.clearSelectedStatement.acquire();
            if (id == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, id);
            }

            KeystoreWalletDao.this.database.beginTransaction();

            Unit unit;
            try {
               // Affects every row but one, so on a large table this single statement can touch
               // many rows inside the transaction.
               statement.executeUpdateDelete();
               KeystoreWalletDao.this.database.setTransactionSuccessful();
               unit = Unit.INSTANCE;
            } finally {
               KeystoreWalletDao.this.database.endTransaction();
               KeystoreWalletDao.this.clearSelectedStatement.release(statement);
            }

            return unit;
         }
      }, continuation);
   }

   @Override
   public Object selectWallet(String query, int selectedCoin, Continuation<? super List<WalletEntity>> continuation) {
      // withTransaction opens a suspending transaction and passes its continuation to the helper,
      // so the helper's database work commits or rolls back as a unit.
      return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> loadWalletsPaged(query, selectedCoin, transactionContinuation), continuation);
   }

   // Deletes the wallet with the given id.
   @Override
   public Object archiveWallet(String id, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Runs the same DELETE as deleteWallet, but suspends on Room's dispatcher instead of
            // blocking the caller.
            SupportSQLiteStatement statement = KeystoreWalletDao.this.deleteStatement.acquire();
            if (id == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, id);
            }

            KeystoreWalletDao.this.database.beginTransaction();

            Unit unit;
            try {
               // A missing id deletes nothing and still commits successfully.
               statement.executeUpdateDelete();
               KeystoreWalletDao.this.database.setTransactionSuccessful();
               unit = Unit.INSTANCE;
            } finally {
               KeystoreWalletDao.this.database.endTransaction();
               KeystoreWalletDao.this.deleteStatement.release(statement);
            }

            return unit;
         }
      }, continuation);
   }

   /**
    * The returned list is whatever the interface's default removeWallet produces inside the
    * transaction.
    */
   @Override
   public Object removeWallet(String query, Continuation<? super List<WalletEntity>> continuation) {
      // Wrapped the same way as selectWallet, so the helper's reads run inside a single
      // transaction.
      return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> loadWallets(query, transactionContinuation), continuation);
   }
}
