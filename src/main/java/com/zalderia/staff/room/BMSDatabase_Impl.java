package com.zalderia.staff.room;

import androidx.room.d0;
import androidx.room.k0;
import androidx.room.s0;
import androidx.room.v0;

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
 * created, dropped and checked. The table set appears in e(), in a() (create), in b() (drop) and
 * in g() (check), and the DAO set appears in the getters and in m(). Anything added to or removed
 * from one of these places must change in all of them.
 */
public final class BMSDatabase_Impl extends BMSDatabase {
    /**
     * Field names do not follow the DAO type each field holds, so go by the declared type: goodDao
     * holds the SpecialOffersDao, referDao the DeliveryAddressDao, operationDao the GiftCardDao,
     * and so on. Each field is written only by its own getter below.
     */
    private volatile SpecialOffersDao goodDao;
    private volatile NewsDao giftCardFromHistoryDao;
    private volatile UserDao deliveryAddressDao;
    private volatile CardDao cardDao;
    private volatile ReferDataDao giftCardBackgroundsDao;
    private volatile BankCardDao bankCardDao;
    private volatile DeliverySessionGoodDao placeDao;
    private volatile GiftCardDao operationDao;
    private volatile ProfileExtraFieldDao newsItemDao;
    private volatile DeliveryAddressDao referDao;
    private volatile PlaceDataDao karoFilmsDao;
    private volatile GiftCardBackgroundDao specialOffersDao;
    private volatile DeliveryGoodDao userDao;
    private volatile OperationDao extraFieldsDao;

