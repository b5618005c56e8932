/*
 * Concrete TravelDB that wires up Room's open helper, schema checks, change tracking and lazy DAO
 * creation. When the file is opened, RoomOpenHelper uses the delegate to create tables on a fresh
 * file or run migrations on an older one. It then compares the live schema with the expected one
 * and rejects any mismatch. Opening also stores the database handle and starts the invalidation
 * tracker, which watches both entity tables so observers can learn of writes. The DAO getters
 * share this instance's monitor, and each DAO is built at most once.
 */
package com.bralera.yyn.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bralera.yyn.db.dao.ApkDownloadDao;
import com.bralera.yyn.db.dao.ApkDownloadDaoImpl;
import com.bralera.yyn.db.dao.SecretaryDao;
import com.bralera.yyn.db.dao.SecretaryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class TravelDB_Impl extends TravelDB {
  /**
   * Cached DAO, created on first request. It is volatile so that a thread reading it outside the
   * lock sees a fully built object.
   */
  private volatile SecretaryDao _secretaryDao;

  private volatile ApkDownloadDao _apkDownloadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version 2 must match the @Database version. The two trailing strings are the
    // hashes RoomOpenHelper compares with the one stored in room_master_table, so a schema that
    // changed without a version bump is detected on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only on a brand-new file. IF NOT EXISTS keeps it from failing if a table is already
        // there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `secretaryentitydb` (`secretaryid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `secretary_json` TEXT, `createdate` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ApkDownloadEntity` (`url` TEXT NOT NULL, `completeSize` INTEGER NOT NULL, `fileLength` INTEGER NOT NULL, `packageName` TEXT, PRIMARY KEY(`url`))");
        // room_master_table keeps one row, id 42, holding the same identity hash passed to
        // RoomOpenHelper below. OR REPLACE keeps it to that one row, and later opens compare
        // against it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eedc2959da09e5c475fbafa158a7005a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called by RoomOpenHelper when it migrates destructively. Both tables are dropped first,
        // and then every registered callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `secretaryentitydb`");
        _db.execSQL("DROP TABLE IF EXISTS `ApkDownloadEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker is set up, so the tracker and the callbacks work
        // on this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text sync triggers before any migration runs. This schema declares no
        // full-text tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected column set. Each entry holds the name, type, not-null flag,
        // primary-key position (1 for the key, 0 otherwise) and no default value. The real table
        // is then read back and compared with it.
        final HashMap<String, TableInfo.Column> _columnsSecretaryentitydb = new HashMap<String, TableInfo.Column>(3);
        _columnsSecretaryentitydb.put("secretaryid", new TableInfo.Column("secretaryid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecretaryentitydb.put("secretary_json", new TableInfo.Column("secretary_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecretaryentitydb.put("createdate", new TableInfo.Column("createdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSecretaryentitydb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSecretaryentitydb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSecretaryentitydb = new TableInfo("secretaryentitydb", _columnsSecretaryentitydb, _foreignKeysSecretaryentitydb, _indicesSecretaryentitydb);
        final TableInfo _existingSecretaryentitydb = TableInfo.read(_db, "secretaryentitydb");
        // Any difference, including a missing table, fails validation with a message showing both
        // shapes, and Room then refuses to open the database.
        if (!_infoSecretaryentitydb.equals(_existingSecretaryentitydb)) {
          return new RoomOpenHelper.ValidationResult(false, "secretaryentitydb(com.bralera.yyn.feature.secretary.model.SecretaryEntityDBData).\n"
                  + " Expected:\n" + _infoSecretaryentitydb + "\n"
                  + " Found:\n" + _existingSecretaryentitydb);
        }
        final HashMap<String, TableInfo.Column> _columnsApkDownloadEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsApkDownloadEntity.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApkDownloadEntity.put("completeSize", new TableInfo.Column("completeSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApkDownloadEntity.put("fileLength", new TableInfo.Column("fileLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApkDownloadEntity.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApkDownloadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApkDownloadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApkDownloadEntity = new TableInfo("ApkDownloadEntity", _columnsApkDownloadEntity, _foreignKeysApkDownloadEntity, _indicesApkDownloadEntity);
        final TableInfo _existingApkDownloadEntity = TableInfo.read(_db, "ApkDownloadEntity");
        if (!_infoApkDownloadEntity.equals(_existingApkDownloadEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ApkDownloadEntity(com.bralera.yyn.model.ApkDownloadEntity).\n"
                  + " Expected:\n" + _infoApkDownloadEntity + "\n"
                  + " Found:\n" + _existingApkDownloadEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eedc2959da09e5c475fbafa158a7005a", "996a5138738a85e31395e679d89b4c9f");
    // Passes the file name and the callback to whatever SQLite helper factory the configuration
    // carries. Nothing is opened until a database is first requested.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so the tracker watches only the two entity tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "secretaryentitydb","ApkDownloadEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, even though the builder allows main-thread queries
    // for DAO calls.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `secretaryentitydb`");
      _db.execSQL("DELETE FROM `ApkDownloadEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint flushes the log into the main file.
      // VACUUM then shrinks the file, but SQLite cannot run it inside a transaction, so it is
      // skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ApkDownloadDao apkDownloadDao() {
    // Double-checked locking. The fast path reads the volatile field without locking, and the
    // check repeats inside the lock so two racing threads never both build a DAO.
    if (_apkDownloadDao != null) {
      return _apkDownloadDao;
    } else {
      synchronized(this) {
        if(_apkDownloadDao == null) {
          _apkDownloadDao = new ApkDownloadDaoImpl(this);
        }
        return _apkDownloadDao;
      }
    }
  }

  @Override
  public SecretaryDao secretaryDao() {
    if (_secretaryDao != null) {
      return _secretaryDao;
    } else {
      synchronized(this) {
        if(_secretaryDao == null) {
          _secretaryDao = new SecretaryDaoImpl(this);
        }
        return _secretaryDao;
      }
    }
  }
}
