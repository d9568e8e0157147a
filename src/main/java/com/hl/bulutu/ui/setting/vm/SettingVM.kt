/*
 * Runs the settings screen's network calls and hands their outcomes to the UI through observable
 * fields. Most methods build a RequestExt with a loader lambda that calls one of two lazily
 * created Retrofit services, attach success, failure or result handlers, and launch it on
 * viewModelScope so the work is tied to this ViewModel's lifetime. Some results are never
 * published and are instead written to Storage: the call duration limit and the snap-close flag.
 * uploadUserDeviceInfo always chains into getSnapChatIsOpen. checkAppVersion is the exception: it
 * goes through MineBiz with a callback and returns a fresh LiveData on each call.
 */
package com.hl.bulutu.ui.setting.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hl.bulutu.entity.BaseResultEntity
import com.hl.bulutu.ext.RequestExt
import com.hl.bulutu.net.RetrofitEngine
import com.hl.bulutu.ui.interceptor.entity.AppUpdateModel
import com.hl.bulutu.ui.setting.api.SettingService
import com.hl.bulutu.ui.setting.entity.BlackListEntity
import com.hl.bulutu.ui.setting.entity.NotifySettingEntity
import com.hl.bulutu.ui.setting.entity.ServerConfigEntity
import com.hl.bulutu.ui.setting.list.cell.BlackItemCell
import com.hl.bulutu.ui.user.api.MineBiz
import com.hl.bulutu.ui.user.api.UserInfoService
import com.hl.bulutu.ui.user.entity.SnapChatOpenEntity
import com.hl.bulutu.utils.SingleLiveData
import com.hl.bulutu.entity.BasicEntity
import com.ning.libnet.net2.RequestListener
import com.yly.storage.Key
import com.yly.storage.Storage

class SettingVM : ViewModel() {
    /**
     * Each service is created on first use, so a screen that never calls a given API never
     * resolves that service.
     */
    private val settingApi by lazy { RetrofitEngine.findApiService(SettingService::class.java) }
    private val userApi by lazy { RetrofitEngine.findApiService(UserInfoService::class.java) }
    //黑名单数据
    private val _blackListError = SingleLiveData<Boolean>()
    /**
     * On a successful load, the error flag is reset to false before the total and the list are
     * posted, so an observer can clear any earlier error state.
     */
    private val _blacklist = SingleLiveData<List<BlackItemCell>>()
    private val _blackTotal = SingleLiveData<BlackListEntity>()

    /**
     * The public getters expose the private fields as read-only LiveData, so only this ViewModel
     * can post to them.
     */
    val blackListError: LiveData<Boolean>
        get() = _blackListError
    val blacklist: LiveData<List<BlackItemCell>>
        get() = _blacklist

    val blackTotal: LiveData<BlackListEntity>
        get() = _blackTotal

    //加入黑名单
    val addBlackList = SingleLiveData<Int>()
    /**
     * Add and delete post back the list position the caller passed in, not the user id, so the UI
     * can update that row. Both report failures through blackListOptionError.
     */
    val deleteBlackList = SingleLiveData<Int>()
    val blackListOptionError = SingleLiveData<String>()
    //设置密码
    val setPwd = SingleLiveData<Boolean>()
    /**
     * setPwd and setPwdError are shared by setPassword and resetPassword, so an observer cannot
     * tell which call produced a value.
     */
    val setPwdError = SingleLiveData<String>()
    //注销
    val logOffLiveData = SingleLiveData<Boolean>()
    val logOffError = SingleLiveData<String>()
    //通知
    val notifySettingEntity = SingleLiveData<NotifySettingEntity>()
    /**
     * Holds the config name paired with whether saving it succeeded. editUserConfigError also
     * receives failures from getUserConfig.
     */
    val editUserConfig = SingleLiveData<Pair<String, Boolean>>()
    val editUserConfigError = SingleLiveData<String>()
    //安全认证获取
    val userAuthResult = SingleLiveData<BaseResultEntity<Any>>()
    /**
     * 获取黑名单列表
     */
    fun getBlackList(params: Map<String, String>) {
        val ext = RequestExt<BlackListEntity>().apply {
            loader {
                // The caller's params are sent as they are; paging or filter keys come from the
                // caller.
                settingApi.getBlackList(params)
            }
            onSuccess { result ->
                _blackListError.postValue(false)
                _blackTotal.postValue(result)
                // A null result or a null list gives an empty list. For example, a result with 3
                // entries posts 3 BlackItemCell objects.
                val list = result?.list?.map {
                    BlackItemCell(it)
                } ?: emptyList()
                _blacklist.postValue(list)
            }
            onFailure {
                _blackListError.postValue(true)
            }
        }
        // Running on viewModelScope cancels the request when the ViewModel is cleared. Its
        // handlers then never post.
        ext.launchRequest(viewModelScope)

    }

