/*
 * Lists the files in the device's shared Movies directory, newest first, through showFileNames,
 * and reloads them each time the page becomes visible.
 */
package com.solneto.screencapturecore.ui

import android.os.Environment
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScFragmentLocalVideoBinding
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.base.EmptyViewModel

/**
 * 本地视频：设备公共Movies目录中的视频
 */
class LocalVideoFragment : BaseFragment<ScFragmentLocalVideoBinding, EmptyViewModel>() {

    override fun getLayoutId() = R.layout.sc_fragment_local_video

    override fun initView() {
    }

    override fun initObservers() {
    }

    override fun onResume() {
        super.onResume()
        loadFiles()
    }

    /**
     * Pages switched with BaseActivity.showFragment are hidden and shown rather than paused, so
     * onResume alone would not refresh them.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadFiles()
        }
    }

    private fun loadFiles() {
        val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        // listFiles gives null when the directory is missing or unreadable; orEmpty turns that
        // into the empty state.
        showFileNames(viewBinding.lvFiles, viewBinding.tvEmpty, R.layout.sc_item_local_video, movies.listFiles()?.toList().orEmpty())
    }
}
