package com.hl.bulutu.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hl.bulutu.db.entity.ChatListItemEntity;
import com.hl.bulutu.db.entity.ConversationEntity;
import com.hl.bulutu.ui.chat.entity.ChatSendPicEntity;
import com.hl.bulutu.ui.chat.entity.ConversationItemEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDao_Impl implements ConversationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationEntity> __insertionAdapterOfConversationEntity;

  private final EntityDeletionOrUpdateAdapter<ConversationEntity> __deletionAdapterOfConversationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelAllConversationByUserId;

  private final SharedSQLiteStatement __preparedStmtOfDelConversationById;

  private final SharedSQLiteStatement __preparedStmtOfDelAllConversationById;

  private final SharedSQLiteStatement __preparedStmtOfRecoveryAConversationById;

  private final SharedSQLiteStatement __preparedStmtOfClearAllUnReadNum;

  private final SharedSQLiteStatement __preparedStmtOfChangeBeReadStatusByUid;

  private final SharedSQLiteStatement __preparedStmtOfClearUnReadNumByType;

  private final SharedSQLiteStatement __preparedStmtOfClearUnReadNumByUserId;

  private final SharedSQLiteStatement __preparedStmtOfChangeSendStatus;

  private final SharedSQLiteStatement __preparedStmtOfChangePlayStatus;

  private final SharedSQLiteStatement __preparedStmtOfChangeBlockStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEmMessageId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContentById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContentByEmMsgId;

  private final SharedSQLiteStatement __preparedStmtOfChangeRiskStatus;

  private final SharedSQLiteStatement __preparedStmtOfAcceptContact;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConvercation;

  private final SharedSQLiteStatement __preparedStmtOfWithdrawMessage;

  public ConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationEntity = new EntityInsertionAdapter<ConversationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `conversation` (`conversationId`,`orderNo`,`type`,`context`,`localPath`,`location`,`toUserId`,`toUserName`,`toUserAvatar`,`createTime`,`readStatus`,`sendStatus`,`num`,`length`,`videoByte`,`playStatus`,`imageWidth`,`imageHeight`,`blockStatus`,`emMessageId`,`quoteId`,`canPlay`,`acceptContact`,`isDelete`,`id`,`hasBeRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        if (value.getOrderNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderNo());
        }
        stmt.bindLong(3, value.getType());
        if (value.getContext() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContext());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalPath());
        }
        stmt.bindLong(6, value.getLocation());
        if (value.getToUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToUserId());
        }
        if (value.getToUserName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToUserName());
        }
        if (value.getToUserAvatar() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getToUserAvatar());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreateTime());
        }
        final int _tmp;
        _tmp = value.getReadStatus() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, value.getSendStatus());
        if (value.getNum() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNum());
        }
        if (value.getLength() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLength());
        }
        if (value.getVideoByte() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVideoByte());
        }
        final int _tmp_1;
        _tmp_1 = value.getPlayStatus() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        if (value.getImageWidth() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImageWidth());
        }
        if (value.getImageHeight() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImageHeight());
        }
        final int _tmp_2;
        _tmp_2 = value.getBlockStatus() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        if (value.getEmMessageId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEmMessageId());
        }
        if (value.getQuoteId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getQuoteId());
        }
        final int _tmp_3;
        _tmp_3 = value.getCanPlay() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getAcceptContact() ? 1 : 0;
        stmt.bindLong(23, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isDelete() ? 1 : 0;
        stmt.bindLong(24, _tmp_5);
        stmt.bindLong(25, value.getId());
        final int _tmp_6;
        _tmp_6 = value.getHasBeRead() ? 1 : 0;
        stmt.bindLong(26, _tmp_6);
      }
    };
    this.__deletionAdapterOfConversationEntity = new EntityDeletionOrUpdateAdapter<ConversationEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `conversation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelAllConversationByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET isDelete = 1 WHERE toUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelConversationById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET isDelete = 1 WHERE conversationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelAllConversationById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET isDelete = 1";
        return _query;
      }
    };
    this.__preparedStmtOfRecoveryAConversationById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET isDelete = 0 WHERE toUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllUnReadNum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET readStatus = 1 WHERE readStatus == 0";
        return _query;
      }
    };
    this.__preparedStmtOfChangeBeReadStatusByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET hasBeRead=1 WHERE hasBeRead = 0 AND sendStatus=2 AND toUserId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearUnReadNumByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET readStatus = 1 WHERE readStatus = 0 AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearUnReadNumByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET readStatus = 1 WHERE readStatus = 0 AND toUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfChangeSendStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET sendStatus = ? WHERE conversationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfChangePlayStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET playStatus = ? WHERE conversationId = ? AND playStatus = 0 AND isDelete = 0";
        return _query;
      }
    };
    this.__preparedStmtOfChangeBlockStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET blockStatus = ? WHERE toUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEmMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET emMessageId = ? WHERE conversationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContentById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET context = ? WHERE conversationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContentByEmMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET context = ? WHERE emMessageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfChangeRiskStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET canPlay = ? WHERE emMessageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfAcceptContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET acceptContact = 1 WHERE emMessageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllConvercation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversation";
        return _query;
      }
    };
    this.__preparedStmtOfWithdrawMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation SET sendStatus = ? WHERE emMessageId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertConversation(final ConversationEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delConversation(final ConversationEntity conversationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConversationEntity.handle(conversationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delAllConversationByUserId(final String toUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAllConversationByUserId.acquire();
    int _argIndex = 1;
    if (toUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUserId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAllConversationByUserId.release(_stmt);
    }
  }

  @Override
  public void delConversationById(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelConversationById.acquire();
    int _argIndex = 1;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelConversationById.release(_stmt);
    }
  }

  @Override
  public void delAllConversationById() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAllConversationById.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAllConversationById.release(_stmt);
    }
  }

  @Override
  public void recoveryAConversationById(final String toUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRecoveryAConversationById.acquire();
    int _argIndex = 1;
    if (toUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUserId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRecoveryAConversationById.release(_stmt);
    }
  }

  @Override
  public void clearAllUnReadNum() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllUnReadNum.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllUnReadNum.release(_stmt);
    }
  }

  @Override
  public void changeBeReadStatusByUid(final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeBeReadStatusByUid.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeBeReadStatusByUid.release(_stmt);
    }
  }

  @Override
  public void clearUnReadNumByType(final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUnReadNumByType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUnReadNumByType.release(_stmt);
    }
  }

  @Override
  public void clearUnReadNumByUserId(final String toUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUnReadNumByUserId.acquire();
    int _argIndex = 1;
    if (toUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUserId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUnReadNumByUserId.release(_stmt);
    }
  }

  @Override
  public void changeSendStatus(final String conversationId, final int sendStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeSendStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sendStatus);
    _argIndex = 2;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeSendStatus.release(_stmt);
    }
  }

  @Override
  public void changePlayStatus(final String conversationId, final boolean playStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangePlayStatus.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = playStatus ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangePlayStatus.release(_stmt);
    }
  }

  @Override
  public void changeBlockStatus(final boolean status, final String friendId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeBlockStatus.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (friendId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, friendId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeBlockStatus.release(_stmt);
    }
  }

  @Override
  public void updateEmMessageId(final String conversationId, final String emMessageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEmMessageId.acquire();
    int _argIndex = 1;
    if (emMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, emMessageId);
    }
    _argIndex = 2;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEmMessageId.release(_stmt);
    }
  }

  @Override
  public void updateContentById(final String context, final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContentById.acquire();
    int _argIndex = 1;
    if (context == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, context);
    }
    _argIndex = 2;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContentById.release(_stmt);
    }
  }

  @Override
  public void updateContentByEmMsgId(final String context, final String emMessageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContentByEmMsgId.acquire();
    int _argIndex = 1;
    if (context == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, context);
    }
    _argIndex = 2;
    if (emMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, emMessageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContentByEmMsgId.release(_stmt);
    }
  }

  @Override
  public void changeRiskStatus(final String emMessageId, final boolean status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeRiskStatus.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (emMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, emMessageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeRiskStatus.release(_stmt);
    }
  }

  @Override
  public void acceptContact(final String emMessageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfAcceptContact.acquire();
    int _argIndex = 1;
    if (emMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, emMessageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfAcceptContact.release(_stmt);
    }
  }

  @Override
  public void deleteAllConvercation() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConvercation.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllConvercation.release(_stmt);
    }
  }

  @Override
  public void withdrawMessage(final String msgId, final int sendStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfWithdrawMessage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sendStatus);
    _argIndex = 2;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfWithdrawMessage.release(_stmt);
    }
  }

  @Override
  public LiveData<Integer> getAllUnReadNum() {
    final String _sql = "SELECT (COUNT(*)-SUM(readStatus)) FROM conversation AS f INNER JOIN  contact ON contact.id = f.toUserId WHERE isDelete == 0 and isNoDisturbance == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversation","contact"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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

  @Override
  public LiveData<Integer> getAllUnReadNumExceptCurrent(final String friendId) {
    final String _sql = "SELECT (COUNT(*)-SUM(readStatus)) FROM conversation  AS f INNER JOIN  contact ON contact.id = f.toUserId WHERE toUserId != ? AND isDelete == 0 and isNoDisturbance == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversation","contact"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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

  @Override
  public LiveData<List<ChatListItemEntity>> getLastConversationList() {
    final String _sql = "SELECT a.conversationId as conversationId ,a.orderNo as orderNo ,a.type as type,a.context as context,a.location as location,a.toUserId as toUserId, a.toUserName as toUserName, a.toUserAvatar as toUserAvatar, f.nickname as contactName,f.isNoDisturbance as isNoDisturbance,f.vip_type as vip_type,f.first_chat_time as first_chat_time,f.avatar as contactAvatar,a.createTime as createTime,a.readStatus as readStatus, a.sendStatus as sendStatus,a.length as length,a.videoByte as videoByte,a.id as id,c.unReadNum as unReadNum,f.topChat as topChat,f.notes_name as notesName FROM conversation AS a JOIN (SELECT MAX(id) 'id' FROM conversation AS x WHERE location != 3000 GROUP BY toUserId, isDelete) as t on t.id = a.id AND a.isDelete = 0 LEFT JOIN (SELECT *, (COUNT(*)-SUM(readStatus)) AS unReadNum FROM conversation GROUP BY toUserId) as c on a.toUserId = c.toUserId LEFT JOIN (SELECT id,nickname,avatar,notes_name,topChat,isNoDisturbance,vip_type,first_chat_time FROM contact) AS f ON f.id = a.toUserId WHERE a.blockStatus == 0 ORDER BY COALESCE(f.topChat,0),a.id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversation","contact"}, false, new Callable<List<ChatListItemEntity>>() {
      @Override
      public List<ChatListItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserName");
          final int _cursorIndexOfToUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserAvatar");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfIsNoDisturbance = CursorUtil.getColumnIndexOrThrow(_cursor, "isNoDisturbance");
          final int _cursorIndexOfVipType = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_type");
          final int _cursorIndexOfFirstChatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_chat_time");
          final int _cursorIndexOfContactAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "contactAvatar");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfVideoByte = CursorUtil.getColumnIndexOrThrow(_cursor, "videoByte");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUnReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadNum");
          final int _cursorIndexOfTopChat = CursorUtil.getColumnIndexOrThrow(_cursor, "topChat");
          final int _cursorIndexOfNotesName = CursorUtil.getColumnIndexOrThrow(_cursor, "notesName");
          final List<ChatListItemEntity> _result = new ArrayList<ChatListItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatListItemEntity _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpOrderNo;
            if (_cursor.isNull(_cursorIndexOfOrderNo)) {
              _tmpOrderNo = null;
            } else {
              _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpContext;
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _tmpContext = null;
            } else {
              _tmpContext = _cursor.getString(_cursorIndexOfContext);
            }
            final int _tmpLocation;
            _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
            final String _tmpToUserId;
            if (_cursor.isNull(_cursorIndexOfToUserId)) {
              _tmpToUserId = null;
            } else {
              _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
            }
            final String _tmpToUserName;
            if (_cursor.isNull(_cursorIndexOfToUserName)) {
              _tmpToUserName = null;
            } else {
              _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
            }
            final String _tmpToUserAvatar;
            if (_cursor.isNull(_cursorIndexOfToUserAvatar)) {
              _tmpToUserAvatar = null;
            } else {
              _tmpToUserAvatar = _cursor.getString(_cursorIndexOfToUserAvatar);
            }
            final String _tmpContactName;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            final boolean _tmpIsNoDisturbance;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNoDisturbance);
            _tmpIsNoDisturbance = _tmp != 0;
            final String _tmpVipType;
            if (_cursor.isNull(_cursorIndexOfVipType)) {
              _tmpVipType = null;
            } else {
              _tmpVipType = _cursor.getString(_cursorIndexOfVipType);
            }
            final String _tmpFirstChatTime;
            if (_cursor.isNull(_cursorIndexOfFirstChatTime)) {
              _tmpFirstChatTime = null;
            } else {
              _tmpFirstChatTime = _cursor.getString(_cursorIndexOfFirstChatTime);
            }
            final String _tmpContactAvatar;
            if (_cursor.isNull(_cursorIndexOfContactAvatar)) {
              _tmpContactAvatar = null;
            } else {
              _tmpContactAvatar = _cursor.getString(_cursorIndexOfContactAvatar);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final boolean _tmpReadStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReadStatus);
            _tmpReadStatus = _tmp_1 != 0;
            final int _tmpSendStatus;
            _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            final String _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getString(_cursorIndexOfLength);
            }
            final String _tmpVideoByte;
            if (_cursor.isNull(_cursorIndexOfVideoByte)) {
              _tmpVideoByte = null;
            } else {
              _tmpVideoByte = _cursor.getString(_cursorIndexOfVideoByte);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpUnReadNum;
            _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
            final long _tmpTopChat;
            _tmpTopChat = _cursor.getLong(_cursorIndexOfTopChat);
            final String _tmpNotesName;
            if (_cursor.isNull(_cursorIndexOfNotesName)) {
              _tmpNotesName = null;
            } else {
              _tmpNotesName = _cursor.getString(_cursorIndexOfNotesName);
            }
            _item = new ChatListItemEntity(_tmpConversationId,_tmpOrderNo,_tmpType,_tmpContext,_tmpLocation,_tmpToUserId,_tmpToUserName,_tmpToUserAvatar,_tmpContactName,_tmpContactAvatar,_tmpCreateTime,_tmpReadStatus,_tmpSendStatus,_tmpLength,_tmpVideoByte,_tmpId,_tmpUnReadNum,_tmpTopChat,_tmpNotesName,null,_tmpIsNoDisturbance,_tmpVipType,_tmpFirstChatTime);
            _result.add(_item);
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
  public LiveData<List<ConversationItemEntity>> getAllConversationById(final String toUserId,
      final int page, final int limit) {
    final String _sql = "SELECT a.conversationId as conversationId, a.orderNo as orderNo,a.type as type,a.context as context, a.localPath as localPath,a.location as location, a.toUserId as toUserId,b.nickname as toUserName,b.avatar as toUserAvatar, a.createTime as createTime,a.readStatus as readStatus, a.sendStatus as sendStatus,a.num as num,a.length as length,a.videoByte as videoByte,a.id as id,c.name AS giftName,c.image AS giftIcon, a.playStatus as playStatus ,a.imageWidth as imageWidth ,a.imageHeight as imageHeight,a.emMessageId as emMessageId,a.quoteId as referenceId,a.isDelete as isDelete,a.canPlay as canPlay,b.notes_name as notesName,b.bubble as chatBubble ,b.frame as avatarFrame, a.acceptContact as acceptContact, a.hasBeRead as hasBeRead FROM conversation AS a JOIN (SELECT id,nickname, avatar,notes_name,frame,bubble  FROM contact) AS b ON b.id = a.toUserId LEFT JOIN (SELECT id,name,image FROM gift_entity) AS c ON c.id = a.context WHERE a.isDelete == 0 AND a.blockStatus == 0 AND a.toUserId = ? ORDER BY id DESC LIMIT ? OFFSET (? * ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (toUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toUserId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversation","contact","gift_entity"}, false, new Callable<List<ConversationItemEntity>>() {
      @Override
      public List<ConversationItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserName");
          final int _cursorIndexOfToUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserAvatar");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfVideoByte = CursorUtil.getColumnIndexOrThrow(_cursor, "videoByte");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGiftName = CursorUtil.getColumnIndexOrThrow(_cursor, "giftName");
          final int _cursorIndexOfGiftIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "giftIcon");
          final int _cursorIndexOfPlayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "playStatus");
          final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
          final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
          final int _cursorIndexOfEmMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "emMessageId");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfCanPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "canPlay");
          final int _cursorIndexOfNotesName = CursorUtil.getColumnIndexOrThrow(_cursor, "notesName");
          final int _cursorIndexOfChatBubble = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBubble");
          final int _cursorIndexOfAvatarFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFrame");
          final int _cursorIndexOfAcceptContact = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptContact");
          final int _cursorIndexOfHasBeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeRead");
          final List<ConversationItemEntity> _result = new ArrayList<ConversationItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConversationItemEntity _item;
            _item = new ConversationItemEntity();
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _item.conversationId = null;
            } else {
              _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            if (_cursor.isNull(_cursorIndexOfOrderNo)) {
              _item.orderNo = null;
            } else {
              _item.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _item.context = null;
            } else {
              _item.context = _cursor.getString(_cursorIndexOfContext);
            }
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _item.localPath = null;
            } else {
              _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.location = _cursor.getInt(_cursorIndexOfLocation);
            if (_cursor.isNull(_cursorIndexOfToUserId)) {
              _item.toUserId = null;
            } else {
              _item.toUserId = _cursor.getString(_cursorIndexOfToUserId);
            }
            if (_cursor.isNull(_cursorIndexOfToUserName)) {
              _item.toUserName = null;
            } else {
              _item.toUserName = _cursor.getString(_cursorIndexOfToUserName);
            }
            if (_cursor.isNull(_cursorIndexOfToUserAvatar)) {
              _item.toUserAvatar = null;
            } else {
              _item.toUserAvatar = _cursor.getString(_cursorIndexOfToUserAvatar);
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _item.createTime = null;
            } else {
              _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final int _tmpReadStatus;
            _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.readStatus = _tmpReadStatus != 0;
            _item.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            if (_cursor.isNull(_cursorIndexOfNum)) {
              _item.num = null;
            } else {
              _item.num = _cursor.getString(_cursorIndexOfNum);
            }
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _item.length = null;
            } else {
              _item.length = _cursor.getString(_cursorIndexOfLength);
            }
            if (_cursor.isNull(_cursorIndexOfVideoByte)) {
              _item.videoByte = null;
            } else {
              _item.videoByte = _cursor.getString(_cursorIndexOfVideoByte);
            }
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfGiftName)) {
              _item.giftName = null;
            } else {
              _item.giftName = _cursor.getString(_cursorIndexOfGiftName);
            }
            if (_cursor.isNull(_cursorIndexOfGiftIcon)) {
              _item.giftIcon = null;
            } else {
              _item.giftIcon = _cursor.getString(_cursorIndexOfGiftIcon);
            }
            final boolean _tmpPlayStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPlayStatus);
            _tmpPlayStatus = _tmp != 0;
            _item.playStatus = _tmpPlayStatus;
            if (_cursor.isNull(_cursorIndexOfImageWidth)) {
              _item.imageWidth = null;
            } else {
              _item.imageWidth = _cursor.getString(_cursorIndexOfImageWidth);
            }
            if (_cursor.isNull(_cursorIndexOfImageHeight)) {
              _item.imageHeight = null;
            } else {
              _item.imageHeight = _cursor.getString(_cursorIndexOfImageHeight);
            }
            if (_cursor.isNull(_cursorIndexOfEmMessageId)) {
              _item.emMessageId = null;
            } else {
              _item.emMessageId = _cursor.getString(_cursorIndexOfEmMessageId);
            }
            if (_cursor.isNull(_cursorIndexOfReferenceId)) {
              _item.referenceId = null;
            } else {
              _item.referenceId = _cursor.getString(_cursorIndexOfReferenceId);
            }
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            _item.isDelete = _tmpIsDelete;
            final boolean _tmpCanPlay;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanPlay);
            _tmpCanPlay = _tmp_2 != 0;
            _item.canPlay = _tmpCanPlay;
            if (_cursor.isNull(_cursorIndexOfNotesName)) {
              _item.notesName = null;
            } else {
              _item.notesName = _cursor.getString(_cursorIndexOfNotesName);
            }
            if (_cursor.isNull(_cursorIndexOfChatBubble)) {
              _item.chatBubble = null;
            } else {
              _item.chatBubble = _cursor.getString(_cursorIndexOfChatBubble);
            }
            if (_cursor.isNull(_cursorIndexOfAvatarFrame)) {
              _item.avatarFrame = null;
            } else {
              _item.avatarFrame = _cursor.getString(_cursorIndexOfAvatarFrame);
            }
            final boolean _tmpAcceptContact;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAcceptContact);
            _tmpAcceptContact = _tmp_3 != 0;
            _item.acceptContact = _tmpAcceptContact;
            final boolean _tmpHasBeRead;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasBeRead);
            _tmpHasBeRead = _tmp_4 != 0;
            _item.hasBeRead = _tmpHasBeRead;
            _result.add(_item);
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
  public LiveData<List<ChatSendPicEntity>> getSendSucPic(final int limit) {
    final String _sql = "SELECT DISTINCT a.context as imagePath, a.imageHeight as imageHeight, a.imageWidth as imageWidth, a.localPath as imageLocalPath FROM conversation as a WHERE type IN (2, 5) AND sendStatus = 2 AND location = 2000 ORDER BY id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversation"}, false, new Callable<List<ChatSendPicEntity>>() {
      @Override
      public List<ChatSendPicEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
          final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
          final int _cursorIndexOfImageLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocalPath");
          final List<ChatSendPicEntity> _result = new ArrayList<ChatSendPicEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatSendPicEntity _item;
            _item = new ChatSendPicEntity();
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            _item.setImagePath(_tmpImagePath);
            final String _tmpImageHeight;
            if (_cursor.isNull(_cursorIndexOfImageHeight)) {
              _tmpImageHeight = null;
            } else {
              _tmpImageHeight = _cursor.getString(_cursorIndexOfImageHeight);
            }
            _item.setImageHeight(_tmpImageHeight);
            final String _tmpImageWidth;
            if (_cursor.isNull(_cursorIndexOfImageWidth)) {
              _tmpImageWidth = null;
            } else {
              _tmpImageWidth = _cursor.getString(_cursorIndexOfImageWidth);
            }
            _item.setImageWidth(_tmpImageWidth);
            final String _tmpImageLocalPath;
            if (_cursor.isNull(_cursorIndexOfImageLocalPath)) {
              _tmpImageLocalPath = null;
            } else {
              _tmpImageLocalPath = _cursor.getString(_cursorIndexOfImageLocalPath);
            }
            _item.setImageLocalPath(_tmpImageLocalPath);
            _result.add(_item);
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
  public Single<String> getChatOrderByUserId(final String toUserId) {
    final String _sql = "SELECT orderNo FROM conversation  WHERE toUserId = ? AND type IN (1, 2, 3) AND orderNo <> '' AND orderNo NOT LIKE 'null' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (toUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toUserId);
    }
    return RxRoom.createSingle(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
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
  public Single<Integer> getSendStatusById(final String conversationId) {
    final String _sql = "SELECT sendStatus FROM conversation WHERE conversationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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
  public Single<List<ConversationItemEntity>> getAllUnreadGift(final String toUserId) {
    final String _sql = "SELECT a.conversationId as conversationId, a.orderNo as orderNo,a.type as type,a.context as context, a.localPath as localPath,a.location as location, a.toUserId as toUserId,b.nickname as toUserName,b.avatar as toUserAvatar, a.createTime as createTime,a.readStatus as readStatus, a.sendStatus as sendStatus,a.num as num,a.length as length,a.videoByte as videoByte,a.id as id,c.name AS giftName,c.image AS giftIcon, a.playStatus as playStatus ,a.imageWidth as imageWidth ,a.imageHeight as imageHeight,a.emMessageId as emMessageId,a.quoteId as referenceId,a.isDelete as isDelete,a.canPlay as canPlay,b.notes_name as notesName, a.acceptContact as acceptContact, b.frame as avatarFrame,b.bubble as chatBubble, a.hasBeRead as hasBeRead FROM conversation AS a JOIN (SELECT id,nickname, avatar,notes_name,frame ,bubble FROM contact) AS b ON b.id = a.toUserId LEFT JOIN (SELECT id,name,image FROM gift_entity) AS c ON c.id = a.context WHERE a.isDelete = 0 AND a.blockStatus == 0 AND a.toUserId = ? and a.type = 5 and a.playStatus = 0 ORDER BY id DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (toUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toUserId);
    }
    return RxRoom.createSingle(new Callable<List<ConversationItemEntity>>() {
      @Override
      public List<ConversationItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserId");
          final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserName");
          final int _cursorIndexOfToUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserAvatar");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfVideoByte = CursorUtil.getColumnIndexOrThrow(_cursor, "videoByte");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGiftName = CursorUtil.getColumnIndexOrThrow(_cursor, "giftName");
          final int _cursorIndexOfGiftIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "giftIcon");
          final int _cursorIndexOfPlayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "playStatus");
          final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
          final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
          final int _cursorIndexOfEmMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "emMessageId");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfCanPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "canPlay");
          final int _cursorIndexOfNotesName = CursorUtil.getColumnIndexOrThrow(_cursor, "notesName");
          final int _cursorIndexOfAcceptContact = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptContact");
          final int _cursorIndexOfAvatarFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFrame");
          final int _cursorIndexOfChatBubble = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBubble");
          final int _cursorIndexOfHasBeRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeRead");
          final List<ConversationItemEntity> _result = new ArrayList<ConversationItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConversationItemEntity _item;
            _item = new ConversationItemEntity();
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _item.conversationId = null;
            } else {
              _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            if (_cursor.isNull(_cursorIndexOfOrderNo)) {
              _item.orderNo = null;
            } else {
              _item.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _item.context = null;
            } else {
              _item.context = _cursor.getString(_cursorIndexOfContext);
            }
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _item.localPath = null;
            } else {
              _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.location = _cursor.getInt(_cursorIndexOfLocation);
            if (_cursor.isNull(_cursorIndexOfToUserId)) {
              _item.toUserId = null;
            } else {
              _item.toUserId = _cursor.getString(_cursorIndexOfToUserId);
            }
            if (_cursor.isNull(_cursorIndexOfToUserName)) {
              _item.toUserName = null;
            } else {
              _item.toUserName = _cursor.getString(_cursorIndexOfToUserName);
            }
            if (_cursor.isNull(_cursorIndexOfToUserAvatar)) {
              _item.toUserAvatar = null;
            } else {
              _item.toUserAvatar = _cursor.getString(_cursorIndexOfToUserAvatar);
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _item.createTime = null;
            } else {
              _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final boolean _tmpReadStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
            _tmpReadStatus = _tmp != 0;
            _item.readStatus = _tmpReadStatus;
            _item.sendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
            if (_cursor.isNull(_cursorIndexOfNum)) {
              _item.num = null;
            } else {
              _item.num = _cursor.getString(_cursorIndexOfNum);
            }
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _item.length = null;
            } else {
              _item.length = _cursor.getString(_cursorIndexOfLength);
            }
            if (_cursor.isNull(_cursorIndexOfVideoByte)) {
              _item.videoByte = null;
            } else {
              _item.videoByte = _cursor.getString(_cursorIndexOfVideoByte);
            }
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfGiftName)) {
              _item.giftName = null;
            } else {
              _item.giftName = _cursor.getString(_cursorIndexOfGiftName);
            }
            if (_cursor.isNull(_cursorIndexOfGiftIcon)) {
              _item.giftIcon = null;
            } else {
              _item.giftIcon = _cursor.getString(_cursorIndexOfGiftIcon);
            }
            final boolean _tmpPlayStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlayStatus);
            _tmpPlayStatus = _tmp_1 != 0;
            _item.playStatus = _tmpPlayStatus;
            if (_cursor.isNull(_cursorIndexOfImageWidth)) {
              _item.imageWidth = null;
            } else {
              _item.imageWidth = _cursor.getString(_cursorIndexOfImageWidth);
            }
            if (_cursor.isNull(_cursorIndexOfImageHeight)) {
              _item.imageHeight = null;
            } else {
              _item.imageHeight = _cursor.getString(_cursorIndexOfImageHeight);
            }
            if (_cursor.isNull(_cursorIndexOfEmMessageId)) {
              _item.emMessageId = null;
            } else {
              _item.emMessageId = _cursor.getString(_cursorIndexOfEmMessageId);
            }
            if (_cursor.isNull(_cursorIndexOfReferenceId)) {
              _item.referenceId = null;
            } else {
              _item.referenceId = _cursor.getString(_cursorIndexOfReferenceId);
            }
            final boolean _tmpIsDelete;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_2 != 0;
            _item.isDelete = _tmpIsDelete;
            final boolean _tmpCanPlay;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanPlay);
            _tmpCanPlay = _tmp_3 != 0;
            _item.canPlay = _tmpCanPlay;
            if (_cursor.isNull(_cursorIndexOfNotesName)) {
              _item.notesName = null;
            } else {
              _item.notesName = _cursor.getString(_cursorIndexOfNotesName);
            }
            final boolean _tmpAcceptContact;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAcceptContact);
            _tmpAcceptContact = _tmp_4 != 0;
            _item.acceptContact = _tmpAcceptContact;
            if (_cursor.isNull(_cursorIndexOfAvatarFrame)) {
              _item.avatarFrame = null;
            } else {
              _item.avatarFrame = _cursor.getString(_cursorIndexOfAvatarFrame);
            }
            if (_cursor.isNull(_cursorIndexOfChatBubble)) {
              _item.chatBubble = null;
            } else {
              _item.chatBubble = _cursor.getString(_cursorIndexOfChatBubble);
            }
            final boolean _tmpHasBeRead;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasBeRead);
            _tmpHasBeRead = _tmp_5 != 0;
            _item.hasBeRead = _tmpHasBeRead;
            _result.add(_item);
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
  public void clearUnReadNumById(final String... conversationId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE conversation SET readStatus = 1 WHERE readStatus = 0 AND conversationId IN (");
    final int _inputSize = conversationId.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : conversationId) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void changeContext(final String conversationId, final String... context) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE conversation SET context = ");
    final int _inputSize = context.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(" WHERE conversationId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : context) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
