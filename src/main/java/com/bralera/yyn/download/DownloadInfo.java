/*
 * Records the download progress of one app version: its version code, name, MD5 and byte counts.
 * It travels between components as a Parcelable. Both checks first compare a caller's version
 * code, name and MD5 with the stored ones. They then split by progress: isDownLoadFinished means
 * all bytes arrived, and isLegal means a partial download that can resume.
 */
package com.bralera.yyn.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bralera.yyn.utils.FormatUtils;

@SuppressWarnings("all")
public class DownloadInfo implements Parcelable {
    private int versionCode;
    private long completeSize;
    private long fileLength;
    private String versionName;
    private String md5;

    /**
     * Leaves the numbers at 0 and the strings null, so both checks return false until the fields
     * are set.
     */
    public DownloadInfo(){

    }

    public DownloadInfo(int versionCode, String versionName, long completeSize, String md5, long fileLength) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.completeSize = completeSize;
        this.md5 = md5;
        this.fileLength = fileLength;
    }

    public long getCompleteSize() {
        return completeSize;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getMd5() {
        return FormatUtils.nullToEmpty(md5);
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return FormatUtils.nullToEmpty(versionName);
    }

    /**
     * Example: with stored code 5, name 1.2, MD5 m and 1000 of 1000 bytes, the same three values
     * give true; 999 of 1000 or a different MD5 gives false. A null stored name or MD5 makes
     * equals return false.
     */
    public boolean isDownLoadFinished(int versionCode, String versionName, String md5) {
        return !TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(md5) && versionCode > 0
                && versionCode == this.versionCode && versionName.equals(this.versionName) && completeSize > 0 && fileLength == completeSize
                && md5.equals(this.md5);
    }

    /**
     * Requires 0 < completeSize < fileLength, so with matching version data 300 of 1000 bytes is
     * true and 1000 of 1000 is false; this check and isDownLoadFinished are never both true.
     */
    public boolean isLegal(int versionCode, String versionName, String md5) {
        return !TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(md5) && versionCode > 0
                && versionCode == this.versionCode && versionName.equals(this.versionName) && completeSize > 0 &&
                fileLength > 0 && fileLength > completeSize
                && md5.equals(this.md5);
    }

    public void setCompleteSize(long completeSize) {
        this.completeSize = completeSize;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order int, long, long, String, String must match the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        dest.writeLong(completeSize);
        dest.writeLong(fileLength);
        dest.writeString(versionName);
        dest.writeString(md5);
    }

    private DownloadInfo(Parcel in) {
        versionCode = in.readInt();
        completeSize = in.readLong();
        fileLength = in.readLong();
        versionName = in.readString();
        md5 = in.readString();
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel source) {
            return new DownloadInfo(source);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };
}
