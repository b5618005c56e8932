/*
 * Immutable description of the real-name verification flow, created only through its Builder. The
 * Builder starts every field at a default and lets callers override values with chained setters;
 * build then copies them into final fields. The text setters ignore null or empty input, so the
 * default wording survives, while the boolean, number and package setters store whatever they get.
 * ConfigFetcher fills a Builder from the server's JSON and stores the result in SdkState, and
 * AuthSdk.init compares pkgname with the caller's package name.
 */
package com.tencent.authsdkapi.b;

import android.text.TextUtils;

/**
 * 实名认证流程配置
 *
 */
public class AuthConfig {
	/**
	 * maxRetry and defaultMode are fixed at 15 and 0 and cannot be changed through the Builder.
	 */
	public final int maxRetry=15;
	public final int defaultMode=0;
	public final String title;
	public final boolean enableSms;// 是否支持短信
	public final boolean editeOcrName;
	public final boolean editeOcrIdcard;
	public final boolean editeOcrOther;
	public final String ocrFrontResultTip;
	public final boolean showLiveSuccTip;
	public final boolean manualCheck;
	public final boolean showLogo;//是否显示LOGO
	public final long autoRedirectDelayTime;
	public final String liveSuccTip;
	public final String liveFailBackBtnContent;
	public final boolean showAgreement;
	public final String liveSuccNextBtnContent;
	public final String liveGuidPageTip;
	public final boolean checkExternalIdinfor;
	public final String externalIdinforErrorMsg;
	public final int liveType;
	public final int randomActions;//限制活体认证随机动作个数
	public final int actionDetectFailed;//限制活体认证失败次数
	public final boolean deleteVideoFile;
	public final boolean enableManualPicture;
	public final int manualPictureType;
	public final int postLocationState;
	public final boolean isCheckIdentity;
	/**
	 * Expected app package name; empty, the Builder default, means AuthSdk.init skips the package
	 * check.
	 */
	public final String pkgname;

	/**
	 * Private, so instances come only from Builder.build; each value is copied once, so later
	 * setter calls on the same Builder leave an already built config unchanged.
	 */
	private AuthConfig(Builder builder){
		this.title=builder.title;
		this.enableSms=builder.enableSms;
		this.editeOcrName=builder.editeOcrName;
		this.editeOcrIdcard=builder.editeOcrIdcard;
		this.editeOcrOther=builder.editeOcrOther;
		this.ocrFrontResultTip=builder.ocrFrontResultTip;
		this.showLiveSuccTip=builder.showLiveSuccTip;
		this.manualCheck=builder.manualCheck;
		this.showLogo=builder.showLogo;
		this.autoRedirectDelayTime=builder.autoRedirectDelayTime;
		this.liveSuccTip=builder.liveSuccTip;
		this.liveFailBackBtnContent=builder.liveFailBackBtnContent;
		this.showAgreement=builder.showAgreement;
		this.liveSuccNextBtnContent=builder.liveSuccNextBtnContent;
		this.liveGuidPageTip=builder.liveGuidPageTip;
		this.checkExternalIdinfor=builder.checkExternalIdinfor;
		this.externalIdinforErrorMsg=builder.externalIdinforErrorMsg;
		this.liveType=builder.liveType;
		this.randomActions=builder.randomActions;
		this.actionDetectFailed=builder.actionDetectFailed;
		this.deleteVideoFile=builder.deleteVideoFile;
		this.enableManualPicture=builder.enableManualPicture;
		this.manualPictureType=builder.manualPictureType;
		this.postLocationState=builder.postLocationState;
		this.isCheckIdentity=builder.isCheckIdentity;
		this.pkgname=builder.pkgname;
	}

	/**
	 * Mutable holder that starts at the defaults below; every setter returns this so calls can be
	 * chained, as ConfigFetcher.parseConfig does.
	 */
	public static class Builder{
		private String title="实名验证";
		private boolean enableSms=false;
		private boolean editeOcrName=true;
		private boolean editeOcrIdcard=true;
		private boolean editeOcrOther=true;
		private String ocrFrontResultTip="请确认您的身份信息，若有误请手动修改";
		private boolean showLiveSuccTip=true;
		private boolean manualCheck=false;
		private boolean showLogo=true;
		private long autoRedirectDelayTime=3000;
		private String liveSuccTip="最终验证结果将稍后通知您";
		private String liveFailBackBtnContent="返回首页";
		private boolean showAgreement=true;
		private String liveSuccNextBtnContent="下一步";
		private String liveGuidPageTip="实名核身验证流程";
		private boolean checkExternalIdinfor=false;
		private String externalIdinforErrorMsg="身份证信息与订单信息不一致（请重新上传身份证）";
		private int liveType=0;
		private int randomActions=3;
		private int actionDetectFailed=5;
		private boolean deleteVideoFile=true;
		private boolean enableManualPicture=true;
		private int manualPictureType=0;
		private int postLocationState=0;
		private boolean isCheckIdentity=true;
		private String pkgname="";