    /**
     * 添加黑名单
     */
    fun addBlack(userId: String, position: Int) {
        val params = mutableMapOf<String, String>()
        // Only user_id is sent. The position never leaves the device.
        params["user_id"] = userId
        val ext = RequestExt<List<Any>>().apply {
            loader {
                settingApi.addBlack(params)
            }
            onSuccess {
                addBlackList.postValue(position)
            }
            onFailure {
                blackListOptionError.postValue(it)
            }
        }
        ext.launchRequest(viewModelScope)
    }

    /**
     * 删除黑名单
     */
    fun deleteBlack(userId: String, position: Int) {
        val params = mutableMapOf<String, String>()
        params["user_id"] = userId
        val ext = RequestExt<List<Any>>().apply {
            loader {
                settingApi.deleteBlack(params)
            }
            onSuccess {
                deleteBlackList.postValue(position)
            }
            onFailure {
                blackListOptionError.postValue(it)
            }
        }
        ext.launchRequest(viewModelScope)
    }

    /**
     * 设置密码
     */
    fun setPassword(password: String, confimPassword: String) {
        val params = mutableMapOf<String, String>()
        params["password"] = password
        // Both values are sent as entered. No local check that they match is done here.
        params["verify_password"] = confimPassword
        val ext = RequestExt<List<Any>>().apply {
            loader {
                settingApi.setPassword(params)
            }
            onSuccess {
                setPwd.postValue(true)
            }
            onFailure {
                setPwdError.postValue(it)
            }
        }
        ext.launchRequest(viewModelScope)
    }

    /**
     * 重置密码
     */
    fun resetPassword(oldPassword: String, newPassword: String, confimPassword: String) {
        val params = mutableMapOf<String, String>()
        // The reset sends the old password together with the new one and its confirmation, and
        // reports through the same setPwd fields as setPassword.
        params["old_password"] = oldPassword
        params["new_password"] = newPassword
        params["verify_password"] = confimPassword
        val ext = RequestExt<List<Any>>().apply {
            loader {
                settingApi.resetPassword(params)
            }
            onSuccess {
                setPwd.postValue(true)
            }
            onFailure {
                setPwdError.postValue(it)
            }
        }
        ext.launchRequest(viewModelScope)
    }


    fun logOff() {
        val ext = RequestExt<List<Any>>().apply {
            loader {
                settingApi.logOff()
            }
            onSuccess {
                logOffLiveData.postValue(true)
            }
            onFailure {
                // On failure false is posted first, then the message, so an observer of
                // logOffLiveData sees both outcomes.
                logOffLiveData.postValue(false)
                logOffError.postValue(it)
            }
        }
        ext.launchRequest(viewModelScope)
    }

    /**
     *用户配置信息
     */
    fun getUserConfig(type: String) {
        val ext = RequestExt<NotifySettingEntity>().apply {
            loader {
                // The params map is built inside the loader, so it is created when the request
                // actually runs.
                val params = mutableMapOf<String, String>()
                params["type"] = type
                settingApi.getUserConfigInfo(params)
            }
            onSuccess { notifySettingEntity.postValue(it) }
            onFailure { editUserConfigError.postValue(it) }
        }
        ext.launchRequest(viewModelScope)
    }

    /**
     * 修改用户配置信息
     */
    fun editUserConfig(name: String, value: String) {
        val ext = RequestExt<List<Any>>().apply {
            loader {
                val params = mutableMapOf<String, String>()
                params["name"] = name
                params["value"] = value
                settingApi.editUserCofingInfo(params)
            }
            // The observer gets true or false keyed by the config name it asked to change.
            onSuccess { editUserConfig.postValue(Pair(name, true)) }
            onFailure {
                editUserConfig.postValue(Pair(name, false))
                editUserConfigError.postValue(it)
            }
        }
        ext.launchRequest(viewModelScope)
    }