    /**
     * Lazy, double-checked creation. The same shape repeats in every getter below. Each field is
     * volatile so that a thread taking the unsynchronized fast path never sees a reference to a
     * half-built DAO.
     */
    @Override
    public BankCardDao getBankCardDao() {
        // Fast path with no lock once the DAO exists.
        if (this.bankCardDao != null) {
            return this.bankCardDao;
        }
        // Every getter locks on this same object, so building one DAO briefly blocks the
        // first-time creation of any other. The second null check inside the lock stops two racing
        // threads from both building an instance. At most one instance per DAO type is ever
        // created for this database object.
        synchronized (this) {
            if (this.bankCardDao == null) {
                this.bankCardDao = new BankCardDaoImpl(this);
            }
            return this.bankCardDao;
        }
    }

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
     * Backed by the field named referDao.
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
     * Backed by the field named placeDao.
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
     * Returns a GiftCardHistoryDaoImpl. m() registers the converters of that same class under
     * GiftCardDao, so the two must change together.
     */
    @Override
    public GiftCardDao getGiftCardDao() {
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
     * Returns a GoodDaoImpl, which m() pairs with DeliveryGoodDao.
     */
    @Override
    public DeliveryGoodDao getDeliveryGoodDao() {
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
     * Returns a PlaceDaoImpl held in the field named karoFilmsDao.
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

    @Override
    protected k0 e() {
        // Both maps are empty, hence capacity 0. No shadow tables or views are declared.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Exactly the 15 table names created in a() and dropped in b(), in the same order.
        // room_master_table is not listed.
        return new k0(this, shadowTablesMap, viewTables, "bankCardTable", "cardTable", "referTable", "placeTable", "newsItemTable", "specialOffersItemTable", "operationTable", "userTable", "giftCardFromHistoryTable", "extraFieldsTable", "karoFilmsTable", "giftCardBackgroundsTable", "goodTable", "deliveryAddressTable", "deliverySessionTable");
    }

    @Override
    protected f.t.a.c f(d0 configuration) {
        // One object carries all lifecycle hooks: create (a), drop all (b), the hooks that run
        // callbacks and store the handle (c, d), the empty e, f, and the schema check (g).
        v0 _openCallback = new v0(configuration, new v0.a(19) {
            @Override
            public void a(f.t.a.b _db) {
                // IF NOT EXISTS lets this run against a file where some tables already exist
                // without failing. Such tables keep whatever shape they had and are judged only by
                // g().
                _db.u("CREATE TABLE IF NOT EXISTS `bankCardTable` (`bindingId` INTEGER, `cardMask` TEXT NOT NULL, `paymentSystem` TEXT NOT NULL, `cardHolder` TEXT NOT NULL, `bankName` TEXT NOT NULL, `expiryDate` TEXT NOT NULL, `bindingState` INTEGER NOT NULL, `limitPay` INTEGER NOT NULL, `paymentWay` TEXT NOT NULL, PRIMARY KEY(`bindingId`))");
                // The key column id is INTEGER with no NOT NULL, so g() records it as nullable
                // (false) at its check, as it does for every key declared this way.
                _db.u("CREATE TABLE IF NOT EXISTS `cardTable` (`code` TEXT NOT NULL, `message` TEXT NOT NULL, `cardNum` TEXT NOT NULL, `phone` TEXT NOT NULL, `id` INTEGER, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `balance` REAL NOT NULL, `amount` REAL NOT NULL, `stars` REAL NOT NULL, `starGoodsCount` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `middleName` TEXT, `birthDate` TEXT, `cardMask` TEXT, PRIMARY KEY(`id`))");
                // Tables keyed on internalId with AUTOINCREMENT never reuse the id of a deleted
                // row, so ids only grow.
                _db.u("CREATE TABLE IF NOT EXISTS `referTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `level` INTEGER, `referalInfoPerTimes` TEXT)");
                // 31 columns. The matching column map in g() is sized 31, and any column added
                // here must be added there too.
                _db.u("CREATE TABLE IF NOT EXISTS `placeTable` (`id` INTEGER, `title` TEXT, `phone` TEXT, `currentBonus` TEXT, `pushRadius` INTEGER, `partnerDescription` TEXT, `deliveryRootCategory` TEXT, `units` TEXT NOT NULL, `pictures` TEXT, `booking` INTEGER, `rating` TEXT, `webAddresses` TEXT NOT NULL, `categoryName` TEXT, `categoryId` TEXT, `distance` REAL NOT NULL, `gisFirmId` TEXT NOT NULL, `networkId` INTEGER, `telegramChatId` TEXT, `country` TEXT, `region` TEXT, `area` TEXT, `city` TEXT, `district` TEXT, `street` TEXT, `house` TEXT, `houseIndex` TEXT, `flat` TEXT, `index` TEXT, `building` TEXT, `longitude` TEXT, `latitude` TEXT, PRIMARY KEY(`id`))");
                _db.u("CREATE TABLE IF NOT EXISTS `newsItemTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `networkId` INTEGER, `points` TEXT, `images` TEXT)");
                _db.u("CREATE TABLE IF NOT EXISTS `specialOffersItemTable` (`id` INTEGER, `title` TEXT, `description` TEXT, `additionalConditions` TEXT, `type` TEXT, `listOfRetailPointIds` TEXT NOT NULL, `endDate` TEXT, `beginDate` TEXT, `logo` TEXT, `viewPriority` INTEGER, `countOfUsages` INTEGER, `maxCountOfUsagesForPeriod` INTEGER, `daysAvailableToActiveAfter` INTEGER, `daysAvailableToActiveBefore` INTEGER, `active` INTEGER, `availableToActivate` INTEGER, PRIMARY KEY(`id`))");
                _db.u("CREATE TABLE IF NOT EXISTS `operationTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `place` TEXT, `dateOperation` TEXT, `amountEarn` TEXT, `amountSpend` TEXT, `type` TEXT, `state` TEXT, `amount` TEXT, `extraAmount` TEXT)");
                _db.u("CREATE TABLE IF NOT EXISTS `userTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `firstName` TEXT NOT NULL, `surName` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `birthday` TEXT NOT NULL, `email` TEXT NOT NULL, `hasPlasticCard` INTEGER NOT NULL, `plasticCardNumber` TEXT NOT NULL, `rrn` TEXT NOT NULL)");
                _db.u("CREATE TABLE IF NOT EXISTS `giftCardFromHistoryTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `phone` TEXT, `date` TEXT, `imageUrl` TEXT, `balance` TEXT, `cardNum` TEXT)");
                _db.u("CREATE TABLE IF NOT EXISTS `extraFieldsTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT NOT NULL, `value` TEXT NOT NULL)");
                _db.u("CREATE TABLE IF NOT EXISTS `karoFilmsTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `desktop` TEXT NOT NULL, `genres` TEXT NOT NULL, `ordering` INTEGER NOT NULL)");
                // This is the only key column declared NOT NULL, which is why its check entry
                // carries true where the other key columns carry false.
                _db.u("CREATE TABLE IF NOT EXISTS `giftCardBackgroundsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL)");
                _db.u("CREATE TABLE IF NOT EXISTS `goodTable` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `weight` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `description` TEXT NOT NULL, `categories` TEXT NOT NULL, `categoriesId` TEXT NOT NULL, `price` INTEGER NOT NULL, `discount` INTEGER NOT NULL, `discountPercent` INTEGER NOT NULL)");
                // Composite key in the order location, then city. g() gives location key position
                // 1 and city position 2. Swapping the order here without swapping those positions
                // makes the check fail.
                _db.u("CREATE TABLE IF NOT EXISTS `deliveryAddressTable` (`city` TEXT NOT NULL, `location` TEXT NOT NULL, `entrance` TEXT NOT NULL, `floor` TEXT NOT NULL, `apartment` TEXT NOT NULL, `code` TEXT NOT NULL, `comment` TEXT NOT NULL, `coordinates` TEXT NOT NULL, PRIMARY KEY(`location`, `city`))");
                // INTEGER PRIMARY KEY without AUTOINCREMENT, so a freed internalId may be handed
                // out again.
                _db.u("CREATE TABLE IF NOT EXISTS `deliverySessionTable` (`internalId` INTEGER, `amount` INTEGER NOT NULL, PRIMARY KEY(`internalId`))");
                // Single-row table. The fixed id together with INSERT OR REPLACE means rerunning
                // this overwrites the one row instead of adding a second.
                _db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The quoted hash must equal the first string passed at the end of the callback
                // constructor. Any change to the DDL above has to change both together.
                _db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a0096123e08989f63ffaad389e736f1a')");
            }

            @Override
            public void b(f.t.a.b _db) {
                // Every table is dropped, and all stored rows go with it. The callbacks in h are
                // notified only after the last drop.
                _db.u("DROP TABLE IF EXISTS `bankCardTable`");
                _db.u("DROP TABLE IF EXISTS `cardTable`");
                _db.u("DROP TABLE IF EXISTS `referTable`");
                _db.u("DROP TABLE IF EXISTS `placeTable`");
                _db.u("DROP TABLE IF EXISTS `newsItemTable`");
                _db.u("DROP TABLE IF EXISTS `specialOffersItemTable`");
                _db.u("DROP TABLE IF EXISTS `operationTable`");
                _db.u("DROP TABLE IF EXISTS `userTable`");
                _db.u("DROP TABLE IF EXISTS `giftCardFromHistoryTable`");
                _db.u("DROP TABLE IF EXISTS `extraFieldsTable`");
                _db.u("DROP TABLE IF EXISTS `karoFilmsTable`");
                _db.u("DROP TABLE IF EXISTS `giftCardBackgroundsTable`");
                _db.u("DROP TABLE IF EXISTS `goodTable`");
                _db.u("DROP TABLE IF EXISTS `deliveryAddressTable`");
                _db.u("DROP TABLE IF EXISTS `deliverySessionTable`");
                // h may be null, in which case nothing is notified. The size is read once, so a
                // callback added during the loop is not called in this pass.
                if (BMSDatabase_Impl.this.h != null) {
                    int size = BMSDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((s0.b) BMSDatabase_Impl.this.h.get(i)).b(_db);
                    }
                }
            }

            @Override
            protected void c(f.t.a.b _db) {
                // Same null guard and fixed-size loop as above, calling a(_db) on each callback.
                if (BMSDatabase_Impl.this.h != null) {
                    int size = BMSDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((s0.b) BMSDatabase_Impl.this.h.get(i)).a(_db);
                    }
                }
            }

            @Override
            public void d(f.t.a.b _db) {
                // The handle is stored before t(_db) and the callbacks run, so anything they reach
                // through this object already sees the open _db.
                BMSDatabase_Impl.this.a_4 = _db;
                BMSDatabase_Impl.this.t(_db);
                if (BMSDatabase_Impl.this.h != null) {
                    int size = BMSDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((s0.b) BMSDatabase_Impl.this.h.get(i)).c(_db);
                    }
                }
            }

            @Override
            public void e(f.t.a.b _db) {
            }

            @Override
            public void f(f.t.a.b _db) {
                androidx.room.d1.c.b(_db);
            }

            @Override
            protected v0.b g(f.t.a.b _db) {
                // Capacity equals the table's column count (9 here). The entries must list every
                // column created in a(), no more and no fewer.
                HashMap<String, androidx.room.d1.g_2.a> _columnsBankCardTable = new HashMap<>(9);
                // Arguments in order: column name, SQL type, a not-null flag that must mirror NOT
                // NULL in the DDL, and the column's primary-key position, where 0 means not part
                // of the key and 1 means the first key column.
                _columnsBankCardTable.put("bindingId", new androidx.room.d1.g_2.a("bindingId", "INTEGER", false, 1, null, 1));
                _columnsBankCardTable.put("cardMask", new androidx.room.d1.g_2.a("cardMask", "TEXT", true, 0, null, 1));
                _columnsBankCardTable.put("paymentSystem", new androidx.room.d1.g_2.a("paymentSystem", "TEXT", true, 0, null, 1));
                _columnsBankCardTable.put("cardHolder", new androidx.room.d1.g_2.a("cardHolder", "TEXT", true, 0, null, 1));
                _columnsBankCardTable.put("bankName", new androidx.room.d1.g_2.a("bankName", "TEXT", true, 0, null, 1));
                _columnsBankCardTable.put("expiryDate", new androidx.room.d1.g_2.a("expiryDate", "TEXT", true, 0, null, 1));
                _columnsBankCardTable.put("bindingState", new androidx.room.d1.g_2.a("bindingState", "INTEGER", true, 0, null, 1));
                _columnsBankCardTable.put("limitPay", new androidx.room.d1.g_2.a("limitPay", "INTEGER", true, 0, null, 1));
                _columnsBankCardTable.put("paymentWay", new androidx.room.d1.g_2.a("paymentWay", "TEXT", true, 0, null, 1));
                // Empty sets declare no foreign keys or indices for this table. The same holds for
                // every table below.
                HashSet<androidx.room.d1.g_2.b> _foreignKeysBankCardTable = new HashSet<>(0);
                HashSet<androidx.room.d1.g_2.d> _indicesBankCardTable = new HashSet<>(0);
                androidx.room.d1.g_2 _infoBankCardTable = new androidx.room.d1.g_2("bankCardTable", _columnsBankCardTable, _foreignKeysBankCardTable, _indicesBankCardTable);
                androidx.room.d1.g_2 _existingBankCardTable = androidx.room.d1.g_2.a(_db, "bankCardTable");
                // The check stops at the first table that differs. Tables after it are not
                // examined, and the failure text names the table, its entity class, and the
                // expected and found descriptions.
                if (!_infoBankCardTable.equals(_existingBankCardTable)) {
                    return new v0.b(false, "bankCardTable(com.zalderia.staff.room.tables.DatabaseBankCardData).\n Expected:\n" + _infoBankCardTable + "\n Found:\n" + _existingBankCardTable);
                }
                // 16 columns. Only id, firstName, lastName, email, middleName, birthDate and
                // cardMask are nullable, matching line 255.
                HashMap<String, androidx.room.d1.g_2.a> _columnsCardTable = new HashMap<>(16);
                _columnsCardTable.put("code", new androidx.room.d1.g_2.a("code", "TEXT", true, 0, null, 1));
                _columnsCardTable.put("message", new androidx.room.d1.g_2.a("message", "TEXT", true, 0, null, 1));
                _columnsCardTable.put("cardNum", new androidx.room.d1.g_2.a("cardNum", "TEXT", true, 0, null, 1));
                _columnsCardTable.put("phone", new androidx.room.d1.g_2.a("phone", "TEXT", true, 0, null, 1));
                _columnsCardTable.put("id", new androidx.room.d1.g_2.a("id", "INTEGER", false, 1, null, 1));
                _columnsCardTable.put("firstName", new androidx.room.d1.g_2.a("firstName", "TEXT", false, 0, null, 1));
                _columnsCardTable.put("lastName", new androidx.room.d1.g_2.a("lastName", "TEXT", false, 0, null, 1));
                _columnsCardTable.put("email", new androidx.room.d1.g_2.a("email", "TEXT", false, 0, null, 1));
                _columnsCardTable.put("balance", new androidx.room.d1.g_2.a("balance", "REAL", true, 0, null, 1));
                _columnsCardTable.put("amount", new androidx.room.d1.g_2.a("amount", "REAL", true, 0, null, 1));
                _columnsCardTable.put("stars", new androidx.room.d1.g_2.a("stars", "REAL", true, 0, null, 1));
                _columnsCardTable.put("starGoodsCount", new androidx.room.d1.g_2.a("starGoodsCount", "INTEGER", true, 0, null, 1));
                _columnsCardTable.put("updateTime", new androidx.room.d1.g_2.a("updateTime", "INTEGER", true, 0, null, 1));
                _columnsCardTable.put("middleName", new androidx.room.d1.g_2.a("middleName", "TEXT", false, 0, null, 1));
                _columnsCardTable.put("birthDate", new androidx.room.d1.g_2.a("birthDate", "TEXT", false, 0, null, 1));
                _columnsCardTable.put("cardMask", new androidx.room.d1.g_2.a("cardMask", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.d1.g_2.b> _foreignKeysCardTable = new HashSet<>(0);
                HashSet<androidx.room.d1.g_2.d> _indicesCardTable = new HashSet<>(0);
                androidx.room.d1.g_2 _infoCardTable = new androidx.room.d1.g_2("cardTable", _columnsCardTable, _foreignKeysCardTable, _indicesCardTable);
                androidx.room.d1.g_2 _existingCardTable = androidx.room.d1.g_2.a(_db, "cardTable");
                if (!_infoCardTable.equals(_existingCardTable)) {
                    return new v0.b(false, "cardTable(com.zalderia.staff.room.tables.DatabaseCard).\n Expected:\n" + _infoCardTable + "\n Found:\n" + _existingCardTable);
                }
                HashMap<String, androidx.room.d1.g_2.a> _columnsReferTable = new HashMap<>(3);
                _columnsReferTable.put("internalId", new androidx.room.d1.g_2.a("internalId", "INTEGER", false, 1, null, 1));
                _columnsReferTable.put("level", new androidx.room.d1.g_2.a("level", "INTEGER", false, 0, null, 1));
                _columnsReferTable.put("referalInfoPerTimes", new androidx.room.d1.g_2.a("referalInfoPerTimes", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.d1.g_2.b> _foreignKeysReferTable = new HashSet<>(0);
                HashSet<androidx.room.d1.g_2.d> _indicesReferTable = new HashSet<>(0);
                androidx.room.d1.g_2 _infoReferTable = new androidx.room.d1.g_2("referTable", _columnsReferTable, _foreignKeysReferTable, _indicesReferTable);
                androidx.room.d1.g_2 _existingReferTable = androidx.room.d1.g_2.a(_db, "referTable");
                if (!_infoReferTable.equals(_existingReferTable)) {
                    return new v0.b(false, "referTable(com.zalderia.staff.room.tables.Refer).\n Expected:\n" + _infoReferTable + "\n Found:\n" + _existingReferTable);
                }
                // Sized 31, one entry per column of placeTable. Only units, webAddresses, distance
                // and gisFirmId are not null.
                HashMap<String, androidx.room.d1.g_2.a> _columnsPlaceTable = new HashMap<>(31);
                _columnsPlaceTable.put("id", new androidx.room.d1.g_2.a("id", "INTEGER", false, 1, null, 1));
                _columnsPlaceTable.put("title", new androidx.room.d1.g_2.a("title", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("phone", new androidx.room.d1.g_2.a("phone", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("currentBonus", new androidx.room.d1.g_2.a("currentBonus", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("pushRadius", new androidx.room.d1.g_2.a("pushRadius", "INTEGER", false, 0, null, 1));
                _columnsPlaceTable.put("partnerDescription", new androidx.room.d1.g_2.a("partnerDescription", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("deliveryRootCategory", new androidx.room.d1.g_2.a("deliveryRootCategory", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("units", new androidx.room.d1.g_2.a("units", "TEXT", true, 0, null, 1));
                _columnsPlaceTable.put("pictures", new androidx.room.d1.g_2.a("pictures", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("booking", new androidx.room.d1.g_2.a("booking", "INTEGER", false, 0, null, 1));
                _columnsPlaceTable.put("rating", new androidx.room.d1.g_2.a("rating", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("webAddresses", new androidx.room.d1.g_2.a("webAddresses", "TEXT", true, 0, null, 1));
                _columnsPlaceTable.put("categoryName", new androidx.room.d1.g_2.a("categoryName", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("categoryId", new androidx.room.d1.g_2.a("categoryId", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("distance", new androidx.room.d1.g_2.a("distance", "REAL", true, 0, null, 1));
                _columnsPlaceTable.put("gisFirmId", new androidx.room.d1.g_2.a("gisFirmId", "TEXT", true, 0, null, 1));
                _columnsPlaceTable.put("networkId", new androidx.room.d1.g_2.a("networkId", "INTEGER", false, 0, null, 1));
                _columnsPlaceTable.put("telegramChatId", new androidx.room.d1.g_2.a("telegramChatId", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("country", new androidx.room.d1.g_2.a("country", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("region", new androidx.room.d1.g_2.a("region", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("area", new androidx.room.d1.g_2.a("area", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("city", new androidx.room.d1.g_2.a("city", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("district", new androidx.room.d1.g_2.a("district", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("street", new androidx.room.d1.g_2.a("street", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("house", new androidx.room.d1.g_2.a("house", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("houseIndex", new androidx.room.d1.g_2.a("houseIndex", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("flat", new androidx.room.d1.g_2.a("flat", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("index", new androidx.room.d1.g_2.a("index", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("building", new androidx.room.d1.g_2.a("building", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("longitude", new androidx.room.d1.g_2.a("longitude", "TEXT", false, 0, null, 1));
                _columnsPlaceTable.put("latitude", new androidx.room.d1.g_2.a("latitude", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.d1.g_2.b> _foreignKeysPlaceTable = new HashSet<>(0);
                HashSet<androidx.room.d1.g_2.d> _indicesPlaceTable = new HashSet<>(0);
                androidx.room.d1.g_2 _infoPlaceTable = new androidx.room.d1.g_2("placeTable", _columnsPlaceTable, _foreignKeysPlaceTable, _indicesPlaceTable);
                androidx.room.d1.g_2 _existingPlaceTable = androidx.room.d1.g_2.a(_db, "placeTable");
                if (!_infoPlaceTable.equals(_existingPlaceTable)) {
                    return new v0.b(false, "placeTable(com.zalderia.staff.room.tables.Place).\n Expected:\n" + _infoPlaceTable + "\n Found:\n" + _existingPlaceTable);
                }
                HashMap<String, androidx.room.d1.g_2.a> _columnsNewsItemTable = new HashMap<>(6);
                _columnsNewsItemTable.put("internalId", new androidx.room.d1.g_2.a("internalId", "INTEGER", false, 1, null, 1));
                _columnsNewsItemTable.put("title", new androidx.room.d1.g_2.a("title", "TEXT", true, 0, null, 1));
                _columnsNewsItemTable.put("content", new androidx.room.d1.g_2.a("content", "TEXT", true, 0, null, 1));
                _columnsNewsItemTable.put("networkId", new androidx.room.d1.g_2.a("networkId", "INTEGER", false, 0, null, 1));
                _columnsNewsItemTable.put("points", new androidx.room.d1.g_2.a("points", "TEXT", false, 0, null, 1));
                _columnsNewsItemTable.put("images", new androidx.room.d1.g_2.a("images", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.d1.g_2.b> _foreignKeysNewsItemTable = new HashSet<>(0);
                HashSet<androidx.room.d1.g_2.d> _indicesNewsItemTable = new HashSet<>(0);
                androidx.room.d1.g_2 _infoNewsItemTable = new androidx.room.d1.g_2("newsItemTable", _columnsNewsItemTable, _foreignKeysNewsItemTable, _indicesNewsItemTable);
                androidx.room.d1.g_2 _existingNewsItemTable = androidx.room.d1.g_2.a(_db, "newsItemTable");
                if (!_infoNewsItemTable.equals(_existingNewsItemTable)) {
                    return new v0.b(false, "newsItemTable(com.zalderia.staff.room.tables.DatabaseNewsItem).\n Expected:\n" + _infoNewsItemTable + "\n Found:\n" + _existingNewsItemTable);
                }
                HashMap<String, androidx.room.d1.g_2.a> _columnsSpecialOffersItemTable = new HashMap<>(16);
                _columnsSpecialOffersItemTable.put("id", new androidx.room.d1.g_2.a("id", "INTEGER", false, 1, null, 1));
                _columnsSpecialOffersItemTable.put("title", new androidx.room.d1.g_2.a("title", "TEXT", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("description", new androidx.room.d1.g_2.a("description", "TEXT", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("additionalConditions", new androidx.room.d1.g_2.a("additionalConditions", "TEXT", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("type", new androidx.room.d1.g_2.a("type", "TEXT", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("listOfRetailPointIds", new androidx.room.d1.g_2.a("listOfRetailPointIds", "TEXT", true, 0, null, 1));
                _columnsSpecialOffersItemTable.put("endDate", new androidx.room.d1.g_2.a("endDate", "TEXT", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("beginDate", new androidx.room.d1.g_2.a("beginDate", "TEXT", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("logo", new androidx.room.d1.g_2.a("logo", "TEXT", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("viewPriority", new androidx.room.d1.g_2.a("viewPriority", "INTEGER", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("countOfUsages", new androidx.room.d1.g_2.a("countOfUsages", "INTEGER", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("maxCountOfUsagesForPeriod", new androidx.room.d1.g_2.a("maxCountOfUsagesForPeriod", "INTEGER", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("daysAvailableToActiveAfter", new androidx.room.d1.g_2.a("daysAvailableToActiveAfter", "INTEGER", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("daysAvailableToActiveBefore", new androidx.room.d1.g_2.a("daysAvailableToActiveBefore", "INTEGER", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("active", new androidx.room.d1.g_2.a("active", "INTEGER", false, 0, null, 1));
                _columnsSpecialOffersItemTable.put("availableToActivate", new androidx.room.d1.g_2.a("availableToActivate", "INTEGER", false, 0, null, 1));
                HashSet<androidx.room.d1.g_2.b> _foreignKeysSpecialOffersItemTable = new HashSet<>(0);
                HashSet<androidx.room.d1.g_2.d> _indicesSpecialOffersItemTable = new HashSet<>(0);
                androidx.room.d1.g_2 _infoSpecialOffersItemTable = new androidx.room.d1.g_2("specialOffersItemTable", _columnsSpecialOffersItemTable, _foreignKeysSpecialOffersItemTable, _indicesSpecialOffersItemTable);
                androidx.room.d1.g_2 _existingSpecialOffersItemTable = androidx.room.d1.g_2.a(_db, "specialOffersItemTable");
                if (!_infoSpecialOffersItemTable.equals(_existingSpecialOffersItemTable)) {
                    return new v0.b(false, "specialOffersItemTable(com.zalderia.staff.room.tables.DataBaseSpecialOffers).\n Expected:\n" + _infoSpecialOffersItemTable + "\n Found:\n" + _existingSpecialOffersItemTable);
                }
                HashMap<String, androidx.room.d1.g_2.a> _columnsOperationTable = new HashMap<>(9);
                _columnsOperationTable.put("internalId", new androidx.room.d1.g_2.a("internalId", "INTEGER", false, 1, null, 1));
                _columnsOperationTable.put("place", new androidx.room.d1.g_2.a("place", "TEXT", false, 0, null, 1));
                _columnsOperationTable.put("dateOperation", new androidx.room.d1.g_2.a("dateOperation", "TEXT", false, 0, null, 1));
                _columnsOperationTable.put("amountEarn", new androidx.room.d1.g_2.a("amountEarn", "TEXT", false, 0, null, 1));
                _columnsOperationTable.put("amountSpend", new androidx.room.d1.g_2.a("amountSpend", "TEXT", false, 0, null, 1));
                _columnsOperationTable.put("type", new androidx.room.d1.g_2.a("type", "TEXT", false, 0, null, 1));
                _columnsOperationTable.put("state", new androidx.room.d1.g_2.a("state", "TEXT", false, 0, null, 1));
                _columnsOperationTable.put("amount", new androidx.room.d1.g_2.a("amount", "TEXT", false, 0, null, 1));
                _columnsOperationTable.put("extraAmount", new androidx.room.d1.g_2.a("extraAmount", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.d1.g_2.b> _foreignKeysOperationTable = new HashSet<>(0);
                HashSet<androidx.room.d1.g_2.d> _indicesOperationTable = new HashSet<>(0);
                androidx.room.d1.g_2 _infoOperationTable = new androidx.room.d1.g_2("operationTable", _columnsOperationTable, _foreignKeysOperationTable, _indicesOperationTable);
                androidx.room.d1.g_2 _existingOperationTable = androidx.room.d1.g_2.a(_db, "operationTable");
                if (!_infoOperationTable.equals(_existingOperationTable)) {
                    return new v0.b(false, "operationTable(com.zalderia.staff.room.tables.Operation).\n Expected:\n" + _infoOperationTable + "\n Found:\n" + _existingOperationTable);
                }
                HashMap<String, androidx.room.d1.g_2.a> _columnsUserTable = new HashMap<>(9);
                _columnsUserTable.put("internalId", new androidx.room.d1.g_2.a("internalId", "INTEGER", false, 1, null, 1));
                _columnsUserTable.put("firstName", new androidx.room.d1.g_2.a("firstName", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("surName", new androidx.room.d1.g_2.a("surName", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("phoneNumber", new androidx.room.d1.g_2.a("phoneNumber", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("birthday", new androidx.room.d1.g_2.a("birthday", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("email", new androidx.room.d1.g_2.a("email", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("hasPlasticCard", new androidx.room.d1.g_2.a("hasPlasticCard", "INTEGER", true, 0, null, 1));
                _columnsUserTable.put("plasticCardNumber", new androidx.room.d1.g_2.a("plasticCardNumber", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("rrn", new androidx.room.d1.g_2.a("rrn", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.d1.g_2.b> _foreignKeysUserTable = new HashSet<>(0);
                HashSet<androidx.room.d1.g_2.d> _indicesUserTable = new HashSet<>(0);
                androidx.room.d1.g_2 _infoUserTable = new androidx.room.d1.g_2("userTable", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
                androidx.room.d1.g_2 _existingUserTable = androidx.room.d1.g_2.a(_db, "userTable");
                if (!_infoUserTable.equals(_existingUserTable)) {
                    return new v0.b(false, "userTable(com.zalderia.staff.room.tables.User).\n Expected:\n" + _infoUserTable + "\n Found:\n" + _existingUserTable);
                }
                HashMap<String, androidx.room.d1.g_2.a> _columnsGiftCardFromHistoryTable = new HashMap<>(7);
                _columnsGiftCardFromHistoryTable.put("internalId", new androidx.room.d1.g_2.a("internalId", "INTEGER", false, 1, null, 1));
                _columnsGiftCardFromHistoryTable.put("id", new androidx.room.d1.g_2.a("id", "INTEGER", false, 0, null, 1));
                _columnsGiftCardFromHistoryTable.put("phone", new androidx.room.d1.g_2.a("phone", "TEXT", false, 0, null, 1));
                _columnsGiftCardFromHistoryTable.put("date", new androidx.room.d1.g_2.a("date", "TEXT", false, 0, null, 1));
                _columnsGiftCardFromHistoryTable.put("imageUrl", new androidx.room.d1.g_2.a("imageUrl", "TEXT", false, 0, null, 1));
                _columnsGiftCardFromHistoryTable.put("balance", new androidx.room.d1.g_2.a("balance", "TEXT", false, 0, null, 1));
                _columnsGiftCardFromHistoryTable.put("cardNum", new androidx.room.d1.g_2.a("cardNum", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.d1.g_2.b> _foreignKeysGiftCardFromHistoryTable = new HashSet<>(0);
                HashSet<androidx.room.d1.g_2.d> _indicesGiftCardFromHistoryTable = new HashSet<>(0);
                androidx.room.d1.g_2 _infoGiftCardFromHistoryTable = new androidx.room.d1.g_2("giftCardFromHistoryTable", _columnsGiftCardFromHistoryTable, _foreignKeysGiftCardFromHistoryTable, _indicesGiftCardFromHistoryTable);
                androidx.room.d1.g_2 _existingGiftCardFromHistoryTable = androidx.room.d1.g_2.a(_db, "giftCardFromHistoryTable");
                if (!_infoGiftCardFromHistoryTable.equals(_existingGiftCardFromHistoryTable)) {
                    return new v0.b(false, "giftCardFromHistoryTable(com.zalderia.staff.room.tables.DatabaseGiftCard).\n Expected:\n" + _infoGiftCardFromHistoryTable + "\n Found:\n" + _existingGiftCardFromHistoryTable);
                }
                HashMap<String, androidx.room.d1.g_2.a> _columnsExtraFieldsTable = new HashMap<>(3);
                _columnsExtraFieldsTable.put("internalId", new androidx.room.d1.g_2.a("internalId", "INTEGER", false, 1, null, 1));
                _columnsExtraFieldsTable.put("key", new androidx.room.d1.g_2.a("key", "TEXT", true, 0, null, 1));
                _columnsExtraFieldsTable.put("value", new androidx.room.d1.g_2.a("value", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.d1.g_2.b> _foreignKeysExtraFieldsTable = new HashSet<>(0);
                HashSet<androidx.room.d1.g_2.d> _indicesExtraFieldsTable = new HashSet<>(0);
                androidx.room.d1.g_2 _infoExtraFieldsTable = new androidx.room.d1.g_2("extraFieldsTable", _columnsExtraFieldsTable, _foreignKeysExtraFieldsTable, _indicesExtraFieldsTable);
                androidx.room.d1.g_2 _existingExtraFieldsTable = androidx.room.d1.g_2.a(_db, "extraFieldsTable");
                if (!_infoExtraFieldsTable.equals(_existingExtraFieldsTable)) {
                    return new v0.b(false, "extraFieldsTable(com.zalderia.staff.room.tables.ProfileExtraFieldData).\n Expected:\n" + _infoExtraFieldsTable + "\n Found:\n" + _existingExtraFieldsTable);
                }
                HashMap<String, androidx.room.d1.g_2.a> _columnsKaroFilmsTable = new HashMap<>(7);
                _columnsKaroFilmsTable.put("internalId", new androidx.room.d1.g_2.a("internalId", "INTEGER", false, 1, null, 1));
                // Here id is an ordinary TEXT column (key position 0). The key is internalId.
                _columnsKaroFilmsTable.put("id", new androidx.room.d1.g_2.a("id", "TEXT", true, 0, null, 1));
                _columnsKaroFilmsTable.put("name", new androidx.room.d1.g_2.a("name", "TEXT", true, 0, null, 1));
                _columnsKaroFilmsTable.put("description", new androidx.room.d1.g_2.a("description", "TEXT", true, 0, null, 1));
                _columnsKaroFilmsTable.put("desktop", new androidx.room.d1.g_2.a("desktop", "TEXT", true, 0, null, 1));
                _columnsKaroFilmsTable.put("genres", new androidx.room.d1.g_2.a("genres", "TEXT", true, 0, null, 1));
                _columnsKaroFilmsTable.put("ordering", new androidx.room.d1.g_2.a("ordering", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.d1.g_2.b> _foreignKeysKaroFilmsTable = new HashSet<>(0);
                HashSet<androidx.room.d1.g_2.d> _indicesKaroFilmsTable = new HashSet<>(0);
                androidx.room.d1.g_2 _infoKaroFilmsTable = new androidx.room.d1.g_2("karoFilmsTable", _columnsKaroFilmsTable, _foreignKeysKaroFilmsTable, _indicesKaroFilmsTable);
                androidx.room.d1.g_2 _existingKaroFilmsTable = androidx.room.d1.g_2.a(_db, "karoFilmsTable");
                if (!_infoKaroFilmsTable.equals(_existingKaroFilmsTable)) {
                    return new v0.b(false, "karoFilmsTable(com.zalderia.staff.room.tables.DatabaseKaroFilm).\n Expected:\n" + _infoKaroFilmsTable + "\n Found:\n" + _existingKaroFilmsTable);
                }
                HashMap<String, androidx.room.d1.g_2.a> _columnsGiftCardBackgroundsTable = new HashMap<>(2);
                // true because the DDL at line 265 declares the key NOT NULL.
                _columnsGiftCardBackgroundsTable.put("id", new androidx.room.d1.g_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsGiftCardBackgroundsTable.put("url", new androidx.room.d1.g_2.a("url", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.d1.g_2.b> _foreignKeysGiftCardBackgroundsTable = new HashSet<>(0);
                HashSet<androidx.room.d1.g_2.d> _indicesGiftCardBackgroundsTable = new HashSet<>(0);
                androidx.room.d1.g_2 _infoGiftCardBackgroundsTable = new androidx.room.d1.g_2("giftCardBackgroundsTable", _columnsGiftCardBackgroundsTable, _foreignKeysGiftCardBackgroundsTable, _indicesGiftCardBackgroundsTable);
                androidx.room.d1.g_2 _existingGiftCardBackgroundsTable = androidx.room.d1.g_2.a(_db, "giftCardBackgroundsTable");
                if (!_infoGiftCardBackgroundsTable.equals(_existingGiftCardBackgroundsTable)) {
                    return new v0.b(false, "giftCardBackgroundsTable(com.zalderia.staff.room.tables.GiftCardBackgroundEntity).\n Expected:\n" + _infoGiftCardBackgroundsTable + "\n Found:\n" + _existingGiftCardBackgroundsTable);
                }
                HashMap<String, androidx.room.d1.g_2.a> _columnsGoodTable = new HashMap<>(11);
                _columnsGoodTable.put("internalId", new androidx.room.d1.g_2.a("internalId", "INTEGER", false, 1, null, 1));
                _columnsGoodTable.put("id", new androidx.room.d1.g_2.a("id", "INTEGER", true, 0, null, 1));
                _columnsGoodTable.put("name", new androidx.room.d1.g_2.a("name", "TEXT", true, 0, null, 1));
                _columnsGoodTable.put("weight", new androidx.room.d1.g_2.a("weight", "TEXT", true, 0, null, 1));
                _columnsGoodTable.put("imageUrl", new androidx.room.d1.g_2.a("imageUrl", "TEXT", true, 0, null, 1));
                _columnsGoodTable.put("description", new androidx.room.d1.g_2.a("description", "TEXT", true, 0, null, 1));
                _columnsGoodTable.put("categories", new androidx.room.d1.g_2.a("categories", "TEXT", true, 0, null, 1));
                _columnsGoodTable.put("categoriesId", new androidx.room.d1.g_2.a("categoriesId", "TEXT", true, 0, null, 1));
                _columnsGoodTable.put("price", new androidx.room.d1.g_2.a("price", "INTEGER", true, 0, null, 1));
                _columnsGoodTable.put("discount", new androidx.room.d1.g_2.a("discount", "INTEGER", true, 0, null, 1));
                _columnsGoodTable.put("discountPercent", new androidx.room.d1.g_2.a("discountPercent", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.d1.g_2.b> _foreignKeysGoodTable = new HashSet<>(0);
                HashSet<androidx.room.d1.g_2.d> _indicesGoodTable = new HashSet<>(0);
                androidx.room.d1.g_2 _infoGoodTable = new androidx.room.d1.g_2("goodTable", _columnsGoodTable, _foreignKeysGoodTable, _indicesGoodTable);
                androidx.room.d1.g_2 _existingGoodTable = androidx.room.d1.g_2.a(_db, "goodTable");
                if (!_infoGoodTable.equals(_existingGoodTable)) {
                    return new v0.b(false, "goodTable(com.zalderia.staff.room.tables.DatabaseDeliveryGood).\n Expected:\n" + _infoGoodTable + "\n Found:\n" + _existingGoodTable);
                }
                HashMap<String, androidx.room.d1.g_2.a> _columnsDeliveryAddressTable = new HashMap<>(8);
                // Key position 2: second in PRIMARY KEY(`location`, `city`).
                _columnsDeliveryAddressTable.put("city", new androidx.room.d1.g_2.a("city", "TEXT", true, 2, null, 1));
                // Key position 1: first in the composite key.
                _columnsDeliveryAddressTable.put("location", new androidx.room.d1.g_2.a("location", "TEXT", true, 1, null, 1));
                _columnsDeliveryAddressTable.put("entrance", new androidx.room.d1.g_2.a("entrance", "TEXT", true, 0, null, 1));
                _columnsDeliveryAddressTable.put("floor", new androidx.room.d1.g_2.a("floor", "TEXT", true, 0, null, 1));
                _columnsDeliveryAddressTable.put("apartment", new androidx.room.d1.g_2.a("apartment", "TEXT", true, 0, null, 1));
                _columnsDeliveryAddressTable.put("code", new androidx.room.d1.g_2.a("code", "TEXT", true, 0, null, 1));
                _columnsDeliveryAddressTable.put("comment", new androidx.room.d1.g_2.a("comment", "TEXT", true, 0, null, 1));
                _columnsDeliveryAddressTable.put("coordinates", new androidx.room.d1.g_2.a("coordinates", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.d1.g_2.b> _foreignKeysDeliveryAddressTable = new HashSet<>(0);
                HashSet<androidx.room.d1.g_2.d> _indicesDeliveryAddressTable = new HashSet<>(0);
                androidx.room.d1.g_2 _infoDeliveryAddressTable = new androidx.room.d1.g_2("deliveryAddressTable", _columnsDeliveryAddressTable, _foreignKeysDeliveryAddressTable, _indicesDeliveryAddressTable);
                androidx.room.d1.g_2 _existingDeliveryAddressTable = androidx.room.d1.g_2.a(_db, "deliveryAddressTable");
                if (!_infoDeliveryAddressTable.equals(_existingDeliveryAddressTable)) {
                    return new v0.b(false, "deliveryAddressTable(com.zalderia.staff.room.tables.DatabaseDeliveryAddress).\n Expected:\n" + _infoDeliveryAddressTable + "\n Found:\n" + _existingDeliveryAddressTable);
                }
                HashMap<String, androidx.room.d1.g_2.a> _columnsDeliverySessionTable = new HashMap<>(2);
                _columnsDeliverySessionTable.put("internalId", new androidx.room.d1.g_2.a("internalId", "INTEGER", false, 1, null, 1));
                _columnsDeliverySessionTable.put("amount", new androidx.room.d1.g_2.a("amount", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.d1.g_2.b> _foreignKeysDeliverySessionTable = new HashSet<>(0);
                HashSet<androidx.room.d1.g_2.d> _indicesDeliverySessionTable = new HashSet<>(0);
                androidx.room.d1.g_2 _infoDeliverySessionTable = new androidx.room.d1.g_2("deliverySessionTable", _columnsDeliverySessionTable, _foreignKeysDeliverySessionTable, _indicesDeliverySessionTable);
                androidx.room.d1.g_2 _existingDeliverySessionTable = androidx.room.d1.g_2.a(_db, "deliverySessionTable");
                if (!_infoDeliverySessionTable.equals(_existingDeliverySessionTable)) {
                    return new v0.b(false, "deliverySessionTable(com.zalderia.staff.room.tables.DatabaseDeliverySessionGood).\n Expected:\n" + _infoDeliverySessionTable + "\n Found:\n" + _existingDeliverySessionTable);
                }
                // Success is returned only when all 15 tables matched.
                return new v0.b(true, null);
            }
        }, "a0096123e08989f63ffaad389e736f1a", "f6c9f57718e8daca1793ca311230bd47");
        // Builder order: configuration.b, then configuration.c, then the callback above. The
        // helper returned at line 596 is built from this builder, which is what carries the hooks
        // above.
        f.t.a.c.b.a _sqliteConfigBuilder = f.t.a.c.b.a(configuration.b);
        _sqliteConfigBuilder.c(configuration.c);
        _sqliteConfigBuilder.b(_openCallback);
        return configuration.a.a(_sqliteConfigBuilder.a());
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> m() {
        // One entry per DAO interface, 14 in all, the same set the getters return. Keys are the
        // interfaces while values come from the implementing classes, so a new DAO needs both a
        // getter and an entry here.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(BankCardDao.class, BankCardDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CardDao.class, CardDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ReferDataDao.class, ReferDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PlaceDataDao.class, PlaceDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NewsDao.class, NewsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SpecialOffersDao.class, SpecialOffersDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(OperationDao.class, OperationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
        // GiftCardDao is paired with GiftCardHistoryDaoImpl, the same class getGiftCardDao()
        // builds.
        _typeConvertersMap.put(GiftCardDao.class, GiftCardHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(GiftCardBackgroundDao.class, GiftCardBackgroundDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ProfileExtraFieldDao.class, ProfileExtraFieldDaoImpl.getRequiredConverters());
        // DeliveryGoodDao is paired with GoodDaoImpl, the same class getDeliveryGoodDao() builds.
        _typeConvertersMap.put(DeliveryGoodDao.class, GoodDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DeliveryAddressDao.class, DeliveryAddressDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DeliverySessionGoodDao.class, DeliverySessionGoodDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
