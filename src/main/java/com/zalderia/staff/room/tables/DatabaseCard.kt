package com.zalderia.staff.room.tables

/**
 * code           str  код результата обработки запроса
 * message        str  сообщение об ошибке
 * cardNum        str  номер карты
 * phone          str  телефон владельца карты
 * id             long идентификатор владельца карты
 * lastName       str  фамилия владельца карты
 * firstName      str  имя владельца карты
 * email          str  email владельца карты
 * balance        double текущий баланс счета
 * amount         double сумма в чеке
 * stars          double текущий баланс звёзд
 * starGoodsCount int   стоимость продукта в звёздах */
data class DatabaseCard(
    var code: String = "0",
    var message: String = "",
    var cardNum: String = "",
    var phone: String = "",
    var id: Long? = null,
    var firstName: String? = null,
    var lastName: String? = "",
    var email: String? = "",
    var balance: Double = 0.0,
    var amount: Double = 0.0,
    var stars: Double = 0.0,
    var starGoodsCount: Int = 0,
    var updateTime: Long = 0,
    var middleName: String? = null,
    var birthDate: String? = null,
    var cardMask: String? = null
)
