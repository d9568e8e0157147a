/*
 * Loads the feedback option types and submits feedback through a lazily created MineService,
 * publishing each outcome to one-shot live values. Both requests are built the same way with
 * RequestExt: a loader call, a success handler and a failure handler, then launched in
 * viewModelScope, so they are cancelled when the ViewModel is cleared. Error messages from either
 * request and the fixed thanks message all go to the shared feedbackToast.
 */
package com.hl.bulutu.ui.mine.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hl.bulutu.ext.RequestExt
import com.hl.bulutu.net.RetrofitEngine
import com.hl.bulutu.ui.mine.api.MineService
import com.hl.bulutu.ui.user.entity.ReportTypeModel
import com.hl.bulutu.utils.SingleLiveData

class MineVM : ViewModel() {
    /**
     * The service is looked up on first request, not when the ViewModel is created.
     */
    private val mineApi: MineService by lazy {
        RetrofitEngine.findApiService(MineService::class.java)
    }

    /**
     * 反馈选项类型
     */
    val feedbackType = SingleLiveData<List<ReportTypeModel>>()


    /**
     * 提示文案
     */
    val feedbackToast = SingleLiveData<String>()

    /**
     * 反馈结果回调（true表示成功，false表示失败）
     */
    val feedbackResult = SingleLiveData<Boolean>()

    /**
     * 信息反馈选项获取
     */
    fun getFeedbackType_2() {
        val requestExt = RequestExt<List<ReportTypeModel>>()
        requestExt.loader { mineApi.getFeedbackType() }
        requestExt.onSuccess {
            feedbackType.postValue(it)
        }
        // On failure only the toast is posted; feedbackType is left unchanged.
        requestExt.onFailure {
            feedbackToast.postValue(it)
        }
        requestExt.launchRequest(scope = viewModelScope)
    }

    /**
     * 提交反馈信息
     * @param params Map<String, String>
     */
    fun feedback(params: Map<String, String>) {
        // The response list is never read; success only matters as a signal.
        val requestExt = RequestExt<List<Any>>()
        requestExt.loader { mineApi.sendFeedBack(params) }
        requestExt.onSuccess {
            feedbackResult.postValue(true)
            feedbackToast.postValue("您的反馈已收到，感谢您的宝贵意见！")
        }
        // Failure posts false to feedbackResult, then the message that RequestExt passes in.
        requestExt.onFailure {
            feedbackResult.postValue(false)
            feedbackToast.postValue(it)
        }
        requestExt.launchRequest(scope = viewModelScope)
    }
}