		/**
		 * A null or empty title is ignored and the current value is kept; the other text setters
		 * follow the same rule.
		 */
		public Builder setTitle(String title) {
			if(!TextUtils.isEmpty(title)){
				this.title = title;
			}
			return this;
		}

		public Builder setEnableSms(boolean enableSms) {
			this.enableSms = enableSms;
			return this;
		}

		public Builder setEditeOcrName(boolean editeOcrName) {
			this.editeOcrName = editeOcrName;
			return this;
		}

		public Builder setEditeOcrIdcard(boolean editeOcrIdcard) {
			this.editeOcrIdcard = editeOcrIdcard;
			return this;
		}

		public Builder setEditeOcrOther(boolean editeOcrOther) {
			this.editeOcrOther = editeOcrOther;
			return this;
		}

		public Builder setOcrFrontResultTip(String ocrFrontResultTip) {
			if(!TextUtils.isEmpty(ocrFrontResultTip)){
				this.ocrFrontResultTip = ocrFrontResultTip;
			}
			return this;
		}

		public Builder setShowLiveSuccTip(boolean showLiveSuccTip) {
			this.showLiveSuccTip = showLiveSuccTip;
			return this;
		}

		public Builder setManualCheck(boolean manualCheck) {
			this.manualCheck = manualCheck;
			return this;
		}

		public Builder setShowLogo(boolean showLogo) {
			this.showLogo = showLogo;
			return this;
		}

		/**
		 * No range check: zero or negative delays are stored as given.
		 */
		public Builder setAutoRedirectDelayTime(long autoRedirectDelayTime) {
			this.autoRedirectDelayTime = autoRedirectDelayTime;
			return this;
		}

		public Builder setLiveSuccTip(String liveSuccTip) {
			if(!TextUtils.isEmpty(liveSuccTip)){
				this.liveSuccTip = liveSuccTip;
			}
			return this;
		}

		public Builder setLiveFailBackBtnContent(String liveFailBackBtnContent) {
			if(!TextUtils.isEmpty(liveFailBackBtnContent)){
				this.liveFailBackBtnContent = liveFailBackBtnContent;
			}
			return this;
		}

		public Builder setShowAgreement(boolean showAgreement) {
			this.showAgreement = showAgreement;
			return this;
		}

		public Builder setLiveSuccNextBtnContent(String liveSuccNextBtnContent) {
			if(!TextUtils.isEmpty(liveSuccNextBtnContent)){
				this.liveSuccNextBtnContent = liveSuccNextBtnContent;
			}
			return this;
		}

		public Builder setLiveGuidPageTip(String liveGuidPageTip) {
			if(!TextUtils.isEmpty(liveGuidPageTip)){
				this.liveGuidPageTip = liveGuidPageTip;
			}
			return this;
		}

		public Builder setExternalIdinforErrorMsg(String externalIdinforErrorMsg) {
			if(!TextUtils.isEmpty(externalIdinforErrorMsg)){
				this.externalIdinforErrorMsg = externalIdinforErrorMsg;
			}
			return this;
		}

		public Builder setCheckExternalIdinfor(boolean checkExternalIdinfor) {
			this.checkExternalIdinfor = checkExternalIdinfor;
			return this;
		}
		/**
		 * The Builder default is 0, but ConfigFetcher passes 1 when the server JSON has no
		 * liveType key.
		 */
		public Builder setLiveType(int liveType) {
			this.liveType = liveType;
			return this;
		}

		/**
		 * Stored without validation; the default is 3 random actions, and setActionDetectFailed
		 * below defaults to 5.
		 */
		public Builder setRandomActions(int randomActions) {
			this.randomActions = randomActions;
			return this;
		}

		public Builder setActionDetectFailed(int actionDetectFailed) {
			this.actionDetectFailed = actionDetectFailed;
			return this;
		}
		public Builder setDeleteVideoFile(boolean deleteVideoFile) {
			this.deleteVideoFile = deleteVideoFile;
			return this;
		}
		public Builder setEnableManualPicture(boolean enableManualPicture) {
			this.enableManualPicture = enableManualPicture;
			return this;
		}

		public Builder setManualPictureType(int manualPictureType) {
			this.manualPictureType = manualPictureType;
			return this;
		}

		public Builder setPostLocationState(int postLocationState) {
			this.postLocationState = postLocationState;
			return this;
		}

		/**
		 * Default true here, but ConfigFetcher supplies false when isCheckIdentity is missing from
		 * the JSON.
		 */
		public Builder setCheckIdentity(boolean isCheckIdentity) {
			this.isCheckIdentity = isCheckIdentity;
			return this;
		}

		/**
		 * Unlike the text setters, this stores empty and null values unchanged; an empty name
		 * turns off the package check in AuthSdk.init.
		 */
		public Builder setPkgname(String pkgname) {
			this.pkgname = pkgname;
			return this;
		}

		/**
		 * Each call creates a new AuthConfig snapshot of the builder's current values.
		 */
		public AuthConfig build() {
			return new AuthConfig(this);
		}
	}
}
