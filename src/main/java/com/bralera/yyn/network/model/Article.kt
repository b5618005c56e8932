/*
 * Holds one article from a multi-item response in mutable, nullable fields and passes it between
 * Android components as a Parcelable. writeToParcel writes id first and then every other field in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in exactly
 * that order. Because only id is in the primary constructor, the data class equals, hashCode,
 * toString and copy use only id, and copy returns an Article whose other fields are null.
 */
package com.bralera.yyn.network.model

import android.os.Parcel
import android.os.Parcelable
import com.bralera.yyn.model.ShareModelFromSever

/**
 * 请求的多条数据中的单个文章的数据类
 *
 */
data class Article(var id: String?) : Parcelable {
    var type: String? = null
    var pic: String? = null
    var title: String? = null
    var description: String? = null
    var cover_image: String? = null
    var h5_url: String? = null
    var author_name: String? = null
    var author_avatar: String? = null
    var release_time: String? = null
    var view_num: String? = null
    var collect_num: String? = null
    var play_url: String? = null
    var audience: String? = null
    var like: String? = null
    var date: String? = null
    var video_id: String? = null
    var __ref: String? = null
    var share: ShareModelFromSever? = null

    /**
     * id is the first string read because the primary constructor call consumes it. video_id
     * follows play_url here, not its declaration position, to match writeToParcel, and any field
     * added or moved must change both methods the same way.
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {
        type = parcel.readString()
        pic = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
        cover_image = parcel.readString()
        h5_url = parcel.readString()
        author_name = parcel.readString()
        author_avatar = parcel.readString()
        release_time = parcel.readString()
        view_num = parcel.readString()
        collect_num = parcel.readString()
        play_url = parcel.readString()
        video_id = parcel.readString()
        audience = parcel.readString()
        like = parcel.readString()
        date = parcel.readString()
        __ref = parcel.readString()
        // share was written last with writeParcelable, and the class loader lets the Parcel find
        // its class while reading.
        share = parcel.readParcelable(ShareModelFromSever::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(pic)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(cover_image)
        parcel.writeString(h5_url)
        parcel.writeString(author_name)
        parcel.writeString(author_avatar)
        parcel.writeString(release_time)
        parcel.writeString(view_num)
        parcel.writeString(collect_num)
        parcel.writeString(play_url)
        parcel.writeString(video_id)
        parcel.writeString(audience)
        parcel.writeString(like)
        parcel.writeString(date)
        parcel.writeString(__ref)
        parcel.writeParcelable(share, flags)
    }

    /**
     * Zero says the written contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            return Article(parcel)
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }

}
