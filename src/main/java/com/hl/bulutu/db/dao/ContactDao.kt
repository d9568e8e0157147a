/*
 * Room data-access interface for ContactEntity rows: bulk upserts, a full wipe, single-column
 * updates matched by id, and reads as observable LiveData or a one-shot RxJava Single.
 */
package com.hl.bulutu.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.hl.bulutu.db.entity.ContactEntity
import io.reactivex.Single

@Dao
interface ContactDao {
    /**
     * REPLACE drops a conflicting row before inserting, so all its columns, including topChat and
     * flags set below, are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContacts(vararg contact: ContactEntity)

    @Query("select * from ContactEntity")
    fun getContacts(): LiveData<List<ContactEntity>>

    /**
     * Room fails this Single with EmptyResultSetException when no row matches.
     */
    @Query("select * from ContactEntity where id is :id")
    fun getContactById(id: Long): Single<ContactEntity>

    @Query("delete from ContactEntity")
    fun deleteAllContact();

    @Query("update ContactEntity set topChat = :topTimestamp where id is :id")
    fun setTopChat(id: Long, topTimestamp: Long)

    @Query("update ContactEntity set isNoDisturbance = :isNoDisturbance where id is :toUserId")
    fun setMessageNoDisturbance(toUserId: Long, isNoDisturbance: Int)

    @Query("select isNoDisturbance from ContactEntity where id is :toUserId")
    fun getMessageNoDisturbance(toUserId: Long) : LiveData<Int>

    @Query("update ContactEntity set isSpecialCare = :status where id is :toUserId")
    fun setSpecialCare(toUserId: Long, status: Int)
}
