package com.hl.bulutu.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.hl.bulutu.db.entity.Gift
import com.hl.bulutu.db.entity.GiftListModel
import io.reactivex.Single

@Dao
interface GiftDao {
    @Query("select * from GiftEntity where id is :id")
    fun getGiftById(id: String): Single<GiftListModel.GiftEntity>

    /**
     * With several rows Room delivers only the first one. With an empty table it emits null.
     */
    @Query("select * from GiftEntity")
    fun getGiftList(): LiveData<GiftListModel.GiftEntity>

    @Insert(entity = Gift::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertGiftEntity(vararg giftEntity: GiftListModel.GiftEntity)
}
