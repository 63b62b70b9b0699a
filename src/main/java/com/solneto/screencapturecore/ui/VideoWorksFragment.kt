/*
 * Lists the files saved in this app's own Movies and Pictures directories as one list, newest
 * first, refreshing when the page resumes or is shown again. The shared showFileNames helper also
 * serves LocalVideoFragment.
 */
package com.solneto.screencapturecore.ui

import android.os.Environment
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScFragmentVideoWorksBinding
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.base.EmptyViewModel
import java.io.File

/**
 * 作品：录屏服务保存的视频和截图，最新的在前
 */
class VideoWorksFragment : BaseFragment<ScFragmentVideoWorksBinding, EmptyViewModel>() {

    override fun getLayoutId() = R.layout.sc_fragment_video_works

    override fun initView() {
    }

    override fun initObservers() {
    }

    override fun onResume() {
        super.onResume()
        loadFiles()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadFiles()
        }
    }

    private fun loadFiles() {
        val files = listOf(Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_PICTURES)
            .flatMap { requireContext().getExternalFilesDir(it)?.listFiles()?.toList().orEmpty() }
        showFileNames(viewBinding.lvFiles, viewBinding.tvEmpty, R.layout.sc_item_video_list, files)
    }
}

/**
 * 列出文件名，最新的在前；没有文件时显示空提示
 */
internal fun showFileNames(listView: ListView, emptyView: View, itemLayout: Int, files: List<File>) {
    // Directories are dropped, then names sort by modification time descending: a.mp4 changed at
    // 100 and b.png at 200 list as b.png, a.mp4.
    val names = files.filter { it.isFile }.sortedByDescending { it.lastModified() }.map { it.name }
    // The item layout must contain a TextView with the ID tvFileName, which shows each name.
    listView.adapter = ArrayAdapter(listView.context, itemLayout, R.id.tvFileName, names)
    emptyView.visibility = if (names.isEmpty()) View.VISIBLE else View.GONE
}
