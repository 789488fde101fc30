/*
 * Keeps the app's local state in two places: simple flags, timestamps, codes and the server
 * configuration string go through PreferenceManager, while cards, places, news, goods, operations
 * and other lists live in the Room database. Location and geo-push state go through two helper
 * stores that wrap the same PreferenceManager, so their keys share one preference space with the
 * keys used here. Most list saves replace the whole table: they delete every row and then insert
 * the new ones. Screens can watch a table through a Flow or read it once through a suspend call.
 * Geo-push settings and text templates are read from the stored server configuration, so
 * setServerConfig must run before those reads can return anything other than their defaults.
 */
package com.zalderia.datasource

import android.content.Context
import androidx.room.withTransaction
import com.zalderia.geopush.GeoPushStorage
import com.zalderia.location.LocationStorage
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.domain.CreatingGiftCard
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import com.zalderia.staff.models.GeoPushNotificationStatus
import com.zalderia.staff.models.Salt
import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.room.BMSDatabase
import com.zalderia.staff.room.tables.DataBaseSpecialOffers
import com.zalderia.staff.room.tables.DatabaseBankCardData
import com.zalderia.staff.room.tables.DatabaseCard
import com.zalderia.staff.room.tables.DatabaseDeliveryAddress
import com.zalderia.staff.room.tables.DatabaseDeliveryGood
import com.zalderia.staff.room.tables.DatabaseDeliverySessionGood
import com.zalderia.staff.room.tables.DatabaseGiftCard
import com.zalderia.staff.room.tables.DatabaseKaroFilm
import com.zalderia.staff.room.tables.DatabaseNewsItem
import com.zalderia.staff.room.tables.GiftCardBackgroundEntity
import com.zalderia.staff.room.tables.Operation
import com.zalderia.staff.room.tables.Place
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.zalderia.staff.room.tables.Refer
import com.zalderia.staff.room.tables.User
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow

