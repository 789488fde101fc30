/*
 * Concrete view model that adds no members to what BaseViewModel provides.
 */
package com.zalderia.ui.base.viewmodel

class PaymentsViewModel : BaseViewModel()
