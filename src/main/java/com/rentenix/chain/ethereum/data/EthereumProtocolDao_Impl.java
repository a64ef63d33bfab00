/*
 * Stores one row per wallet address and chain in the ethereum_protocol table through Room, with
 * each protocol's object turned into JSON text by a single JsonConverter and kept in its own
 * column. insertWallet writes a whole row at once. Each save method then rewrites just one column
 * with an UPDATE matched on address and chain_id, so it changes nothing until that row exists.
 * Reads take one of two paths: suspend getters run the select once and release the pooled query,
 * while the Flow getters keep the query bound and re-run it whenever Room reports a change to the
 * table. Every delete, insert and update runs in its own transaction.
 */
package com.rentenix.chain.ethereum.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import aave.AaveData;
import app.balance.BzxData;
import app.balances.BalancerResponse;
import app.compound.CompoundResponse;
import app.curve.CurveData;
import app.database.migration.JsonConverter;
import app.dex.data.CyvariaData;
import app.dex.data.UniswapData;
import app.dravinor.DravinorData;
import app.earn.model.EarnVaultData;
import app.earn.model.IEarnData;
import app.elrodor.DsrData;
import app.elrodor.ElrodorData;
import dydx.model.DyDxData;
import tokenset.TokenSetData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the ethereum_protocol table. Each protocol payload is kept as JSON text in
 * its own column, keyed by address and chain_id.
 */
public final class EthereumProtocolDao_Impl implements EthereumProtocolDao {
  /**
   * The Room database that every statement, query and transaction in this class runs against;
   * CoroutinesRoom also takes it to choose where each callable runs.
   */
  private final RoomDatabase __db;

  /**
   * One converter serves both directions: toJson for the insert binding and every save, and a
   * fromJson method in every getter. A column must therefore be read back with the fromJson method
   * that yields the same type toJson wrote into it.
   */
  private final JsonConverter __jsonConverter = new JsonConverter();

  /**
   * Writes a complete row in one statement; only insertWallet uses it.
   */
  private final EntityInsertionAdapter<EthereumProtocol> __insertionAdapterOfEthereumProtocol;

  /**
   * A SharedSQLiteStatement compiles its SQL once and hands the same statement out on acquire
   * while no one else holds it. Every caller must release it afterwards, or later callers get
   * freshly compiled copies instead.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEthereumData;
  /**
   * The save statements below differ only in the column they SET. Each binds value, address, chain
   * id in that order, which is what runUpdate relies on.
   */
  private final SharedSQLiteStatement __preparedStmtOfSaveTokenBalance;
  private final SharedSQLiteStatement __preparedStmtOfSaveEarnVaultData;
  private final SharedSQLiteStatement __preparedStmtOfSaveIEarn;
  private final SharedSQLiteStatement __preparedStmtOfSaveAave;
  private final SharedSQLiteStatement __preparedStmtOfSaveBalancerData;
  private final SharedSQLiteStatement __preparedStmtOfSaveCurveData;
  private final SharedSQLiteStatement __preparedStmtOfSaveElroDor;
  private final SharedSQLiteStatement __preparedStmtOfSaveDyDx;
  private final SharedSQLiteStatement __preparedStmtOfSaveBzx;
  private final SharedSQLiteStatement __preparedStmtOfSaveUniswap;
  private final SharedSQLiteStatement __preparedStmtOfSaveDravinor;
  private final SharedSQLiteStatement __preparedStmtOfSaveCyvaria;
  private final SharedSQLiteStatement __preparedStmtOfSaveTokenSet;
  private final SharedSQLiteStatement __preparedStmtOfSaveCompoundFinance;
  private final SharedSQLiteStatement __preparedStmtOfSaveDsr;

