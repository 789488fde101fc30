/*
 * A private Function0 singleton whose invoke does nothing; it is visible only within this file.
 */
package com.zalderia.ui.delivery.map

private object NoOpCallbackOne : Function0<Unit> {
    override fun invoke() {
    }
}
