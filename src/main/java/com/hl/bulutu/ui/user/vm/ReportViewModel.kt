/*
 * Loads report categories and submits reports through MineBiz. getReportTypes makes a new
 * SingleLiveData for every call and returns it at once, so each caller observes only its own
 * request. A failure and a success with no data both arrive as null. report posts a success flag
 * and message pair to the shared reportResult.
 */
package com.hl.bulutu.ui.user.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.hl.bulutu.entity.BasicEntity
import com.hl.bulutu.ui.user.api.MineBiz
import com.hl.bulutu.ui.user.entity.ReportTypeModel
import com.hl.bulutu.utils.SingleLiveData
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class ReportViewModel : ViewModel() {

    /**
     * 举报结果
     * first 是否成功
     * second message信息
     */
    val reportResult = SingleLiveData<Pair<Boolean, String>>()

    /**
     * 获取举报类型
     */
    fun getReportTypes(type: Int): LiveData<List<ReportTypeModel>> {
        val data = SingleLiveData<List<ReportTypeModel>>()
        MineBiz.getInstance().getReportTypes(object : RequestListener<BasicEntity<List<ReportTypeModel>>> {
            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // A failed request is posted as null, like a null result.
                data.postValue(null)
            }

            override fun onSuccess(reqId: String?, result: BasicEntity<List<ReportTypeModel>>?) {
                data.postValue(result?.data)
            }
        })
        // Returned before the request finishes; the value shows up later through postValue.
        return data
    }

    /**
     * 举报
     * @param type 类型
     * @param category 举报类型数据
     * @param content 举报内容
     * @param objectId 举报对象ID
     * @param images 举报图片
     */
    fun report(type: Int, category: String, content: String, objectId: String, images: String) {
        // The integer type is sent as its decimal string.
        MineBiz.getInstance().report(type.toString(), category, content, objectId, images, object : RequestListener<BaseModel> {
            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // The fallback text is used only when the failure gives no message.
                reportResult.postValue(Pair(false, msg ?: "举报失败"))
            }

            override fun onSuccess(reqId: String?, result: BaseModel?) {
                // On success, any message in the server result is ignored and fixed text is posted
                // instead.
                reportResult.postValue(Pair(true, "举报成功"))
            }
        })
    }
}
