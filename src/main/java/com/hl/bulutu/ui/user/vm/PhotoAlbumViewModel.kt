/*
 * Fronts three MineBiz album calls, list, add and delete, each posting its outcome to its own
 * LiveData. A failure becomes a fresh result object that carries only the error message, so
 * observers get one value type either way and must check errMsg to tell them apart. Results go
 * through postValue, so they may come from any thread, and posts that arrive before the main
 * thread runs are merged into the latest. Only the album list is exposed read-only; the add and
 * delete results are public and mutable.
 */
package com.hl.bulutu.ui.user.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.hl.bulutu.entity.BasicEntity
import com.hl.bulutu.ui.user.api.MineBiz
import com.hl.bulutu.ui.user.entity.PhotoBean
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class PhotoAlbumViewModel : ViewModel() {
    val albumEntity: LiveData<BasicEntity<PhotoBean>>
        get() = _albumEntity

    private val _albumEntity = MutableLiveData<BasicEntity<PhotoBean>>()

    val addPhotoResult = MutableLiveData<BasicEntity<PhotoBean>>()

    val delResult = MutableLiveData<BaseModel>()

    /**
     * Each response replaces the previous value, so with overlapping calls observers see whichever
     * response posts last, not the page requested last.
     */
    fun getAlbumList(userId: String, page: Int) {
        MineBiz.getInstance().getPhotoAlbum(userId, page, object : RequestListener<BasicEntity<PhotoBean>> {

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // The error code is dropped; only the message reaches observers.
                _albumEntity.postValue(BasicEntity<PhotoBean>().apply {
                    errMsg = msg
                })
            }

            override fun onSuccess(reqId: String?, result: BasicEntity<PhotoBean>) {
                _albumEntity.postValue(result)
            }
        })
    }

    fun addPhoto(photos: String) {
        MineBiz.getInstance().addPhoto(photos, object : RequestListener<BasicEntity<PhotoBean>> {

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                addPhotoResult.postValue(
                    BasicEntity<PhotoBean>().apply {
                        errMsg = msg
                    }
                )
            }

            override fun onSuccess(reqId: String?, result: BasicEntity<PhotoBean>) {
                addPhotoResult.postValue(result)
            }
        })
    }

    fun delPhotos(ids: String) {
        MineBiz.getInstance().delPhoto(ids, object : RequestListener<BaseModel> {

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // Same shape as the other failures: an empty BaseModel whose only content is the
                // error message.
                delResult.postValue(BaseModel().apply {
                    errMsg = msg
                })
            }

            override fun onSuccess(reqId: String?, result: BaseModel) {
                delResult.postValue(result)
            }
        })
    }
}
