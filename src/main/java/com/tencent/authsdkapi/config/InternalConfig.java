/*
 * Immutable UI and liveness-detection options, assembled through the nested Builder, whose field
 * initializers are the defaults. Callers chain setters on a Builder and call build(), which copies
 * the builder's values into public final fields, so later edits to the builder do not affect an
 * instance already built. Text options keep their default when given null or empty, while numeric
 * and boolean options are stored as given with no range check. IdentifySDKConfig falls back to a
 * default-built instance when none was supplied.
 */
package com.tencent.authsdkapi.config;

import android.text.TextUtils;

public class InternalConfig {
    /**
     * These are the two values meant for liveType, and the builder defaults to LIVETYPE_ACTION;
     * liveType(int) does not check its argument against them.
     */
    public static final int LIVETYPE_ACTION = 0;
    public static final int LIVETYPE_NUM = 1;

    //face sdk config
    public final int minSdkVersion;
    /**
     * Both this and minSdkVersion are fixed in the constructor and cannot be set through the
     * Builder.
     */
    public final int faceDetectSdk;

    //UI Acivity config
    public final String title;
    public final boolean enableSms;
    public final boolean editeOcrName;
    public final boolean editeOcrIdcard;
    public final boolean editeOcrOther;
    public final String ocrFrontResultTip;
    public final boolean showLiveSuccTip;
    public final boolean manualCheck;
    public final boolean showLogo;
    /**
     * Copied from the builder, where the default is 3 * 1000 = 3000; zero or negative values are
     * stored as they are.
     */
    public final long autoRedirectDelayTime;
    public final String liveSuccTip;
    public final String liveFailBackBtnContent;
    public final String liveSuccNextBtnContent;
    public final boolean showAgreement;
    public final String liveGuidPageTip;
    public final boolean checkExternalIdinfor;
    public final String externalIdinforErrorMsg;
    public final int liveType;

    //livedetection config
    public final int randomActions;
    public final int actionDetectFailed;
    public final boolean deleteVideoFile;
    public final boolean enableManualPicture;
    public final int manualPictureType;

    //地理位置接口配置
    public final int postLocationState;

    public final boolean isCheckIdentity;
    /**
     * Defaults to an empty string, but pkgName(String) stores null or empty input too, so this can
     * be null.
     */
    public final String pkgname;


    /**
     * Private, so instances come only from Builder.build(). The first two fields ignore the
     * builder, and every other field is a direct copy.
     */
    private InternalConfig(Builder builder) {
        minSdkVersion = 15;
        faceDetectSdk = 0;

        title = builder.title;
        enableSms = builder.enableSms;
        editeOcrName = builder.editeOcrName;
        editeOcrIdcard = builder.editeOcrIdcard;
        editeOcrOther = builder.editeOcrOther;
        ocrFrontResultTip = builder.ocrFrontResultTip;
        showLiveSuccTip = builder.showLiveSuccTip;
        manualCheck = builder.manualCheck;
        showLogo = builder.showLogo;
        autoRedirectDelayTime = builder.autoRedirectDelayTime;
        liveSuccTip = builder.liveSuccTip;
        liveFailBackBtnContent = builder.liveFailBackBtnContent;
        showAgreement = builder.showAgreement;
        liveSuccNextBtnContent = builder.liveSuccNextBtnContent;
        liveGuidPageTip = builder.liveGuidPageTip;
        checkExternalIdinfor = builder.checkExternalIdinfor;
        externalIdinforErrorMsg = builder.externalIdinforErrorMsg;
        liveType = builder.liveType;
        randomActions = builder.randomActions;
        actionDetectFailed = builder.actionDetectFailed;
        deleteVideoFile = builder.deleteVideoFile;
        enableManualPicture = builder.enableManualPicture;
        manualPictureType = builder.manualPictureType;
        postLocationState = builder.postLocationState;
        isCheckIdentity = builder.isCheckIdentity;
        pkgname = builder.pkgname;
    }

    /**
     * Each field initializer is the value an unset option gets. Setters return this for chaining,
     * and one Builder can build several instances, each a snapshot of its state at build time.
     */
    public static class Builder {
        private String title = "实名验证";
        private boolean enableSms = false;  //是否显示短信验证
        private boolean editeOcrName = true;  //是否开启ocr名称修改
        private boolean editeOcrIdcard = true;  //是否开启ocr身份证号码修改
        private boolean editeOcrOther = true;  //是否开启ocr身份证其他信息修改
        private String ocrFrontResultTip = "请确认您的身份信息，若有误请手动修改";  //正面ocr结果tip提示语
        private boolean showLiveSuccTip = true;  //是否显示活体识别成功tip
        private boolean manualCheck = false;  //是否人工审核
        private boolean showLogo = true;  // 是否展示logo
        private long autoRedirectDelayTime = 3 * 1000;  // 识别后自定回传结果给应用的延迟时间
        private String liveSuccTip = "最终验证结果将稍后通知您";  //活体成功提示语
        private String liveFailBackBtnContent = "返回首页";  //活体失败返回按钮提示语
        private String liveSuccNextBtnContent = "下一步";  //活体成功下一步按钮提示语
        private boolean showAgreement = true;  // 是否显示用户协议（默认是）
        private String liveGuidPageTip = "实名核身验证流程";// 活体开始页的文本提示
        private boolean checkExternalIdinfor = false;
        private String externalIdinforErrorMsg = "身份证信息与订单信息不一致（请重新上传身份证）";

