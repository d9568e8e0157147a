/*
 * Fetches a user's gift list through the MineBiz singleton's callback API and posts it to
 * myGiftList. A success posts the entity's data, while any failure posts an empty list.
 */
package com.hl.bulutu.ui.mine.vm

import androidx.lifecycle.ViewModel
import com.hl.bulutu.entity.BasicEntity
import com.hl.bulutu.ui.mine.entity.MyGiftEntity
import com.hl.bulutu.ui.user.api.MineBiz
import com.hl.bulutu.utils.SingleLiveData
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class MyGiftsViewModel : ViewModel() {

    /**
     * 我的礼物
     */
    val myGiftList = SingleLiveData<List<MyGiftEntity>>()

    /**
     * 获取我的礼物列表，失败时返回空列表
     * @param uid String 用户UID
     */
    fun getMyGifts(uid: String) {
        MineBiz.getInstance()
            .getMyGifts(uid, object : RequestListener<BasicEntity<List<MyGiftEntity>>> {
                override fun onSuccess(reqId: String?, model: BasicEntity<List<MyGiftEntity>>?) {
                    // A null model posts null rather than an empty list.
                    val result = model as BasicEntity<List<MyGiftEntity>>?
                    myGiftList.postValue(result?.data)
                }

                // The error code and message are dropped, so observers cannot tell a failure from
                // a successful empty list.
                override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                    myGiftList.postValue(listOf())
                }

            })
    }
}
