/*
 * Room database that stores conversations, contacts and gifts in a separate file for each user.
 * One shared instance is built lazily under a double-checked lock. getInstance builds it from the
 * application and the DataBus uid when init has not been called yet. closeDb closes the instance
 * and clears it, so the next call opens the file for whichever uid is current then. The migrations
 * upgrade an existing file step by step from version 1 to 5.
 */
package com.hl.bulutu.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.hl.bulutu.DirectApp
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.db.dao.ContactDao
import com.hl.bulutu.db.dao.ConversationDao
import com.hl.bulutu.db.dao.GiftDao
import com.hl.bulutu.db.entity.ContactEntity
import com.hl.bulutu.db.entity.ConversationEntity
import com.hl.bulutu.db.entity.Gift

/**
 * The version must equal the highest migration target, so Room can chain 1→2→3→4→5 when it opens
 * an older file.
 */
@Database(entities = [ConversationEntity::class, ContactEntity::class, Gift::class], version = 5, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {
    abstract val conversationDao: ConversationDao

    abstract val contactDao: ContactDao

    abstract val giftDao: GiftDao

    companion object {

        /**
         * Volatile so the unlocked null checks see an instance written by another thread.
         */
        @Volatile
        private var _instance: AppDataBase? = null

        /**
         * New columns get an empty-string default, so existing contact rows read '' instead of
         * null.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //contact表新增frame、bubble两列
                database.execSQL("ALTER TABLE contact ADD frame TEXT DEFAULT '';")
                database.execSQL("ALTER TABLE contact ADD bubble TEXT DEFAULT '';")
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The columns and NOT NULL flags must match what Room expects for the Gift entity,
                // because Room checks the table after migrating.
                database.execSQL("CREATE TABLE gift_entity (id INTEGER PRIMARY KEY NOT NULL,name TEXT, image TEXT, svga_image TEXT, gif_image TEXT, price TEXT, status INTEGER NOT NULL,is_move INTEGER NOT NULL)")
            }
        }

        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE contact ADD vip_type TEXT DEFAULT '';")
            }
        }

      private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE contact ADD first_chat_time TEXT DEFAULT '';")
            }
        }

        @JvmStatic
        fun getInstance(): AppDataBase {
            if (_instance == null) {
                // The uid!! throws if no user id is set in DataBus yet.
                init(DirectApp.getInstance(), DataBus.instance().uid!!)
            }
            return _instance ?: throw Exception("数据库尚未初始化")
        }

        @JvmStatic
        fun init(context: Context, uid: String): Boolean {
            if (_instance == null) {
                synchronized(AppDataBase::class.java) {
                    if (_instance == null) {
                        // The file name embeds the uid; for example, uid "123" opens blt_123.db.
                        _instance = Room.databaseBuilder(
                                context, AppDataBase::class.java,
                                "blt_$uid.db"
                        ).
                        allowMainThreadQueries()
                                .addMigrations(MIGRATION_1_2)
                                .addMigrations(MIGRATION_2_3)
                                .addMigrations(MIGRATION_3_4)
                                .addMigrations(MIGRATION_4_5)
                                .build()
                    }
                }
            }
            // Also true when an instance already existed, even one opened for a different uid,
            // because that case skips building.
            return _instance != null
        }

        @JvmStatic
        fun closeDb() {
            _instance?.close()
            // Clearing the field lets a later init or getInstance open a fresh instance.
            _instance = null
        }
    }
}
