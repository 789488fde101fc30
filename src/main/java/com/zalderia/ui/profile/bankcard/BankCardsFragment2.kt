/*
 * Declares BankCardsFragment2 as a subclass of BasePaymentsViewModel that adds nothing.
 */
package com.zalderia.ui.profile.bankcard

import com.zalderia.ui.base.viewmodel.BasePaymentsViewModel

class BankCardsFragment2 : BasePaymentsViewModel()
