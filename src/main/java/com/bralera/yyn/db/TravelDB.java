/*
 * Declares the Room database with two tables, one for SecretaryEntityDBData rows and one for
 * ApkDownloadEntity rows, at schema version 2, and builds the on-disk instance named TravelDB.
 * Callers get their DAOs from the built instance, and the concrete subclass supplies them. Opening
 * a file still at version 1 runs the migration below, which creates both tables.
 */
package com.bralera.yyn.db;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bralera.yyn.db.dao.ApkDownloadDao;
import com.bralera.yyn.db.dao.SecretaryDao;
import com.bralera.yyn.feature.secretary.model.SecretaryEntityDBData;
import com.bralera.yyn.model.ApkDownloadEntity;

@Database(entities = {SecretaryEntityDBData.class, ApkDownloadEntity.class}, version = 2, exportSchema = false)
public abstract class TravelDB extends RoomDatabase {

    public abstract SecretaryDao secretaryDao();

    public abstract ApkDownloadDao apkDownloadDao();

    // Main-thread queries are allowed, so DAO calls made here can block the UI thread. Each call
    // returns a new instance over the same "TravelDB" file.
    public static TravelDB buildDatabase(Application application) {
        return Room.databaseBuilder(
                application,
                TravelDB.class,
                "TravelDB")
                .allowMainThreadQueries()
                .addMigrations(createMigration())
                .build();
    }

    private static Migration createMigration(){
        // Runs only when an existing file is at version 1, and adds both tables to it.
        return new Migration(1,2) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE secretaryentitydb (secretaryid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0,secretary_json TEXT,createdate INTEGER NOT NULL DEFAULT 0);");
                database.execSQL("CREATE TABLE apkdownloadentity ( url TEXT PRIMARY KEY NOT NULL,  completeSize INTEGER NOT NULL DEFAULT 0, fileLength INTEGER NOT NULL DEFAULT 0 , packageName TEXT)");
            }
        };
    }
}
