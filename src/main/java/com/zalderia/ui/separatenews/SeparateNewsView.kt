/*
 * Contract the presenter drives: show filtered places, toolbar images and gallery, dismiss, and
 * take error text through onResult from an inherited callback.
 */
package com.zalderia.ui.separatenews

import android.graphics.drawable.Drawable
import com.zalderia.staff.room.tables.Place
import com.zalderia.callbacks.Dismissible
import com.zalderia.callbacks.StringCallback
import moxy.MvpView

interface SeparateNewsView : MvpView, StringCallback, Dismissible {

    fun showPlaces(places: List<Place>)

    fun showToolbarPicture()

    fun showToolbarPictures(background: Drawable?, logo: Drawable?)

    fun dismiss()

    fun showGallery()

    fun hideGallery()

}
