/*
 * Supplies the app's concrete SQLite database: it declares seven tables, creates and checks them
 * when the file is opened, and hands out one lazily built DAO object per table group. Setup runs
 * through createOpenHelper, whose delegate creates the schema on first open, drops it on
 * destructive migration, and compares every live table with the expected layout after creation or
 * migration. onOpen stores the opened connection in mDatabase and starts the invalidation tracker,
 * whose table list in createInvalidationTracker names the same seven tables so that observers of a
 * changed table are told. Each DAO getter caches its instance in a volatile field guarded by this
 * object's monitor, and every DAO is built with this database as its argument.
 */
package com.rentenix.core.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.rentenix.chain.ethereum.data.EthereumProtocolDao;
import com.rentenix.chain.ethereum.data.EthereumProtocolDao_Impl;

import exchange.ExchangeTokenDao;
import exchange.ExchangeTokenDao_Impl;

import app.nft.NftDataSource;
import app.nft.NftDataSource_Impl;

import oddz.data.OddzSettingsDao;
import oddz.data.OddzSettingsDao_Impl;

import app.exchange.token.RecentlySentAddressDao;
import app.exchange.token.RecentlySentAddressDao_Impl;

import app.exchange.data.UserDao;
import app.exchange.data.UserDao_Impl;

