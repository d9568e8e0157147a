/*
 * Entry points that create a RequestExt, let the DSL block configure it and launch it in the
 * owner's scope. Requests started from a ViewModel, activity or fragment are cancelled with that
 * owner.
 */
package com.hl.bulutu.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

/**
 * Code given to onResult when the request throws instead of returning an entity.
 */
const val ERROR_NET = -1000

/**
 * desc   : 网络请求
 */
fun <T> ViewModel.launchRequest(request: RequestExt<T>.() -> Unit) {
    val requestExt = RequestExt<T>()
    // Configuration must finish before launching, because the loader is read only when the
    // coroutine starts.
    request(requestExt)
    requestExt.launchRequest(viewModelScope)
}

/**
 * desc   : 网络请求
 */
fun <T> FragmentActivity.launchRequest(request: RequestExt<T>.() -> Unit) {
    val requestExt = RequestExt<T>()
    request(requestExt)
    requestExt.launchRequest(lifecycleScope)
}

/**
 * desc   : 网络请求
 */
fun <T> Fragment.launchRequest(request: RequestExt<T>.() -> Unit) {
    val requestExt = RequestExt<T>()
    request(requestExt)
    // This is the fragment's own lifecycleScope, not its view lifecycle.
    requestExt.launchRequest(lifecycleScope)
}
