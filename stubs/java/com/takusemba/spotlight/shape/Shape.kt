// Stand-in for Spotlight's shapes (com.takusemba:spotlight), which no registry here serves. The
// shapes are data; the stand-in overlay cuts no hole.
package com.takusemba.spotlight.shape

interface Shape

class RoundedRectangle(val height: Float, val width: Float, val radius: Float, val duration: Long) : Shape
