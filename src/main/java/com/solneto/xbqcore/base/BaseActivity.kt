/*
 * Pages inflate their layout through data binding, create the ViewModel class named by their
 * second type argument, then run initView and initObservers in that order. showFragment switches
 * fragments by hiding the others rather than replacing them, so hidden ones keep their views.
 */
package com.solneto.xbqcore.base

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * 页面基类：绑定布局，按第二个类型参数创建ViewModel
 */
abstract class BaseActivity<VB : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {

    lateinit var viewBinding: VB
    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initObservers()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lateinit fields are set before the hooks run, so initView and initObservers may use
        // them.
        viewBinding = DataBindingUtil.setContentView(this, getLayoutId())
        viewModel = ViewModelProvider(this)[viewModelClass(this)]
        initView()
        initObservers()
    }

    fun showToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * 在容器中显示fragment：首次添加，之后显示它并隐藏其他fragment
     */
    fun showFragment(containerId: Int, fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // Every other fragment in this manager is hidden, compared by identity, whatever its
        // container.
        supportFragmentManager.fragments.filter { it !== fragment }.forEach { transaction.hide(it) }
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(containerId, fragment)
        }
        // Applied before returning, so isAdded is already true on the next call.
        transaction.commitNow()
    }
}

/**
 * The ViewModel class named by the second type argument of the page's base class.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : ViewModel> viewModelClass(page: Any): Class<VM> {
    // Walks up to the nearest parameterized superclass, which must put the ViewModel second; for
    // AboutActivity it is BaseActivity<ScActivityAboutBinding, EmptyViewModel>, giving
    // EmptyViewModel at index 1.
    var type = page.javaClass.genericSuperclass
    while (type !is ParameterizedType) {
        type = (type as Class<*>).genericSuperclass
    }
    return type.actualTypeArguments[1] as Class<VM>
}