class LocalDataSource(
    private val context: Context,
    private val prefsManager: PreferenceManager,
    private val roomStorage: BMSDatabase,

    )
    : BaseLocalDataSource(
    context,
    prefsManager,
    roomStorage,
    ) {

    /**
     * Built once per instance on the shared prefsManager, so location and geo-push values written
     * here are in the same preferences that the other accessors read.
     */
    private val locationStore = LocationStorage(prefsManager)
    private val geoPushStore = GeoPushStorage(prefsManager)
    /**
     * Reads the literal key "userWentToAppSettings", which is the same string as
     * IS_USER_WENT_TO_APP_SETTINGS, so this property sees what setUserWentToAppSettings writes.
     */
    val isUserWentToAppSettings: Boolean
        get() = prefsManager.getBoolean("userWentToAppSettings", false)

    /**
     * 0 is returned when setInviter has never stored a value.
     */
    val inviter get() = prefsManager.getLong("inviter", 0)
    val isServerConfigEmpty
        get() = prefsManager.getString2("serverConfig", null).isEmpty()

    fun hasSharedPref(name: String) = prefsManager.contains(name)

    val isPushSwitchOn get() = prefsManager.isPushSwitchOn()

    /**
     * 0 means saveLastUpdateTime has never run; saveLastUpdateTime stores the current wall-clock
     * time in milliseconds.
     */
    val lastUpdateTime get() = prefsManager.getLong(LAST_UPDATE_TIME, 0L)
    fun saveLastUpdateTime() =
        prefsManager.putLong2(LAST_UPDATE_TIME, System.currentTimeMillis())

    /**
     * Defaults to -1 rather than 0, so "places never saved" can be told apart from any real
     * timestamp; only savePlaces writes this key.
     */
    val lastTimePlacesUpdated get() = prefsManager.getLong(LAST_TIME_PLACES_UPDATED, -1L)

    private fun saveLastTimePlacesUpdated() =
        prefsManager.putLong2(LAST_TIME_PLACES_UPDATED, System.currentTimeMillis())

    fun setInviter(inviter: Long) = prefsManager.putLong2("inviter", inviter)

    fun clearUserLocation() = locationStore.clearLocation()
    fun getUserLocation() = locationStore.getLastKnownLocation()
    fun saveUserLocation(location: UserLocation) = locationStore.saveLocation(location)

    fun getGeoPushStatus() = geoPushStore.getStatus()
    fun isGeoPushDialogShown() = geoPushStore.isDialogWasShown()
    fun setGeoPushStatus(status: GeoPushNotificationStatus) = geoPushStore.setStatus(status)
    fun markGeoPushDialogShown(): Unit = geoPushStore.markDialogShown()
    fun setGeoPushFlag(enable: Boolean) = geoPushStore.setGeoPushEnabled(enable)
    fun isGeoPushEnabled() = geoPushStore.isGeoPushEnabled()

    fun setLastCodeSentTimestamp(time: Long) =
        prefsManager.putLong2(LAST_CODE_SENT_TIMESTAMP, time)

    fun getLastCodeSentTimestamp() = prefsManager.getLong(LAST_CODE_SENT_TIMESTAMP, 0L)

    fun getServerConfig() = prefsManager.getString2("serverConfig", "")
    /**
     * The new string is stored before invalidateServerConfig is called, so anything that reloads
     * on invalidation sees the new value.
     */
    fun setServerConfig(serverConfig: String) {
        prefsManager.putString2("serverConfig", serverConfig)
        prefsManager.invalidateServerConfig()
    }

    fun setServerConfigJson(serverConfig: JsonObject) {
        setServerConfig(serverConfig.toString())
    }

    /**
     * Each config getter passes a slash-separated path into the stored server configuration, with
     * a literal as its second argument for when the key is absent.
     */
    fun getGeoPushTitle() =
        prefsManager.getServerConfigValue(
            "params/geoPushParams/geoPushTitle",
            "Hello!"
        )

    /**
     * The config value is parsed with toInt, so a non-numeric value throws NumberFormatException;
     * with the defaults this gives 5 per day.
     */
    fun getGeoPushMaxPerDay(): Int = prefsManager.getServerConfigValue(
        "params/geoPushParams/geoPushMaxPerDay",
        "5"
    ).toInt()
    fun getGeoPushSilentTimeout():Int = prefsManager.getServerConfigValue(
        "params/geoPushParams/geoPushSilentTimeout",
        "30"
    ).toInt()
    /**
     * Returned as a string rather than parsed, unlike the two Int getters above, so callers do
     * their own conversion.
     */
    fun getGeoPushLocationUpdateInterval(): String = prefsManager.getServerConfigValue(
        "params/geoPushParams/geoPushLocationUpdateInterval",
        "10"
    )
    fun getDefaultGeoCoordinates(): String = prefsManager.getServerConfigValue(
        "params/defaultGeoCoordinates",
        ""
    )

    fun setPushCode(pushCode: String) = prefsManager.putString2("pushCode",pushCode)
    fun getPushCode() = prefsManager.getString2("pushCode", "")
    /**
     * Compares against the stored push code with "" as the default, so an empty currentPushCode
     * counts as synced when nothing has been stored.
     */
    fun isPushCodeSyncedWithServer(currentPushCode:String) = prefsManager.getString2("pushCode","") == currentPushCode

    /**
     * A null salt text is stored as "", which isBuildCheckEmpty then reports as empty.
     */
    fun setBuildCheck(buildCheck: Salt) = prefsManager.putString2("buildCheck",buildCheck.text.orEmpty())
    fun isBuildCheckEmpty() = prefsManager.getString2("buildCheck","").isEmpty()

    /**
     * true until onFirstStart writes false; nothing here sets it back.
     */
    fun isFirstStart() = prefsManager.getBoolean("firstStart", true)
    fun onFirstStart() = prefsManager.putBoolean2("firstStart", false)

    fun saveRegistrationCredentials(userPass: UsernamePasswordCredentials) {
        prefsManager.putString2("registrationPhone", userPass.userName)
        prefsManager.putString2("registrationPassword", userPass.password)
    }

    fun setSharedPrefFlag(value: Boolean) = prefsManager.setPushSwitch(value)

    fun getIsLocationDialogShown() =
        prefsManager.getBoolean(IS_LOCATION_DIALOG_WAS_SHOWN, false)

    fun setIsLocationDialogIsShown() =
        prefsManager.putBoolean2(IS_LOCATION_DIALOG_WAS_SHOWN, true)

    fun setUserWentToAppSettings(value: Boolean):Unit =
        prefsManager.putBoolean2(IS_USER_WENT_TO_APP_SETTINGS, value)

    fun getFriendInviteTemplate():String = prefsManager.getServerConfigValue(
        "params/friend_invite_template",
        "Бонусы и акции в этом приложении: [*]"
    )

    /**
     * '${'$'}' yields a literal dollar sign, so the default templates keep placeholders such as
     * $first_name and $distance as plain text for later substitution. Authorized and unauthorized
     * users read different config keys and get different defaults.
     */
    fun getGeoPushText(isUserAuthorized:Boolean):String = if (isUserAuthorized)prefsManager
        .getServerConfigValue(
            "params/geoPushParams/geoPushText",
            "${'$'}first_name! Получите бонусы за покупки по Вашей карте в ${'$'}retail_point_name: ${'$'}retail_point_address - ${'$'}distance метров. Баланс ${'$'}balance"
        )
    else prefsManager.getServerConfigValue(
        "params/geoPushParams/geoPushTextNotAuthozired",
        "Получите бонусы за покупки в ${'$'}retail_point_name: ${'$'}retail_point_address - ${'$'}distance метров"
    )

    // ROOM

    suspend fun getCard(): DatabaseCard? {
        // saveCard keeps at most one row, so the first row is the current card; null when no card
        // has been saved.
        return roomStorage.cardDao().getAll().firstOrNull()
    }
    


    fun getCardsFlow(): Flow<List<DatabaseCard>> {
        return roomStorage.cardDao().observeAll()
    }

    /**
     * Loads every card row just to count them.
     */
    suspend fun getCountOfLocalCards(): Int {
        return roomStorage.cardDao().getAll().size
    }

    suspend fun saveCard(data: DatabaseCard) {
        // Null name, birth date and email fields are replaced with "" before insert, so a card
        // read back from the table has empty strings rather than nulls there.
        if (data.middleName == null)
            data.middleName = ""

        if (data.firstName == null)
            data.firstName = ""

        if (data.lastName == null)
            data.lastName = ""

        if (data.birthDate == null)
            data.birthDate = ""

        if (data.email == null)
            data.email = ""

        // Deletes every card and then inserts the new one, so the table keeps a single card.
        roomStorage.cardDao().apply {
            deleteAll()
            insert(data)
        }
    }

    suspend fun saveExtraFieldsData(data: List<ProfileExtraFieldData>) {
        roomStorage.profileExtraFieldDao().apply {
            deleteAll()
            insertAll(data)
        }
    }

    fun getNewsFlow(): Flow<List<DatabaseNewsItem>> {
        return roomStorage.newsDao().observeNews()
    }


    suspend fun saveGoods(data: List<DatabaseDeliveryGood>) {
        // The delete and insert run in one Room transaction, so the change to the table is applied
        // as a whole.
        roomStorage.withTransaction {
            roomStorage.deliveryGoodDao().deleteAll()
            roomStorage.deliveryGoodDao().insertAll(data)
        }
    }

    fun getDeliveryGoodsFlow(): Flow<List<DatabaseDeliveryGood>> {
        return roomStorage.deliveryGoodDao().observeAll()
    }

    suspend fun saveKaroFilms(karoFilms: List<DatabaseKaroFilm>) {
        roomStorage.withTransaction {
            roomStorage.newsDao().deleteKaroFilms()
            roomStorage.newsDao().insertKaroFilms(karoFilms)
        }
    }

    fun getKaroFilmsFlow(): Flow<List<DatabaseKaroFilm>> {
        return roomStorage.newsDao().observeKaroFilms()
    }

    /**
     * Same replace-all pattern as saveGoods, here for gift-card backgrounds.
     */
    suspend fun saveGiftCardBackgrounds(data: List<GiftCardBackgroundEntity>) {
        roomStorage.withTransaction {
            roomStorage.giftCardBackgroundDao().deleteAll()
            roomStorage.giftCardBackgroundDao().insertAll(data)
        }
    }

    fun getGiftCardBackgroundsFlow(): Flow<List<GiftCardBackgroundEntity>> {
        return roomStorage.giftCardBackgroundDao().observeAll()
    }

    /**
     * Replaces all gift cards; unlike the transactional saves, the delete and insert here are
     * separate DAO calls.
     */
    suspend fun saveGiftCards(data: List<DatabaseGiftCard>) {
        roomStorage.giftCardDao().apply {
            deleteAll()
            insertAll(data)
        }
    }

    suspend fun getGiftCards(): List<DatabaseGiftCard> {
        return roomStorage.giftCardDao().getAll()
    }

    suspend fun saveSpecialOffers(data:List<DataBaseSpecialOffers>){
        roomStorage.withTransaction {
            roomStorage.specialOfferDao().deleteAll()
            roomStorage.specialOfferDao().insertAll(data)
        }
    }

    fun getSpecialOffersFlow():Flow<List<DataBaseSpecialOffers>>{
        return roomStorage.specialOfferDao().observeAll()
    }

    suspend fun savePlaces(data:List<Place>){
        // The timestamp is written inside the transaction block, after the new rows are inserted,
        // so lastTimePlacesUpdated moves only on this path.
        roomStorage.withTransaction {
            roomStorage.placeDao().deleteAll()
            roomStorage.placeDao().insertAll(data)
            saveLastTimePlacesUpdated()
        }
    }

    suspend fun getPlaces():List<Place>{
        return roomStorage.placeDao().getAll()
    }

    suspend fun getPlace(id: Int):Place{
        // The caller must pass an id that exists; if getPlace returns null for it, the !! throws
        // NullPointerException.
        return roomStorage.placeDao().getPlace(id)!!
    }

    suspend fun getPlaceUnits(id: Int):List<Place.PlaceUnit>{
        // A null result from the DAO becomes an empty list.
        return roomStorage.placeDao().getUnitsForPlace(id).orEmpty()
    }

    suspend fun getRefers():List<Refer>{
        return roomStorage.referDao().getAll()
    }

    /**
     * Only inserts and never deletes, so earlier refers stay in the table; a null list inserts
     * nothing.
     */
    suspend fun saveRefers(list: List<Refer>?){
        roomStorage.referDao().apply {
            insertAll(list?: emptyList<Refer>())
        }
    }
    /**
     * Loads all places and reports true when the list is empty.
     */
    suspend fun hasNoPlaces():Boolean{
        return roomStorage.placeDao().getAll().size <= 0
    }

    suspend fun saveUserAuthData(userData: User){
        // Deletes and inserts in one transaction, so the user table holds a single row, which
        // getUserAuthData reads back as the first row.
        roomStorage.withTransaction{
            roomStorage.userDao().apply {
                deleteAll()
                insert(userData)
            }
        }
    }
    suspend fun getUserAuthData():User?{
        return roomStorage.userDao().getAll().firstOrNull()        
    }

    suspend fun updateCardLocalAmount(amount: Float) {
        // Returns without writing anything when no card is stored. Otherwise the Float amount is
        // widened to Double, updateTime is set to the current millis, and the same row is updated
        // in place.
        val cardToUpdate = roomStorage.cardDao().getAll().firstOrNull()?:return
        cardToUpdate.amount = amount.toDouble()
        cardToUpdate.updateTime = System.currentTimeMillis()
        roomStorage.cardDao().update(cardToUpdate)
    }

    suspend fun getOperations():List<Operation> = roomStorage.operationDao().getAll()

    fun getOperationsFlow():Flow<List<Operation>> = roomStorage.operationDao().observeAll()

    suspend fun updateOperationList(newItems:List<Operation>){
        roomStorage.withTransaction {
            roomStorage.operationDao().deleteAll()
            roomStorage.operationDao().insertAll(newItems)
        }
    }

    /**
     * Adds one address without clearing the others; deleteDeliveryAddress removes a single row.
     */
    suspend fun saveDeliveryAddress(data: DatabaseDeliveryAddress) {
        roomStorage.deliveryAddressDao().insert(data)
    }

    fun getDeliveryAddressesFlow(): Flow<List<DatabaseDeliveryAddress>> {
        return roomStorage.deliveryAddressDao().observeAll()
    }

    suspend fun deleteDeliveryAddress(data: DatabaseDeliveryAddress) {
        roomStorage.deliveryAddressDao().delete(data)
    }

    fun getDeliverySessionGoodsFlow(): Flow<List<DatabaseDeliverySessionGood>> {
        return roomStorage.deliverySessionGoodDao().observeAll()
    }

    suspend fun saveDeliverySessionGood(data: DatabaseDeliverySessionGood) {
        roomStorage.deliverySessionGoodDao().insert(data)
    }

    suspend fun clearDeliverySessionGoods() {
        roomStorage.deliverySessionGoodDao().deleteAll()
    }

    /**
     * Each session good is joined with the delivery good whose id matches its internalId. The
     * output keeps the input order, and all lookups run in one transaction. A session good with no
     * matching delivery good makes the !! throw, and the exception leaves withTransaction.
     */
    suspend fun mapSessionItems(list: List<DatabaseDeliverySessionGood>): List<DeliverySessionGood> {
        val result = mutableListOf<DeliverySessionGood>()
        roomStorage.withTransaction {
            list.forEach {
                val deliveryGood = roomStorage.deliveryGoodDao().getById(it.internalId)
                result.add(it.mapToDomain(deliveryGood!!.mapToDomain()))
            }
        }
        return result
    }

    fun getProfileExtraFieldsFlow(): Flow<List<ProfileExtraFieldData>> {
        return roomStorage.profileExtraFieldDao().observeAll()
    }

    fun getBankCardsFlow(): Flow<List<DatabaseBankCardData>> {
        return roomStorage.bankCardDao().observeAll()
    }

    suspend fun getBankCards(): List<DatabaseBankCardData> {
        return roomStorage.bankCardDao().getAll()
    }

    suspend fun saveBankCard(data: DatabaseBankCardData) {
        roomStorage.bankCardDao().insert(data)
    }

    suspend fun clearBankCards() {
        roomStorage.bankCardDao().deleteAll()
    }

    /**
     * Unlike clearBankCards followed by saveBankCard, this runs the delete and insert in one
     * transaction.
     */
    suspend fun replaceBankCards(data: List<DatabaseBankCardData>) {
        roomStorage.withTransaction {
            roomStorage.bankCardDao().deleteAll()
            roomStorage.bankCardDao().insertAll(data)
        }
    }

    suspend fun deleteBankCard(data: DatabaseBankCardData) {
        roomStorage.bankCardDao().delete(data)
    }

    suspend fun deleteBankCards(data: List<DatabaseBankCardData>) {
        roomStorage.bankCardDao().deleteList(data)
    }

    /**
     * Replaces news rows inside a transaction; films are saved separately with saveKaroFilms,
     * which clears only the film rows.
     */
    suspend fun saveNews(data: List<DatabaseNewsItem>) {
        roomStorage.withTransaction {
            roomStorage.newsDao().deleteAll()
            roomStorage.newsDao().insertNews(data)
        }
    }

    suspend fun saveProfileExtraField(data: ProfileExtraFieldData) {
        roomStorage.profileExtraFieldDao().insert(data)
    }

    fun readConfigJson():String {
        // Reads the bundled asset config.json into a single string; use closes the reader even on
        // failure, and open throws IOException if the asset is missing.
        return context.assets.open("config.json").bufferedReader().use { it.readText() }
    }

    fun setCreatingGiftCard(savedCard: CreatingGiftCard) =
        prefsManager.putParcelable("CREATING_GIFT_CARD", savedCard)

    /**
     * When nothing is stored under the key, a newly built CreatingGiftCard() is returned, so
     * callers never get null.
     */
    fun getCreatingGiftCard(): CreatingGiftCard =
        prefsManager.getParcelable("CREATING_GIFT_CARD", CreatingGiftCard::class.java, CreatingGiftCard())

    fun clearCreatingGiftCard() = prefsManager.remove2("CREATING_GIFT_CARD")

    /**
     * Preference key strings; renaming one leaves values saved under the old name unreachable.
     */
    companion object{
        const val LAST_UPDATE_TIME = "lastUpdateTime"
        const val IS_USER_WENT_TO_APP_SETTINGS = "userWentToAppSettings"
        const val IS_LOCATION_DIALOG_WAS_SHOWN = "LOCATION_DIALOG_WAS_SHOWN"
        const val LAST_TIME_PLACES_UPDATED = "lastTimePlacesUpdated"
        const val LAST_CODE_SENT_TIMESTAMP = "lastCodeSentTimestamp"
    }

}
