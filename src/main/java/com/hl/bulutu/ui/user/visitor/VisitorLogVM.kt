/*
 * Loads paged visitor lists from the user info API and turns each response into list cells posted
 * on userVisitorListResult. Each public method builds a RequestExt with a loader, a success
 * handler and a failure handler, then launches it in viewModelScope. Both methods post to the same
 * live data, so an observer gets cells from whichever call it made, with nothing to show which
 * method produced them. Page 1 is handled apart from the rest: an empty result becomes an
 * empty-state cell and a failure becomes an error cell, while later pages post an empty list in
 * both cases.
 */
package com.hl.bulutu.ui.user.visitor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hl.bulutu.base.adapter.cell.DefaultEmptyCell
import com.hl.bulutu.base.adapter.cell.DefaultErrorCell
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.ext.RequestExt
import com.hl.bulutu.net.RetrofitEngine
import com.hl.bulutu.ui.user.api.UserInfoService
import com.hl.bulutu.ui.user.entity.UserVisitorEntity
import com.hl.bulutu.ui.user.entity.VisitorEntity
import com.hl.bulutu.ui.user.visitor.cell.UserHistoryItemCell
import com.hl.bulutu.ui.user.visitor.cell.UserVisitorHeaderCell
import com.hl.bulutu.ui.user.visitor.cell.UserVisitorItemCell
import com.hl.bulutu.utils.SingleLiveData

class VisitorLogVM : ViewModel() {
    /**
     * Created on the first request and then shared by both loaders.
     */
    private val apiService by lazy { RetrofitEngine.findApiService(UserInfoService::class.java) }

    /**
     * Shared output of both loaders; each success or failure handler posts one list per request.
     */
    val userVisitorListResult = SingleLiveData<List<ItemCell>>()

    /**
     * 获取用户主页访客列表
     */
    fun getUserVisitorLog(page: Int) {
        RequestExt<UserVisitorEntity>().apply {
            loader {
                apiService.getVisitorLog(page)
            }

            onSuccess { data ->
                if (data == null) {
                    userVisitorListResult.postValue(
                        if (page == 1) {
                            listOf(DefaultEmptyCell())
                        } else {
                            emptyList()
                        }
                    )
                } else {
                    val resultList = arrayListOf<ItemCell>()
                    // The summary header only leads page 1, so page 1 with 3 visitors posts 4
                    // cells and page 2 with 3 visitors posts 3.
                    if (page == 1) {
                        resultList.add(
                            UserVisitorHeaderCell(
                                data.today_visit_count,
                                data.repeat_visit_count
                            )
                        )
                    }
                    val items = data.list.map { UserVisitorItemCell(it) }
                    resultList.addAll(items)
                    userVisitorListResult.postValue(
                        resultList
                    )
                }
            }

            onFailure {
                userVisitorListResult.postValue(
                    if (page == 1) {
                        listOf(DefaultErrorCell())
                    } else {
                        emptyList()
                    }
                )
            }
        }.launchRequest(viewModelScope)
    }

    /**
     * 获取访客浏览记录
     */
    fun getVisitorUserLog(page: Int) {
        RequestExt<List<VisitorEntity>>().apply {
            loader {
                apiService.getVisitorUserLog(page)
            }

            onSuccess { data ->
                if (data.isNullOrEmpty()) {
                    userVisitorListResult.postValue(
                        if (page == 1) {
                            listOf(DefaultEmptyCell())
                        } else {
                            emptyList()
                        }
                    )
                } else {
                    val resultList = arrayListOf<ItemCell>()
                    val items = data.map { UserHistoryItemCell(it) }
                    resultList.addAll(items)
                    userVisitorListResult.postValue(
                        resultList
                    )
                }
            }

            onFailure {
                userVisitorListResult.postValue(
                    if (page == 1) {
                        listOf(DefaultErrorCell())
                    } else {
                        emptyList()
                    }
                )
            }
        }.launchRequest(viewModelScope)
    }
}
