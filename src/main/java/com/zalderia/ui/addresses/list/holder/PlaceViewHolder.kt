/*
 * Fills one place row. It tints the background for places of the configured network, highlights
 * the search key in the name and address, and shows the bonus and an optional distance. It also
 * wires the click handlers. Because holders are reused for other places, bind sets the background
 * and the distance views in both branches, not only when something appears. showDistance and
 * showMapIcon are fixed when the holder is built and decide which widgets are used.
 */
package com.zalderia.ui.addresses.list.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.app.RemoteConfig
import com.zalderia.extensions.formatOneDecimal
import com.zalderia.extensions.gone
import com.zalderia.extensions.goneAll as hide
import com.zalderia.extensions.goneAll as gone
import com.zalderia.extensions.visibleAll as show
import com.zalderia.binding.AddressItemBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.room.tables.Place
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Item View Holder for display [Place]
 */
class PlaceViewHolder(
    private val binding: AddressItemBinding,
    private val addressClickListener: ((Place) -> Unit),
    private val callClickListener: ((Place) -> Unit),
    private val bookClickListener: ((Place) -> Unit),
    private val showDistance: Boolean,
    private val showMapIcon: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Colors the first case-insensitive match of pat with colorPrimaryDark; an empty pattern or no
     * match returns the text unstyled. For "Main Street" and "street", the match starts at 5 and
     * ends at 11.
     */
    private fun highlightMatch(originalString: String, pat: String): SpannableString {
        val spannable = SpannableString(originalString)
        if (pat.isNotEmpty()) {
            val start = originalString.lowercase(Locale.getDefault())
                .indexOf(pat.lowercase(Locale.getDefault()))
            val end = start + pat.length
            if (start != -1) {
                val color = ContextCompat.getColor(binding.root.context, R.color.colorPrimaryDark)
                spannable.setSpan(ForegroundColorSpan(color), start, end, 0)
            }
        }
        return spannable
    }

    fun bind(place: Place, searchKey: String) {
        // Places of the configured network get a translucent primary background
        if (place.networkId != null && place.networkId != 0 && place.networkId == RemoteConfig.networkId) {
            val color = ContextCompat.getColor(binding.root.context, R.color.colorPrimary)
            // Alpha 20 out of 255 keeps the tint faint while reusing the primary color's red,
            // green and blue.
            binding.root.setBackgroundColor(
                Color.argb(20, Color.red(color), Color.green(color), Color.blue(color))
            )
        } else {
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    android.R.color.white
                )
            )
        }
        binding.addressesPlaceName.text = highlightMatch(place.title!!, searchKey)
        binding.addressesPlaceAddress.text = highlightMatch(place.addressTextShort, searchKey)

        // The bonus is truncated, not rounded: 7.9 shows as 7%, and a null bonus shows as 0%.
        binding.addressesPlaceBonus.text = itemView.context.getString(
            R.string.form_addresses_place_bonus,
            "${place.currentBonus?.toFloat()?.toInt() ?: 0}%"
        )

        // A distance of exactly 0.0 counts as unknown and hides both distance views.
        if (showDistance && place.distance != 0.0) {
            show(binding.addressesRadiusText)
            show(binding.imageView4)
            // Above 1000 meters the value is shown in kilometers with one decimal, so 1500.0
            // becomes 1.5. Otherwise it is shown in rounded meters, so 850.6 becomes 851, and
            // exactly 1000 stays in meters.
            binding.addressesRadiusText.text = if (place.distance > 1000) itemView.context.getString(
                R.string.form_kilometers
            ).format(
                (place.distance / 1000).toFloat().formatOneDecimal()
            ) else itemView.context.getString(
                R.string.form_meters
            ).format(place.distance.roundToInt())
            // Beyond 100 km, the formatted text is replaced by a fixed message.
            if (place.distance > 100000) {
                binding.addressesRadiusText.text =
                    binding.root.context.getString(R.string.default_address_more_100_km)
            }
        } else {
            hide(binding.addressesRadiusText)
            hide(binding.imageView4)
        }

        binding.root.setOnClickListener { addressClickListener(place) }

        // In map mode, only the icon's drawable changes; the call and booking setup below is
        // skipped.
        if (showMapIcon) {
            binding.addresseCallIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_show_place_on_map))
        } else {
            // The call icon and its click listener appear only when a non-blank phone number is
            // present.
            if (place.phone.isNullOrBlank()) {
                gone(binding.addresseCallIcon)
            } else {
                show(binding.addresseCallIcon)
                binding.addresseCallIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_call
                    )
                )
                binding.addresseCallIcon.setOnClickListener {
                    callClickListener(place)
                }
            }
            // The booking button is shown and wired only for places that have a chat id.
            if (place.telegramChatId.isNullOrBlank()) {
                binding.addressItemButtonBookTable.visibility = View.GONE
            } else {
                binding.addressItemButtonBookTable.visibility = View.VISIBLE
                binding.addressItemButtonBookTable.setOnClickListener {
                    bookClickListener(place)
                }
            }
        }
    }
}
