/*
 * The events on the app's bus (CoveEventBusManager) between the virtual run and the band: the run
 * asks with GetCurrentSteps, StartVirtualRun and StopVirtualRun; the band's answers and live data
 * come back as CurrentStepsValue, LiveSteps, LiveHeartRate and OnDeviceDisconnected. Distances are
 * in the band's unit of 10 m (100 to the km).
 */
package com.renvaria.virtualrun.models

class GetCurrentSteps

class StartVirtualRun

class StopVirtualRun

/** The band's distance for the day when the run starts: the run counts from it. */
class CurrentStepsValue(val distance: Int)

/** The band's totals for the day: steps, calories, distance in km (dist) and in 10 m (distance). */
class LiveSteps(val liveSteps: Int, val cal: Float, val dist: Float, val distance: Int)

class LiveHeartRate(val value: Int)

class OnDeviceDisconnected

/** A track download's progress, and its end (the details screen listens; the service broadcasts instead). */
class DownloadPercentage

class DownloadComplete
