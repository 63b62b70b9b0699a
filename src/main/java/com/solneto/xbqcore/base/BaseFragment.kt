/*
 * Fragments inflate their layout in onCreateView, then in onViewCreated create a fragment-scoped
 * ViewModel from the second type argument, run initView and initObservers, and register with
 * EventBus when useEventBus returns true; onDestroyView unregisters.
 */
package com.solneto.xbqcore.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus

/**
 * Fragment基类：绑定布局，创建ViewModel，需要时注册EventBus
 */
abstract class BaseFragment<VB : ViewDataBinding, VM : ViewModel> : Fragment() {

    lateinit var viewBinding: VB
    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initObservers()

    open fun useEventBus() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[viewModelClass(this)]
        initView()
        initObservers()
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        // useEventBus must give the same answer here as in onViewCreated, or registering and
        // unregistering no longer pair up.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}
