/*
 * Declares the app's Room database: its entity classes, schema version 19, its type converters and
 * one DAO per data area. Each DAO can be reached through a property or through a function. The
 * create factory builds the database over the file bms_db and registers the step migrations from
 * Migrations. An older installed database is upgraded in place wherever those steps chain up to
 * 19. Where no chain exists, the destructive fallback drops and recreates the tables instead of
 * failing.
 */
package com.zalderia.staff.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zalderia.staff.room.dao.BankCardDao
import com.zalderia.staff.room.dao.CardDao
import com.zalderia.staff.room.dao.DeliveryAddressDao
import com.zalderia.staff.room.dao.DeliveryGoodDao
import com.zalderia.staff.room.dao.DeliverySessionGoodDao
import com.zalderia.staff.room.dao.GiftCardBackgroundDao
import com.zalderia.staff.room.dao.GiftCardDao
import com.zalderia.staff.room.dao.NewsDao
import com.zalderia.staff.room.dao.OperationDao
import com.zalderia.staff.room.dao.PlaceDataDao
import com.zalderia.staff.room.dao.ProfileExtraFieldDao
import com.zalderia.staff.room.dao.ReferDataDao
import com.zalderia.staff.room.dao.SpecialOffersDao
import com.zalderia.staff.room.dao.UserDao
import com.zalderia.staff.room.converters.LongListConverter
import com.zalderia.staff.room.converters.StringListConverter
import com.zalderia.staff.room.tables.*

@Database(
    entities = [
        DatabaseCard::class,
        DatabaseNewsItem::class,
        User::class,
        Place::class,
        Refer::class,
        DatabaseGiftCard::class,
        DatabaseKaroFilm::class,
        GiftCardBackgroundEntity::class,
        DataBaseSpecialOffers::class,
        ProfileExtraFieldData::class,
        DatabaseBankCardData::class,
        DatabaseDeliveryAddress::class,
        DatabaseDeliverySessionGood::class,
        DatabaseDeliveryGood::class,
        Operation::class,], version = 19, exportSchema = false)
/**
 * Room applies these converters to entity fields whose types it cannot store in a column on its
 * own. An entity field of such a type with no matching converter listed here stops Room's code
 * generation with an error.
 */
@TypeConverters(StringListConverter::class, LongListConverter::class, DatabaseBankCardStateConverter::class)
abstract class BMSDatabase : RoomDatabase() {
    // Room generates the implementation of every abstract DAO property below, so no class in the
    // app implements them by hand.
    abstract val cardDao: CardDao

    abstract val newsDao: NewsDao

    abstract val operationDao: OperationDao

    abstract val userDao: UserDao

    abstract val placeDataDao: PlaceDataDao

    abstract val referDataDao: ReferDataDao

    abstract val giftCardDao: GiftCardDao

    abstract val giftCardBackgroundDao: GiftCardBackgroundDao

    abstract val specialOffersDao: SpecialOffersDao

    abstract val profileExtraFieldDao: ProfileExtraFieldDao

    abstract val bankCardDao: BankCardDao

    abstract val deliveryAddressDao: DeliveryAddressDao

    abstract val deliveryGoodDao: DeliveryGoodDao

    abstract val deliverySessionGoodDao: DeliverySessionGoodDao

    // The call forms the data sources use.
    fun cardDao() = cardDao
    fun newsDao() = newsDao
    fun operationDao() = operationDao
    fun userDao() = userDao
    // Named placeDao although the property is placeDataDao. Both forms return the same object.
    fun placeDao() = placeDataDao
    // Named referDao although the property is referDataDao.
    fun referDao() = referDataDao
    fun giftCardDao() = giftCardDao
    fun giftCardBackgroundDao() = giftCardBackgroundDao
    // Singular specialOfferDao wraps the plural specialOffersDao property.
    fun specialOfferDao() = specialOffersDao
    fun profileExtraFieldDao() = profileExtraFieldDao
    fun bankCardDao() = bankCardDao
    fun deliveryAddressDao() = deliveryAddressDao
    fun deliveryGoodDao() = deliveryGoodDao
    fun deliverySessionGoodDao() = deliverySessionGoodDao

    // Holds no stored instance, so nothing here shares one database object between callers.
    companion object {
        /**
         * Each call builds a new database object over the same bms_db file, so keeping a single
         * one is up to the caller. Room opens the file, and runs any migrations, on first use
         * rather than inside build. Room picks migrations by their start and end versions, so the
         * order of the addMigrations calls does not matter. fallbackToDestructiveMigration makes
         * Room wipe and recreate every table, losing their rows, whenever no migration path leads
         * from the installed version to 19.
         */
        fun create(context: Context): BMSDatabase =
            Room
                .databaseBuilder(context, BMSDatabase::class.java, "bms_db")
                .addMigrations(Migrations.migration1To2)
                .addMigrations(Migrations.migration2To3)
                .addMigrations(Migrations.migration3To4)
                .addMigrations(Migrations.migration6To7)
                .addMigrations(Migrations.migration7To8)
                .addMigrations(Migrations.migration8To9)
                .addMigrations(Migrations.migration9To10)
                .addMigrations(Migrations.migration10To11)
                .addMigrations(Migrations.migration11To12)
                .addMigrations(Migrations.migration12To13)
                .addMigrations(Migrations.migration13To14)
                .addMigrations(Migrations.migration14To15)
                .addMigrations(Migrations.migration15To16)
                .addMigrations(Migrations.migration16To17)
                .addMigrations(Migrations.migration17To18)
                .addMigrations(Migrations.migration18To19)
                .fallbackToDestructiveMigration()
                .build()
    }
}
