/*
 * Messages ScreenRecordService posts on EventBus when recording starts, each second, and when it
 * stops.
 */
package com.solneto.screencapturecore.event

class RecordStartEvent

class RecordStopEvent

/**
 * totalSeconds counts from 1 for the first tick after a start.
 */
class RecordTimeTickEvent(val totalSeconds: Int)
