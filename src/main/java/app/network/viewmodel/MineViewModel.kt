package app.network.viewmodel

import androidx.lifecycle.ViewModel

/**
 * “我的”页面的 ViewModel
 */
class MineViewModel : ViewModel()
