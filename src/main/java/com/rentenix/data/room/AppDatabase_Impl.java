/*
 * Defines the Room database for this app's four tables and creates its data-access objects on
 * demand. createOpenHelper wraps the delegate below in a RoomOpenHelper, so SQLite create, open
 * and migrate events reach the delegate's methods. The delegate builds or drops the schema,
 * notifies registered callbacks, and on open checks that each table still matches the expected
 * columns. The invalidation tracker watches the same four tables. Each DAO getter makes one
 * instance the first time it is called and hands that instance back afterwards, even when threads
 * race.
 */
package com.rentenix.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.rentenix.data.room.dao.NftDao;
import com.rentenix.data.room.dao.NftDaoImpl;
import com.rentenix.data.room.dao.ProtocolDao;
import com.rentenix.data.room.dao.ProtocolDaoImpl;
import com.rentenix.data.room.dao.UserDao;
import com.rentenix.data.room.dao.UserDaoImpl;
import com.rentenix.data.room.dao.WalletDao;
import com.rentenix.data.room.dao.WalletDaoImpl;
import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The DAO fields start null and are filled lazily by their getters; volatile lets a thread on
     * the unlocked fast path see a fully built instance.
     */
    private volatile NftDao _nftDao;
    private volatile ProtocolDao _ethereumProtocolDao;
    private volatile UserDao _userDao;
    private volatile WalletDao _walletDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 25 goes to the delegate. The first hash string is the same value that
        // createAllTables writes into room_master_table, which lets an existing file be recognised
        // as this schema.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new OpenHelperDelegate(25), "5fb35ddcc7deba3768e0b4f865ab48ca", "8f222ab609f05d839bb94a1e70829229");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        SupportSQLiteOpenHelper.Configuration helperConfiguration = builder.build();
        // The factory builds the helper for the configured database name, with openHelper as its
        // callback, so no SQL runs until the database is first opened.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two maps are empty, so there are no shadow-table or view mappings. Only writes to
        // these four named tables trigger observer notifications.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ethereum_protocol", "user", "keystore_wallet", "nft_data");
    }

    @Override
    public ProtocolDao ethereumProtocolDao() {
        // Fast path without a lock once the DAO exists.
        if (this._ethereumProtocolDao != null) {
            return this._ethereumProtocolDao;
        }
        synchronized (this) {
            // Checking again inside the lock matters: two threads that both saw null on the fast
            // path would otherwise each build a DAO, and one caller would get an instance nobody
            // keeps.
            if (this._ethereumProtocolDao == null) {
                this._ethereumProtocolDao = new ProtocolDaoImpl(this);
            }
            return this._ethereumProtocolDao;
        }
    }

    @Override
    public UserDao userDao() {
        // Same double-checked lazy creation as ethereumProtocolDao, locking on the database
        // object.
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new UserDaoImpl(this);
            }
            return this._userDao;
        }
    }

    @Override
    public WalletDao walletDao() {
        // Same pattern; all four getters share one lock, so the first creation of one DAO can
        // briefly block another.
        if (this._walletDao != null) {
            return this._walletDao;
        }
        synchronized (this) {
            if (this._walletDao == null) {
                this._walletDao = new WalletDaoImpl(this);
            }
            return this._walletDao;
        }
    }

    @Override
    public NftDao nftDao() {
        // Same pattern for the last DAO.
        if (this._nftDao != null) {
            return this._nftDao;
        }
        synchronized (this) {
            if (this._nftDao == null) {
                this._nftDao = new NftDaoImpl(this);
            }
            return this._nftDao;
        }
    }

    /** Creates, drops and validates the schema of all tables of this database. */
    class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        /**
         * The version is handed to the Room base delegate, which compares it with the on-disk
         * version to decide between creation and migration.
         */
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            // Keyed by address. Every protocol column is nullable TEXT defaulting to an empty
            // string, and the two flags are non-null integers defaulting to 0, so a row inserted
            // with only an address is valid.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ethereum_protocol` (`address` TEXT NOT NULL, `token_balance` TEXT DEFAULT '', `elrodor` TEXT DEFAULT '', `compound_finance` TEXT DEFAULT '', `balancer` TEXT DEFAULT '', `uniswap` TEXT DEFAULT '', `dydx` TEXT DEFAULT '', `token_set` TEXT DEFAULT '', `bzx` TEXT DEFAULT '', `dsr` TEXT DEFAULT '', `dravinor` TEXT DEFAULT '', `iearn` TEXT DEFAULT '', `earn_vault` TEXT DEFAULT '', `aave` TEXT DEFAULT '', `curve` TEXT DEFAULT '', `cyvaria` TEXT DEFAULT '', `is_uni_popup_dismissed` INTEGER NOT NULL DEFAULT 0, `is_uni_claimed` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`address`))");
            // AUTOINCREMENT keeps SQLite from reusing a deleted uid.
            db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_push_on` INTEGER NOT NULL)");
            // Every wallet column is NOT NULL with no default, so inserts must supply all five
            // values.
            db.execSQL("CREATE TABLE IF NOT EXISTS `keystore_wallet` (`id` TEXT NOT NULL, `_key` TEXT NOT NULL, `selected_coin` INTEGER NOT NULL, `import_type` INTEGER NOT NULL, `wallet_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `nft_data` (`address` TEXT NOT NULL, `ethereum_nft_data` TEXT DEFAULT '', PRIMARY KEY(`address`))");
            // room_master_table holds a single row with id 42. INSERT OR REPLACE keeps it a single
            // row even if this runs again.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fb35ddcc7deba3768e0b4f865ab48ca')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            // Only the four app tables are dropped; room_master_table stays. Callbacks hear about
            // the destructive migration only after every drop has run.
            db.execSQL("DROP TABLE IF EXISTS `ethereum_protocol`");
            db.execSQL("DROP TABLE IF EXISTS `user`");
            db.execSQL("DROP TABLE IF EXISTS `keystore_wallet`");
            db.execSQL("DROP TABLE IF EXISTS `nft_data`");
            // mCallbacks is null when no callbacks were registered, so each loop over it is
            // guarded.
            if (mCallbacks != null) {
                int size = mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    mCallbacks.get(i).onDestructiveMigration(db);
                }
            }
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase db) {
            if (mCallbacks != null) {
                int size = mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    mCallbacks.get(i).onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // mDatabase is set before the tracker is initialised and before the callbacks run, so
            // both already see the open database.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            if (mCallbacks != null) {
                int size = mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    mCallbacks.get(i).onOpen(db);
                }
            }
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            // Room's full-text-search sync triggers are dropped before migration steps run.
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // For each table in turn, this builds the expected TableInfo, reads the live one with
            // TableInfo.read and compares the two. The first mismatch returns failure with an
            // Expected/Found message, so any later tables go unchecked.
            HashMap<String, TableInfo.Column> _columnsEthereumProtocol = new HashMap(18);
            // Column arguments are name, type, notNull, primary-key position and default. For
            // address, (true, 1, null) means NOT NULL, first key column and no default.
            _columnsEthereumProtocol.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
            // The default is the SQL literal '' exactly as it appears in the CREATE statement. A
            // different spelling of the same default would make the comparison fail.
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
            // Non-null with default "0", matching INTEGER NOT NULL DEFAULT 0 in createAllTables.
            _columnsEthereumProtocol.put("is_uni_popup_dismissed", new TableInfo.Column("is_uni_popup_dismissed", "INTEGER", true, 0, "0", 1));
            _columnsEthereumProtocol.put("is_uni_claimed", new TableInfo.Column("is_uni_claimed", "INTEGER", true, 0, "0", 1));
            // Empty sets mean a live table that has gained any foreign key or index no longer
            // matches.
            HashSet<TableInfo.ForeignKey> _foreignKeysEthereumProtocol = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesEthereumProtocol = new HashSet<>(0);
            TableInfo _infoEthereumProtocol = new TableInfo("ethereum_protocol", _columnsEthereumProtocol, _foreignKeysEthereumProtocol, _indicesEthereumProtocol);
            TableInfo _existingEthereumProtocol = TableInfo.read(db, "ethereum_protocol");
            if (!_infoEthereumProtocol.equals(_existingEthereumProtocol)) {
                return new RoomOpenHelper.ValidationResult(false, "ethereum_protocol(com.rentenix.data.room.entities.EthereumProtocol).\n Expected:\n" + _infoEthereumProtocol + "\n Found:\n" + _existingEthereumProtocol);
            }
            HashMap<String, TableInfo.Column> _columnsUser = new HashMap(2);
            // uid is primary-key position 1, with no default, to match the AUTOINCREMENT column.
            _columnsUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
            _columnsUser.put("is_push_on", new TableInfo.Column("is_push_on", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesUser = new HashSet<>(0);
            TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
            TableInfo _existingUser = TableInfo.read(db, "user");
            if (!_infoUser.equals(_existingUser)) {
                return new RoomOpenHelper.ValidationResult(false, "user(com.rentenix.data.room.entities.UserEntity).\n Expected:\n" + _infoUser + "\n Found:\n" + _existingUser);
            }
            HashMap<String, TableInfo.Column> _columnsKeystoreWallet = new HashMap(5);
            // Wallet columns have no defaults, matching the CREATE statement where every column is
            // NOT NULL with no DEFAULT.
            _columnsKeystoreWallet.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            _columnsKeystoreWallet.put("_key", new TableInfo.Column("_key", "TEXT", true, 0, null, 1));
            _columnsKeystoreWallet.put("selected_coin", new TableInfo.Column("selected_coin", "INTEGER", true, 0, null, 1));
            _columnsKeystoreWallet.put("import_type", new TableInfo.Column("import_type", "INTEGER", true, 0, null, 1));
            _columnsKeystoreWallet.put("wallet_name", new TableInfo.Column("wallet_name", "TEXT", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysKeystoreWallet = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesKeystoreWallet = new HashSet<>(0);
            TableInfo _infoKeystoreWallet = new TableInfo("keystore_wallet", _columnsKeystoreWallet, _foreignKeysKeystoreWallet, _indicesKeystoreWallet);
            TableInfo _existingKeystoreWallet = TableInfo.read(db, "keystore_wallet");
            if (!_infoKeystoreWallet.equals(_existingKeystoreWallet)) {
                return new RoomOpenHelper.ValidationResult(false, "keystore_wallet(com.rentenix.data.room.entities.Wallet).\n Expected:\n" + _infoKeystoreWallet + "\n Found:\n" + _existingKeystoreWallet);
            }
            HashMap<String, TableInfo.Column> _columnsNftData = new HashMap(2);
            // nft_data mirrors ethereum_protocol's keying: a TEXT address primary key plus one
            // nullable TEXT payload defaulting to ''.
            _columnsNftData.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
            _columnsNftData.put("ethereum_nft_data", new TableInfo.Column("ethereum_nft_data", "TEXT", false, 0, "''", 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysNftData = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesNftData = new HashSet<>(0);
            TableInfo _infoNftData = new TableInfo("nft_data", _columnsNftData, _foreignKeysNftData, _indicesNftData);
            TableInfo _existingNftData = TableInfo.read(db, "nft_data");
            // This is the last table checked, so a match here means all four tables matched and
            // validation passes with no message.
            if (_infoNftData.equals(_existingNftData)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            // Only nft_data can fail at this point, because every earlier mismatch has already
            // returned.
            return new RoomOpenHelper.ValidationResult(false, "nft_data(com.rentenix.data.room.entities.NftEntity).\n Expected:\n" + _infoNftData + "\n Found:\n" + _existingNftData);
        }
    }
}