    /**
     * 身份认证
     */

    fun userAuth(url: String) {
        val ext = RequestExt<Any>().apply {
            loader {
                val params = mutableMapOf<String, String>()
                params["img_url"] = url
                settingApi.userAuth(params)
            }
            // Uses onResult rather than onSuccess/onFailure and posts the whole result entity, so
            // the observer must read its status itself.
            onResult {
                userAuthResult.postValue(it)
            }

        }
        ext.launchRequest(viewModelScope)
    }

    /**
     * 退出
     */

    fun logout(){
        val ext = RequestExt<List<Any>>().apply {
            loader {
                settingApi.logout()
            }
            // Logout publishes nothing and ignores the response. The UI does not wait on it.
            onResult { }
        }
        ext.launchRequest(viewModelScope)
    }

    /**
     * 极光推送服务id上传
     */

    fun uploadJpushRegistrationId(registrationId: String) {
        val ext = RequestExt<Any>().apply {
            loader {
                // The registration id is uploaded as given, and the response is ignored.
                userApi.uploadJpushRegistrationId(registrationId)
            }
            onResult { }
        }
        ext.launchRequest(viewModelScope)
    }

    fun uploadGpushClientId(registrationId: String) {
        val ext = RequestExt<Any>().apply {
            loader { userApi.uploadGpushClientId(registrationId) }
            onResult { }
        }
        ext.launchRequest(viewModelScope)
    }

    fun uploadUserDeviceInfo(params: Map<String, String>) {
        val ext = RequestExt<Any>().apply {
            loader { userApi.uploadUserDeviceInfo(params) }
            // Once the device info upload returns, the stored snap flag is refreshed.
            onResult { getSnapChatIsOpen() }
        }
        ext.launchRequest(viewModelScope)
    }

    fun getConfigInfo() {
        val ext = RequestExt<ServerConfigEntity>().apply {
            loader { settingApi.getConfigInfo() }
            onSuccess {
                // A null config leaves the previously stored CALL_MAX_TIME unchanged; otherwise
                // once_call_duration_limit overwrites it.
                it?.let {
                    Storage.instance()
                        .set(Key.CALL_MAX_TIME, it.once_call_duration_limit)
                }
            }
        }
        ext.launchRequest(viewModelScope)
    }

    fun userSign() {
        val ext = RequestExt<BaseResultEntity<Any>>().apply {
            loader {
                settingApi.userSign()
            }
            // The sign result is discarded.
            onSuccess {
            }
        }
        ext.launchRequest(viewModelScope)
    }

    fun getSnapChatIsOpen() {
        val ext = RequestExt<SnapChatOpenEntity>().apply {
            loader { userApi.getSnapChatIsOpen() }
            onSuccess {
                // Only a flash_switch_status of exactly 1 stores true. For example, 0, 2 or a null
                // entity stores false, and so does a failed request.
                if (it != null && it.flash_switch_status == 1) {
                    Storage.instance().set(Key.IS_CLOSE_SNAP, true)
                } else {
                    Storage.instance().set(Key.IS_CLOSE_SNAP, false)

                }
            }
            onFailure {
                Storage.instance().set(Key.IS_CLOSE_SNAP, false)
            }
        }
        ext.launchRequest(viewModelScope)
    }

    fun checkAppVersion(version: String?): LiveData<AppUpdateModel?> {
        // A new LiveData is created on each call, so callers must observe the returned instance.
        // Two calls give two independent streams.
        val model = SingleLiveData<AppUpdateModel?>()
        MineBiz.getInstance()
            .checkVersion(null, version, object : RequestListener<BasicEntity<AppUpdateModel>> {
                override fun onSuccess(reqId: String?, result: BasicEntity<AppUpdateModel>?) {
                    model.postValue(result?.data)
                }

                override fun onFailure(reqId: String, errCode: String, msg: String) {
                    // A failure posts null, the same value a success with no data posts, so
                    // observers cannot tell the two apart.
                    model.postValue(null)

                }
            })
        return model
    }
}
