/*
 * Room access to stored secretary records: add one row, or page backward through rows older than a
 * given time, newest first.
 */
package com.bralera.yyn.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bralera.yyn.feature.secretary.model.SecretaryEntityDBData;

import java.util.List;

@Dao
public interface SecretaryDao {

    /**
     * 查最近的几个
     * @param createDate 查询时间点
     * @param limit 条数
     */
    @Query("SELECT * FROM secretaryentitydb WHERE createDate <:createDate ORDER BY createDate DESC LIMIT :limit")
    List<SecretaryEntityDBData> findRecentBefore(long createDate, int limit);

    /**
     * Uses the default ABORT strategy, so an insert whose id already exists fails, while an id of
     * 0 lets SQLite assign a new one.
     */
    @Insert
    void insert(SecretaryEntityDBData entityDBData);
}
