package com.bralera.yyn.network.model;

import com.bralera.yyn.utils.StringUtils;

/**
 * A plain holder that is not Parcelable, unlike ShareData. Every getter passes its field through
 * StringUtils.nullToEmpty, and the setters store values unchanged.
 */
public class Share {

	private String title; // 标题（可含表情）
	private String content; // 正文（可含表情）
	private String picUrl; // 分享图片
	private String shareUrl; // 携带渠道信息的Url

	/**
	 * @return the title
	 */
	public String getTitle() {
		return StringUtils.nullToEmpty(title);
	}
	/**
	 * @param title             the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the content
	 */
	public String getContent() {
		return StringUtils.nullToEmpty(content);
	}
	/**
	 * @param content             the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * @return the picUrl
	 */
	public String getPicUrl() {
		return StringUtils.nullToEmpty(picUrl);
	}
	/**
	 * @param picUrl             the picUrl to set
	 */
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	/**
	 * @return the shareUrl
	 */
	public String getShareUrl() {
		return StringUtils.nullToEmpty(shareUrl);
	}
	/**
	 * @param shareUrl             the shareUrl to set
	 */
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

}
