/*
 * Exposes wallet and gift-log network requests for the pay screens as LiveData that views observe.
 * Each fetch method sends one request through WalletBiz or MineBiz and posts either the response
 * payload or a fallback (an empty list, an empty string or null), so every call ends in one posted
 * value. Each field keeps only its latest value. Requests are never cancelled or merged, so
 * overlapping calls for different pages post in whatever order their responses arrive.
 */
package com.hl.bulutu.ui.pay.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hl.bulutu.DirectApp
import com.hl.bulutu.base.entity.BasicListEntity
import com.hl.bulutu.entity.BasicEntity
import com.hl.bulutu.entity.PayEntity
import com.hl.bulutu.ui.mine.entity.GiftLogEntity
import com.hl.bulutu.ui.pay.api.WalletBiz
import com.hl.bulutu.ui.pay.entity.ConsumeEntity
import com.hl.bulutu.ui.pay.entity.MyMoneyEntity
import com.hl.bulutu.ui.pay.entity.PayLogEntity
import com.hl.bulutu.ui.pay.entity.RechargeCoinEntity
import com.hl.bulutu.ui.user.api.MineBiz
import com.hl.bulutu.utils.SingleLiveData
import com.hl.bulutu.utils.ToastUtils
import com.ning.libnet.net2.RequestListener

class RechargeViewModel : ViewModel() {

    /**
     * Only this class writes the backing holder, and views read it through rechargeList.
     */
    private val _rechargeList = MutableLiveData<List<RechargeCoinEntity>>()
    val rechargeList: LiveData<List<RechargeCoinEntity>> = _rechargeList

    fun getRechargeList_2() {
        WalletBiz.getInstance().getRechargeList(object : RequestListener<BasicEntity<List<RechargeCoinEntity>>> {
            override fun onSuccess(requestId: String?, t: BasicEntity<List<RechargeCoinEntity>>?) {
                // postValue is used because the callback thread is not known. A null body or null
                // data posts null rather than an empty list, so observers must handle both null
                // and empty.
                _rechargeList.postValue(t?.data)
            }

            override fun onFailure(requestId: String?, errorCode: String?, errorMsg: String?) {
                ToastUtils.show(DirectApp.instance,errorMsg)
                // After the error text is shown, failure posts an empty list, which replaces any
                // previously shown list.
                _rechargeList.postValue(emptyList())
            }
        })
    }

    /**
     * Observers receive the order's pay_info string. An empty string marks a failed order, while
     * null means the response carried no data.
     */
    val payParam = MutableLiveData<String>()
    fun coinOrderPay(coinId: String, payType: String) {
        WalletBiz.getInstance().coinOrderPay(coinId, payType, object : RequestListener<BasicEntity<PayEntity>> {
            override fun onSuccess(requestId: String?, t: BasicEntity<PayEntity>?) {
                payParam.postValue(t?.data?.pay_info)
            }

            override fun onFailure(requestId: String?, errorCode: String?, errorMsg: String?) {
                ToastUtils.show(DirectApp.instance, errorMsg)
                payParam.postValue("")
            }
        })
    }

    /**
     * Failure posts null with no message, so observers cannot tell a failed call from a successful
     * response without data.
     */
    val myMoneyResult = SingleLiveData<MyMoneyEntity?>()
    fun getBalance() {
        WalletBiz.getInstance().getMyMoney(object : RequestListener<BasicEntity<MyMoneyEntity>> {
            override fun onSuccess(requestId: String?, t: BasicEntity<MyMoneyEntity>?) {
                myMoneyResult.postValue(t?.data)
            }

            override fun onFailure(requestId: String?, errorCode: String?, errorMsg: String?) {
                myMoneyResult.postValue(null)
            }
        })
    }

    val consumeLog = SingleLiveData<BasicListEntity<ConsumeEntity?>?>()
    fun getConsumeLog(page: Int,month:String) {
        // The whole list envelope is posted unchanged, so observers see every field of
        // BasicListEntity, not only the items. Null means either failure or a null body.
        WalletBiz.getInstance().getConsumeLog(page, month, object : RequestListener<BasicListEntity<ConsumeEntity?>?> {
            override fun onSuccess(requestId: String?, t: BasicListEntity<ConsumeEntity?>?) {
                consumeLog.postValue(t)
            }

            override fun onFailure(requestId: String?, errorCode: String?, errorMsg: String?) {
                consumeLog.postValue(null)
            }
        })
    }

    val payLog = SingleLiveData<BasicListEntity<PayLogEntity?>?>()
    /**
     * page and month are passed straight to getUserExpenditures, and the result goes to payLog.
     */
    fun getPayHistoryLog(page: Int,month:String) {
        WalletBiz.getInstance().getUserExpenditures(page,
            month,
            object : RequestListener<BasicListEntity<PayLogEntity?>?> {
                override fun onSuccess(requestId: String?, t: BasicListEntity<PayLogEntity?>?) {
                    payLog.postValue(t)
                }

                override fun onFailure(requestId: String?, errorCode: String?, errorMsg: String?) {
                    payLog.postValue(null)
                }
            })
    }

    val myGiftLogList = SingleLiveData<List<GiftLogEntity>>()
    fun getGiftLog(page: Int, month: String) {
        MineBiz.getInstance().getUserGiftLog(page,
            month,
            object : RequestListener<BasicEntity<List<GiftLogEntity>>> {
                override fun onSuccess(
                    requestId: String?,
                    t: BasicEntity<List<GiftLogEntity>>?
                ) {
                    // A success with null data posts null.
                    myGiftLogList.postValue(t?.data)
                }

                override fun onFailure(
                    requestId: String?,
                    errorCode: String?,
                    errorMsg: String?
                ) {
                    // Failure posts an empty list, unlike the null the success path can post.
                    myGiftLogList.postValue(emptyList())
                }
            })
    }
}
