/*
 * Room entity keyed by a download URL that records a completed size and a file length for that
 * URL, plus a package name. isComplete and isLegal work out download state from those fields.
 */
package com.bralera.yyn.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class ApkDownloadEntity implements Serializable {
    private static final long serialVersionUID = 4449599132776333364L;
    @PrimaryKey
    @NonNull
    private String url;
    @ColumnInfo
    private long completeSize;
    @ColumnInfo
    private String packageName;
    @ColumnInfo
    private long fileLength;

    public ApkDownloadEntity(@NonNull String url, String packageName) {
        this.url = url;
        this.packageName = packageName;
    }

    public long getCompleteSize() {
        return completeSize;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getPackageName() {
        return packageName == null ? "" : packageName;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    /**
     * True only when some progress exists and it reaches the length: 500 of 500 or 600 of 500 is
     * complete, while 0 of 0 is not.
     */
    public boolean isComplete() {
        return completeSize != 0 && completeSize >= fileLength;
    }

    // 防止下载地址为空，此时没办法进行下载
    public boolean isLegal() {
        // Leading spaces are trimmed before the prefix test. https addresses also pass, while
        // null, empty or ftp addresses fail.
        return !TextUtils.isEmpty(this.url) && this.url.trim().startsWith("http");
    }

    public void setCompleteSize(long completeSize) {
        this.completeSize = completeSize;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
