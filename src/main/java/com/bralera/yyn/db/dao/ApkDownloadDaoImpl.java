/*
 * Implements ApkDownloadDao over the shared RoomDatabase. Writes go through an insertion adapter,
 * which binds an entity's four fields to an INSERT OR REPLACE statement inside a transaction.
 * Reads bind the url into a pooled query and build an entity from the cursor's first row.
 */
package com.bralera.yyn.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralera.yyn.model.ApkDownloadEntity;

public final class ApkDownloadDaoImpl implements ApkDownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ApkDownloadEntity> __insertionAdapterOfApkDownloadEntity;

  public ApkDownloadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The column order url, completeSize, fileLength, packageName fixes the bind indices 1 to 4
    // below. Replacing on the url key makes insert an upsert: saving 500 of 1000 for a url that
    // already stored 200 leaves one row with 500.
    this.__insertionAdapterOfApkDownloadEntity = new EntityInsertionAdapter<ApkDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ApkDownloadEntity` (`url`,`completeSize`,`fileLength`,`packageName`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApkDownloadEntity value) {
        // A null url binds NULL, but the url column is NOT NULL with no default, so SQLite aborts
        // such an insert.
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        stmt.bindLong(2, value.getCompleteSize());
        stmt.bindLong(3, value.getFileLength());
        if (value.getPackageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackageName());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<ApkDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ApkDownloadEntity` WHERE `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApkDownloadEntity value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
      }
    };
  }

  @Override
  public void insert(ApkDownloadEntity apkDownloadEntity) {
    // Refuses to run inside a suspending transaction. It then wraps the single insert in a
    // transaction so the write commits or rolls back as a unit.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfApkDownloadEntity.insert(apkDownloadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ApkDownloadEntity findByUrl(String url) {
    final String _sql = "SELECT * FROM apkdownloadentity WHERE url = ? ";
    // Borrows a pooled statement with one argument slot. It is released in the finally block so
    // the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once. A missing column throws instead of reading
      // the wrong field.
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "completeSize");
      final int _cursorIndexOfFileLength = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLength");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final ApkDownloadEntity _result;
      // Only the first row is read, since url is the primary key, and no match yields null. The
      // constructor takes the url and package name, and the two sizes are set afterwards.
      if(_cursor.moveToFirst()) {
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _result = new ApkDownloadEntity(_tmpUrl,_tmpPackageName);
        final long _tmpCompleteSize;
        _tmpCompleteSize = _cursor.getLong(_cursorIndexOfCompleteSize);
        _result.setCompleteSize(_tmpCompleteSize);
        final long _tmpFileLength;
        _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
        _result.setFileLength(_tmpFileLength);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the statement are freed even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
