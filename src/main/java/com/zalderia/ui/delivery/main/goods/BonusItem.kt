/*
 * Holds a bonus card's main text and an optional subtitle line.
 */
package com.zalderia.ui.delivery.main.goods

class BonusItem(val text: String, val subtitle: String? = null)
