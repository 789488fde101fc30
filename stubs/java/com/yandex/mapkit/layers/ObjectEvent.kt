// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves.
package com.yandex.mapkit.layers

class ObjectEvent
