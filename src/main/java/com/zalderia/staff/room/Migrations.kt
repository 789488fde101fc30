/*
 * Holds the SQL steps that upgrade the local SQLite schema one version at a time, each one a Room
 * Migration. Each step is kept in a private value and exposed through a public read-only property.
 * Room runs, in version order, the steps whose start and end versions chain from the installed
 * version to the current one. The steps add columns, create or drop tables, or rebuild a table:
 * they copy its rows into `temp`, drop the old table and rename `temp`. Afterwards Room checks
 * every table against its entity, so the column types, NOT NULL flags and keys written here must
 * match those entities or opening the database throws.
 */
package com.zalderia.staff.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * As a Kotlin object, each Migration below is built once, when Migrations is first used. Every
 * property read returns that same instance.
 */
object Migrations {
    /**
     * Adds the gift card history table. IF NOT EXISTS keeps the step from failing if the table is
     * already present.
     */
    private val MIGRATION_1_2: Migration =
        object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `giftCardFromHistoryTable` (" +
                        "`internalId` INTEGER, " +
                        "`phone` TEXT, " +
                        "`date` TEXT, " +
                        "`imageUrl` TEXT, " +
                        "`balance` TEXT, " +
                        "`cardNum` TEXT, " +
                        "PRIMARY KEY(`internalId`) )"
                )
            }
        }

    /**
     * ALTER TABLE ADD only appends columns, so the rows already in these tables get the column
     * default, or NULL where none is given.
     */
    private val MIGRATION_2_3: Migration =
        object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `giftCardFromHistoryTable` ADD `id` INTEGER")
                database.execSQL("ALTER TABLE `placeTable` ADD `categoryId` TEXT")
                // SQLite only adds a NOT NULL column that has a non-NULL default, so the DEFAULT
                // is required for this ALTER to run.
                database.execSQL("ALTER TABLE `placeTable` ADD `gisFirmId` TEXT NOT NULL DEFAULT \"\"")

            }
        }

    /**
     * Public accessor for the private instance; BMSDatabase.create registers it, and every other
     * step below follows the same pattern.
     */
    val migration1To2: Migration
        get() = MIGRATION_1_2

    val migration2To3: Migration
        get() = MIGRATION_2_3

    /**
     * Creates the product, category and restaurant tables, then removes the older cart and goods
     * tables. No rows move between the old and the new tables.
     */
    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `productItemTable` (" +
                        "`id` TEXT NOT NULL, " +
                        "`placeId` TEXT, " +
                        "`name` TEXT, " +
                        "`category` TEXT, " +
                        "`description` TEXT, " +
                        "`price` TEXT, " +
                        "`weight` TEXT, " +
                        "`vendorCode` TEXT, " +
                        "`images` TEXT, " +
                        "`number` TEXT, " +
                        "`productCount` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `categoryOfProductsTable` (" +
                        "`internalItemId` INTEGER NOT NULL, " +
                        "`id` TEXT NOT NULL, " +
                        "`name` TEXT, " +
                        "`parentCategory` TEXT, " +
                        "`description` TEXT, " +
                        "`images` TEXT NOT NULL, " +
                        "PRIMARY KEY(`internalItemId`))"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `restaurantModelTable` (" +
                        "`internalItemId` INTEGER NOT NULL, " +
                        "`id` TEXT NOT NULL, " +
                        "`feedBackEmail` TEXT, " +
                        "`title` TEXT, " +
                        "`rating` REAL, " +
                        "`likes` INTEGER, " +
                        "`pictures` TEXT, " +
                        "`deliveryEnabled` INTEGER NOT NULL, " +
                        "`cuisine` TEXT, " +
                        "`deliveryRules` TEXT, " +
                        "`managers` TEXT, " +
                        "PRIMARY KEY(`internalItemId`))"
            )

            // IF EXISTS turns these drops into no-ops on a database where the tables were never
            // created.
            database.execSQL("DROP TABLE IF EXISTS `cartItemTable`")
            database.execSQL("DROP TABLE IF EXISTS `goodsItemTable`")
            database.execSQL("DROP TABLE IF EXISTS `categoryOfGoodsTable`")
        }
    }

    val migration3To4: Migration
        get() = MIGRATION_3_4
    private val MIGRATION_6_7 = object : Migration(6, 7) {
        // newsItemTable is rebuilt through a temporary table
        override fun migrate(db: SupportSQLiteDatabase) {
            // Touches only cardTable and runs before the news rebuild. Its default gives existing
            // cards 0.0 so that they satisfy NOT NULL.
            db.execSQL("ALTER TABLE `cardTable` ADD `discount` REAL NOT NULL DEFAULT 0.0")
            // SQLite's ALTER TABLE cannot change the constraints of an existing column, so a fresh
            // table is defined instead. In it, internalId is an AUTOINCREMENT key, and title and
            // content are NOT NULL.
            db.execSQL("CREATE TABLE `temp` (" +
                    "`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`title` TEXT NOT NULL, " +
                    "`content` TEXT NOT NULL, " +
                    "`networkId` INTEGER, " +
                    "`points` TEXT, " +
                    "`images` TEXT" +
                    ")")
            // Copies rows with their internalId values kept, so existing ids stay stable. If an
            // old row holds null in title or content, this INSERT fails on the NOT NULL constraint
            // and the upgrade stops.
            db.execSQL("INSERT INTO `temp` (`internalId`, `title`, `content`, `networkId`, `points`, `images`) " +
                    "SELECT `internalId`, `title`, `content`, `networkId`, `points`, `images` FROM `newsItemTable`")
            // The old table must be dropped before the rename, because the target name has to be
            // free.
            db.execSQL("DROP TABLE `newsItemTable`")
            db.execSQL("ALTER TABLE `temp` RENAME TO `newsItemTable`")
        }
    }

    val migration6To7: Migration
        get() = MIGRATION_6_7
    /**
     * Adds a nullable column with a default, so places stored before this step read the default
     * instead of NULL.
     */
    private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `placeTable` ADD `partnerDescription` TEXT DEFAULT \"\"")
        }
    }

    val migration7To8: Migration
        get() = MIGRATION_7_8
    /**
     * The 0.0 default fills the new NOT NULL column on every card already stored.
     */
    private val MIGRATION_8_9: Migration = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `cardTable` ADD `stars` REAL NOT NULL DEFAULT 0.0")
        }
    }

    val migration8To9: Migration
        get() = MIGRATION_8_9

    /**
     * internalId is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid. An insert with
     * a null internalId is therefore given the next free id.
     */
    private val MIGRATION_9_10: Migration = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `karoFilmsTable` (`internalId` INTEGER, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `desktop` TEXT NOT NULL, `genres` TEXT NOT NULL, `ordering` INTEGER NOT NULL, PRIMARY KEY(`internalId`))")
        }
    }

    val migration9To10: Migration
        get() = MIGRATION_9_10

    private val MIGRATION_10_11: Migration = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Follows the same NOT NULL plus default pattern as the other cardTable additions, so
            // existing cards start at 0.
            database.execSQL("ALTER TABLE `cardTable` ADD `starGoodsCount` INTEGER NOT NULL DEFAULT 0")
        }
    }

    val migration10To11: Migration
        get() = MIGRATION_10_11

    /**
     * AUTOINCREMENT keeps SQLite from ever reusing an id, even after the row holding it has been
     * deleted.
     */
    private val MIGRATION_11_12: Migration = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `giftCardBackgroundsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL)")
        }
    }

    val migration11To12: Migration
        get() = MIGRATION_11_12

    private val MIGRATION_12_13: Migration = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column is NOT NULL, so the default fills it for bank cards already stored.
            database.execSQL("ALTER TABLE `bankCardTable` ADD `paymentWay` TEXT NOT NULL DEFAULT \"\"")
        }
    }

    val migration12To13: Migration
        get() = MIGRATION_12_13

    private val MIGRATION_13_14: Migration = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `placeTable` ADD `telegramChatId` TEXT DEFAULT \"\"")
        }
    }

    val migration13To14: Migration
        get() = MIGRATION_13_14

    /**
     * Creates the special offers table. Only listOfRetailPointIds is NOT NULL, so every insert
     * must supply it, while a null id is assigned by SQLite because id is the INTEGER PRIMARY KEY.
     */
    private val MIGRATION_14_15: Migration = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `specialOffersItemTable` (" +
                    "`id` INTEGER, " +
                    "`title` TEXT, " +
                    "`description` TEXT, " +
                    "`additionalConditions` TEXT, " +
                    "`type` TEXT, " +
                    "`listOfRetailPointIds` TEXT NOT NULL, " +
                    "`endDate` TEXT," +
                    "`beginDate` TEXT," +
                    "`logo` TEXT," +
                    "`viewPriority` INTEGER, " +
                    "`countOfUsages` INTEGER," +
                    "`maxCountOfUsagesForPeriod` INTEGER," +
                    "`daysAvailableToActiveAfter` INTEGER," +
                    "`daysAvailableToActiveBefore` INTEGER, " +
                    "`active` INTEGER, " +
                    "`availableToActivate` INTEGER, " +
                    "PRIMARY KEY(`id`)" +
                    ")")
        }
    }

    val migration14To15: Migration
        get() = MIGRATION_14_15

    /**
     * Rebuilds cardTable from an explicit column list. Columns missing from that list are lost
     * together with the old table; one example is the discount column added by the 6 to 7 step.
     */
    private val MIGRATION_15_16: Migration = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // With id as INTEGER PRIMARY KEY, id is the rowid: copied ids keep their values, and a
            // row copied with a null id gets a fresh one.
            database.execSQL("CREATE TABLE `temp` (" +
                    "`code` TEXT NOT NULL, " +
                    "`message` TEXT NOT NULL, " +
                    "`cardNum` TEXT NOT NULL, " +
                    "`phone` TEXT NOT NULL, " +
                    "`id` INTEGER PRIMARY KEY , " +
                    "`firstName` TEXT, " +
                    "`lastName` TEXT, " +
                    "`email` TEXT, " +
                    "`balance` REAL NOT NULL, " +
                    "`amount` REAL NOT NULL, " +
                    "`stars` REAL NOT NULL, " +
                    "`starGoodsCount` INTEGER NOT NULL, " +
                    "`updateTime` INTEGER NOT NULL, " +
                    "`middleName` TEXT, " +
                    "`birthDate` TEXT, " +
                    "`cardMask` TEXT" +
                    ")")
            // Naming the columns on both sides makes the copy independent of column order. Every
            // column named in the SELECT must exist in the old cardTable, or the step throws.
            database.execSQL("INSERT INTO `temp` (`code`, `message`, `cardNum`, `phone`, `id`, `firstName`, `lastName`, `email`, `balance`, `amount`, `stars`, `starGoodsCount`, `updateTime`, `middleName`, `birthDate`, `cardMask`) " +
                    "SELECT `code`, `message`, `cardNum`, `phone`, `id`, `firstName`, `lastName`, `email`, `balance`, `amount`, `stars`, `starGoodsCount`, `updateTime`, `middleName`, `birthDate`, `cardMask` FROM `cardTable`")
            database.execSQL("DROP TABLE `cardTable`")
            // Once renamed, the new table carries the name the card entity expects.
            database.execSQL("ALTER TABLE `temp` RENAME TO `cardTable`")
        }
    }

    val migration15To16: Migration
        get() = MIGRATION_15_16

    private val MIGRATION_16_17: Migration = object : Migration(16, 17){
        override fun migrate(database: SupportSQLiteDatabase) {
            // The default is required because the new birthday column is NOT NULL and userTable
            // may already hold rows.
            database.execSQL("ALTER TABLE `userTable` ADD `birthday` TEXT NOT NULL DEFAULT \"\"")
        }

    }

    val migration16To17: Migration
        get() = MIGRATION_16_17

    /**
     * Replaces the product, category and restaurant tables from the 3 to 4 step with delivery
     * tables. Their rows are not copied anywhere.
     */
    private val MIGRATION_17_18: Migration = object : Migration(17, 18){
        override fun migrate(database: SupportSQLiteDatabase) {
            // These drops have no IF EXISTS, so all three tables must be present when this step
            // runs.
            database.execSQL("DROP TABLE `categoryOfProductsTable`")
            database.execSQL("DROP TABLE `restaurantModelTable`")
            database.execSQL("DROP TABLE `productItemTable`")
            // The primary key is the pair (location, city). Two addresses collide only when both
            // values match, and inserting the same pair twice breaks the primary key constraint.
            database.execSQL("CREATE TABLE IF NOT EXISTS `deliveryAddressTable` (" +
                "`city` TEXT NOT NULL, " +
                "`location` TEXT NOT NULL, " +
                "`entrance` TEXT NOT NULL, " +
                "`floor` TEXT NOT NULL, " +
                "`apartment` TEXT NOT NULL, " +
                "`code` TEXT NOT NULL, " +
                "`comment` TEXT NOT NULL, " +
                "`coordinates` TEXT NOT NULL, " +
                "PRIMARY KEY(`location`, `city`))")
            // internalId is the rowid key, so a session inserted with a null internalId is
            // numbered by SQLite.
            database.execSQL( "CREATE TABLE IF NOT EXISTS `deliverySessionTable` (" +
                "`internalId` INTEGER, " +
                "`amount` INTEGER NOT NULL, " +
                "PRIMARY KEY(`internalId`))")
            // The key here is internalId rather than the NOT NULL id, so several rows may share
            // the same id value.
            database.execSQL("CREATE TABLE IF NOT EXISTS `goodTable` (" +
                "`id` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`weight` TEXT NOT NULL, " +
                "`imageUrl` TEXT NOT NULL, " +
                "`description` TEXT NOT NULL, " +
                "`categories` TEXT NOT NULL, " +
                "`categoriesId` TEXT NOT NULL, " +
                "`price` INTEGER NOT NULL, " +
                "`discount` INTEGER NOT NULL, " +
                "`discountPercent` INTEGER NOT NULL, " +
                "`internalId` INTEGER, " +
                "PRIMARY KEY(`internalId`))")
        }

    }

    val migration17To18: Migration
        get() = MIGRATION_17_18

    /**
     * Removes cashBackTable at version 18. The plain DROP TABLE needs that table to exist.
     */
    private val MIGRATION_18_19: Migration = object : Migration(18,19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE `cashBackTable`")
        }

    }

    val migration18To19: Migration
        get() = MIGRATION_18_19
}
