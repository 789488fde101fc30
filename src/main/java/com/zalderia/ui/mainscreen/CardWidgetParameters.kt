/*
 * Holds a card widget's position and size as four integers.
 */
package com.zalderia.ui.mainscreen

data class CardWidgetParameters(val x: Int, val y: Int, val width: Int, val height: Int)
