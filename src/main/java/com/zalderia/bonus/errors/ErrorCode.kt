/*
 * Maps integer error codes to named cases and then to user-facing string resources. The codes fall
 * into groups by range: two-digit bonus and barcode errors, 3xx cheque and star-bill limits, 404
 * and 5xx draft errors, and small numbers for card and RRN lookups. Callers pass a raw, possibly
 * null code to getErrorMessageRes, which first resolves it through fromCode. Anything it cannot
 * resolve becomes NONE and gets the generic try-again message.
 */
package com.zalderia.bonus.errors

import androidx.annotation.StringRes
import com.zalderia.myautoservice.R

enum class ErrorCode(val code: Int) {
    BONUS_RULE_UNIT_NOT_FOUND(74),
    SPECIAL_UNIT_ACTIVATION_ERROR(75),
    NOT_ENOUGH_FUNDS(50),
    INCORRECT_BARCODE(68),
    CALCULATING_BONUSES_ERROR(69),
    BARCODE_EXPIRED(70),
    ZERO_SUM(71),

    OUT_OF_DATE(302),
    STAR_BILL_DUPLICATE(303),
    TARGET_PROMOTER_NOT_FOUND(304),
    CLIENT_NOT_FOUND(305),
    NOT_ENOUGH_STARS(306),
    SMALL_SUM(309),
    INCORRECT_QR_REQUEST(310),
    BILL_DAY_REACHED(311),
    BILL_WEEK_REACHED(312),
    BILL_MONTH_REACHED(313),
    BILL_SCHEDULED(333),

    INTERNAL_ERROR(404),
    DRAFT_STATE_ERROR(501),
    DRAFT_WRONG_CLIENT_ID(502),
    DRAFT_NOT_FOUND(503),
    DRAFT_CALCULATE_ERROR(504),
    DRAFT_EXTRA_PAYMENT_ERROR(505),
    DRAFT_SAVING_ERROR(506),
    DRAFT_PARSING_ERROR(507),
    DRAFT_CLOUD_KASSA_ERROR(508),

    CARD_NOT_FOUND(3),
    RRN_NOT_FOUND(17),
    RRN_NOT_MATCH_CARD(18),
    PERSONAL_DATA_NOT_CLEAR(19),
    OLD_RRN(20),
    RRN_NOT_LAST_OPERATION(21),
    INCORRECT_RRN(22),

    /**
     * Fallback that fromCode returns for null or unmatched codes, so a lookup never yields null.
     */
    NONE(-1),
    ;

    companion object {
        /**
         * Scans the cases in declaration order. A null code matches nothing, because every case
         * holds a non-null Int, so null and unknown values such as 999 both resolve to NONE. If
         * two cases ever share a code, the one declared first wins.
         */
        fun fromCode(code: Int?) = values().firstOrNull { it.code == code } ?: NONE

        @StringRes
        fun getErrorMessageRes(code: Int?): Int {
            // Cases without an arm here fall to the else branch: INTERNAL_ERROR, every DRAFT_*
            // case and NONE. For example, code 503 resolves to DRAFT_NOT_FOUND and then shows
            // error_try_again_later.
            return when (fromCode(code)) {
                // Code 74 shares the generic something-went-wrong text instead of having a
                // code-specific string.
                BONUS_RULE_UNIT_NOT_FOUND -> R.string.error_something_went_wrong
                SPECIAL_UNIT_ACTIVATION_ERROR -> R.string.error_75_special_offers_some
                NOT_ENOUGH_FUNDS -> R.string.error_50_not_enough_funds
                INCORRECT_BARCODE -> R.string.error_68_incorrect_barcode
                CALCULATING_BONUSES_ERROR -> R.string.error_69_calculating_bonuses
                BARCODE_EXPIRED -> R.string.error_70_barcode_expired
                ZERO_SUM -> R.string.error_71_zero_sum

                OUT_OF_DATE -> R.string.error_302_cheque_out_of_date
                STAR_BILL_DUPLICATE -> R.string.error_303_cheque_duplicate
                TARGET_PROMOTER_NOT_FOUND -> R.string.error_304_promoter_not_found
                CLIENT_NOT_FOUND -> R.string.error_305_client_not_found
                NOT_ENOUGH_STARS -> R.string.error_306_not_enough_stars
                SMALL_SUM -> R.string.error_309_small_sum
                INCORRECT_QR_REQUEST -> R.string.error_310_incorrect_qr_request
                BILL_DAY_REACHED -> R.string.error_311_bill_day_reached
                BILL_WEEK_REACHED -> R.string.error_312_bill_week_reached
                BILL_MONTH_REACHED -> R.string.error_313_bill_month_reached
                BILL_SCHEDULED -> R.string.error_333_bill_scheduled

                CARD_NOT_FOUND -> R.string.error_3_card_not_found
                RRN_NOT_FOUND -> R.string.error_17_rrn_not_found
                RRN_NOT_MATCH_CARD -> R.string.error_18_rrn_not_match
                PERSONAL_DATA_NOT_CLEAR -> R.string.error_19_personal_data_not_clear
                OLD_RRN -> R.string.error_20_old_rrn
                RRN_NOT_LAST_OPERATION -> R.string.error_21_rrn_not_last
                INCORRECT_RRN -> R.string.error_22_incorrect_rrn

                else -> R.string.error_try_again_later
            }
        }
    }
}
