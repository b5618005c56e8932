/*
 * Implements SecretaryDao over the shared RoomDatabase. Inserts bind an entity's id, JSON text and
 * creation time to an INSERT OR ABORT statement inside a transaction. Reads bind a time bound and
 * a row limit, then map each returned row into a new entity in the cursor's order.
 */
package com.bralera.yyn.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralera.yyn.feature.secretary.model.SecretaryEntityDBData;

import java.util.ArrayList;
import java.util.List;

public final class SecretaryDaoImpl implements SecretaryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SecretaryEntityDBData> __insertionAdapterOfSecretaryEntityDBData;

  public SecretaryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSecretaryEntityDBData = new EntityInsertionAdapter<SecretaryEntityDBData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns the next id. Any other
        // id is stored as given: id 5 while a row with id 5 exists aborts and throws.
        return "INSERT OR ABORT INTO `secretaryentitydb` (`secretaryid`,`secretary_json`,`createdate`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SecretaryEntityDBData value) {
        stmt.bindLong(1, value.getSecretaryid());
        if (value.getSecretaryJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSecretaryJson());
        }
        stmt.bindLong(3, value.getCreateDate());
      }
    };
  }

  @Override
  public void insert(SecretaryEntityDBData entityDBData) {
    __db.assertNotSuspendingTransaction();
    // A failed insert rolls back, leaving no partial row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSecretaryEntityDBData.insert(entityDBData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SecretaryEntityDBData> findRecentBefore(long hitoryBefore, int count) {
    // createDate here matches the createdate column because SQLite column names are
    // case-insensitive. The comparison is strict, so a row created exactly at the bound is
    // excluded. Passing the oldest time already shown fetches the next page without repeating that
    // row.
    final String _sql = "SELECT * FROM secretaryentitydb WHERE createDate <? ORDER BY createDate DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hitoryBefore);
    _argIndex = 2;
    // The limit is bound as a number. In SQLite a negative limit means no limit, and 0 returns
    // nothing.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSecretaryid = CursorUtil.getColumnIndexOrThrow(_cursor, "secretaryid");
      final int _cursorIndexOfSecretaryJson = CursorUtil.getColumnIndexOrThrow(_cursor, "secretary_json");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdate");
      // Sized to the row count. With no matching rows the method returns an empty list, never
      // null.
      final List<SecretaryEntityDBData> _result = new ArrayList<SecretaryEntityDBData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SecretaryEntityDBData _item;
        _item = new SecretaryEntityDBData();
        final int _tmpSecretaryid;
        _tmpSecretaryid = _cursor.getInt(_cursorIndexOfSecretaryid);
        _item.setSecretaryid(_tmpSecretaryid);
        final String _tmpSecretaryJson;
        _tmpSecretaryJson = _cursor.getString(_cursorIndexOfSecretaryJson);
        _item.setSecretaryJson(_tmpSecretaryJson);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
