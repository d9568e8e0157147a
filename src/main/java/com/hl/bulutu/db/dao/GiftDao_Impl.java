/*
 * Stores and reads GiftListModel.GiftEntity objects in the gift_entity table of one RoomDatabase.
 * Each insert call binds the entities' public fields into an INSERT OR REPLACE inside one
 * transaction. Reads map a row's eight columns back onto a new entity: one gift by id comes back
 * as an RxJava Single that fails when nothing matches, and the whole table comes back as LiveData
 * that the invalidation tracker re-queries after each change to gift_entity. The column order in
 * the insert and the names looked up in the reads must stay in step with the entity's fields.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hl.bulutu.db.entity.GiftListModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * GiftDao over Gift's table "gift_entity": GiftListModel.GiftEntity rows are written to and read
 * from its columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GiftDao_Impl implements GiftDao {
  private final RoomDatabase __db;

  // Turns a GiftEntity into the insert statement's eight parameters; the same adapter serves every
  // entity of every insertGiftEntity call.
  private final EntityInsertionAdapter<GiftListModel.GiftEntity> __insertAdapterOfGiftEntityAsGift;

  public GiftDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfGiftEntityAsGift = new EntityInsertionAdapter<GiftListModel.GiftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row that clashes on a unique or primary key constraint is replaced, so saving the same
        // gifts again overwrites the stored copies instead of failing.
        return "INSERT OR REPLACE INTO `gift_entity` (`id`,`name`,`image`,`svga_image`,`gif_image`,`price`,`status`,`is_move`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final GiftListModel.GiftEntity value) {
        // Fields are read directly rather than through getters; indexes 1 to 8 follow the column
        // order of the query, and the int fields id, status and is_move are widened to long for
        // binding.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
        if (value.svga_image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.svga_image);
        }
        if (value.gif_image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.gif_image);
        }
        // price is a String field, so it is stored as text, or as NULL when absent, and read back
        // the same way.
        if (value.price == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.price);
        }
        stmt.bindLong(7, value.status);
        stmt.bindLong(8, value.is_move);
      }
    };
  }

  @Override
  public void insertGiftEntity(final GiftListModel.GiftEntity... giftEntity) {
    __db.assertNotSuspendingTransaction();
    // The whole varargs batch commits or rolls back together: an exception from any one insert
    // skips setTransactionSuccessful and leaves the table as it was.
    __db.beginTransaction();
    try {
      __insertAdapterOfGiftEntityAsGift.insert(giftEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<GiftListModel.GiftEntity> getGiftById(final String id) {
    final String _sql = "SELECT * FROM gift_entity WHERE id IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL; because the query uses IS rather than =, it then matches rows
    // whose id is NULL instead of matching nothing.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The id is bound when the Single is built, and the query runs each time the Single is
    // subscribed to.
    return RxRoom.createSingle(new Callable<GiftListModel.GiftEntity>() {
      @Override
      public GiftListModel.GiftEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfSvgaImage = CursorUtil.getColumnIndexOrThrow(_cursor, "svga_image");
          final int _cursorIndexOfGifImage = CursorUtil.getColumnIndexOrThrow(_cursor, "gif_image");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsMove = CursorUtil.getColumnIndexOrThrow(_cursor, "is_move");
          final GiftListModel.GiftEntity _result;
          // Only the first matching row is mapped into the result.
          if (_cursor.moveToFirst()) {
            final GiftListModel.GiftEntity _item;
            _item = new GiftListModel.GiftEntity();
            final int _tmpId;
            // id is read as an int to fill the int field, the same width the insert bound it from.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.name = _tmpName;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.image = _tmpImage;
            final String _tmpSvgaImage;
            if (_cursor.isNull(_cursorIndexOfSvgaImage)) {
              _tmpSvgaImage = null;
            } else {
              _tmpSvgaImage = _cursor.getString(_cursorIndexOfSvgaImage);
            }
            _item.svga_image = _tmpSvgaImage;
            final String _tmpGifImage;
            if (_cursor.isNull(_cursorIndexOfGifImage)) {
              _tmpGifImage = null;
            } else {
              _tmpGifImage = _cursor.getString(_cursorIndexOfGifImage);
            }
            _item.gif_image = _tmpGifImage;
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            _item.price = _tmpPrice;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.status = _tmpStatus;
            final int _tmpIsMove;
            _tmpIsMove = _cursor.getInt(_cursorIndexOfIsMove);
            _item.is_move = _tmpIsMove;
            _result = _item;
          } else {
            _result = null;
          }
          // With no matching row, the Single ends with EmptyResultSetException, whose message
          // carries the SQL text; callers that treat a missing gift as normal must handle that
          // error.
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
        // The statement cannot be released right after call because the Single may be subscribed
        // again; it returns to the pool once the callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<GiftListModel.GiftEntity>> getGiftList() {
    final String _sql = "SELECT * FROM gift_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The list is recomputed after each write to gift_entity, so observers see rows added by
    // insertGiftEntity without querying again; false means the callable runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"gift_entity"}, false, new Callable<List<GiftListModel.GiftEntity>>() {
      @Override
      public List<GiftListModel.GiftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfSvgaImage = CursorUtil.getColumnIndexOrThrow(_cursor, "svga_image");
          final int _cursorIndexOfGifImage = CursorUtil.getColumnIndexOrThrow(_cursor, "gif_image");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsMove = CursorUtil.getColumnIndexOrThrow(_cursor, "is_move");
          // The list is presized to the row count; an empty table gives an empty list rather than
          // null.
          final List<GiftListModel.GiftEntity> _result = new ArrayList<GiftListModel.GiftEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GiftListModel.GiftEntity _item;
            _item = new GiftListModel.GiftEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.name = _tmpName;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.image = _tmpImage;
            final String _tmpSvgaImage;
            if (_cursor.isNull(_cursorIndexOfSvgaImage)) {
              _tmpSvgaImage = null;
            } else {
              _tmpSvgaImage = _cursor.getString(_cursorIndexOfSvgaImage);
            }
            _item.svga_image = _tmpSvgaImage;
            final String _tmpGifImage;
            if (_cursor.isNull(_cursorIndexOfGifImage)) {
              _tmpGifImage = null;
            } else {
              _tmpGifImage = _cursor.getString(_cursorIndexOfGifImage);
            }
            _item.gif_image = _tmpGifImage;
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            _item.price = _tmpPrice;
            final int _tmpStatus;
            // status and is_move are read without a null check, so a stored NULL would arrive as
            // 0.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.status = _tmpStatus;
            final int _tmpIsMove;
            _tmpIsMove = _cursor.getInt(_cursorIndexOfIsMove);
            _item.is_move = _tmpIsMove;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here keeps each refresh from holding a cursor open; the statement stays for
          // the next run.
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
