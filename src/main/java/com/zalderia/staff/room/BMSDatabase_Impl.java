/*
 * Creates and checks the SQLite schema of a Room database with 15 tables, and gives out one lazily
 * built DAO object for each of 14 DAO interfaces. createOpenHelper() builds a RoomOpenHelper whose
 * delegate creates, drops and validates the tables and notifies the registered callbacks. It
 * passes that helper as the callback to the helper factory from the configuration. When the file
 * opens, onOpen stores the handle and starts the invalidation tracker, which watches the table
 * names from createInvalidationTracker(). Each DAO getter checks its volatile field and creates
 * the object under this database's monitor at most once. clearAllTables() deletes every row in one
 * transaction, then checkpoints the log and vacuums the file.
 */
package com.zalderia.staff.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zalderia.staff.room.dao.BankCardDao;
import com.zalderia.staff.room.dao.BankCardDaoImpl;
import com.zalderia.staff.room.dao.CardDao;
import com.zalderia.staff.room.dao.CardDaoImpl;
import com.zalderia.staff.room.dao.DeliveryAddressDao;
import com.zalderia.staff.room.dao.DeliveryAddressDaoImpl;
import com.zalderia.staff.room.dao.DeliverySessionGoodDao;
import com.zalderia.staff.room.dao.DeliverySessionGoodDaoImpl;
import com.zalderia.staff.room.dao.GiftCardBackgroundDao;
import com.zalderia.staff.room.dao.GiftCardBackgroundDaoImpl;
import com.zalderia.staff.room.dao.GiftCardDao;
import com.zalderia.staff.room.dao.GiftCardHistoryDaoImpl;
import com.zalderia.staff.room.dao.DeliveryGoodDao;
import com.zalderia.staff.room.dao.GoodDaoImpl;
import com.zalderia.staff.room.dao.NewsDao;
import com.zalderia.staff.room.dao.NewsDaoImpl;
import com.zalderia.staff.room.dao.OperationDao;
import com.zalderia.staff.room.dao.OperationDaoImpl;
import com.zalderia.staff.room.dao.PlaceDataDao;
import com.zalderia.staff.room.dao.PlaceDaoImpl;
import com.zalderia.staff.room.dao.ProfileExtraFieldDao;
import com.zalderia.staff.room.dao.ProfileExtraFieldDaoImpl;
import com.zalderia.staff.room.dao.ReferDataDao;
import com.zalderia.staff.room.dao.ReferDaoImpl;
import com.zalderia.staff.room.dao.SpecialOffersDao;
import com.zalderia.staff.room.dao.SpecialOffersDaoImpl;
import com.zalderia.staff.room.dao.UserDao;
import com.zalderia.staff.room.dao.UserDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database class that hands out one instance per DAO type and defines the 15 tables: how they are
 * created, dropped and checked. The table set appears in createInvalidationTracker(), in
 * createAllTables() (create), in dropAllTables() (drop) and in onValidateSchema() (check), and the
 * DAO set appears in the getters and in getRequiredTypeConverters(). Anything added to or removed
 * from one of these places must change in all of them.
 */
public final class BMSDatabase_Impl extends BMSDatabase {
    /**
     * Holds the SpecialOffersDaoImpl that getSpecialOffersDao() creates, and is null until that
     * first call. volatile means a thread whose unlocked read finds it non-null also sees the
     * finished object.
     */
    private volatile SpecialOffersDao goodDao;
    /**
     * Holds the NewsDaoImpl from getNewsDao(), and is null until that getter first runs.
     */
    private volatile NewsDao giftCardFromHistoryDao;
    /**
     * Holds the UserDaoImpl from getUserDao(), and is null until that getter first runs.
     */
    private volatile UserDao deliveryAddressDao;
    /**
     * Holds the CardDaoImpl from getCardDao().
     */
    private volatile CardDao cardDao;
    /**
     * Holds the ReferDaoImpl from getReferDataDao().
     */
    private volatile ReferDataDao giftCardBackgroundsDao;
    /**
     * Holds the BankCardDaoImpl from getBankCardDao().
     */
    private volatile BankCardDao bankCardDao;
    /**
     * Holds the DeliverySessionGoodDaoImpl from getDeliverySessionGoodDao().
     */
    private volatile DeliverySessionGoodDao placeDao;
    /**
     * Holds the GiftCardHistoryDaoImpl from getGiftCardDao().
     */
    private volatile GiftCardDao operationDao;
    /**
     * Holds the ProfileExtraFieldDaoImpl from getProfileExtraFieldDao().
     */
    private volatile ProfileExtraFieldDao newsItemDao;
    /**
     * Holds the DeliveryAddressDaoImpl from getDeliveryAddressDao().
     */
    private volatile DeliveryAddressDao referDao;
    /**
     * Holds the PlaceDaoImpl from getPlaceDataDao().
     */
    private volatile PlaceDataDao karoFilmsDao;
    /**
     * Holds the GiftCardBackgroundDaoImpl from getGiftCardBackgroundDao().
     */
    private volatile GiftCardBackgroundDao specialOffersDao;
    /**
     * Holds the GoodDaoImpl from getDeliveryGoodDao().
     */
    private volatile DeliveryGoodDao userDao;
    /**
     * Holds the OperationDaoImpl from getOperationDao(). Each of these fields is assigned only
     * inside its getter's synchronized block, and no method here sets one back to null, so once
     * set it stays for the life of this object.
     */
    private volatile OperationDao extraFieldsDao;

    /**
     * Uses double-checked creation. If the field is already set, the getter returns it without
     * taking a lock. Otherwise it locks, checks again and creates the object only if the field is
     * still null. Two threads that call at the same moment therefore get the same BankCardDaoImpl.
     */
    @Override
    public BankCardDao getBankCardDao() {
        if (this.bankCardDao != null) {
            return this.bankCardDao;
        }
        // All 14 getters lock the same monitor, this database object. First-time creation of two
        // different DAOs therefore never overlaps. After a field is set, its getter no longer
        // reaches this lock.
        synchronized (this) {
            // Second check under the lock: a thread that passed the unlocked check while another
            // thread was creating the object would otherwise build a second BankCardDaoImpl and
            // overwrite the field.
            if (this.bankCardDao == null) {
                this.bankCardDao = new BankCardDaoImpl(this);
            }
            // Reads the field while still holding the lock, so the caller gets the value that is
            // now stored, whether this thread or an earlier one created it.
            return this.bankCardDao;
        }
    }

