/*
 * Produces the scannable codes for the barcode screen. Each generate method builds a code string,
 * passes it to the registered callback, stores it in lastCode, and renders it with ZXing into a
 * bitmap. The windowed strings combine buildCheck, the card number and delta, the current
 * 120-second window index that generateDelta takes from TrueTime or the device clock. Callers set
 * the callback, run sync, and collect generateDelta before generating.
 */
package com.zalderia.usecases.barcode

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import com.zalderia.p.cards.CardUc
import com.zalderia.staff.domain.Card
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.usecases.geopush.GeoPushUc
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.instacart.library.truetime.TrueTime
import java.util.EnumMap
import kotlin.math.floor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DashboardRepository(private val cardUc: CardUc, private val settingsUc: GeoPushUc, private val preferenceManager: PreferenceManager) {
    private val writer: MultiFormatWriter by lazy { MultiFormatWriter() }

    /**
     * Shared across renders; renderBarcode sets MARGIN to 0 in it before each encode.
     */
    private val hints: EnumMap<EncodeHintType, Any> by lazy { EnumMap(EncodeHintType::class.java) }

    /**
     * Any generate call made before setQrCallback throws UninitializedPropertyAccessException.
     */
    private lateinit var qrCallback: (String) -> Unit

    /**
     * Set only by generateDelta. Until then it is null, and string concatenation writes it as
     * "null".
     */
    private var delta: Long? = null

    val buildCheck: String
        get() = preferenceManager.getString2("buildCheck", "")

    val isLegacyCard: Boolean
        get() = buildCheck == "" || preferenceManager.getBoolean("oldCreditional", false)

    var lastCode: String = ""
        private set

    fun setQrCallback(callback: (String) -> Unit) {
        qrCallback = callback
    }

    private fun renderBarcode(content: String, format: BarcodeFormat, width: Int, height: Int, scale: Float): Bitmap? {
        // A configured color string is used for the dark modules; otherwise they are black.
        val  colorBarSetting = preferenceManager.getServerConfigValue("params/visual/barcode_color", "")
        val qrColor = if (colorBarSetting.isNotEmpty()) {
            Color.parseColor(colorBarSetting)
        } else Color.BLACK

        return try {
            hints[EncodeHintType.MARGIN] = 0
            // The requested size is the base size times scale, truncated: 148 at scale 1.5 asks
            // for 222 pixels.
            val bitMatrix: com.google.zxing.common.BitMatrix = writer.encode(content, format, (width * scale).toInt(), (height * scale).toInt(), hints)
            // These shadow the parameters with the matrix's actual size, which can differ from the
            // request.
            val width: Int = bitMatrix.width
            val height: Int = bitMatrix.height
            // A new bitmap starts fully transparent, so only the set modules get qrColor.
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    if (bitMatrix.get(x, y)) {
                        bmp.setPixel(x, y, qrColor)
                    }
                }
            }
            bmp
        } catch (e: WriterException) {
            Log.e("writerException", "Writer exception: $e")
            null
        }
    }

    private fun buildBarcodeString(barcodePrefix: Boolean, serial: String, type: String, projectId: String): String {
        val prefix = "BMS$projectId";

        // The code is "BMS" plus projectId, then md5Hash of buildCheck, serial and delta, then
        // type, then 1 or 0. The same inputs within one window give the same code.
        val code = prefix + settingsUc.md5Hash(preferenceManager.getString2("buildCheck", "") + serial + delta) + type + if (barcodePrefix) "1" else "0"
        Log.d(DashboardRepository::class.java.name, "generateCodeString: code = $code")
        return code
    }

    private fun buildQrString(barcodePrefix: Boolean, serial: String, type: String): String {
        val prefix = "BMSQR_"

        // Same layout as buildBarcodeString, but with the fixed BMSQR_ prefix and no projectId.
        val code = prefix + settingsUc.md5Hash(preferenceManager.getString2("buildCheck", "") + serial + delta) + type + if (barcodePrefix) "1" else "0"
        Log.d(DashboardRepository::class.java.name, "generateCodeString: code = $code")
        return code
    }

    private fun renderByType(scaleFactor:Float, barcodeType: Int): Bitmap? {
        // 0 picks QR, 1 PDF417 and 2 Data Matrix; any other value falls back to QR. Every branch
        // renders lastCode, so it must be set first.
        return when (barcodeType) {
            0 -> {
                renderBarcode(lastCode, BarcodeFormat.QR_CODE, 148, 148, scaleFactor)
            }

            1 -> {
                renderBarcode(lastCode, BarcodeFormat.PDF_417, 386, 150, scaleFactor)
            }

            2 -> {
                renderBarcode(lastCode, BarcodeFormat.DATA_MATRIX, 144, 144, scaleFactor)
            }

            else -> {
                renderBarcode(lastCode, BarcodeFormat.QR_CODE, 148, 148, scaleFactor)
            }
        }
    }

    fun initTrueTime() {
        try {
            // Skipped while TrueTime reports it is initialized; failures are only logged.
            if (!TrueTime.isInitialized()) {
                TrueTime.build()
                    .withNtpHost("time.apple.com")
                    .withRootDelayMax(750f)
                    .withRootDispersionMax(100f)
                    .withServerResponseDelayMax(750)
                    .initialize()
            }
        } catch (e: Exception) {
            Log.e("initTimeException", "Init true time exception: $e")
        }
    }

    // Emits the milliseconds left until the current 120-second code window ends.
    suspend fun generateDelta(): Flow<Long> = flow {
        // Runs again on each collection and emits once, so every collection refreshes delta. Falls
        // back to the device clock if TrueTime cannot give a time.
        val cal = try {
            TrueTime.now().time
        } catch (e: Exception) {
            System.currentTimeMillis()
        }

        // For example, cal = 1,000,000 ms is 1000 s, and 1000 / 120 = 8.33, floored to window 8.
        // The next window starts at 9 × 120,000 = 1,080,000, so 80,000 ms is emitted.
        delta = floor(cal / 1000.0 / 120).toLong()
        val currentDelta = delta
        if (currentDelta != null) {
            val nextTime = (currentDelta + 1) * 1000 * 120 - cal
            emit(nextTime)
        }
    }

    fun generateBarcode(barcodePrefix: Boolean, scaleQr: Float, barcodeType: Int, cardNum: String, cardId: String, projectId: String): Bitmap?{
        val code = buildBarcodeString(barcodePrefix, cardNum, cardId, projectId)
        // The callback sees the new code before lastCode changes and before rendering.
        qrCallback(code)
        lastCode = code
        return renderByType(scaleQr, barcodeType)
    }

    fun generateQrCode(barcodePrefix: Boolean, scaleQr: Float, barcodeType: Int, cardNum: String, cardId: String): Bitmap?{
        val code = buildQrString(barcodePrefix, cardNum, cardId)
        qrCallback(code)
        lastCode = code
        return renderByType(scaleQr, barcodeType)
    }

    fun generatePrefixBarcode(cardNum: String, scaleQr: Float, barcodeType: Int): Bitmap{
        // No time window here: the configured prefix plus the card number stays the same across
        // windows.
        val code = preferenceManager.getServerConfigValue("params/barcodePrefix", "") + cardNum
        qrCallback(code)
        lastCode = code
        return renderByType(scaleQr, barcodeType)!!
    }

    private var card: Card? = null

    /**
     * Starts the time source and reads the current card, which getCardNumber and isCardActivated
     * answer from.
     */
    suspend fun sync() {
        initTrueTime()
        card = cardUc.getCurrentCard()
    }

    /**
     * Null until sync has loaded a card.
     */
    fun getCardNumber(): String? = card?.cardNum

    /**
     * False until sync has loaded a card, and whenever cardIsFound() is not true.
     */
    fun isCardActivated(): Boolean = card?.cardIsFound() == true

    // The names the barcode screen calls.
    fun getSavedBarcode(): String = lastCode

    fun setQrCodeListener(callback: (String) -> Unit) = setQrCallback(callback)

    suspend fun getTimerFlow(): Flow<Long> = generateDelta()

    fun generateBarcodeWithProjectId(barcodePrefix: Boolean, scaleQr: Float, barcodeType: Int, cardNum: String, cardId: String, projectId: String) =
        generateBarcode(barcodePrefix, scaleQr, barcodeType, cardNum, cardId, projectId)

    /**
     * The one-time code uses the windowed BMSQR_ string; the reusable one below uses the fixed
     * prefix string.
     */
    fun generateOneTimeBarcode(barcodePrefix: Boolean, scaleQr: Float, barcodeType: Int, cardNum: String, cardId: String) =
        generateQrCode(barcodePrefix, scaleQr, barcodeType, cardNum, cardId)

    fun generateReusableBarcode(cardNum: String, scaleQr: Float, barcodeType: Int) =
        generatePrefixBarcode(cardNum, scaleQr, barcodeType)
}
