/*
 * Paid features; callers compare an entry's name with the cached feature list.
 */
package com.solneto.xbqcore.constants

/**
 * 付费功能
 */
enum class FeatureEnum {
    SCREEN_CAPTURE
}
