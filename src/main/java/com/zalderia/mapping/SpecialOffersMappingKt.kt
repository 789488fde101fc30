/*
 * Moves special-offer data from the API response into a database row, and from the row into the
 * domain item. The row keeps nulls as received and flattens params into two day fields. Defaults
 * are applied only on the way out, where missing text becomes empty, counts become zero, flags
 * become false and the type string is resolved to an enum.
 */
package com.zalderia.mapping

import com.zalderia.staff.api.responses.SpecialOffersItemResponse
import com.zalderia.staff.domain.SpecialOffersItem
import com.zalderia.staff.room.tables.DataBaseSpecialOffers

/**
 * A null params leaves both day fields null, which toSpecialOffers later turns into 0.
 */
fun SpecialOffersItemResponse.toDatabaseSpecialOffers(): DataBaseSpecialOffers{
    return DataBaseSpecialOffers(
        id = this.id,
        title = this.title,
        description = this.description,
        additionalConditions = this.additionalConditions,
        type = this.type,
        listOfRetailPointIds = this.listOfRetailPointIds,
        endDate = this.endDate,
        beginDate = this.beginDate,
        logo = this.logo,
        viewPriority = this.viewPriority,
        countOfUsages = this.countOfUsages,
        maxCountOfUsagesForPeriod = this.maxCountOfUsagesForPeriod,
        daysAvailableToActiveAfter = this.params?.daysAfter,
        daysAvailableToActiveBefore = this.params?.daysBefore,
        active = this.active,
        availableToActivate = this.availableToActivate,
    )
}

fun DataBaseSpecialOffers.toSpecialOffers(): SpecialOffersItem {
    // A null or unrecognized type becomes SpecialOffersType.UNKNOWN instead of failing.
    return SpecialOffersItem(
        id = this.id,
        title = this.title ?: "",
        description = this.description ?: "",
        additionalConditions = this.additionalConditions ?: "",
        type = SpecialOffersType.fromName(this.type),
        endDate = this.endDate ?: "",
        beginDate = this.beginDate ?: "",
        logo = this.logo,
        viewPriority = this.viewPriority ?: 0L,
        countOfUsages = this.countOfUsages ?: 0,
        maxCountOfUsagesForPeriod = this.maxCountOfUsagesForPeriod ?: 0,
        daysAvailableToActiveAfter = this.daysAvailableToActiveAfter ?: 0,
        daysAvailableToActiveBefore = this.daysAvailableToActiveBefore ?: 0,
        active = this.active ?: false,
        availableToActivate = this.availableToActivate ?: false
    )
}
