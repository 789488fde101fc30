/*
 * Full-screen dialog that shows one Place, read from the "places_tag" argument, in a PlaceFragment
 * whose close callback dismisses the dialog.
 */
package com.zalderia.ui.widgets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.zalderia.myautoservice.R
import com.zalderia.news.PlaceFragment
import com.zalderia.staff.room.tables.Place

class PlaceDialogFragment : FullScreenDialogFragment() {
    private var place: Place? = null

    override fun readArguments() {
        place = arguments?.getParcelable<Place>("places_tag")
    }

    /**
     * This runs after readArguments, so place is already set here. A place with no pictures, or no
     * place at all, gets the plain style; otherwise the transparent status bar style is used.
     */
    override fun setupStyle() {
        setStyle(STYLE_NORMAL, if (place?.pictures.isNullOrEmpty()) R.style.FullScreenDialogStyle else R.style.FullScreenDialogWithTransparentStatusBarStyle)
    }

    override fun showContentFragment() {
        if (place == null) {
            dismiss()
            return
        }

        val f: Fragment = PlaceFragment.newInstance(place as Place) { dismiss() }
        val ft: FragmentTransaction = childFragmentManager.beginTransaction()
        ft.replace(R.id.fullscreen_dialog_fragment_container, f)
        ft.commit()
    }
}