  /**
   * Only builds the adapter and the shared statements; a statement's createQuery runs when it is
   * first acquired, so no SQL is compiled while the DAO is being constructed.
   */
  public EthereumProtocolDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEthereumProtocol = new EntityInsertionAdapter<EthereumProtocol>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns and seventeen placeholders, in the same order as the binds below.
        // INSERT OR REPLACE makes SQLite delete any existing row that clashes on a unique or
        // primary key before inserting, so inserting a wallet again overwrites every protocol
        // column instead of failing.
        return "INSERT OR REPLACE INTO `ethereum_protocol` (`chain_id`,`address`,`token_balance`,`elrodor`,`compound_finance`,`balancer`,`uniswap`,`dydx`,`token_set`,`bzx`,`dsr`,`dravinor`,`iearn`,`earn_vault`,`aave`,`curve`,`cyvaria`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EthereumProtocol entity) {
        // Parameter indexes are 1-based and follow the column list: 1 is chain_id, 2 is address,
        // then 3 is token_balance through 17, which is cyvaria. Adding a column means extending
        // the SQL and these binds together, keeping the same positions.
        statement.bindString(1, entity.getChainId());
        statement.bindString(2, entity.getAddress());
        // Each protocol payload is stored as JSON text; the getters turn it back into an object
        // with the matching fromJson call.
        statement.bindString(3, __jsonConverter.toJson(entity.getTokenBalance()));
        statement.bindString(4, __jsonConverter.toJson(entity.getElroDor()));
        statement.bindString(5, __jsonConverter.toJson(entity.getCompoundFinance()));
        statement.bindString(6, __jsonConverter.toJson(entity.getBalancer()));
        statement.bindString(7, __jsonConverter.toJson(entity.getUniswap()));
        statement.bindString(8, __jsonConverter.toJson(entity.getDydx()));
        statement.bindString(9, __jsonConverter.toJson(entity.getTokenSet()));
        statement.bindString(10, __jsonConverter.toJson(entity.getBzx()));
        statement.bindString(11, __jsonConverter.toJson(entity.getDsr()));
        statement.bindString(12, __jsonConverter.toJson(entity.getDravinorData()));
        statement.bindString(13, __jsonConverter.toJson(entity.getIEarnData()));
        statement.bindString(14, __jsonConverter.toJson(entity.getEarnVaultData()));
        statement.bindString(15, __jsonConverter.toJson(entity.getAaveData()));
        statement.bindString(16, __jsonConverter.toJson(entity.getCurveData()));
        statement.bindString(17, __jsonConverter.toJson(entity.getCyvariaData()));
      }
    };
    // Both conditions must match, so deleting an address on one chain leaves its rows on other
    // chains in place.
    this.__preparedStmtOfDeleteEthereumData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ethereum_protocol WHERE address = ? AND chain_id = ?";
      }
    };
    // This UPDATE and the ones after it only change rows that already exist; with no matching row
    // they affect nothing and insert nothing.
    this.__preparedStmtOfSaveTokenBalance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ethereum_protocol SET token_balance = ? WHERE address = ? AND chain_id = ?";
      }
    };
    this.__preparedStmtOfSaveEarnVaultData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ethereum_protocol SET earn_vault = ? WHERE address = ? AND chain_id = ?";
      }
    };
    this.__preparedStmtOfSaveIEarn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ethereum_protocol SET iearn = ? WHERE address = ? AND chain_id = ?";
      }
    };
    this.__preparedStmtOfSaveAave = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ethereum_protocol SET aave = ? WHERE address = ? AND chain_id = ?";
      }
    };
    this.__preparedStmtOfSaveBalancerData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ethereum_protocol SET balancer = ? WHERE address = ? AND chain_id = ?";
      }
    };
    this.__preparedStmtOfSaveCurveData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ethereum_protocol SET curve = ? WHERE address = ? AND chain_id = ?";
      }
    };
    this.__preparedStmtOfSaveElroDor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ethereum_protocol SET elrodor = ? WHERE address = ? AND chain_id = ?";
      }
    };
    this.__preparedStmtOfSaveDyDx = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ethereum_protocol SET dydx = ? WHERE address = ? AND chain_id = ?";
      }
    };
    this.__preparedStmtOfSaveBzx = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ethereum_protocol SET bzx = ? WHERE address = ? AND chain_id = ?";
      }
    };
    this.__preparedStmtOfSaveUniswap = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ethereum_protocol SET uniswap = ? WHERE address = ? AND chain_id = ?";
      }
    };
    this.__preparedStmtOfSaveDravinor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ethereum_protocol SET dravinor = ? WHERE address = ? AND chain_id = ?";
      }
    };
    this.__preparedStmtOfSaveCyvaria = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ethereum_protocol SET cyvaria = ? WHERE address = ? AND chain_id = ?";
      }
    };
    this.__preparedStmtOfSaveTokenSet = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ethereum_protocol SET token_set = ? WHERE address = ? AND chain_id = ?";
      }
    };
    this.__preparedStmtOfSaveCompoundFinance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ethereum_protocol SET compound_finance = ? WHERE address = ? AND chain_id = ?";
      }
    };
    this.__preparedStmtOfSaveDsr = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ethereum_protocol SET dsr = ? WHERE address = ? AND chain_id = ?";
      }
    };
  }

  /**
   * The JSON converter is built here, so the database needs none handed to its builder.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteEthereumData(final String address, final String chainId, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a write in Room's transaction context, suspending the
    // caller until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared DELETE is acquired and bound inside the callable, so it is held only while
        // the write actually runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEthereumData.acquire();
        _stmt.bindString(1, address);
        _stmt.bindString(2, chainId);
        // setTransactionSuccessful is reached only if executeUpdateDelete returns normally; if the
        // delete throws, endTransaction in the finally block rolls it back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Both steps sit in finally, so a failing delete still closes the transaction and hands
          // the statement back for the next caller.
          __db.endTransaction();
          __preparedStmtOfDeleteEthereumData.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertWallet(final EthereumProtocol ethereumProtocol, final Continuation<? super Unit> $completion) {
    // This is the call that creates the row the save methods update; until it has run for an
    // address and chain, every save for that pair changes no rows.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEthereumProtocol.insert(ethereumProtocol);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Updates one JSON column of the row for the address and chain and gives the rows changed.
   */
  private int runUpdate(final SharedSQLiteStatement statement, final String json, final String address,
      final String chainId) {
    // The bind order matches every save UPDATE: 1 is the new JSON for the SET clause, and 2 and 3
    // are the address and chain id in the WHERE clause.
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindString(1, json);
    _stmt.bindString(2, address);
    _stmt.bindString(3, chainId);
    // Opens its own transaction on the calling thread; every caller reaches it from inside a
    // CoroutinesRoom.execute write callable.
    __db.beginTransaction();
    try {
      // The count is the number of rows matched. With one row for the address and chain it is 1;
      // with none it is 0, and the JSON just serialized is not stored anywhere.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Closing the transaction and releasing the statement both happen in finally, so an
      // exception from the update still returns the statement to its SharedSQLiteStatement.
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  /**
   * Reads one JSON column of the row for the address and chain; null when there is no row or the
   * column is null.
   */
  private RoomSQLiteQuery columnQuery(final String column, final String address, final String chainId) {
    // Only the column name is spliced into the SQL text; address and chain id are bound
    // parameters, so column must be one of the fixed names this class passes in. The 2 is the
    // number of bound arguments. For example, columnQuery("dsr", a, c) builds SELECT dsr FROM
    // ethereum_protocol WHERE address = ? AND chain_id = ?.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + column + " FROM ethereum_protocol WHERE address = ? AND chain_id = ?", 2);
    _statement.bindString(1, address);
    _statement.bindString(2, chainId);
    return _statement;
  }

  private String readColumn(final RoomSQLiteQuery _statement) {
    // The false flag leaves the cursor uncopied, and null means no cancellation signal is handed
    // to this query call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first returned row is read. moveToFirst is false on an empty result, and isNull
      // catches a row whose column holds SQL NULL; both cases fall through to null instead of a
      // string.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getString(0);
      }
      return null;
    } finally {
      // Closing in finally keeps the cursor from leaking if getString throws.
      _cursor.close();
    }
  }

  /**
   * Used for one-shot reads. The query goes back to Room's pool as soon as the single read ends,
   * so it must not be touched afterwards. The Flow getters call readColumn directly because they
   * re-run the same query many times.
   */
  private String readOnce(final RoomSQLiteQuery _statement) {
    try {
      return readColumn(_statement);
    } finally {
      // Release runs even when the read throws, so a failed read still returns the query to the
      // pool.
      _statement.release();
    }
  }

  @Override
  public Object getBalanceData(final String address, final String chainId, final Continuation<? super BalanceData> $completion) {
    // The query is built and bound on the calling thread, before execute moves the read into
    // Room's query context.
    final RoomSQLiteQuery _statement = columnQuery("token_balance", address, chainId);
    // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // also cancel the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag makes this a plain read, not one run inside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BalanceData>() {
      @Override
      public BalanceData call() throws Exception {
        final String _json = readOnce(_statement);
        // A missing row and a NULL column both come back as null; only non-null text reaches the
        // converter.
        return _json == null ? null : __jsonConverter.fromJsonBalanceData(_json);
      }
    }, $completion);
  }

  @Override
  public Object saveTokenBalance(final BalanceData tokenBalance, final String address, final String chainId, final Continuation<? super Integer> $completion) {
    // Unlike the other saves, this one returns runUpdate's row count. A caller can tell 0, where
    // no row exists for the address and chain and nothing was written, from 1.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return runUpdate(__preparedStmtOfSaveTokenBalance, __jsonConverter.toJson(tokenBalance), address, chainId);
      }
    }, $completion);
  }

  @Override
  public Object getEarnVaultData(final String address, final String chainId, final Continuation<? super EarnVaultData> $completion) {
    // Same read pattern as getBalanceData. The earn_vault column is decoded with
    // fromJsonProtocolSummary, the converter method this class uses to yield EarnVaultData.
    final RoomSQLiteQuery _statement = columnQuery("earn_vault", address, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EarnVaultData>() {
      @Override
      public EarnVaultData call() throws Exception {
        final String _json = readOnce(_statement);
        return _json == null ? null : __jsonConverter.fromJsonProtocolSummary(_json);
      }
    }, $completion);
  }

  @Override
  public Object saveEarnVaultData(final EarnVaultData earnVaultData, final String address, final String chainId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The row count is discarded, so a save against a missing row still completes with Unit
        // and gives no sign that nothing was stored.
        runUpdate(__preparedStmtOfSaveEarnVaultData, __jsonConverter.toJson(earnVaultData), address, chainId);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getIEarnData(final String address, final String chainId, final Continuation<? super IEarnData> $completion) {
    final RoomSQLiteQuery _statement = columnQuery("iearn", address, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IEarnData>() {
      @Override
      public IEarnData call() throws Exception {
        final String _json = readOnce(_statement);
        // iearn text is decoded with fromJsonProtocolState; whatever toJson writes for IEarnData
        // must stay readable by that method.
        return _json == null ? null : __jsonConverter.fromJsonProtocolState(_json);
      }
    }, $completion);
  }

  @Override
  public Object saveIEarn(final IEarnData iearnData, final String address, final String chainId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same write path as the other saves: serialize first, then update only the iearn column
        // of the existing row.
        runUpdate(__preparedStmtOfSaveIEarn, __jsonConverter.toJson(iearnData), address, chainId);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getAaveData(final String address, final String chainId, final Continuation<? super AaveData> $completion) {
    final RoomSQLiteQuery _statement = columnQuery("aave", address, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AaveData>() {
      @Override
      public AaveData call() throws Exception {
        final String _json = readOnce(_statement);
        // The aave column is decoded with fromJsonQuoteData, the converter method matched to
        // AaveData here.
        return _json == null ? null : __jsonConverter.fromJsonQuoteData(_json);
      }
    }, $completion);
  }

  @Override
  public Object saveAave(final AaveData aaveData, final String address, final String chainId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        runUpdate(__preparedStmtOfSaveAave, __jsonConverter.toJson(aaveData), address, chainId);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getBalancerData(final String address, final String chainId, final Continuation<? super BalancerResponse.Result> $completion) {
    final RoomSQLiteQuery _statement = columnQuery("balancer", address, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BalancerResponse.Result>() {
      @Override
      public BalancerResponse.Result call() throws Exception {
        final String _json = readOnce(_statement);
        // The balancer column is decoded with fromJsonAccountData into BalancerResponse.Result.
        return _json == null ? null : __jsonConverter.fromJsonAccountData(_json);
      }
    }, $completion);
  }

  @Override
  public Object saveBalancerData(final BalancerResponse.Result balancer, final String address, final String chainId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        runUpdate(__preparedStmtOfSaveBalancerData, __jsonConverter.toJson(balancer), address, chainId);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getCurveData(final String address, final String chainId, final Continuation<? super CurveData> $completion) {
    final RoomSQLiteQuery _statement = columnQuery("curve", address, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CurveData>() {
      @Override
      public CurveData call() throws Exception {
        final String _json = readOnce(_statement);
        // The curve column is decoded with fromJsonLendingData into CurveData.
        return _json == null ? null : __jsonConverter.fromJsonLendingData(_json);
      }
    }, $completion);
  }

  @Override
  public Object saveCurveData(final CurveData curveData, final String address, final String chainId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        runUpdate(__preparedStmtOfSaveCurveData, __jsonConverter.toJson(curveData), address, chainId);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getElroDorData(final String address, final String chainId, final Continuation<? super ElrodorData> $completion) {
    final RoomSQLiteQuery _statement = columnQuery("elrodor", address, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ElrodorData>() {
      @Override
      public ElrodorData call() throws Exception {
        final String _json = readOnce(_statement);
        // The elrodor column is decoded with fromJsonPoolState, the same method the getElroDor
        // Flow uses, so both paths read the column identically.
        return _json == null ? null : __jsonConverter.fromJsonPoolState(_json);
      }
    }, $completion);
  }

  @Override
  public Object saveElroDor(final ElrodorData elrodor, final String address, final String chainId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        runUpdate(__preparedStmtOfSaveElroDor, __jsonConverter.toJson(elrodor), address, chainId);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getDyDxData(final String address, final String chainId, final Continuation<? super DyDxData> $completion) {
    final RoomSQLiteQuery _statement = columnQuery("dydx", address, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DyDxData>() {
      @Override
      public DyDxData call() throws Exception {
        final String _json = readOnce(_statement);
        // The dydx column is decoded with fromJsonSwapData, matching the getDyDx Flow below.
        return _json == null ? null : __jsonConverter.fromJsonSwapData(_json);
      }
    }, $completion);
  }

  @Override
  public Object saveDyDx(final DyDxData dydx, final String address, final String chainId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        runUpdate(__preparedStmtOfSaveDyDx, __jsonConverter.toJson(dydx), address, chainId);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getBzxData(final String address, final String chainId, final Continuation<? super BzxData> $completion) {
    final RoomSQLiteQuery _statement = columnQuery("bzx", address, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BzxData>() {
      @Override
      public BzxData call() throws Exception {
        final String _json = readOnce(_statement);
        // The bzx column is decoded with fromJsonTokenData, matching the getBzx Flow below.
        return _json == null ? null : __jsonConverter.fromJsonTokenData(_json);
      }
    }, $completion);
  }

  @Override
  public Object saveBzx(final BzxData bzx, final String address, final String chainId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        runUpdate(__preparedStmtOfSaveBzx, __jsonConverter.toJson(bzx), address, chainId);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getUniswapData(final String address, final String chainId, final Continuation<? super UniswapData> $completion) {
    final RoomSQLiteQuery _statement = columnQuery("uniswap", address, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UniswapData>() {
      @Override
      public UniswapData call() throws Exception {
        final String _json = readOnce(_statement);
        // The uniswap column is decoded with fromJsonWalletData, matching the getUniswap Flow
        // below.
        return _json == null ? null : __jsonConverter.fromJsonWalletData(_json);
      }
    }, $completion);
  }

  @Override
  public Object saveUniswap(final UniswapData uniswap, final String address, final String chainId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        runUpdate(__preparedStmtOfSaveUniswap, __jsonConverter.toJson(uniswap), address, chainId);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getDravinorData(final String address, final String chainId, final Continuation<? super DravinorData> $completion) {
    final RoomSQLiteQuery _statement = columnQuery("dravinor", address, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DravinorData>() {
      @Override
      public DravinorData call() throws Exception {
        final String _json = readOnce(_statement);
        // The dravinor column is decoded with fromJsonCoinData into DravinorData; no Flow variant
        // reads this column.
        return _json == null ? null : __jsonConverter.fromJsonCoinData(_json);
      }
    }, $completion);
  }

  @Override
  public Object saveDravinor(final DravinorData dravinorData, final String address, final String chainId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        runUpdate(__preparedStmtOfSaveDravinor, __jsonConverter.toJson(dravinorData), address, chainId);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getCyvariaData(final String address, final String chainId, final Continuation<? super CyvariaData> $completion) {
    final RoomSQLiteQuery _statement = columnQuery("cyvaria", address, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CyvariaData>() {
      @Override
      public CyvariaData call() throws Exception {
        final String _json = readOnce(_statement);
        // The cyvaria column is decoded with fromJsonWalletRecord into CyvariaData.
        return _json == null ? null : __jsonConverter.fromJsonWalletRecord(_json);
      }
    }, $completion);
  }

  @Override
  public Object saveCyvaria(final CyvariaData cyvaria, final String address, final String chainId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        runUpdate(__preparedStmtOfSaveCyvaria, __jsonConverter.toJson(cyvaria), address, chainId);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getTokenSetData(final String address, final String chainId, final Continuation<? super TokenSetData> $completion) {
    final RoomSQLiteQuery _statement = columnQuery("token_set", address, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TokenSetData>() {
      @Override
      public TokenSetData call() throws Exception {
        final String _json = readOnce(_statement);
        // The token_set column is decoded with fromJsonProtocolData, matching the getTokenSet Flow
        // below.
        return _json == null ? null : __jsonConverter.fromJsonProtocolData(_json);
      }
    }, $completion);
  }

  @Override
  public Object saveTokenSet(final TokenSetData tokenSet, final String address, final String chainId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        runUpdate(__preparedStmtOfSaveTokenSet, __jsonConverter.toJson(tokenSet), address, chainId);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getCompoundData(final String address, final String chainId, final Continuation<? super CompoundResponse.Data> $completion) {
    final RoomSQLiteQuery _statement = columnQuery("compound_finance", address, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CompoundResponse.Data>() {
      @Override
      public CompoundResponse.Data call() throws Exception {
        final String _json = readOnce(_statement);
        // The compound_finance column is decoded with fromJsonPositionData, matching the
        // getCompoundFinance Flow below.
        return _json == null ? null : __jsonConverter.fromJsonPositionData(_json);
      }
    }, $completion);
  }

  @Override
  public Object saveCompoundFinance(final CompoundResponse.Data compound, final String address, final String chainId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        runUpdate(__preparedStmtOfSaveCompoundFinance, __jsonConverter.toJson(compound), address, chainId);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getDsrData(final String address, final String chainId, final Continuation<? super DsrData> $completion) {
    final RoomSQLiteQuery _statement = columnQuery("dsr", address, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DsrData>() {
      @Override
      public DsrData call() throws Exception {
        final String _json = readOnce(_statement);
        // The dsr column is decoded with fromJsonPoolData into DsrData.
        return _json == null ? null : __jsonConverter.fromJsonPoolData(_json);
      }
    }, $completion);
  }

  @Override
  public Object saveDsr(final DsrData dsr, final String address, final String chainId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // As with the other Unit-returning saves, the row count from runUpdate is dropped here.
        runUpdate(__preparedStmtOfSaveDsr, __jsonConverter.toJson(dsr), address, chainId);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Flow<ElrodorData> getElroDor(final String address, final String chainId) {
    // Unlike the suspend getters, the Flow getters bind the query once and keep it for the whole
    // life of the Flow.
    final RoomSQLiteQuery _statement = columnQuery("elrodor", address, chainId);
    // Observation is per table, so any write to ethereum_protocol re-runs this select and emits
    // the value it then reads, including writes to rows for other addresses or chains and writes
    // to other columns.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ethereum_protocol"}, new Callable<ElrodorData>() {
      @Override
      public ElrodorData call() throws Exception {
        // Uses readColumn, not readOnce, because the query must stay bound for the next re-run;
        // releasing it here would break the next emission.
        final String _json = readColumn(_statement);
        return _json == null ? null : __jsonConverter.fromJsonPoolState(_json);
      }

      // The query is released only when this callable is garbage collected, since the Flow may
      // re-run it at any moment until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<DyDxData> getDyDx(final String address, final String chainId) {
    final RoomSQLiteQuery _statement = columnQuery("dydx", address, chainId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ethereum_protocol"}, new Callable<DyDxData>() {
      @Override
      public DyDxData call() throws Exception {
        final String _json = readColumn(_statement);
        // Decoded with fromJsonSwapData, the same as getDyDxData, so one-shot and observed reads
        // of dydx agree.
        return _json == null ? null : __jsonConverter.fromJsonSwapData(_json);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<BzxData> getBzx(final String address, final String chainId) {
    // Bound once for the life of the Flow; every change to the table re-runs this same query.
    final RoomSQLiteQuery _statement = columnQuery("bzx", address, chainId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ethereum_protocol"}, new Callable<BzxData>() {
      @Override
      public BzxData call() throws Exception {
        final String _json = readColumn(_statement);
        // Decoded with fromJsonTokenData, the same as getBzxData.
        return _json == null ? null : __jsonConverter.fromJsonTokenData(_json);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<UniswapData> getUniswap(final String address, final String chainId) {
    // Same Flow pattern as getElroDor, observing the uniswap column of one address and chain.
    final RoomSQLiteQuery _statement = columnQuery("uniswap", address, chainId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ethereum_protocol"}, new Callable<UniswapData>() {
      @Override
      public UniswapData call() throws Exception {
        final String _json = readColumn(_statement);
        // Decoded with fromJsonWalletData, the same as getUniswapData.
        return _json == null ? null : __jsonConverter.fromJsonWalletData(_json);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<CompoundResponse.Data> getCompoundFinance(final String address, final String chainId) {
    // Same Flow pattern, observing the compound_finance column of one address and chain.
    final RoomSQLiteQuery _statement = columnQuery("compound_finance", address, chainId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ethereum_protocol"}, new Callable<CompoundResponse.Data>() {
      @Override
      public CompoundResponse.Data call() throws Exception {
        final String _json = readColumn(_statement);
        // Decoded with fromJsonPositionData, the same as getCompoundData; a row missing or a NULL
        // column emits null.
        return _json == null ? null : __jsonConverter.fromJsonPositionData(_json);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<TokenSetData> getTokenSet(final String address, final String chainId) {
    // Same Flow pattern, observing the token_set column of one address and chain.
    final RoomSQLiteQuery _statement = columnQuery("token_set", address, chainId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ethereum_protocol"}, new Callable<TokenSetData>() {
      @Override
      public TokenSetData call() throws Exception {
        final String _json = readColumn(_statement);
        // Decoded with fromJsonProtocolData, the same as getTokenSetData.
        return _json == null ? null : __jsonConverter.fromJsonProtocolData(_json);
      }

      @Override
      protected void finalize() {
        // Returns the bound query to Room's pool once the callable is no longer reachable.
        _statement.release();
      }
    });
  }
}
