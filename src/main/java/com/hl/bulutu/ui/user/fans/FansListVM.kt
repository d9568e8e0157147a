/*
 * Runs two network calls for the user screens. Each call builds a RequestExt whose loader calls
 * the lazily created UserInfoService, posts the result to its own SingleLiveData, and launches in
 * viewModelScope, so observers get fan-list and follow results separately.
 */
package com.hl.bulutu.ui.user.fans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hl.bulutu.entity.BaseResultEntity
import com.hl.bulutu.ext.RequestExt
import com.hl.bulutu.net.RetrofitEngine
import com.hl.bulutu.ui.user.api.UserInfoService
import com.hl.bulutu.ui.user.fans.entity.ConcernListEntity
import com.hl.bulutu.utils.SingleLiveData

class FansListVM : ViewModel() {

    private val apiService by lazy { RetrofitEngine.findApiService(UserInfoService::class.java) }

    val mListResult = SingleLiveData<BaseResultEntity<ConcernListEntity>>()
    fun getFansList(params: Map<String, String>) {
        val ext = RequestExt<ConcernListEntity>()
        ext.loader { apiService.getFansList(params) }
        ext.onResult {
            mListResult.postValue(it)
        }
        ext.launchRequest(viewModelScope)
    }

    // 关注/取消关注
    val concernResult= SingleLiveData<BaseResultEntity<Map<String,Int>>>()
    /**
     * userId and type are passed to the service unchanged, and the reply body is a map from string
     * to int.
     */
    fun concern(userId: Int,type:Int){
        val ext = RequestExt<Map<String,Int>>()
        ext.loader { apiService.concern(userId,type) }
        ext.onResult {
            concernResult.postValue(it)
        }
        ext.launchRequest(viewModelScope)
    }
}