import app.wallet.KeystoreWalletDao;
import app.wallet.WalletDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is filled at most once by its getter; volatile makes a value
   * written inside the lock visible to threads that read it on the unlocked fast path.
   */
  private volatile EthereumProtocolDao ethereumProtocolDao;

  private volatile UserDao userDao;

  private volatile WalletDao walletDao;

  private volatile NftDataSource nftDataSource;

  private volatile OddzSettingsDao oddzSettingsDao;

  private volatile RecentlySentAddressDao recentlySentAddressDao;

  private volatile ExchangeTokenDao exchangeTokenDao;


  @Override
  public ExchangeTokenDao getExchangeTokenDao() {
    // Double-checked creation: the unlocked read returns the cached DAO in the common case, and
    // the second null check inside synchronized(this) stops two threads that both saw null from
    // each building an instance. All seven getters share this one monitor, so first calls to
    // different getters briefly wait on each other.
    if (exchangeTokenDao != null) {
      return exchangeTokenDao;
    } else {
      synchronized(this) {
        if(exchangeTokenDao == null) {
          exchangeTokenDao = new ExchangeTokenDao_Impl(this);
        }
        return exchangeTokenDao;
      }
    }
  }

  @Override
  public WalletDao getWalletDao() {
    if (walletDao != null) {
      return walletDao;
    } else {
      synchronized(this) {
        if(walletDao == null) {
          // Unlike the other getters, the wallet DAO comes from KeystoreWalletDao rather than a
          // class ending in _Impl, but it still receives this database as its only argument.
          walletDao = new KeystoreWalletDao(this);
        }
        return walletDao;
      }
    }
  }

  @Override
  public NftDataSource getNftDataSource() {
    if (nftDataSource != null) {
      return nftDataSource;
    } else {
      synchronized(this) {
        if(nftDataSource == null) {
          nftDataSource = new NftDataSource_Impl(this);
        }
        return nftDataSource;
      }
    }
  }

  @Override
  public OddzSettingsDao getOddzSettingsDao() {
    if (oddzSettingsDao != null) {
      return oddzSettingsDao;
    } else {
      synchronized(this) {
        if(oddzSettingsDao == null) {
          oddzSettingsDao = new OddzSettingsDao_Impl(this);
        }
        return oddzSettingsDao;
      }
    }
  }

  @Override
  public RecentlySentAddressDao getRecentlySentAddressDao() {
    if (recentlySentAddressDao != null) {
      return recentlySentAddressDao;
    } else {
      synchronized(this) {
        if(recentlySentAddressDao == null) {
          recentlySentAddressDao = new RecentlySentAddressDao_Impl(this);
        }
        return recentlySentAddressDao;
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDao_Impl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public EthereumProtocolDao getEthereumProtocolDao() {
    if (ethereumProtocolDao != null) {
      return ethereumProtocolDao;
    } else {
      synchronized(this) {
        if(ethereumProtocolDao == null) {
          ethereumProtocolDao = new EthereumProtocolDao_Impl(this);
        }
        return ethereumProtocolDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has a shadow content table and no view is declared, so the
    // tracker watches only the seven base tables listed next.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE TABLE statements in createAllTables; a table left off this
    // list would not notify observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ethereum_protocol","user","keystore_wallet","nft_data","oddz_settings","recently_sent_address","exchange_token");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(30) sets the schema version: opening a file stored at a lower version makes the
    // helper look for migrations up to 30 or fall back as configured. The two hash strings passed
    // after the delegate are compared with the one stored in room_master_table to catch a schema
    // change made without a version bump.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(30) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Composite key example: PRIMARY KEY(`address`, `chain_id`) allows one address once per
        // chain, so rows for the same address on two chains both insert, while repeating both
        // values conflicts. The other columns are nullable text with an empty-string default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ethereum_protocol` (`chain_id` TEXT NOT NULL, `address` TEXT NOT NULL, `token_balance` TEXT DEFAULT '', `elrodor` TEXT DEFAULT '', `compound_finance` TEXT DEFAULT '', `balancer` TEXT DEFAULT '', `uniswap` TEXT DEFAULT '', `dydx` TEXT DEFAULT '', `token_set` TEXT DEFAULT '', `bzx` TEXT DEFAULT '', `dsr` TEXT DEFAULT '', `dravinor` TEXT DEFAULT '', `iearn` TEXT DEFAULT '', `earn_vault` TEXT DEFAULT '', `aave` TEXT DEFAULT '', `curve` TEXT DEFAULT '', `cyvaria` TEXT DEFAULT '', PRIMARY KEY(`address`, `chain_id`))");
        // AUTOINCREMENT on uid means SQLite never reuses the key of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`is_push_on` INTEGER NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `keystore_wallet` (`id` TEXT NOT NULL, `_key` TEXT NOT NULL, `selected_coin` INTEGER NOT NULL, `import_type` INTEGER NOT NULL, `wallet_name` TEXT NOT NULL, `visibility_flag` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `nft_data` (`address` TEXT NOT NULL, `ethereum_nft_data` TEXT DEFAULT '', PRIMARY KEY(`address`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `oddz_settings` (`wallet_id` TEXT NOT NULL, `gasless_enabled` INTEGER NOT NULL, `slippage_tolerance` TEXT NOT NULL, `transaction_deadline` INTEGER NOT NULL, PRIMARY KEY(`wallet_id`))");
        // The key is the pair (wallet_id, coin_id), so each wallet holds one addresses string per
        // coin.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recently_sent_address` (`wallet_id` TEXT NOT NULL, `coin_id` INTEGER NOT NULL, `addresses` TEXT NOT NULL, PRIMARY KEY(`wallet_id`, `coin_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exchange_token` (`imageUrl` TEXT NOT NULL, `symbol` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `decimals` TEXT NOT NULL, `price` TEXT NOT NULL, `balance` TEXT NOT NULL, `tokenCurrencyRate` TEXT NOT NULL, `denom` TEXT NOT NULL, `darkImageUrl` TEXT NOT NULL, `publicAddress` TEXT NOT NULL, PRIMARY KEY(`address`))");
        // The master table keeps a single row with id 42; INSERT OR REPLACE keeps it single on
        // re-creation, and the hash it stores must equal the first hash given to RoomOpenHelper or
        // later opens fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9693639b9bd013f8ce28711338ed7322')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drop order does not matter because no table declares a foreign key. Any table added to
        // createAllTables needs a matching DROP here, or a destructive migration would leave its
        // old layout behind and validation would then fail.
        _db.execSQL("DROP TABLE IF EXISTS `ethereum_protocol`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `keystore_wallet`");
        _db.execSQL("DROP TABLE IF EXISTS `nft_data`");
        _db.execSQL("DROP TABLE IF EXISTS `oddz_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `recently_sent_address`");
        _db.execSQL("DROP TABLE IF EXISTS `exchange_token`");
        // mCallbacks is null when no callbacks were registered, hence the guard; callbacks run
        // after the drops so they see the emptied schema.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs when the file is first created, after createAllTables, so callbacks can seed rows
        // into the new tables.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the tracker set up on it before any user callback receives
        // the connection, so tracker setup is finished by the time a callback runs.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step, removing the library's full-text sync triggers so
        // migrations work on bare tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of each table, checked after creation and after migrations.
        // TableInfo.Column takes name, type, not-null flag, primary-key position (0 when not in
        // the key) and default; for example chain_id has position 2 and address 1, matching the
        // key order (`address`, `chain_id`) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsEthereumProtocol = new HashMap<String, TableInfo.Column>(17);
        _columnsEthereumProtocol.put("chain_id", new TableInfo.Column("chain_id", "TEXT", true, 2, null, 1));
        _columnsEthereumProtocol.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
        // The default is held as the SQL literal text '' exactly as in the DEFAULT clause, so
        // changing one side without the other fails validation.
        _columnsEthereumProtocol.put("token_balance", new TableInfo.Column("token_balance", "TEXT", false, 0, "''", 1));
        _columnsEthereumProtocol.put("elrodor", new TableInfo.Column("elrodor", "TEXT", false, 0, "''", 1));
        _columnsEthereumProtocol.put("compound_finance", new TableInfo.Column("compound_finance", "TEXT", false, 0, "''", 1));
        _columnsEthereumProtocol.put("balancer", new TableInfo.Column("balancer", "TEXT", false, 0, "''", 1));
        _columnsEthereumProtocol.put("uniswap", new TableInfo.Column("uniswap", "TEXT", false, 0, "''", 1));
        _columnsEthereumProtocol.put("dydx", new TableInfo.Column("dydx", "TEXT", false, 0, "''", 1));
        _columnsEthereumProtocol.put("token_set", new TableInfo.Column("token_set", "TEXT", false, 0, "''", 1));
        _columnsEthereumProtocol.put("bzx", new TableInfo.Column("bzx", "TEXT", false, 0, "''", 1));
        _columnsEthereumProtocol.put("dsr", new TableInfo.Column("dsr", "TEXT", false, 0, "''", 1));
        _columnsEthereumProtocol.put("dravinor", new TableInfo.Column("dravinor", "TEXT", false, 0, "''", 1));
        _columnsEthereumProtocol.put("iearn", new TableInfo.Column("iearn", "TEXT", false, 0, "''", 1));
        _columnsEthereumProtocol.put("earn_vault", new TableInfo.Column("earn_vault", "TEXT", false, 0, "''", 1));
        _columnsEthereumProtocol.put("aave", new TableInfo.Column("aave", "TEXT", false, 0, "''", 1));
        _columnsEthereumProtocol.put("curve", new TableInfo.Column("curve", "TEXT", false, 0, "''", 1));
        _columnsEthereumProtocol.put("cyvaria", new TableInfo.Column("cyvaria", "TEXT", false, 0, "''", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEthereumProtocol = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEthereumProtocol = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEthereumProtocol = new TableInfo("ethereum_protocol", _columnsEthereumProtocol, _foreignKeysEthereumProtocol, _indicesEthereumProtocol);
        // TableInfo.read inspects the live table in the file; equals compares columns, foreign
        // keys and indices, so any drift in type, nullability, key position or default counts as a
        // mismatch.
        final TableInfo _existingEthereumProtocol = TableInfo.read(_db, "ethereum_protocol");
        if (!_infoEthereumProtocol.equals(_existingEthereumProtocol)) {
          // Returning false stops at the first mismatched table; the message names the entity
          // class and prints the expected and found layouts, and the open helper turns it into an
          // exception that aborts opening.
          return new RoomOpenHelper.ValidationResult(false, "ethereum_protocol(com.rentenix.chain.ethereum.data.EthereumProtocol).\n"
                  + " Expected:\n" + _infoEthereumProtocol + "\n"
                  + " Found:\n" + _existingEthereumProtocol);
        }
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(2);
        _columnsUser.put("is_push_on", new TableInfo.Column("is_push_on", "INTEGER", true, 0, null, 1));
        // Not null with key position 1, which matches INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL
        // in the create statement.
        _columnsUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.rentenix.features.splash.data.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsKeystoreWallet = new HashMap<String, TableInfo.Column>(6);
        _columnsKeystoreWallet.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsKeystoreWallet.put("_key", new TableInfo.Column("_key", "TEXT", true, 0, null, 1));
        _columnsKeystoreWallet.put("selected_coin", new TableInfo.Column("selected_coin", "INTEGER", true, 0, null, 1));
        _columnsKeystoreWallet.put("import_type", new TableInfo.Column("import_type", "INTEGER", true, 0, null, 1));
        _columnsKeystoreWallet.put("wallet_name", new TableInfo.Column("wallet_name", "TEXT", true, 0, null, 1));
        _columnsKeystoreWallet.put("visibility_flag", new TableInfo.Column("visibility_flag", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeystoreWallet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeystoreWallet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeystoreWallet = new TableInfo("keystore_wallet", _columnsKeystoreWallet, _foreignKeysKeystoreWallet, _indicesKeystoreWallet);
        final TableInfo _existingKeystoreWallet = TableInfo.read(_db, "keystore_wallet");
        if (!_infoKeystoreWallet.equals(_existingKeystoreWallet)) {
          return new RoomOpenHelper.ValidationResult(false, "keystore_wallet(com.rentenix.features.wallet.common.data.WalletEntity).\n"
                  + " Expected:\n" + _infoKeystoreWallet + "\n"
                  + " Found:\n" + _existingKeystoreWallet);
        }
        final HashMap<String, TableInfo.Column> _columnsNftData = new HashMap<String, TableInfo.Column>(2);
        _columnsNftData.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
        // Nullable with default '' here, while address is the sole key column with position 1.
        _columnsNftData.put("ethereum_nft_data", new TableInfo.Column("ethereum_nft_data", "TEXT", false, 0, "''", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNftData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNftData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNftData = new TableInfo("nft_data", _columnsNftData, _foreignKeysNftData, _indicesNftData);
        final TableInfo _existingNftData = TableInfo.read(_db, "nft_data");
        if (!_infoNftData.equals(_existingNftData)) {
          return new RoomOpenHelper.ValidationResult(false, "nft_data(com.rentenix.features.ethereum.nft.data.NftEntity).\n"
                  + " Expected:\n" + _infoNftData + "\n"
                  + " Found:\n" + _existingNftData);
        }
        final HashMap<String, TableInfo.Column> _columnsOddzSettings = new HashMap<String, TableInfo.Column>(4);
        _columnsOddzSettings.put("wallet_id", new TableInfo.Column("wallet_id", "TEXT", true, 1, null, 1));
        _columnsOddzSettings.put("gasless_enabled", new TableInfo.Column("gasless_enabled", "INTEGER", true, 0, null, 1));
        _columnsOddzSettings.put("slippage_tolerance", new TableInfo.Column("slippage_tolerance", "TEXT", true, 0, null, 1));
        _columnsOddzSettings.put("transaction_deadline", new TableInfo.Column("transaction_deadline", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOddzSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOddzSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOddzSettings = new TableInfo("oddz_settings", _columnsOddzSettings, _foreignKeysOddzSettings, _indicesOddzSettings);
        final TableInfo _existingOddzSettings = TableInfo.read(_db, "oddz_settings");
        if (!_infoOddzSettings.equals(_existingOddzSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "oddz_settings(com.rentenix.features.oddz.data.OddzSettingsEntity).\n"
                  + " Expected:\n" + _infoOddzSettings + "\n"
                  + " Found:\n" + _existingOddzSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentlySentAddress = new HashMap<String, TableInfo.Column>(3);
        _columnsRecentlySentAddress.put("wallet_id", new TableInfo.Column("wallet_id", "TEXT", true, 1, null, 1));
        // Key positions 1 and 2 mirror PRIMARY KEY(`wallet_id`, `coin_id`); swapping them in
        // either place fails validation.
        _columnsRecentlySentAddress.put("coin_id", new TableInfo.Column("coin_id", "INTEGER", true, 2, null, 1));
        _columnsRecentlySentAddress.put("addresses", new TableInfo.Column("addresses", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentlySentAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentlySentAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentlySentAddress = new TableInfo("recently_sent_address", _columnsRecentlySentAddress, _foreignKeysRecentlySentAddress, _indicesRecentlySentAddress);
        final TableInfo _existingRecentlySentAddress = TableInfo.read(_db, "recently_sent_address");
        if (!_infoRecentlySentAddress.equals(_existingRecentlySentAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "recently_sent_address(com.rentenix.features.send.data.RecentlySentAddressEntity).\n"
                  + " Expected:\n" + _infoRecentlySentAddress + "\n"
                  + " Found:\n" + _existingRecentlySentAddress);
        }
        // All eleven columns are NOT NULL with no default, so every insert must supply each value;
        // only address is in the key.
        final HashMap<String, TableInfo.Column> _columnsExchangeToken = new HashMap<String, TableInfo.Column>(11);
        _columnsExchangeToken.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsExchangeToken.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, 1));
        _columnsExchangeToken.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsExchangeToken.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
        _columnsExchangeToken.put("decimals", new TableInfo.Column("decimals", "TEXT", true, 0, null, 1));
        _columnsExchangeToken.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, 1));
        _columnsExchangeToken.put("balance", new TableInfo.Column("balance", "TEXT", true, 0, null, 1));
        _columnsExchangeToken.put("tokenCurrencyRate", new TableInfo.Column("tokenCurrencyRate", "TEXT", true, 0, null, 1));
        _columnsExchangeToken.put("denom", new TableInfo.Column("denom", "TEXT", true, 0, null, 1));
        _columnsExchangeToken.put("darkImageUrl", new TableInfo.Column("darkImageUrl", "TEXT", true, 0, null, 1));
        _columnsExchangeToken.put("publicAddress", new TableInfo.Column("publicAddress", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExchangeToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExchangeToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExchangeToken = new TableInfo("exchange_token", _columnsExchangeToken, _foreignKeysExchangeToken, _indicesExchangeToken);
        final TableInfo _existingExchangeToken = TableInfo.read(_db, "exchange_token");
        if (!_infoExchangeToken.equals(_existingExchangeToken)) {
          return new RoomOpenHelper.ValidationResult(false, "exchange_token(com.rentenix.data.exchange.ExchangeTokensEntity).\n"
                  + " Expected:\n" + _infoExchangeToken + "\n"
                  + " Found:\n" + _existingExchangeToken);
        }
        // Reached only when all seven tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9693639b9bd013f8ce28711338ed7322", "0009182b87123631e92e5be8dbdfb810");
    // The platform configuration reuses the context and name from the database configuration; the
    // callback wired in here is how create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration chooses the concrete helper, so a custom factory
    // there replaces the default SQLite backend.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every table in one transaction, then checkpoints the WAL and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed in the
    // configuration, since deleting and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the database's own beginTransaction rather than _db's so invalidation bookkeeping
      // runs around it; if any DELETE throws, setTransactionSuccessful is skipped and
      // endTransaction rolls all deletions back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ethereum_protocol`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `keystore_wallet`");
      _db.execSQL("DELETE FROM `nft_data`");
      _db.execSQL("DELETE FROM `oddz_settings`");
      _db.execSQL("DELETE FROM `recently_sent_address`");
      _db.execSQL("DELETE FROM `exchange_token`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed transaction because it sits in finally; the FULL checkpoint
      // copies write-ahead log pages into the main file first, so the VACUUM that follows can
      // shrink it. The cursor is closed at once since its rows are unused.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller already held an
      // outer transaction around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are registered, so every version step up to 30 needs a migration
    // passed in the configuration or a destructive fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty to match the empty migration list above, so no spec instances are demanded when the
    // database is built.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, which the
    // database checks against the converters supplied when it is built. The wallet entry uses
    // KeystoreWalletDao, the same class getWalletDao returns.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EthereumProtocolDao.class, EthereumProtocolDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalletDao.class, KeystoreWalletDao.getRequiredConverters());
    _typeConvertersMap.put(NftDataSource.class, NftDataSource_Impl.getRequiredConverters());
    _typeConvertersMap.put(OddzSettingsDao.class, OddzSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentlySentAddressDao.class, RecentlySentAddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExchangeTokenDao.class, ExchangeTokenDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