        /**
         * The default selects action-based liveness (LIVETYPE_ACTION, 0).
         */
        private int liveType = LIVETYPE_ACTION;
        /**
         * randomActions and actionDetectFailed are not range-checked: 0 or negative values pass
         * unchanged into the built config.
         */
        private int randomActions = 3;  //要求完成的随机活体动作个数
        private int actionDetectFailed = 5;  //活体动作检测失败后的最大重试次数
        private boolean deleteVideoFile = true;  //验证结束后删除本次活体验证的视频和图片
        private boolean enableManualPicture = true;
        private int manualPictureType = 0;
        private int postLocationState = 0;
        private boolean isCheckIdentity = true;// 是否开启身份校验
        private String pkgname="";

        public Builder() {
        }

        /**
         * Each call creates a new instance from the current values, so a Builder can be changed
         * and reused between builds.
         */
        public InternalConfig build() {
            return new InternalConfig(this);
        }

        public Builder enableSms(boolean sms) {
            this.enableSms = sms;
            return this;
        }

        public Builder editeOcrName(boolean name) {
            this.editeOcrName = name;
            return this;
        }

        public Builder editeOcrIdcard(boolean idcard) {
            this.editeOcrIdcard = idcard;
            return this;
        }

        public Builder editeOcrOther(boolean other) {
            this.editeOcrOther = other;
            return this;
        }

        /**
         * A null or empty tip keeps the default text; for example, ocrFrontResultTip("") leaves
         * the built value at the default prompt. Every other String setter follows the same rule
         * except pkgName.
         */
        public Builder ocrFrontResultTip(String tip) {
            if (!TextUtils.isEmpty(tip)) {
                this.ocrFrontResultTip = tip;
            }
            return this;
        }


        public Builder showLiveSuccTip(boolean show) {
            this.showLiveSuccTip = show;
            return this;
        }

        public Builder manualCheck(boolean check) {
            this.manualCheck = check;
            return this;
        }

        public Builder showLogo(boolean logo) {
            this.showLogo = logo;
            return this;
        }

        /**
         * Accepts any long, including negative values; no unit conversion happens here.
         */
        public Builder autoRedirectDelayTime(long time) {
            this.autoRedirectDelayTime = time;
            return this;
        }

        /**
         * Stores the name exactly as given, null included, unlike the text setters guarded by
         * TextUtils.isEmpty.
         */
        public Builder pkgName(String name) {
            this.pkgname = name;
            return this;
        }

        public Builder liveSuccTip(String tip) {
            if (!TextUtils.isEmpty(tip)) {
                this.liveSuccTip = tip;
            }
            return this;
        }

        public Builder liveFailBackBtnContent(String content) {
            if (!TextUtils.isEmpty(content)) {
                this.liveFailBackBtnContent = content;
            }
            return this;
        }

        public Builder liveSuccNextBtnContent(String content) {
            if (!TextUtils.isEmpty(content)) {
                this.liveSuccNextBtnContent = content;
            }
            return this;
        }

        public Builder showAgreement(boolean show) {
            this.showAgreement = show;
            return this;
        }

        public Builder liveGuidPageTip(String content) {
            if (!TextUtils.isEmpty(content)) {
                this.liveGuidPageTip = content;
            }
            return this;
        }

        public Builder checkExternalIdinfor(boolean check) {
            this.checkExternalIdinfor = check;
            return this;
        }

        public Builder externalIdinforErrorMsg(String content) {
            if (!TextUtils.isEmpty(content)) {
                this.externalIdinforErrorMsg = content;
            }
            return this;
        }


        public Builder title(String title) {
            if (!TextUtils.isEmpty(title)) {
                this.title = title;
            }
            return this;
        }

        /**
         * Any int is stored; this class names only LIVETYPE_ACTION and LIVETYPE_NUM.
         */
        public Builder liveType(int type) {
            this.liveType = type;
            return this;
        }


        public Builder randomActions(int actions) {
            this.randomActions = actions;
            return this;
        }

        public Builder actionDetectFailed(int failed) {
            this.actionDetectFailed = failed;
            return this;
        }

        public Builder deleteVideoFile(boolean delete) {
            this.deleteVideoFile = delete;
            return this;
        }

        public Builder enableManualPicture(boolean enable) {
            this.enableManualPicture = enable;
            return this;
        }

        /**
         * manualPictureType and postLocationState are free integers with default 0, and this class
         * defines no named values for them.
         */
        public Builder manualPictureType(int type) {
            this.manualPictureType = type;
            return this;
        }

        public Builder postLocationState(int type) {
            this.postLocationState = type;
            return this;
        }

        /**
         * The parameter name differs from the option, but the value is stored in isCheckIdentity,
         * whose default is true.
         */
        public Builder isCheckIdentity(boolean needAccurateIdentity) {
            this.isCheckIdentity = needAccurateIdentity;
            return this;
        }
    }
}