    /**
     * Same pattern as getBankCardDao(), with the CardDaoImpl kept in cardDao.
     */
    @Override
    public CardDao getCardDao() {
        if (this.cardDao != null) {
            return this.cardDao;
        }
        synchronized (this) {
            if (this.cardDao == null) {
                this.cardDao = new CardDaoImpl(this);
            }
            return this.cardDao;
        }
    }

    /**
     * The DeliveryAddressDaoImpl is kept in the field referDao. Only this getter reads or writes
     * that field, so renaming it touches only the lines below and its declaration.
     */
    @Override
    public DeliveryAddressDao getDeliveryAddressDao() {
        if (this.referDao != null) {
            return this.referDao;
        }
        synchronized (this) {
            if (this.referDao == null) {
                this.referDao = new DeliveryAddressDaoImpl(this);
            }
            return this.referDao;
        }
    }

    /**
     * The DeliverySessionGoodDaoImpl lives in placeDao. The unlocked read, the locked read and the
     * assignment must all name that same field, or the getter could build a new object on every
     * call.
     */
    @Override
    public DeliverySessionGoodDao getDeliverySessionGoodDao() {
        if (this.placeDao != null) {
            return this.placeDao;
        }
        synchronized (this) {
            if (this.placeDao == null) {
                this.placeDao = new DeliverySessionGoodDaoImpl(this);
            }
            return this.placeDao;
        }
    }

    /**
     * The ProfileExtraFieldDaoImpl lives in newsItemDao, and it is created on the first call only.
     */
    @Override
    public ProfileExtraFieldDao getProfileExtraFieldDao() {
        if (this.newsItemDao != null) {
            return this.newsItemDao;
        }
        synchronized (this) {
            if (this.newsItemDao == null) {
                this.newsItemDao = new ProfileExtraFieldDaoImpl(this);
            }
            return this.newsItemDao;
        }
    }

    /**
     * The GiftCardBackgroundDaoImpl lives in specialOffersDao, and the same double check applies.
     */
    @Override
    public GiftCardBackgroundDao getGiftCardBackgroundDao() {
        if (this.specialOffersDao != null) {
            return this.specialOffersDao;
        }
        synchronized (this) {
            if (this.specialOffersDao == null) {
                this.specialOffersDao = new GiftCardBackgroundDaoImpl(this);
            }
            return this.specialOffersDao;
        }
    }

    /**
     * Returns a GiftCardHistoryDaoImpl. getRequiredTypeConverters() registers the converters of
     * that same class under GiftCardDao, so the two must change together.
     */
    @Override
    public GiftCardDao getGiftCardDao() {
        // Fast path for operationDao. It is only non-null after the locked block below has stored
        // a GiftCardHistoryDaoImpl.
        if (this.operationDao != null) {
            return this.operationDao;
        }
        synchronized (this) {
            if (this.operationDao == null) {
                this.operationDao = new GiftCardHistoryDaoImpl(this);
            }
            return this.operationDao;
        }
    }

