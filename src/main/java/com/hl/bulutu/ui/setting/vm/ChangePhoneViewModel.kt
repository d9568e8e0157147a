/*
 * Runs the phone-change and password-reset requests through LoginBiz and reports each outcome on
 * its own SingleLiveData for the screen to observe. Each method starts one asynchronous request
 * and returns at once; the RequestListener callbacks later post the outcome with postValue.
 * Sending, checking, updating and resetting each have separate result fields, and only sending and
 * resetting also post a message.
 */
package com.hl.bulutu.ui.setting.vm

import androidx.lifecycle.ViewModel
import com.hl.bulutu.ui.login.api.LoginBiz
import com.hl.bulutu.utils.SingleLiveData
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class ChangePhoneViewModel : ViewModel() {

    /**
     * True when the code was sent and false on any failure; the reason follows on sendMsg.
     */
    val sendSmsResult = SingleLiveData<Boolean>()

    val sendMsg = SingleLiveData<String>()
    val forgotPwdResult = SingleLiveData<Boolean>()

    val forgotPwdMsg = SingleLiveData<String>()

    val checkCodeResult = SingleLiveData<Boolean>()

    /**
     * Holds the server model on success and null on failure, so observers test for null.
     */
    val updateResult = SingleLiveData<BaseModel?>()
    /**
     * 发送短信验证码
     */
    fun sendSmsCode(phone: String, type: String) {
        LoginBiz.getInstance().sendSms(null, phone, type, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                this@ChangePhoneViewModel.sendSmsResult.postValue(true)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // The flag is posted before the message, so sendMsg gets its text after
                // sendSmsResult turns false.
                this@ChangePhoneViewModel.sendSmsResult.postValue(false)
                // Falls back to a fixed text when the server gives no message, so sendMsg is never
                // posted null.
                this@ChangePhoneViewModel.sendMsg.postValue(msg ?: "发送失败")
            }

        })
    }

    /**
     * 校验验证码
     */
    fun checkCode(phone: String, code: String) {
        LoginBiz.getInstance().checkCode(null, phone, code, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                this@ChangePhoneViewModel.checkCodeResult.postValue(true)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // A failed check posts no message, unlike sending and resetting.
                this@ChangePhoneViewModel.checkCodeResult.postValue(false)
            }

        })
    }

    /**
     * 修改手机号
     */
    fun updatePhone(phone: String, code: String) {
        LoginBiz.getInstance().updatedPhone(null,phone,code,object : RequestListener<BaseModel>{
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                updateResult.postValue(result)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // errCode and msg are dropped here; observers see only null.
                updateResult.postValue(null)
            }

        })
    }

    /**
     * 忘记密码，重置密码
     */
    fun forgetPwd(phone: String, code: String, pwd: String) {
        LoginBiz.getInstance().forgetPwd(phone, code, pwd, object : RequestListener<BaseModel> {
            override fun onSuccess(reqId: String, result: BaseModel?) {
                this@ChangePhoneViewModel.forgotPwdResult.postValue(true)
            }

            override fun onFailure(reqId: String, errCode: String, msg: String) {
                this@ChangePhoneViewModel.forgotPwdResult.postValue(false)
                // msg is posted as given, without the fallback text used in sendSmsCode.
                this@ChangePhoneViewModel.forgotPwdMsg.postValue(msg)
            }

        })
    }
}
