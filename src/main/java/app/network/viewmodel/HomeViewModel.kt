/*
 * Exposes the home screen's loading flag as read-only LiveData, keeping the mutable source private
 * so only this class can change it.
 */
package app.network.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 首页的加载状态
 */
class HomeViewModel : ViewModel() {
    private val _loading = MutableLiveData<Boolean>()
    private val loading: LiveData<Boolean> = _loading

    fun getLoading(): LiveData<Boolean> = loading
}