    /**
     * Returns a GoodDaoImpl, which getRequiredTypeConverters() pairs with DeliveryGoodDao.
     */
    @Override
    public DeliveryGoodDao getDeliveryGoodDao() {
        // Fast path for userDao, which holds the GoodDaoImpl once the locked block has run.
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new GoodDaoImpl(this);
            }
            return this.userDao;
        }
    }

    /**
     * The NewsDaoImpl lives in giftCardFromHistoryDao, and it is created on the first call only.
     */
    @Override
    public NewsDao getNewsDao() {
        if (this.giftCardFromHistoryDao != null) {
            return this.giftCardFromHistoryDao;
        }
        synchronized (this) {
            if (this.giftCardFromHistoryDao == null) {
                this.giftCardFromHistoryDao = new NewsDaoImpl(this);
            }
            return this.giftCardFromHistoryDao;
        }
    }

    /**
     * The OperationDaoImpl lives in extraFieldsDao, and the same double check applies.
     */
    @Override
    public OperationDao getOperationDao() {
        if (this.extraFieldsDao != null) {
            return this.extraFieldsDao;
        }
        synchronized (this) {
            if (this.extraFieldsDao == null) {
                this.extraFieldsDao = new OperationDaoImpl(this);
            }
            return this.extraFieldsDao;
        }
    }

    /**
     * The PlaceDaoImpl lives in karoFilmsDao. getRequiredTypeConverters() lists the same class
     * under PlaceDataDao.
     */
    @Override
    public PlaceDataDao getPlaceDataDao() {
        if (this.karoFilmsDao != null) {
            return this.karoFilmsDao;
        }
        synchronized (this) {
            if (this.karoFilmsDao == null) {
                this.karoFilmsDao = new PlaceDaoImpl(this);
            }
            return this.karoFilmsDao;
        }
    }

    /**
     * The ReferDaoImpl lives in giftCardBackgroundsDao. getRequiredTypeConverters() lists the same
     * class under ReferDataDao.
     */
    @Override
    public ReferDataDao getReferDataDao() {
        if (this.giftCardBackgroundsDao != null) {
            return this.giftCardBackgroundsDao;
        }
        synchronized (this) {
            if (this.giftCardBackgroundsDao == null) {
                this.giftCardBackgroundsDao = new ReferDaoImpl(this);
            }
            return this.giftCardBackgroundsDao;
        }
    }

    /**
     * The SpecialOffersDaoImpl lives in goodDao, and it is created on the first call only.
     */
    @Override
    public SpecialOffersDao getSpecialOffersDao() {
        if (this.goodDao != null) {
            return this.goodDao;
        }
        synchronized (this) {
            if (this.goodDao == null) {
                this.goodDao = new SpecialOffersDaoImpl(this);
            }
            return this.goodDao;
        }
    }

    /**
     * The UserDaoImpl lives in deliveryAddressDao. This is the last of the 14 getters, matching
     * the 14 entries in getRequiredTypeConverters().
     */
    @Override
    public UserDao getUserDao() {
        if (this.deliveryAddressDao != null) {
            return this.deliveryAddressDao;
        }
        synchronized (this) {
            if (this.deliveryAddressDao == null) {
                this.deliveryAddressDao = new UserDaoImpl(this);
            }
            return this.deliveryAddressDao;
        }
    }

    /**
     * The tracker can only watch the names passed here, so a table created elsewhere but missing
     * from this list cannot be observed for changes.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty with capacity 0. No table is an FTS table that needs a shadow
        // mapping, and no view has to be mapped to base tables.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Exactly the 15 table names created in createAllTables() and dropped in
        // dropAllTables(), in the same order.
        // room_master_table is not listed.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "bankCardTable", "cardTable", "referTable", "placeTable", "newsItemTable", "specialOffersItemTable", "operationTable", "userTable", "giftCardFromHistoryTable", "extraFieldsTable", "karoFilmsTable", "giftCardBackgroundsTable", "goodTable", "deliveryAddressTable", "deliverySessionTable");
    }

    /**
     * The RoomOpenHelper below receives the delegate and two strings after it. The first string
     * must equal the identity value that createAllTables() writes into room_master_table.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // One object carries all lifecycle hooks: create (createAllTables), drop all
        // (dropAllTables), the hooks that run callbacks and store the handle (onCreate, onOpen),
        // the empty onPostMigrate, onPreMigrate (which drops the FTS sync triggers), and the
        // schema check (onValidateSchema).
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
            // Runs each statement in turn. If one throws, the tables after it and the identity row
            // in room_master_table are not written.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS lets this run against a file where some tables already exist
                // without failing. Such tables keep whatever shape they had and are judged only by
                // onValidateSchema().
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bankCardTable` (`bindingId` INTEGER, `cardMask` TEXT NOT NULL, `paymentSystem` TEXT NOT NULL, `cardHolder` TEXT NOT NULL, `bankName` TEXT NOT NULL, `expiryDate` TEXT NOT NULL, `bindingState` INTEGER NOT NULL, `limitPay` INTEGER NOT NULL, `paymentWay` TEXT NOT NULL, PRIMARY KEY(`bindingId`))");
                // The key column id is INTEGER with no NOT NULL, so onValidateSchema() records it
                // as nullable (false) at its check, as it does for every key declared this way.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cardTable` (`code` TEXT NOT NULL, `message` TEXT NOT NULL, `cardNum` TEXT NOT NULL, `phone` TEXT NOT NULL, `id` INTEGER, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `balance` REAL NOT NULL, `amount` REAL NOT NULL, `stars` REAL NOT NULL, `starGoodsCount` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `middleName` TEXT, `birthDate` TEXT, `cardMask` TEXT, PRIMARY KEY(`id`))");
                // AUTOINCREMENT makes SQLite keep a counter for internalId in sqlite_sequence, so
                // ids are not reused. If rows 1 to 7 existed and were deleted, the next insert
                // still gets 8.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `referTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `level` INTEGER, `referalInfoPerTimes` TEXT)");
                // 31 columns. The matching column map in onValidateSchema() is sized 31, and any
                // column added here must be added there too.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `placeTable` (`id` INTEGER, `title` TEXT, `phone` TEXT, `currentBonus` TEXT, `pushRadius` INTEGER, `partnerDescription` TEXT, `deliveryRootCategory` TEXT, `units` TEXT NOT NULL, `pictures` TEXT, `booking` INTEGER, `rating` TEXT, `webAddresses` TEXT NOT NULL, `categoryName` TEXT, `categoryId` TEXT, `distance` REAL NOT NULL, `gisFirmId` TEXT NOT NULL, `networkId` INTEGER, `telegramChatId` TEXT, `country` TEXT, `region` TEXT, `area` TEXT, `city` TEXT, `district` TEXT, `street` TEXT, `house` TEXT, `houseIndex` TEXT, `flat` TEXT, `index` TEXT, `building` TEXT, `longitude` TEXT, `latitude` TEXT, PRIMARY KEY(`id`))");
                // title and content are NOT NULL, so an insert with either one null fails with a
                // constraint error. networkId, points and images may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `newsItemTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `networkId` INTEGER, `points` TEXT, `images` TEXT)");
                // id is an INTEGER primary key given as a table constraint, so SQLite uses it as
                // the rowid and assigns a value when an insert leaves it null. Of the data
                // columns, only listOfRetailPointIds is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `specialOffersItemTable` (`id` INTEGER, `title` TEXT, `description` TEXT, `additionalConditions` TEXT, `type` TEXT, `listOfRetailPointIds` TEXT NOT NULL, `endDate` TEXT, `beginDate` TEXT, `logo` TEXT, `viewPriority` INTEGER, `countOfUsages` INTEGER, `maxCountOfUsagesForPeriod` INTEGER, `daysAvailableToActiveAfter` INTEGER, `daysAvailableToActiveBefore` INTEGER, `active` INTEGER, `availableToActivate` INTEGER, PRIMARY KEY(`id`))");
                // Every data column, the amounts included, is nullable TEXT. Comparisons and ORDER
                // BY on amount therefore work on text, so '10' sorts before '9'.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `operationTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `place` TEXT, `dateOperation` TEXT, `amountEarn` TEXT, `amountSpend` TEXT, `type` TEXT, `state` TEXT, `amount` TEXT, `extraAmount` TEXT)");
                // Every column except internalId is NOT NULL, so an insert must supply all eight
                // data values.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `userTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `firstName` TEXT NOT NULL, `surName` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `birthday` TEXT NOT NULL, `email` TEXT NOT NULL, `hasPlasticCard` INTEGER NOT NULL, `plasticCardNumber` TEXT NOT NULL, `rrn` TEXT NOT NULL)");
                // id is a plain nullable column with no UNIQUE constraint, so the same id can
                // appear in several rows, each told apart by internalId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `giftCardFromHistoryTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `phone` TEXT, `date` TEXT, `imageUrl` TEXT, `balance` TEXT, `cardNum` TEXT)");
                // key has no UNIQUE constraint. Two rows with the same key can exist unless the
                // code that writes them prevents it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `extraFieldsTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT NOT NULL, `value` TEXT NOT NULL)");
                // id here is TEXT NOT NULL and separate from the key internalId. Nothing stops
                // duplicate id values.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `karoFilmsTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `desktop` TEXT NOT NULL, `genres` TEXT NOT NULL, `ordering` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `giftCardBackgroundsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL)");
                // id is INTEGER NOT NULL but not unique. The key is internalId, so inserting the
                // same id twice gives two rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `goodTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `weight` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `description` TEXT NOT NULL, `categories` TEXT NOT NULL, `categoriesId` TEXT NOT NULL, `price` INTEGER NOT NULL, `discount` INTEGER NOT NULL, `discountPercent` INTEGER NOT NULL)");
                // Composite key in the order location, then city. onValidateSchema() gives
                // location key position 1 and city position 2. Swapping the order here without
                // swapping those positions makes the check fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `deliveryAddressTable` (`city` TEXT NOT NULL, `location` TEXT NOT NULL, `entrance` TEXT NOT NULL, `floor` TEXT NOT NULL, `apartment` TEXT NOT NULL, `code` TEXT NOT NULL, `comment` TEXT NOT NULL, `coordinates` TEXT NOT NULL, PRIMARY KEY(`location`, `city`))");
                // internalId is a rowid alias without AUTOINCREMENT. With rows 1 to 5, an insert
                // with a null key gets 6, and after row 6 is deleted the next one gets 6 again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `deliverySessionTable` (`internalId` INTEGER, `amount` INTEGER NOT NULL, PRIMARY KEY(`internalId`))");
                // room_master_table is created last. It is not in the tracker's list,
                // dropAllTables() does not drop it and clearAllTables() does not empty it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Because the id is fixed and is the table's primary key, running this again
                // replaces the single row instead of adding a second one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a0096123e08989f63ffaad389e736f1a')");
            }

            // room_master_table is not among the dropped tables, so its row survives. The INSERT
            // OR REPLACE in createAllTables() overwrites it.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Every table is dropped, and all stored rows go with it. The callbacks in
                // mCallbacks are notified only after the last drop.
                _db.execSQL("DROP TABLE IF EXISTS `bankCardTable`");
                _db.execSQL("DROP TABLE IF EXISTS `cardTable`");
                _db.execSQL("DROP TABLE IF EXISTS `referTable`");
                _db.execSQL("DROP TABLE IF EXISTS `placeTable`");
                _db.execSQL("DROP TABLE IF EXISTS `newsItemTable`");
                _db.execSQL("DROP TABLE IF EXISTS `specialOffersItemTable`");
                _db.execSQL("DROP TABLE IF EXISTS `operationTable`");
                _db.execSQL("DROP TABLE IF EXISTS `userTable`");
                _db.execSQL("DROP TABLE IF EXISTS `giftCardFromHistoryTable`");
                _db.execSQL("DROP TABLE IF EXISTS `extraFieldsTable`");
                _db.execSQL("DROP TABLE IF EXISTS `karoFilmsTable`");
                _db.execSQL("DROP TABLE IF EXISTS `giftCardBackgroundsTable`");
                _db.execSQL("DROP TABLE IF EXISTS `goodTable`");
                _db.execSQL("DROP TABLE IF EXISTS `deliveryAddressTable`");
                _db.execSQL("DROP TABLE IF EXISTS `deliverySessionTable`");
                // mCallbacks may be null, in which case nothing is notified. The size is read
                // once, so a callback added during the loop is not called in this pass.
                if (BMSDatabase_Impl.this.mCallbacks != null) {
                    int size = BMSDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) BMSDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }
            }

            // Only notifies callbacks. It does no schema work and does not store mDatabase, which
            // only onOpen() does.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Same null guard and fixed-size loop as above, calling onCreate(_db) on each
                // callback.
                if (BMSDatabase_Impl.this.mCallbacks != null) {
                    int size = BMSDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) BMSDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before internalInitInvalidationTracker(_db) and the
                // callbacks run, so anything they reach through this object already sees the open
                // _db.
                BMSDatabase_Impl.this.mDatabase = _db;
                BMSDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // Callbacks run last, after the tracker has been set up on this handle.
                if (BMSDatabase_Impl.this.mCallbacks != null) {
                    int size = BMSDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) BMSDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            // Left empty, so nothing extra happens after migration steps are applied.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs before migrations. DBUtil removes any FTS content-sync triggers found in the
            // file. The tables defined here declare none of their own.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the 15 tables in the same order as createAllTables(). For each one it builds
            // the expected TableInfo by hand, reads the actual one from _db and compares them. It
            // returns a failure at the first mismatch, so the tables after it are not checked.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity equals the table's column count (9 here). The entries must list every
                // column created in createAllTables(), no more and no fewer.
                HashMap<String, TableInfo.Column> _columnsBankCardTable = new HashMap<>(9);
                // Column arguments: name, declared type, NOT NULL flag, primary-key position (0
                // means not part of the key, 1 and up give the order within the key), then the
                // default value, where null means no DEFAULT clause.
                _columnsBankCardTable.put("bindingId", new TableInfo.Column("bindingId", "INTEGER", false, 1, null, 1));
                _columnsBankCardTable.put("cardMask", new TableInfo.Column("cardMask", "TEXT", true, 0, null, 1));
                _columnsBankCardTable.put("paymentSystem", new TableInfo.Column("paymentSystem", "TEXT", true, 0, null, 1));
                _columnsBankCardTable.put("cardHolder", new TableInfo.Column("cardHolder", "TEXT", true, 0, null, 1));
                _columnsBankCardTable.put("bankName", new TableInfo.Column("bankName", "TEXT", true, 0, null, 1));
                _columnsBankCardTable.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", true, 0, null, 1));
                _columnsBankCardTable.put("bindingState", new TableInfo.Column("bindingState", "INTEGER", true, 0, null, 1));
                _columnsBankCardTable.put("limitPay", new TableInfo.Column("limitPay", "INTEGER", true, 0, null, 1));
                _columnsBankCardTable.put("paymentWay", new TableInfo.Column("paymentWay", "TEXT", true, 0, null, 1));
                // Both sets are empty because the CREATE statement declares no foreign keys or
                // indices. Adding either there needs a matching entry here, or the comparison
                // fails.
                HashSet<TableInfo.ForeignKey> _foreignKeysBankCardTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesBankCardTable = new HashSet<>(0);
                TableInfo _infoBankCardTable = new TableInfo("bankCardTable", _columnsBankCardTable, _foreignKeysBankCardTable, _indicesBankCardTable);
                // Reads the table's current columns, keys and indices from _db. A missing table
                // yields none of the 9 expected columns, so the comparison below fails.
                TableInfo _existingBankCardTable = TableInfo.read(_db, "bankCardTable");
                if (!_infoBankCardTable.equals(_existingBankCardTable)) {
                    // The message names the table, the entity class in parentheses, and then the
                    // expected and found structures, so the failing difference can be read
                    // directly from the error.
                    return new RoomOpenHelper.ValidationResult(false, "bankCardTable(com.zalderia.staff.room.tables.DatabaseBankCardData).\n Expected:\n" + _infoBankCardTable + "\n Found:\n" + _existingBankCardTable);
                }
                // 16 columns. Only id, firstName, lastName, email, middleName, birthDate and
                // cardMask are nullable, matching the table's CREATE statement.
                HashMap<String, TableInfo.Column> _columnsCardTable = new HashMap<>(16);
                _columnsCardTable.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
                _columnsCardTable.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                _columnsCardTable.put("cardNum", new TableInfo.Column("cardNum", "TEXT", true, 0, null, 1));
                _columnsCardTable.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
                // The key column id has position 1 and nullable false, matching the bare INTEGER
                // in PRIMARY KEY(`id`).
                _columnsCardTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsCardTable.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                _columnsCardTable.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                _columnsCardTable.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsCardTable.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, 1));
                _columnsCardTable.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
                _columnsCardTable.put("stars", new TableInfo.Column("stars", "REAL", true, 0, null, 1));
                _columnsCardTable.put("starGoodsCount", new TableInfo.Column("starGoodsCount", "INTEGER", true, 0, null, 1));
                _columnsCardTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                _columnsCardTable.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, 1));
                _columnsCardTable.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, 1));
                _columnsCardTable.put("cardMask", new TableInfo.Column("cardMask", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCardTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCardTable = new HashSet<>(0);
                TableInfo _infoCardTable = new TableInfo("cardTable", _columnsCardTable, _foreignKeysCardTable, _indicesCardTable);
                TableInfo _existingCardTable = TableInfo.read(_db, "cardTable");
                if (!_infoCardTable.equals(_existingCardTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "cardTable(com.zalderia.staff.room.tables.DatabaseCard).\n Expected:\n" + _infoCardTable + "\n Found:\n" + _existingCardTable);
                }
                // Three columns, all recorded as nullable. The key internalId is false because its
                // CREATE statement has no NOT NULL.
                HashMap<String, TableInfo.Column> _columnsReferTable = new HashMap<>(3);
                _columnsReferTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
                _columnsReferTable.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, 1));
                _columnsReferTable.put("referalInfoPerTimes", new TableInfo.Column("referalInfoPerTimes", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysReferTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesReferTable = new HashSet<>(0);
                TableInfo _infoReferTable = new TableInfo("referTable", _columnsReferTable, _foreignKeysReferTable, _indicesReferTable);
                TableInfo _existingReferTable = TableInfo.read(_db, "referTable");
                if (!_infoReferTable.equals(_existingReferTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "referTable(com.zalderia.staff.room.tables.Refer).\n Expected:\n" + _infoReferTable + "\n Found:\n" + _existingReferTable);
                }
                // Of the 31 entries, only units, webAddresses, distance and gisFirmId are true,
                // which are the four columns the CREATE statement marks NOT NULL.
                HashMap<String, TableInfo.Column> _columnsPlaceTable = new HashMap<>(31);
                _columnsPlaceTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsPlaceTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("currentBonus", new TableInfo.Column("currentBonus", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("pushRadius", new TableInfo.Column("pushRadius", "INTEGER", false, 0, null, 1));
                _columnsPlaceTable.put("partnerDescription", new TableInfo.Column("partnerDescription", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("deliveryRootCategory", new TableInfo.Column("deliveryRootCategory", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("units", new TableInfo.Column("units", "TEXT", true, 0, null, 1));
                _columnsPlaceTable.put("pictures", new TableInfo.Column("pictures", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("booking", new TableInfo.Column("booking", "INTEGER", false, 0, null, 1));
                _columnsPlaceTable.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("webAddresses", new TableInfo.Column("webAddresses", "TEXT", true, 0, null, 1));
                _columnsPlaceTable.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
                _columnsPlaceTable.put("gisFirmId", new TableInfo.Column("gisFirmId", "TEXT", true, 0, null, 1));
                _columnsPlaceTable.put("networkId", new TableInfo.Column("networkId", "INTEGER", false, 0, null, 1));
                _columnsPlaceTable.put("telegramChatId", new TableInfo.Column("telegramChatId", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("house", new TableInfo.Column("house", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("houseIndex", new TableInfo.Column("houseIndex", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("flat", new TableInfo.Column("flat", "TEXT", false, 0, null, 1));
                // index is an SQL keyword. The backticks around it in the CREATE statement are
                // what let it be used as a column name.
                _columnsPlaceTable.put("index", new TableInfo.Column("index", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("building", new TableInfo.Column("building", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPlaceTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPlaceTable = new HashSet<>(0);
                TableInfo _infoPlaceTable = new TableInfo("placeTable", _columnsPlaceTable, _foreignKeysPlaceTable, _indicesPlaceTable);
                TableInfo _existingPlaceTable = TableInfo.read(_db, "placeTable");
                if (!_infoPlaceTable.equals(_existingPlaceTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "placeTable(com.zalderia.staff.room.tables.Place).\n Expected:\n" + _infoPlaceTable + "\n Found:\n" + _existingPlaceTable);
                }
                // Six columns. Only title and content are true, and internalId is the key at
                // position 1.
                HashMap<String, TableInfo.Column> _columnsNewsItemTable = new HashMap<>(6);
                _columnsNewsItemTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
                _columnsNewsItemTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsNewsItemTable.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                _columnsNewsItemTable.put("networkId", new TableInfo.Column("networkId", "INTEGER", false, 0, null, 1));
                _columnsNewsItemTable.put("points", new TableInfo.Column("points", "TEXT", false, 0, null, 1));
                _columnsNewsItemTable.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysNewsItemTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesNewsItemTable = new HashSet<>(0);
                TableInfo _infoNewsItemTable = new TableInfo("newsItemTable", _columnsNewsItemTable, _foreignKeysNewsItemTable, _indicesNewsItemTable);
                TableInfo _existingNewsItemTable = TableInfo.read(_db, "newsItemTable");
                if (!_infoNewsItemTable.equals(_existingNewsItemTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "newsItemTable(com.zalderia.staff.room.tables.DatabaseNewsItem).\n Expected:\n" + _infoNewsItemTable + "\n Found:\n" + _existingNewsItemTable);
                }
                // Sixteen columns. Only listOfRetailPointIds is true, and id is the key at
                // position 1.
                HashMap<String, TableInfo.Column> _columnsSpecialOffersItemTable = new HashMap<>(16);
                _columnsSpecialOffersItemTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsSpecialOffersItemTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("additionalConditions", new TableInfo.Column("additionalConditions", "TEXT", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("listOfRetailPointIds", new TableInfo.Column("listOfRetailPointIds", "TEXT", true, 0, null, 1));
                _columnsSpecialOffersItemTable.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("beginDate", new TableInfo.Column("beginDate", "TEXT", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("viewPriority", new TableInfo.Column("viewPriority", "INTEGER", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("countOfUsages", new TableInfo.Column("countOfUsages", "INTEGER", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("maxCountOfUsagesForPeriod", new TableInfo.Column("maxCountOfUsagesForPeriod", "INTEGER", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("daysAvailableToActiveAfter", new TableInfo.Column("daysAvailableToActiveAfter", "INTEGER", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("daysAvailableToActiveBefore", new TableInfo.Column("daysAvailableToActiveBefore", "INTEGER", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("availableToActivate", new TableInfo.Column("availableToActivate", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSpecialOffersItemTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSpecialOffersItemTable = new HashSet<>(0);
                TableInfo _infoSpecialOffersItemTable = new TableInfo("specialOffersItemTable", _columnsSpecialOffersItemTable, _foreignKeysSpecialOffersItemTable, _indicesSpecialOffersItemTable);
                TableInfo _existingSpecialOffersItemTable = TableInfo.read(_db, "specialOffersItemTable");
                if (!_infoSpecialOffersItemTable.equals(_existingSpecialOffersItemTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "specialOffersItemTable(com.zalderia.staff.room.tables.DataBaseSpecialOffers).\n Expected:\n" + _infoSpecialOffersItemTable + "\n Found:\n" + _existingSpecialOffersItemTable);
                }
                // Nine columns, all false, because no column of operationTable is declared NOT
                // NULL.
                HashMap<String, TableInfo.Column> _columnsOperationTable = new HashMap<>(9);
                _columnsOperationTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
                _columnsOperationTable.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, 1));
                _columnsOperationTable.put("dateOperation", new TableInfo.Column("dateOperation", "TEXT", false, 0, null, 1));
                _columnsOperationTable.put("amountEarn", new TableInfo.Column("amountEarn", "TEXT", false, 0, null, 1));
                _columnsOperationTable.put("amountSpend", new TableInfo.Column("amountSpend", "TEXT", false, 0, null, 1));
                _columnsOperationTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsOperationTable.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                _columnsOperationTable.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, 1));
                _columnsOperationTable.put("extraAmount", new TableInfo.Column("extraAmount", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysOperationTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesOperationTable = new HashSet<>(0);
                TableInfo _infoOperationTable = new TableInfo("operationTable", _columnsOperationTable, _foreignKeysOperationTable, _indicesOperationTable);
                TableInfo _existingOperationTable = TableInfo.read(_db, "operationTable");
                if (!_infoOperationTable.equals(_existingOperationTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "operationTable(com.zalderia.staff.room.tables.Operation).\n Expected:\n" + _infoOperationTable + "\n Found:\n" + _existingOperationTable);
                }
                // Nine columns. All are true except the key internalId.
                HashMap<String, TableInfo.Column> _columnsUserTable = new HashMap<>(9);
                _columnsUserTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
                _columnsUserTable.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("surName", new TableInfo.Column("surName", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("birthday", new TableInfo.Column("birthday", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("hasPlasticCard", new TableInfo.Column("hasPlasticCard", "INTEGER", true, 0, null, 1));
                _columnsUserTable.put("plasticCardNumber", new TableInfo.Column("plasticCardNumber", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("rrn", new TableInfo.Column("rrn", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUserTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUserTable = new HashSet<>(0);
                TableInfo _infoUserTable = new TableInfo("userTable", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
                TableInfo _existingUserTable = TableInfo.read(_db, "userTable");
                if (!_infoUserTable.equals(_existingUserTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "userTable(com.zalderia.staff.room.tables.User).\n Expected:\n" + _infoUserTable + "\n Found:\n" + _existingUserTable);
                }
                // Seven columns, all false. internalId is the key at position 1.
                HashMap<String, TableInfo.Column> _columnsGiftCardFromHistoryTable = new HashMap<>(7);
                _columnsGiftCardFromHistoryTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
                // Position 0 because this id is not part of the key, even though it is named id.
                _columnsGiftCardFromHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
                _columnsGiftCardFromHistoryTable.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                _columnsGiftCardFromHistoryTable.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsGiftCardFromHistoryTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                _columnsGiftCardFromHistoryTable.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, 1));
                _columnsGiftCardFromHistoryTable.put("cardNum", new TableInfo.Column("cardNum", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysGiftCardFromHistoryTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesGiftCardFromHistoryTable = new HashSet<>(0);
                TableInfo _infoGiftCardFromHistoryTable = new TableInfo("giftCardFromHistoryTable", _columnsGiftCardFromHistoryTable, _foreignKeysGiftCardFromHistoryTable, _indicesGiftCardFromHistoryTable);
                TableInfo _existingGiftCardFromHistoryTable = TableInfo.read(_db, "giftCardFromHistoryTable");
                if (!_infoGiftCardFromHistoryTable.equals(_existingGiftCardFromHistoryTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "giftCardFromHistoryTable(com.zalderia.staff.room.tables.DatabaseGiftCard).\n Expected:\n" + _infoGiftCardFromHistoryTable + "\n Found:\n" + _existingGiftCardFromHistoryTable);
                }
                // Three columns. key and value are true, and internalId is the key.
                HashMap<String, TableInfo.Column> _columnsExtraFieldsTable = new HashMap<>(3);
                _columnsExtraFieldsTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
                _columnsExtraFieldsTable.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
                _columnsExtraFieldsTable.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysExtraFieldsTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesExtraFieldsTable = new HashSet<>(0);
                TableInfo _infoExtraFieldsTable = new TableInfo("extraFieldsTable", _columnsExtraFieldsTable, _foreignKeysExtraFieldsTable, _indicesExtraFieldsTable);
                TableInfo _existingExtraFieldsTable = TableInfo.read(_db, "extraFieldsTable");
                if (!_infoExtraFieldsTable.equals(_existingExtraFieldsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "extraFieldsTable(com.zalderia.staff.room.tables.ProfileExtraFieldData).\n Expected:\n" + _infoExtraFieldsTable + "\n Found:\n" + _existingExtraFieldsTable);
                }
                // Seven columns. Every column but internalId is true, and the TEXT id has position
                // 0.
                HashMap<String, TableInfo.Column> _columnsKaroFilmsTable = new HashMap<>(7);
                _columnsKaroFilmsTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
                _columnsKaroFilmsTable.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                _columnsKaroFilmsTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsKaroFilmsTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsKaroFilmsTable.put("desktop", new TableInfo.Column("desktop", "TEXT", true, 0, null, 1));
                _columnsKaroFilmsTable.put("genres", new TableInfo.Column("genres", "TEXT", true, 0, null, 1));
                _columnsKaroFilmsTable.put("ordering", new TableInfo.Column("ordering", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysKaroFilmsTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesKaroFilmsTable = new HashSet<>(0);
                TableInfo _infoKaroFilmsTable = new TableInfo("karoFilmsTable", _columnsKaroFilmsTable, _foreignKeysKaroFilmsTable, _indicesKaroFilmsTable);
                TableInfo _existingKaroFilmsTable = TableInfo.read(_db, "karoFilmsTable");
                if (!_infoKaroFilmsTable.equals(_existingKaroFilmsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "karoFilmsTable(com.zalderia.staff.room.tables.DatabaseKaroFilm).\n Expected:\n" + _infoKaroFilmsTable + "\n Found:\n" + _existingKaroFilmsTable);
                }
                // Two columns. This is the only table whose key is recorded as true.
                HashMap<String, TableInfo.Column> _columnsGiftCardBackgroundsTable = new HashMap<>(2);
                // true because the table's CREATE statement declares the key NOT NULL.
                _columnsGiftCardBackgroundsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsGiftCardBackgroundsTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysGiftCardBackgroundsTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesGiftCardBackgroundsTable = new HashSet<>(0);
                TableInfo _infoGiftCardBackgroundsTable = new TableInfo("giftCardBackgroundsTable", _columnsGiftCardBackgroundsTable, _foreignKeysGiftCardBackgroundsTable, _indicesGiftCardBackgroundsTable);
                TableInfo _existingGiftCardBackgroundsTable = TableInfo.read(_db, "giftCardBackgroundsTable");
                if (!_infoGiftCardBackgroundsTable.equals(_existingGiftCardBackgroundsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "giftCardBackgroundsTable(com.zalderia.staff.room.tables.GiftCardBackgroundEntity).\n Expected:\n" + _infoGiftCardBackgroundsTable + "\n Found:\n" + _existingGiftCardBackgroundsTable);
                }
                // Eleven columns. All are true except internalId, and the INTEGER id has position
                // 0.
                HashMap<String, TableInfo.Column> _columnsGoodTable = new HashMap<>(11);
                _columnsGoodTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
                _columnsGoodTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsGoodTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsGoodTable.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, null, 1));
                _columnsGoodTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                _columnsGoodTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsGoodTable.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, 1));
                _columnsGoodTable.put("categoriesId", new TableInfo.Column("categoriesId", "TEXT", true, 0, null, 1));
                _columnsGoodTable.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
                _columnsGoodTable.put("discount", new TableInfo.Column("discount", "INTEGER", true, 0, null, 1));
                _columnsGoodTable.put("discountPercent", new TableInfo.Column("discountPercent", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysGoodTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesGoodTable = new HashSet<>(0);
                TableInfo _infoGoodTable = new TableInfo("goodTable", _columnsGoodTable, _foreignKeysGoodTable, _indicesGoodTable);
                TableInfo _existingGoodTable = TableInfo.read(_db, "goodTable");
                if (!_infoGoodTable.equals(_existingGoodTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "goodTable(com.zalderia.staff.room.tables.DatabaseDeliveryGood).\n Expected:\n" + _infoGoodTable + "\n Found:\n" + _existingGoodTable);
                }
                // The HashMap's order does not matter. The key order is carried only by the
                // position values 1 and 2.
                HashMap<String, TableInfo.Column> _columnsDeliveryAddressTable = new HashMap<>(8);
                _columnsDeliveryAddressTable.put("city", new TableInfo.Column("city", "TEXT", true, 2, null, 1));
                _columnsDeliveryAddressTable.put("location", new TableInfo.Column("location", "TEXT", true, 1, null, 1));
                _columnsDeliveryAddressTable.put("entrance", new TableInfo.Column("entrance", "TEXT", true, 0, null, 1));
                _columnsDeliveryAddressTable.put("floor", new TableInfo.Column("floor", "TEXT", true, 0, null, 1));
                _columnsDeliveryAddressTable.put("apartment", new TableInfo.Column("apartment", "TEXT", true, 0, null, 1));
                _columnsDeliveryAddressTable.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
                _columnsDeliveryAddressTable.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
                _columnsDeliveryAddressTable.put("coordinates", new TableInfo.Column("coordinates", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDeliveryAddressTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDeliveryAddressTable = new HashSet<>(0);
                TableInfo _infoDeliveryAddressTable = new TableInfo("deliveryAddressTable", _columnsDeliveryAddressTable, _foreignKeysDeliveryAddressTable, _indicesDeliveryAddressTable);
                TableInfo _existingDeliveryAddressTable = TableInfo.read(_db, "deliveryAddressTable");
                if (!_infoDeliveryAddressTable.equals(_existingDeliveryAddressTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "deliveryAddressTable(com.zalderia.staff.room.tables.DatabaseDeliveryAddress).\n Expected:\n" + _infoDeliveryAddressTable + "\n Found:\n" + _existingDeliveryAddressTable);
                }
                // Two columns. The key internalId is false, and amount is true.
                HashMap<String, TableInfo.Column> _columnsDeliverySessionTable = new HashMap<>(2);
                _columnsDeliverySessionTable.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
                _columnsDeliverySessionTable.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDeliverySessionTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDeliverySessionTable = new HashSet<>(0);
                TableInfo _infoDeliverySessionTable = new TableInfo("deliverySessionTable", _columnsDeliverySessionTable, _foreignKeysDeliverySessionTable, _indicesDeliverySessionTable);
                TableInfo _existingDeliverySessionTable = TableInfo.read(_db, "deliverySessionTable");
                if (!_infoDeliverySessionTable.equals(_existingDeliverySessionTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "deliverySessionTable(com.zalderia.staff.room.tables.DatabaseDeliverySessionGood).\n Expected:\n" + _infoDeliverySessionTable + "\n Found:\n" + _existingDeliverySessionTable);
                }
                // Reached only when all 15 tables compared equal. A null message goes with
                // success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a0096123e08989f63ffaad389e736f1a", "f6c9f57718e8daca1793ca311230bd47");
        // Builder order: configuration.context, then configuration.name, then the callback
        // above. The helper returned below is built from this builder, which is what
        // carries the hooks above.
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        // The factory from the configuration builds the real helper. The delegate hooks above run
        // when that helper opens the file, for example through getWritableDatabase().
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
    }

    /**
     * Empties the 15 tables in one transaction; the schema and room_master_table stay.
     */
    @Override
    public void clearAllTables() {
        // Room's main-thread check runs before the database is opened or any row is touched.
        super.assertNotMainThread();
        // Getting the writable database may open the file first, which runs the create, migrate or
        // validate hooks before any DELETE.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The 15 DELETEs share one transaction. If any DELETE throws,
            // setTransactionSuccessful() is never reached, so endTransaction() rolls all of them
            // back.
            super.beginTransaction();
            // No table declares foreign keys, so the order of these DELETEs has no effect on
            // constraints.
            _db.execSQL("DELETE FROM `bankCardTable`");
            _db.execSQL("DELETE FROM `cardTable`");
            // DELETE leaves the sqlite_sequence counters of AUTOINCREMENT tables alone. If
            // referTable's highest internalId was 7, the next row after clearing still gets 8.
            _db.execSQL("DELETE FROM `referTable`");
            _db.execSQL("DELETE FROM `placeTable`");
            _db.execSQL("DELETE FROM `newsItemTable`");
            _db.execSQL("DELETE FROM `specialOffersItemTable`");
            _db.execSQL("DELETE FROM `operationTable`");
            _db.execSQL("DELETE FROM `userTable`");
            _db.execSQL("DELETE FROM `giftCardFromHistoryTable`");
            _db.execSQL("DELETE FROM `extraFieldsTable`");
            _db.execSQL("DELETE FROM `karoFilmsTable`");
            _db.execSQL("DELETE FROM `giftCardBackgroundsTable`");
            _db.execSQL("DELETE FROM `goodTable`");
            _db.execSQL("DELETE FROM `deliveryAddressTable`");
            _db.execSQL("DELETE FROM `deliverySessionTable`");
            // Marks the transaction successful only after all 15 DELETEs have run.
            super.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction is closed and its lock released even when a DELETE
            // threw.
            super.endTransaction();
            // Runs a full checkpoint of the write-ahead log after the transaction closes, even
            // after a rollback. The returned cursor is closed at once because only the side effect
            // matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. If clearAllTables() was called within an
            // outer transaction, endTransaction() ends only the inner level and inTransaction()
            // stays true, so VACUUM is skipped.
            if (!_db.inTransaction()) {
                // VACUUM rebuilds the file so pages freed by the DELETEs can be released.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface class, not its impl class, to the converter classes its impl reports
     * through getRequiredConverters(). There are 14 entries, one for each getter.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Builds a new map on every call with default capacity, and nothing here caches it.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(BankCardDao.class, BankCardDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CardDao.class, CardDaoImpl.getRequiredConverters());
        // ReferDataDao is paired with ReferDaoImpl, the same class getReferDataDao() creates.
        _typeConvertersMap.put(ReferDataDao.class, ReferDaoImpl.getRequiredConverters());
        // PlaceDataDao is paired with PlaceDaoImpl, the same class getPlaceDataDao() creates.
        _typeConvertersMap.put(PlaceDataDao.class, PlaceDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NewsDao.class, NewsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SpecialOffersDao.class, SpecialOffersDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(OperationDao.class, OperationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(GiftCardDao.class, GiftCardHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(GiftCardBackgroundDao.class, GiftCardBackgroundDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ProfileExtraFieldDao.class, ProfileExtraFieldDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DeliveryGoodDao.class, GoodDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DeliveryAddressDao.class, DeliveryAddressDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DeliverySessionGoodDao.class, DeliverySessionGoodDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
