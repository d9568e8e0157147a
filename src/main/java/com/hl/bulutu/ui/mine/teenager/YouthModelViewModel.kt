/*
 * Turns teenager mode on or off on the server with a password. Each call builds a RequestExt whose
 * loader calls MineService and runs it on viewModelScope. On success it updates the shared DataBus
 * flag and posts (true, message). On failure it posts (false, error text) to that operation's
 * SingleLiveData.
 */
package com.hl.bulutu.ui.mine.teenager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ext.RequestExt
import com.hl.bulutu.net.RetrofitEngine
import com.hl.bulutu.ui.mine.api.MineService
import com.hl.bulutu.utils.SingleLiveData

/**
 * desc   : 青少年模式
 */
class YouthModelViewModel : ViewModel() {

    /**
     * Resolved lazily, so the service is looked up only on the first request.
     */
    private val apiService by lazy { RetrofitEngine.findApiService(MineService::class.java) }

    //开启青少年模式
    val openYouthModelResult = SingleLiveData<Pair<Boolean, String>>()

    //关闭青少年模式
    val closeYouthModelResult = SingleLiveData<Pair<Boolean, String>>()

    //开启青少年模式
    fun openYouthModel(pwd: String) {
        // The same pattern is used in closeYouthModel, differing only in endpoint, flag value and
        // success text.
        RequestExt<Any>().apply {
            loader {
                apiService.openTeenagerModel(pwd)
            }
            onSuccess {
                // Updates the shared flag so other screens reading DataBus see teenager mode on;
                // postValue can be called off the main thread.
                DataBus.instance().refreshYouthModel(true)
                openYouthModelResult.postValue(Pair(true, "开启青少年模式成功"))
            }
            onFailure {
                // The failure text is passed through unchanged as the message.
                openYouthModelResult.postValue(Pair(false, it))
            }
        }.launchRequest(viewModelScope)
    }

    //关闭青少年模式
    fun closeYouthModel(pwd: String) {
        RequestExt<Any>().apply {
            loader {
                apiService.closeTeenagerModel(pwd)
            }
            onSuccess {
                // Mirrors the open path, setting the shared flag to false.
                DataBus.instance().refreshYouthModel(false)
                closeYouthModelResult.postValue(Pair(true, "退出青少年模式成功"))
            }
            onFailure {
                closeYouthModelResult.postValue(Pair(false, it))
            }
        }.launchRequest(viewModelScope)
    }
}
