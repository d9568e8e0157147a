/*
 * Wraps the login network calls for a screen. Each request method builds a RequestExt, gives it a
 * loader that calls the lazily created LoginService with the caller's params map, and posts the
 * result into a private SingleLiveData, which is read through a LiveData getter. Requests are
 * launched in viewModelScope, so they are tied to this ViewModel's lifetime. Screens observe the
 * getters and then trigger requests.
 */
package com.hl.bulutu.ui.login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hl.bulutu.entity.BaseResultEntity
import com.hl.bulutu.ext.RequestExt
import com.hl.bulutu.net.RetrofitEngine
import com.hl.bulutu.ui.login.api.LoginService
import com.hl.bulutu.ui.login.entity.FastLoginEntity
import com.hl.bulutu.ui.login.entity.LoginTokenEntity
import com.hl.bulutu.utils.SingleLiveData
import com.ning.libnet.net2.BaseModel

class LoginViewModel : ViewModel() {

    /**
     * The service is looked up on the first request only, then reused by every later call.
     */
    private val loginApi by lazy {
        RetrofitEngine.findApiService(LoginService::class.java)
    }

    private val _sendSms = SingleLiveData<BaseResultEntity<List<Any>>>()
    fun getSendSms(): LiveData<BaseResultEntity<List<Any>>> {
        return _sendSms
    }

    private val _loginBindPhone = SingleLiveData<BaseResultEntity<LoginTokenEntity>>()
    fun getLoginBindPhone(): LiveData<BaseResultEntity<LoginTokenEntity>> {
        return _loginBindPhone
    }

    private val _basicInfo = SingleLiveData<BaseResultEntity<List<Any>>>()
    fun getBasicInfo(): LiveData<BaseResultEntity<List<Any>>> {
        return _basicInfo
    }

    /** 登录成功获取token数据 */
    private val _getToken = SingleLiveData<BaseResultEntity<LoginTokenEntity>>()
    fun getGetToken(): LiveData<BaseResultEntity<LoginTokenEntity>> {
        return _getToken
    }

    /** 获取绑定手机数据 */
    private val _getBingPhone = SingleLiveData<FastLoginEntity>()
    /**
     * Returns the mutable SingleLiveData itself, so callers can post values to it as well as
     * observe it.
     */
    fun getBindPhoneViewModel(): SingleLiveData<FastLoginEntity> {
        return _getBingPhone
    }

    fun sendSms(params: Map<String, String>) {
        // The loader and onResult are set inside run before launchRequest starts the request,
        // which is why launchRequest comes last.
        RequestExt<List<Any>>().run {
            loader { loginApi.sendSms(params) }
            onResult {
                // postValue can be called from any thread, unlike setValue.
                _sendSms.postValue(it)
            }
            launchRequest(viewModelScope)
        }
    }

    fun loginSms(params: Map<String, String>) {
        RequestExt<LoginTokenEntity>().run {
            loader { loginApi.loginSms(params) }
            // loginSms and loginPwd both post to _getToken, so one observer of getGetToken handles
            // either login path and cannot tell which one produced the token.
            onResult {
                _getToken.postValue(it)
            }
            launchRequest(viewModelScope)
        }
    }

    fun loginPwd(params: Map<String, String>) {
        RequestExt<LoginTokenEntity>().run {
            loader { loginApi.loginPwd(params) }
            onResult {
                _getToken.postValue(it)
            }
            launchRequest(viewModelScope)
        }
    }

    fun basicInfo(params: Map<String, String>) {
        RequestExt<List<Any>>().run {
            loader { loginApi.basicInfo(params) }
            onResult {
                _basicInfo.postValue(it)
            }
            launchRequest(viewModelScope)
        }
    }

    fun bindPhone(params: Map<String, String>) {
        RequestExt<LoginTokenEntity>().run {
            loader { loginApi.bindPhone(params) }
            onResult {
                // The token from binding a phone goes to its own stream, not to _getToken.
                _loginBindPhone.postValue(it)
            }
            launchRequest(viewModelScope)
        }
    }

    /**
     * Exposed directly as a public mutable SingleLiveData, with no LiveData getter.
     */
    val sendSmsMuta = SingleLiveData<BaseModel>()

}
