/*
 * Maps ContactEntity objects to and from rows of the contact table through one RoomDatabase.
 * Writes go through an insert adapter and four reusable statements: one deletes all rows, and
 * three update topChat, isNoDisturbance or isSpecialCare for one id. Each write runs in its own
 * transaction, which commits only if the statement completes. Reads map cursor rows onto new
 * entities column by column; the full list and one column by id come back as LiveData that the
 * invalidation tracker re-queries after each change to contact, and one row by id comes back as an
 * RxJava Single. The insert and both entity reads use the same fourteen columns, so a column
 * change has to be made in all three places.
 */
package com.hl.bulutu.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hl.bulutu.db.entity.ContactEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * ContactDao over the "contact" table, the name ConversationDao_Impl joins it under.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl implements ContactDao {
  // Every statement and query runs against this database, which also supplies the transaction
  // calls and the invalidation tracker behind the LiveData reads.
  private final RoomDatabase __db;

  // Turns one ContactEntity into the insert statement's fourteen parameters; the same adapter
  // serves every insertContacts call.
  private final EntityInsertionAdapter<ContactEntity> __insertionAdapterOfContactEntity;

  // Each of these shared statements is compiled once and then lent out with acquire and taken back
  // with release, so repeated calls reuse it instead of rebuilding the SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllContact;

  private final SharedSQLiteStatement __preparedStmtOfSetTopChat;

  private final SharedSQLiteStatement __preparedStmtOfSetMessageNoDisturbance;

  private final SharedSQLiteStatement __preparedStmtOfSetSpecialCare;

  public ContactDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes with a stored one on a unique or primary key
        // constraint replaces it instead of failing the insert; inserting a known contact
        // therefore overwrites every column, including topChat, isNoDisturbance and isSpecialCare
        // values written earlier by the update methods.
        return "INSERT OR REPLACE INTO `contact` (`id`,`nickname`,`avatar`,`notes_name`,`frame`,`bubble`,`vip_type`,`first_chat_time`,`is_concern_status`,`is_concerned`,`is_block`,`topChat`,`isNoDisturbance`,`isSpecialCare`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final ContactEntity value) {
        // Parameter indexes are 1-based and follow the column order of the query above, so adding
        // or moving a column means renumbering every bind after it.
        stmt.bindLong(1, value.getId());
        // Nullable text fields are bound as SQL NULL; the reads turn a NULL back into a null
        // field, so null round-trips for all seven text columns.
        if (value.getNickname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        if (value.getNotes_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNotes_name());
        }
        if (value.getFrame() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFrame());
        }
        if (value.getBubble() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBubble());
        }
        if (value.getVip_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVip_type());
        }
        if (value.getFirst_chat_time() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirst_chat_time());
        }
        stmt.bindLong(9, value.getIs_concern_status());
        final int _tmp;
        // is_concerned is stored as an integer: true is written as 1 and false as 0, and the reads
        // treat any nonzero value as true.
        _tmp = value.isIs_concerned() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getIs_block());
        stmt.bindLong(12, value.getTopChat());
        final int _tmp_1;
        // isNoDisturbance gets the same 1/0 encoding, whereas is_concern_status, is_block and
        // isSpecialCare are bound as the raw int the entity holds.
        _tmp_1 = value.isNoDisturbance() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getIsSpecialCare());
      }
    };
    this.__preparedStmtOfDeleteAllContact = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM contact";
        return _query;
      }
    };
    this.__preparedStmtOfSetTopChat = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE contact SET topChat = ? WHERE id IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetMessageNoDisturbance = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE contact SET isNoDisturbance = ? WHERE id IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSpecialCare = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE contact SET isSpecialCare = ? WHERE id IS ?";
        return _query;
      }
    };
  }

  @Override
  public void insertContacts(final ContactEntity... contact) {
    // Room's guard against running this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All entities in the varargs array go in under one transaction: if any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch; an empty
    // array commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity.insert(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllContact() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back in the finally block only
    // after the transaction ends, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllContact.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; once the transaction ends, the tracker sees contact change and the
      // LiveData from getContacts and getMessageNoDisturbance query again.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllContact.release(_stmt);
    }
  }

  @Override
  public void setTopChat(final long id, final long topTimestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTopChat.acquire();
    // Arguments are bound in the order of the SQL placeholders, not the method's: for
    // setTopChat(42, 5000), index 1 gets 5000 and index 2 gets 42, giving UPDATE contact SET
    // topChat = 5000 WHERE id IS 42; with no row for that id nothing changes and no error is
    // raised.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, topTimestamp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetTopChat.release(_stmt);
    }
  }

  @Override
  public void setMessageNoDisturbance(final long toUserId, final int isNoDisturbance) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMessageNoDisturbance.acquire();
    int _argIndex = 1;
    // The int is written as given, yet the reads map only 0 to false, so storing 2 here reads back
    // as true in ContactEntity and as 2 from getMessageNoDisturbance.
    _stmt.bindLong(_argIndex, isNoDisturbance);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, toUserId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMessageNoDisturbance.release(_stmt);
    }
  }

  @Override
  public void setSpecialCare(final long toUserId, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSpecialCare.acquire();
    int _argIndex = 1;
    // The status is stored as given and read back unchanged by the entity reads, since
    // isSpecialCare has no boolean conversion.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, toUserId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSpecialCare.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ContactEntity>> getContacts() {
    final String _sql = "SELECT * FROM contact";
    // The pooled statement is kept for the whole life of the LiveData, because each refresh runs
    // it again; it goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"contact"}, false, new Callable<List<ContactEntity>>() {
      @Override
      public List<ContactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and getColumnIndexOrThrow throws
          // if any of the fourteen is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfNotesName = CursorUtil.getColumnIndexOrThrow(_cursor, "notes_name");
          final int _cursorIndexOfFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "frame");
          final int _cursorIndexOfBubble = CursorUtil.getColumnIndexOrThrow(_cursor, "bubble");
          final int _cursorIndexOfVipType = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_type");
          final int _cursorIndexOfFirstChatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_chat_time");
          final int _cursorIndexOfIsConcernStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "is_concern_status");
          final int _cursorIndexOfIsConcerned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_concerned");
          final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_block");
          final int _cursorIndexOfTopChat = CursorUtil.getColumnIndexOrThrow(_cursor, "topChat");
          final int _cursorIndexOfIsNoDisturbance = CursorUtil.getColumnIndexOrThrow(_cursor, "isNoDisturbance");
          final int _cursorIndexOfIsSpecialCare = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecialCare");
          // The list is sized to the row count; an empty table yields an empty list, never null.
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactEntity _item;
            _item = new ContactEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            _item.setNickname(_tmpNickname);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item.setAvatar(_tmpAvatar);
            final String _tmpNotesName;
            if (_cursor.isNull(_cursorIndexOfNotesName)) {
              _tmpNotesName = null;
            } else {
              _tmpNotesName = _cursor.getString(_cursorIndexOfNotesName);
            }
            _item.setNotes_name(_tmpNotesName);
            final String _tmpFrame;
            if (_cursor.isNull(_cursorIndexOfFrame)) {
              _tmpFrame = null;
            } else {
              _tmpFrame = _cursor.getString(_cursorIndexOfFrame);
            }
            _item.setFrame(_tmpFrame);
            final String _tmpBubble;
            if (_cursor.isNull(_cursorIndexOfBubble)) {
              _tmpBubble = null;
            } else {
              _tmpBubble = _cursor.getString(_cursorIndexOfBubble);
            }
            _item.setBubble(_tmpBubble);
            final String _tmpVipType;
            if (_cursor.isNull(_cursorIndexOfVipType)) {
              _tmpVipType = null;
            } else {
              _tmpVipType = _cursor.getString(_cursorIndexOfVipType);
            }
            _item.setVip_type(_tmpVipType);
            final String _tmpFirstChatTime;
            if (_cursor.isNull(_cursorIndexOfFirstChatTime)) {
              _tmpFirstChatTime = null;
            } else {
              _tmpFirstChatTime = _cursor.getString(_cursorIndexOfFirstChatTime);
            }
            _item.setFirst_chat_time(_tmpFirstChatTime);
            final int _tmpIsConcernStatus;
            // Integer columns are read without a null check, so a stored NULL comes back from
            // Android's cursor as 0.
            _tmpIsConcernStatus = _cursor.getInt(_cursorIndexOfIsConcernStatus);
            _item.setIs_concern_status(_tmpIsConcernStatus);
            final boolean _tmpIsConcerned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsConcerned);
            // Any nonzero value becomes true, which matches the 1 the insert writes for true.
            _tmpIsConcerned = _tmp != 0;
            _item.setIs_concerned(_tmpIsConcerned);
            final int _tmpIsBlock;
            _tmpIsBlock = _cursor.getInt(_cursorIndexOfIsBlock);
            _item.setIs_block(_tmpIsBlock);
            final long _tmpTopChat;
            _tmpTopChat = _cursor.getLong(_cursorIndexOfTopChat);
            _item.setTopChat(_tmpTopChat);
            final boolean _tmpIsNoDisturbance;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNoDisturbance);
            _tmpIsNoDisturbance = _tmp_1 != 0;
            _item.setNoDisturbance(_tmpIsNoDisturbance);
            final int _tmpIsSpecialCare;
            _tmpIsSpecialCare = _cursor.getInt(_cursorIndexOfIsSpecialCare);
            _item.setIsSpecialCare(_tmpIsSpecialCare);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even when mapping throws, while the statement
          // stays open for later refreshes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled statement back only when this callable is garbage collected, since the
        // LiveData may call it again at any time before that.
        _statement.release();
      }
    });
  }

  @Override
  public Single<ContactEntity> getContactById(final long id) {
    final String _sql = "SELECT * FROM contact WHERE id IS ?";
    // The id is bound once, when the Single is built; the query itself runs each time the Single
    // is subscribed to.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<ContactEntity>() {
      @Override
      public ContactEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfNotesName = CursorUtil.getColumnIndexOrThrow(_cursor, "notes_name");
          final int _cursorIndexOfFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "frame");
          final int _cursorIndexOfBubble = CursorUtil.getColumnIndexOrThrow(_cursor, "bubble");
          final int _cursorIndexOfVipType = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_type");
          final int _cursorIndexOfFirstChatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_chat_time");
          final int _cursorIndexOfIsConcernStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "is_concern_status");
          final int _cursorIndexOfIsConcerned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_concerned");
          final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_block");
          final int _cursorIndexOfTopChat = CursorUtil.getColumnIndexOrThrow(_cursor, "topChat");
          final int _cursorIndexOfIsNoDisturbance = CursorUtil.getColumnIndexOrThrow(_cursor, "isNoDisturbance");
          final int _cursorIndexOfIsSpecialCare = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecialCare");
          final ContactEntity _result;
          // Only the first row is mapped; any further rows carrying the same id are ignored.
          if (_cursor.moveToFirst()) {
            final ContactEntity _item;
            _item = new ContactEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            _item.setNickname(_tmpNickname);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item.setAvatar(_tmpAvatar);
            final String _tmpNotesName;
            if (_cursor.isNull(_cursorIndexOfNotesName)) {
              _tmpNotesName = null;
            } else {
              _tmpNotesName = _cursor.getString(_cursorIndexOfNotesName);
            }
            _item.setNotes_name(_tmpNotesName);
            final String _tmpFrame;
            if (_cursor.isNull(_cursorIndexOfFrame)) {
              _tmpFrame = null;
            } else {
              _tmpFrame = _cursor.getString(_cursorIndexOfFrame);
            }
            _item.setFrame(_tmpFrame);
            final String _tmpBubble;
            if (_cursor.isNull(_cursorIndexOfBubble)) {
              _tmpBubble = null;
            } else {
              _tmpBubble = _cursor.getString(_cursorIndexOfBubble);
            }
            _item.setBubble(_tmpBubble);
            final String _tmpVipType;
            if (_cursor.isNull(_cursorIndexOfVipType)) {
              _tmpVipType = null;
            } else {
              _tmpVipType = _cursor.getString(_cursorIndexOfVipType);
            }
            _item.setVip_type(_tmpVipType);
            final String _tmpFirstChatTime;
            if (_cursor.isNull(_cursorIndexOfFirstChatTime)) {
              _tmpFirstChatTime = null;
            } else {
              _tmpFirstChatTime = _cursor.getString(_cursorIndexOfFirstChatTime);
            }
            _item.setFirst_chat_time(_tmpFirstChatTime);
            final int _tmpIsConcernStatus;
            _tmpIsConcernStatus = _cursor.getInt(_cursorIndexOfIsConcernStatus);
            _item.setIs_concern_status(_tmpIsConcernStatus);
            final boolean _tmpIsConcerned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsConcerned);
            _tmpIsConcerned = _tmp != 0;
            _item.setIs_concerned(_tmpIsConcerned);
            final int _tmpIsBlock;
            _tmpIsBlock = _cursor.getInt(_cursorIndexOfIsBlock);
            _item.setIs_block(_tmpIsBlock);
            final long _tmpTopChat;
            _tmpTopChat = _cursor.getLong(_cursorIndexOfTopChat);
            _item.setTopChat(_tmpTopChat);
            final boolean _tmpIsNoDisturbance;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNoDisturbance);
            _tmpIsNoDisturbance = _tmp_1 != 0;
            _item.setNoDisturbance(_tmpIsNoDisturbance);
            final int _tmpIsSpecialCare;
            _tmpIsSpecialCare = _cursor.getInt(_cursorIndexOfIsSpecialCare);
            _item.setIsSpecialCare(_tmpIsSpecialCare);
            _result = _item;
          } else {
            _result = null;
          }
          // When no row matches, the Single fails with EmptyResultSetException instead of emitting
          // null; for example getContactById(7) with no contact 7 ends in onError, which
          // subscribers must handle.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getMessageNoDisturbance(final long toUserId) {
    // Only one column is selected, so it is read by position 0 rather than looked up by name.
    final String _sql = "SELECT isNoDisturbance FROM contact WHERE id IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, toUserId);
    // Like getContacts, this re-runs after any write to contact, even one that touches a different
    // row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contact"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The result is null both when no contact has this id and when its isNoDisturbance is
          // NULL; otherwise it is the raw stored int, not a boolean.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
