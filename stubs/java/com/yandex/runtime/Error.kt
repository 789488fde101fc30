// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves.
// (its runtime part): the error a listener hears.
package com.yandex.runtime

interface Error
