/*
 * Takes a Unit argument and ignores it, doing no work.
 */
package com.zalderia.ui.mainscreen

private object EmptyUnitConsumer : (Unit) -> Unit {
    override fun invoke(t: Unit) {
    }
}
