package com.zalderia.usecases.payment

/**
 * The name the screens inject the bank card use case under.
 */
typealias PaymentUseCase = PaymentUc
