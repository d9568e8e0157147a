/*
 * Holds the state for publishing a post, covering the topic lookups and the publish request. Each
 * method builds a string parameter map and hands a DynamicService call to a RequestExt. It then
 * launches the request in viewModelScope, so it ends with the ViewModel. Results reach the UI
 * through the three SingleLiveData fields. The long publishDynamic overload only assembles the map
 * and passes it to the map overload.
 */
package com.hl.bulutu.ui.dynamic.publish

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hl.bulutu.entity.BaseResultEntity
import com.hl.bulutu.ext.RequestExt
import com.hl.bulutu.net.RetrofitEngine
import com.hl.bulutu.ui.dynamic.api.DynamicService
import com.hl.bulutu.ui.dynamic.entity.TopicEntity
import com.hl.bulutu.utils.SingleLiveData

class PublishDynamicVM : ViewModel() {

    /**
     * Resolved on first use, so the service is only looked up once a request is actually made.
     */
    private val apiService: DynamicService by lazy {
        RetrofitEngine.findApiService(DynamicService::class.java)
    }

    /**
     * Both topic lists always receive a non-null list, because a null success payload or a failed
     * request posts an empty list, so observers need no null check.
     */
    val mTopicList: SingleLiveData<List<TopicEntity>> = SingleLiveData<List<TopicEntity>>()
    val mRecommendTopicList: SingleLiveData<List<TopicEntity>> = SingleLiveData<List<TopicEntity>>()

    /**
     * 发布结果
     */
    val publishResult: SingleLiveData<BaseResultEntity<Any>> = SingleLiveData<BaseResultEntity<Any>>()

    /**
     * 获取热门话题
     */
    fun getHotTopic(page: Int = 1, limit: Int = 10, keyword: String = "") {
        val params = mutableMapOf<String, String>(
            "page" to page.toString(),
            "limit" to limit.toString()
        )
        // keyword is sent only when non-empty, so with the defaults the request carries just
        // page=1 and limit=10.
        if (keyword.isNotEmpty()) {
            params["keyword"] = keyword
        }
        RequestExt<List<TopicEntity>>().apply {
            loader { apiService.getTopicList(params) }
            onSuccess { list ->
                mTopicList.postValue(list ?: emptyList())
            }
            onFailure {
                mTopicList.postValue(emptyList())
            }
        }.launchRequest(viewModelScope)
    }
    //获取推荐话题
    fun getRecommendTopicList() {
        RequestExt<List<TopicEntity>>().apply {
            loader { apiService.getRecommendTopicList() }
            onSuccess { list ->
                mRecommendTopicList.postValue(list ?: emptyList())
            }
            onFailure {
                mRecommendTopicList.postValue(emptyList())
            }
        }.launchRequest(viewModelScope)

    }

    /**
     * 发布动态
     *
     * @param content 动态内容
     * @param topicIds 话题ID列表
     * @param lookType 可见范围
     * @param type 类型：0=图片，1=视频
     * @param images 图片（type=0时）
     * @param video 视频地址（type=1时）
     * @param videoDuration 视频时长（type=1时）
     * @param province 发布地点-省份
     * @param city 发布地点-城市
     * @param district 发布地点-区县
     * @param longitude 经度
     * @param latitude 纬度
     */
    fun publishDynamic(
        content: String,
        topicIds: String = "",
        lookType: String = "0",
        type: String = "0",
        images: String = "",
        video: String = "",
        videoDuration: String = "",
        province: String = "",
        city: String = "",
        district: String = "",
        longitude: String = "",
        latitude: String = ""
    ) {
        // content, type and look_type are always sent, while the remaining fields are added only
        // when they hold a value, with video_duration the one exception.
        val params = mutableMapOf<String, String>(
            "content" to content,
            "type" to type,
            "look_type" to lookType
        )

        // 话题ID列表
        if (topicIds.isNotEmpty()) {
            params["topic_ids"] = topicIds
        }

        // 根据类型添加不同字段
        if (type == "0" && images.isNotEmpty()) {
            // 图片
            params["images"] = images
        } else if (type == "1" && video.isNotEmpty()) {
            // 视频
            params["video"] = video
            // video_duration goes out whenever a video does, even if it is empty: type="1",
            // video="v.mp4", videoDuration="" sends video plus an empty video_duration. type="0"
            // drops both video fields, and any other type sends neither images nor video.
            params["video_duration"] = videoDuration
        }

        // 位置信息
        if (province.isNotEmpty()) {
            // Each location part is checked on its own, so a city can be sent without a province,
            // or a longitude without a latitude.
            params["province"] = province
        }
        if (city.isNotEmpty()) {
            params["city"] = city
        }
        if (district.isNotEmpty()) {
            params["district"] = district
        }
        if (longitude.isNotEmpty()) {
            params["longitude"] = longitude
        }
        if (latitude.isNotEmpty()) {
            params["latitude"] = latitude
        }

        // Passes the assembled map on, and the map overload can also be called directly with a
        // ready-made map.
        publishDynamic(params)
    }

    fun publishDynamic(params: Map<String, String>) {
        RequestExt<Any>().apply {
            loader { apiService.publishDynamic(params) }
            // The result entity is posted as it is rather than unwrapped, so the observer reads it
            // to decide whether publishing succeeded.
            onResult { result ->
                publishResult.postValue(result)
            }
        }.launchRequest(viewModelScope)
    }

}
