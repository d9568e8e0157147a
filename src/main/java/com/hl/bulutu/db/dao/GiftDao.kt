/*
 * Room data-access interface for gifts, read as GiftListModel.GiftEntity either as a live list or
 * a one-shot lookup by string id.
 */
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
     * Every gift in the table; an empty table gives an empty list.
     */
    @Query("select * from GiftEntity")
    fun getGiftList(): LiveData<List<GiftListModel.GiftEntity>>

    /**
     * Room maps the GiftEntity fields onto the Gift entity's columns; REPLACE overwrites
     * conflicting rows.
     */
    @Insert(entity = Gift::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertGiftEntity(vararg giftEntity: GiftListModel.GiftEntity)
}
