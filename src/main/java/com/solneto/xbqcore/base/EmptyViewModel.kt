package com.solneto.xbqcore.base

import androidx.lifecycle.ViewModel

/**
 * 不需要数据的页面使用的ViewModel
 */
class EmptyViewModel : ViewModel()
