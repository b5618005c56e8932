/*
 * Room access to ApkDownloadEntity rows keyed by url: save a row, replacing any row with the same
 * url, or load one by url.
 */
package com.bralera.yyn.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bralera.yyn.model.ApkDownloadEntity;

@Dao
public interface ApkDownloadDao {

    @Insert(onConflict=OnConflictStrategy.REPLACE )
    void insert(ApkDownloadEntity apkDownloadEntity);

    /**
     * Returns null when no row has that url.
     */
    @Query("SELECT * FROM apkdownloadentity WHERE url = :url ")
    ApkDownloadEntity findByUrl(String url);
}
