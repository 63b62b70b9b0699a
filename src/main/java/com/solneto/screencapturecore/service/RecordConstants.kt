/*
 * Int codes stored by RecordPrefUtils: quality 0 to 3 chooses the bit rate, and orientation 0 or 1
 * chooses the video shape.
 */
package com.solneto.screencapturecore.service

object RecordConstants {
    const val RECORD_QUALITY_COMMON = 0
    const val RECORD_QUALITY_STANDARD = 1
    const val RECORD_QUALITY_HIGH = 2
    const val RECORD_QUALITY_SUPPER = 3

    const val RECORD_ORIENTATION_VERTICAL = 0
    const val RECORD_ORIENTATION_HORIZONTAL = 1
}
