/*
 * Opens and checks the app's SQLite database through Room. createOpenHelper supplies a delegate
 * that creates three tables on first use, drops them when the schema is rebuilt, and on each open
 * compares the tables on disk column by column with what the entities expect. The same three
 * tables are registered with the invalidation tracker so observers hear about writes, and
 * clearAllTables empties them in one transaction. DAO objects are built lazily, once per database
 * instance, behind double-checked locking, so every caller of a getter shares the same DAO.
 */
package com.hl.bulutu.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.hl.bulutu.db.dao.ContactDao;
import com.hl.bulutu.db.dao.ContactDao_Impl;
import com.hl.bulutu.db.dao.ConversationDao;
import com.hl.bulutu.db.dao.ConversationDao_Impl;
import com.hl.bulutu.db.dao.GiftDao;
import com.hl.bulutu.db.dao.GiftDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * RoomDatabase itself calls createOpenHelper and createInvalidationTracker while the database is
 * set up. The DAO getters are how the rest of the app reaches the data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Volatile so that a DAO written inside the synchronized block in getConversationDao is seen
  // fully built by threads that read it without the lock.
  private volatile ConversationDao _conversationDao;

  // Same visibility rule as _conversationDao, used by getContactDao.
  private volatile ContactDao _contactDao;

  // Same visibility rule, used by getGiftDao.
  private volatile GiftDao _giftDao;

  // Wraps the configured helper factory with a RoomOpenHelper callback. Table creation, version
  // checks and schema validation therefore happen when the database is first opened, not when this
  // method runs.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 5 is the schema version. When the file on disk has another version, RoomOpenHelper applies
    // migrations from the configuration. Without them it either drops and recreates the tables, if
    // destructive migration is allowed, or fails with IllegalStateException.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Columns backed by primitive fields are NOT NULL, while text columns accept null. id is
        // AUTOINCREMENT, so SQLite never reuses the id of a deleted conversation row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation` (`conversationId` TEXT, `orderNo` TEXT, `type` INTEGER NOT NULL, `context` TEXT, `localPath` TEXT, `location` INTEGER NOT NULL, `toUserId` TEXT, `toUserName` TEXT, `toUserAvatar` TEXT, `createTime` TEXT, `readStatus` INTEGER NOT NULL, `sendStatus` INTEGER NOT NULL, `num` TEXT, `length` TEXT, `videoByte` TEXT, `playStatus` INTEGER NOT NULL, `imageWidth` TEXT, `imageHeight` TEXT, `blockStatus` INTEGER NOT NULL, `emMessageId` TEXT, `quoteId` TEXT, `canPlay` INTEGER NOT NULL, `acceptContact` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hasBeRead` INTEGER NOT NULL)");
        // Unlike conversation, this key has no AUTOINCREMENT, so this table adds no
        // sqlite_sequence entry. gift_entity below is keyed the same way.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contact` (`id` INTEGER NOT NULL, `nickname` TEXT, `avatar` TEXT, `notes_name` TEXT, `frame` TEXT, `bubble` TEXT, `vip_type` TEXT, `first_chat_time` TEXT, `is_concern_status` INTEGER NOT NULL, `is_concerned` INTEGER NOT NULL, `is_block` INTEGER NOT NULL, `topChat` INTEGER NOT NULL, `isNoDisturbance` INTEGER NOT NULL, `isSpecialCare` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `gift_entity` (`id` INTEGER NOT NULL, `name` TEXT, `image` TEXT, `svga_image` TEXT, `gif_image` TEXT, `price` TEXT, `status` INTEGER NOT NULL, `is_move` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Stores the schema hash in one fixed row, and INSERT OR REPLACE keeps it a single row. On
        // later opens RoomOpenHelper reads it back and compares it with the hash passed at the end
        // of this delegate, failing the open when they differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fea03b7ab0640d5d95cd3357ce2b7900')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when the schema is rebuilt instead of migrated: every row in the three tables is
        // lost, and registered callbacks are told afterwards through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `conversation`");
        db.execSQL("DROP TABLE IF EXISTS `contact`");
        db.execSQL("DROP TABLE IF EXISTS `gift_entity`");
        // Read once into a local so the null check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this right after createAllTables, so callbacks receive freshly
        // created, empty tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection for the base class, then starts change tracking on it. User
        // callbacks run last, so code in their onOpen can rely on both.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers before migration steps run; onPostMigrate
        // adds nothing back.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Called on open to confirm the tables on disk match the entities. For each table it builds
      // the expected TableInfo, reads the actual one with TableInfo.read and compares them. The
      // first table that differs returns an invalid result whose message shows both versions, and
      // RoomOpenHelper then fails the open with IllegalStateException. Tables are checked in the
      // order conversation, contact, gift_entity.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Capacity 26 equals the number of puts below. Column arguments are name, SQL type,
        // not-null flag, position in the primary key (0 when not a key column), default value and
        // origin. For example, type is INTEGER, not null and not a key column, matching `type`
        // INTEGER NOT NULL in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsConversation = new HashMap<String, TableInfo.Column>(26);
        _columnsConversation.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("orderNo", new TableInfo.Column("orderNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("context", new TableInfo.Column("context", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("location", new TableInfo.Column("location", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("toUserId", new TableInfo.Column("toUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("toUserName", new TableInfo.Column("toUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("toUserAvatar", new TableInfo.Column("toUserAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("sendStatus", new TableInfo.Column("sendStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("num", new TableInfo.Column("num", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("length", new TableInfo.Column("length", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("videoByte", new TableInfo.Column("videoByte", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("playStatus", new TableInfo.Column("playStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("imageWidth", new TableInfo.Column("imageWidth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("imageHeight", new TableInfo.Column("imageHeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("blockStatus", new TableInfo.Column("blockStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("emMessageId", new TableInfo.Column("emMessageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("quoteId", new TableInfo.Column("quoteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("canPlay", new TableInfo.Column("canPlay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("acceptContact", new TableInfo.Column("acceptContact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key position 1 marks id as the first and only key column, matching PRIMARY KEY
        // AUTOINCREMENT above.
        _columnsConversation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("hasBeRead", new TableInfo.Column("hasBeRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table on disk must also have no foreign keys and no indexes, or
        // equals reports a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversation = new TableInfo("conversation", _columnsConversation, _foreignKeysConversation, _indicesConversation);
        final TableInfo _existingConversation = TableInfo.read(db, "conversation");
        if (!_infoConversation.equals(_existingConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation(com.hl.bulutu.db.entity.ConversationEntity).\n"
                  + " Expected:\n" + _infoConversation + "\n"
                  + " Found:\n" + _existingConversation);
        }
        // Fourteen columns keyed by id. Nullness again follows the CREATE statement, e.g. is_block
        // is INTEGER NOT NULL and nickname is nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(14);
        _columnsContact.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("notes_name", new TableInfo.Column("notes_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("frame", new TableInfo.Column("frame", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("bubble", new TableInfo.Column("bubble", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("vip_type", new TableInfo.Column("vip_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("first_chat_time", new TableInfo.Column("first_chat_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("is_concern_status", new TableInfo.Column("is_concern_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("is_concerned", new TableInfo.Column("is_concerned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("is_block", new TableInfo.Column("is_block", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("topChat", new TableInfo.Column("topChat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("isNoDisturbance", new TableInfo.Column("isNoDisturbance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("isSpecialCare", new TableInfo.Column("isSpecialCare", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(db, "contact");
        if (!_infoContact.equals(_existingContact)) {
          return new RoomOpenHelper.ValidationResult(false, "contact(com.hl.bulutu.db.entity.ContactEntity).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // Eight columns keyed by id, matching the gift_entity CREATE statement exactly.
        final HashMap<String, TableInfo.Column> _columnsGiftEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsGiftEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftEntity.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftEntity.put("svga_image", new TableInfo.Column("svga_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftEntity.put("gif_image", new TableInfo.Column("gif_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftEntity.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftEntity.put("is_move", new TableInfo.Column("is_move", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGiftEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGiftEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGiftEntity = new TableInfo("gift_entity", _columnsGiftEntity, _foreignKeysGiftEntity, _indicesGiftEntity);
        final TableInfo _existingGiftEntity = TableInfo.read(db, "gift_entity");
        if (!_infoGiftEntity.equals(_existingGiftEntity)) {
          // The message names the table and its entity class, then the expected and found schemas.
          return new RoomOpenHelper.ValidationResult(false, "gift_entity(com.hl.bulutu.db.entity.Gift).\n"
                  + " Expected:\n" + _infoGiftEntity + "\n"
                  + " Found:\n" + _existingGiftEntity);
        }
        // Reached only when all three tables matched; a null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fea03b7ab0640d5d95cd3357ce2b7900", "fea03b7ab0640d5d95cd3357ce2b7900");
    // A null config.name gives an in-memory database; otherwise the helper opens the file of that
    // name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are declared, so only the three named base tables are
    // watched. A write to any of them marks that table invalid and notifies its observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "conversation","contact","gift_entity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed in the
    // configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so if a statement throws, none of the tables is
      // left half-cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `conversation`");
      _db.execSQL("DELETE FROM `contact`");
      _db.execSQL("DELETE FROM `gift_entity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged pages back into the main
      // file before the VACUUM below.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open. The deletes then stand or fall with that outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing. Room
    // checks this against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GiftDao.class, GiftDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no automatic migrations are declared, so no specs are needed.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // With no automatic migrations, version changes rely only on migrations supplied through the
    // configuration.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the unlocked read serves the common case. The second null check inside
  // synchronized(this) stops two threads that both saw null from building two DAOs. All three
  // getters lock on this, so their first calls also wait on each other.
  @Override
  public ConversationDao getConversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDao_Impl(this);
        }
        return _conversationDao;
      }
    }
  }

  // Same pattern as getConversationDao, giving one ContactDao_Impl per database instance.
  @Override
  public ContactDao getContactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  // Same pattern again, giving one GiftDao_Impl per database instance.
  @Override
  public GiftDao getGiftDao() {
    if (_giftDao != null) {
      return _giftDao;
    } else {
      synchronized(this) {
        if(_giftDao == null) {
          _giftDao = new GiftDao_Impl(this);
        }
        return _giftDao;
      }
    }
  }
}
