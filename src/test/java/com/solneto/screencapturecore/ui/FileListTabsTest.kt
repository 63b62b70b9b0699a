/*
 * Tests the works and local-video tabs of MainActivity, which list file names newest first or show
 * an empty text. The works tab combines the app's own Movies and Pictures folders. The local-video
 * tab reads the device's public Movies folder. After adding files, each test switches to tab 0 and
 * back before reading again, so the tab rebuilds its list.
 */
package com.solneto.screencapturecore.ui

import android.os.Environment
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.solneto.screencapture.app
import com.solneto.screencapture.idle
import com.solneto.screencapture.startMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileListTabsTest {

    private val main by lazy { startMain() }

    private fun select(index: Int) {
        main.viewBinding.tab.getChildAt(index).performClick()
        idle()
    }

    /** Shows the tab and reads its list: the rows' names, or the empty text. */
    private fun showTab(index: Int): List<String> {
        select(index)
        // single() fails unless exactly one fragment is visible.
        val root = main.supportFragmentManager.fragments.single { it.isVisible }.requireView()
        val list = root.findViewById<ListView>(com.solneto.screencapturecore.R.id.lvFiles)!!
        val empty = root.findViewById<TextView>(com.solneto.screencapturecore.R.id.tvEmpty)!!
        if (empty.visibility == View.VISIBLE) return listOf(empty.text.toString())
        // Adapter items are expected to be file names as strings.
        return (0 until list.adapter.count).map { list.adapter.getItem(it) as String }
    }

    private fun file(dir: File, name: String, modified: Long) =
        File(dir.apply { mkdirs() }, name).apply { writeText(name); setLastModified(modified) }

    @Test
    fun worksListTheSavedRecordingsAndScreenshotsNewestFirst() {
        assertEquals(listOf("暂无作品"), showTab(1))
        val movies = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!
        file(movies, "record_1.mp4", 1_000_000)
        // The screenshot sits in Pictures yet is listed first, so both folders are merged and
        // sorted together by time.
        file(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!, "capture_2.png", 3_000_000)
        file(movies, "record_3.mp4", 2_000_000)
        select(0)
        assertEquals(listOf("capture_2.png", "record_3.mp4", "record_1.mp4"), showTab(1))
    }

    @Test
    fun localVideosListTheDevicesMoviesFolder() {
        assertEquals(listOf("暂无本地视频"), showTab(2))
        val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        file(movies, "holiday.mp4", 1_000_000)
        file(movies, "party.mp4", 2_000_000)
        select(0)
        assertEquals(listOf("party.mp4", "holiday.mp4"), showTab(2))
    }
}
