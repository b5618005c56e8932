/*
 * Shows the app's share sheet and runs the share or favourite action picked from it. The public
 * share methods all lead into dispatchShare, which stores the share, collect, custom and report
 * data in the singleton's fields. It then opens a ShareDialog filled by buildShareItems, shares
 * straight to Weixin, or toggles a favourite. onShareItemClick, given the chosen item, reads those
 * stored fields, so it depends on an earlier dispatch: it notifies the stored listeners, starts
 * the platform share and, for the four platform ids, tracks an analytics event. dismissDialog and
 * release clear parts of that state again.
 */
package com.bralera.yyn.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bralera.yyn.R;
import com.bralera.yyn.event.StringEvent;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.model.ShareCustomInfo;
import com.bralera.yyn.model.ShareCustomItem;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareItem;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.ui.ShareToQQActivity;
import com.bralera.yyn.ui.view.ShareDialog;
import com.bralera.yyn.ui.view.TipsToast;

import java.util.ArrayList;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

public class ShareManager {
    /**
     * Created lazily; volatile so the double-checked lock in getInstance hands other threads a
     * fully built object.
     */
    private static volatile ShareManager instance;

    /**
     * Picks the dialog entries or the action taken without a dialog. The four dialog types differ
     * only in which platform entries they add, the two DIRECT types skip the dialog, and
     * ONLY_COLLECT just toggles the favourite.
     */
    public enum SHARE_TYPE{
        SHARE_TYPE_ALL,
        SHARE_TYPE_ONLY_WEIXIN,
        SHARE_TYPE_DIRECT_TO_WEIXIN_FRIEND,
        SHARE_TYPE_DIRECT_TO_WEIXIN_FRIEND_ZONE,
        SHARE_TYPE_WEIXIN_AND_QQ,
        SHARE_TYPE_WEIXIN_QQ_ZONE,
        SHARE_TYPE_ONLY_COLLECT
    }

    /**
     * Maps to the Weixin scene shareImage passes: friend is scene 1 and friend zone is scene 2,
     * the same numbers shareToWeixin receives.
     */
    public enum SHARE_IMAGE_TYPE{
        SHARE_IMAGE_TYPE_WEIXIN_FRIEND,
        SHARE_IMAGE_TYPE_WEIXIN_FRIEND_ZONE
    }

    /**
     * State of the latest dispatchShare call. onShareItemClick reads these fields, so a later
     * share call replaces what any following click acts on.
     */
    private ShareInfo shareInfo;
    private CollectInfo collectInfo;
    private ShareCustomInfo customInfo;
    private ShareReporteModel reportModel;
    /**
     * The only dialog this manager tracks; showShareDialog dismisses it before building a new one.
     */
    private ShareDialog shareDialog;

    /**
     * Receives the tapped item's id; custom entries pass their own custom item id instead of 7,
     * and release passes 6.
     */
    public interface ShareItemClickListener {
        void onItemClick(int id);
    }

    /**
     * The share dialog's item listener as the share infos hold it; an OnShareItemClickListener is
     * also a ShareItemClickListener.
     */
    public interface OnShareItemClickListener extends ShareItemClickListener {
    }

    /**
     * The same listener as the live share screens name it.
     */
    public interface ItemClickListener extends OnShareItemClickListener {
    }

    /**
     * Last link of the chained listener interfaces; an implementation of it is accepted wherever a
     * ShareItemClickListener is expected.
     */
    public interface IItemClickListener extends ItemClickListener {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two racing threads from each building one.
     */
    public static ShareManager getInstance(){
        if(instance == null){
            synchronized (ShareManager.class){
                if(instance == null){
                    instance = new ShareManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns without storing anything when context or shareInfo is null, so the earlier fields
     * stay in place; with ONLY_COLLECT a null shareInfo therefore also stops the favourite toggle.
     */
    private void dispatchShare(Context context, SHARE_TYPE type, ShareInfo shareInfo, CollectInfo collectInfo, ShareCustomInfo customInfo, ShareReporteModel reportModel){
        if(context == null || shareInfo == null){
            return;
        }
        // Stored before branching so onShareItemClick later works on the same data the dialog was
        // built from.
        this.shareInfo = shareInfo;
        this.collectInfo = collectInfo;
        this.customInfo = customInfo;
        this.reportModel = reportModel;
        switch (type){
            case SHARE_TYPE_ONLY_WEIXIN:
            case SHARE_TYPE_WEIXIN_AND_QQ:
            case SHARE_TYPE_WEIXIN_QQ_ZONE:
            case SHARE_TYPE_ALL:
                showShareDialog(context, type, shareInfo, collectInfo, customInfo, reportModel);
                break;
            case SHARE_TYPE_DIRECT_TO_WEIXIN_FRIEND:
                // Scene 1 is a friend chat and scene 2 the friend zone, matching item ids 1 and 2.
                shareToWeixin(context, 1);
                break;
            case SHARE_TYPE_DIRECT_TO_WEIXIN_FRIEND_ZONE:
                shareToWeixin(context, 2);
                break;
            case SHARE_TYPE_ONLY_COLLECT:
                // A current favourite is removed, otherwise one is added; a null collectInfo does
                // nothing.
                if(this.collectInfo != null){
                    if (collectInfo.isCurrentFavor()){
                        cancelCollect(collectInfo);
                    }else {
                        addCollect(collectInfo);
                    }
                }
                break;
        }
    }

    /**
     * Shares the app itself (the share data of the remote start config) with every channel.
     */
    public void share(Context context, ShareReporteModel reportModel){
        // The null shareInfo makes shareWithCustom fall back to the start config; if that config
        // is not loaded either, dispatchShare drops the call.
        shareWithCustom(context, null, SHARE_TYPE.SHARE_TYPE_ALL, null, null, reportModel);
    }

    /**
     * Share without custom entries; a null shareInfo here makes the call do nothing.
     */
    public void share(Context context, ShareInfo shareInfo, SHARE_TYPE type, CollectInfo collectInfo, ShareReporteModel reportModel){
        dispatchShare(context, type, shareInfo, collectInfo, null, reportModel);
    }

    public void shareWithCustom(Context context, ShareInfo shareInfo, SHARE_TYPE type, CollectInfo collectInfo, ShareCustomInfo customInfo, ShareReporteModel reportModel){

        // 如果没有传进来分享信息，则从启动配置信息中获取
        if(null == shareInfo){
            // When the start config is not loaded, shareInfo stays null and dispatchShare returns
            // early.
            if (RemoteConfigManager.pageStartData != null) {
                shareInfo = RemoteConfigManager.pageStartData.getShare();
            }
        }
        dispatchShare(context, type, shareInfo, collectInfo, customInfo, reportModel);
    }

    
    /**
     * 封装成可以用于item的ShareItem
     */
    private ArrayList<ShareItem> buildShareItems(Context context,SHARE_TYPE type, ShareInfo shareInfo, CollectInfo collectInfo, ShareCustomInfo customInfo, ShareReporteModel reportModel){
        // Item ids choose the action onShareItemClick runs: 1 Weixin friend, 2 friend zone, 3 QQ,
        // 4 QQ zone, 5 favourite, 7 custom. For example SHARE_TYPE_WEIXIN_AND_QQ with two non-null
        // custom items yields ids 1, 2, 3, 7, 7.
        ArrayList<ShareItem> shareItems = new ArrayList<>();
        switch (type){
            case SHARE_TYPE_ONLY_WEIXIN:
                shareItems.add(new ShareItem(1, R.drawable.share_to_weixin_friend_selector, context.getString(R.string.share_to_weixin_friend), shareInfo, reportModel));
                // A full-screen live share swaps only the friend-zone icon; id, label and data
                // stay the same.
                if(shareInfo != null && shareInfo.isFullScreenLiveShare()){
                    shareItems.add(new ShareItem(2, R.drawable.ic_share_friends_live, context.getString(R.string.share_to_weixin_friend_zone), shareInfo, reportModel));
                }else{
                    shareItems.add(new ShareItem(2, R.drawable.share_to_weixin_friend_zone_selector, context.getString(R.string.share_to_weixin_friend_zone), shareInfo, reportModel));
                }
                // Custom entries carry only the custom item, without shareInfo or report model;
                // null entries in the list are skipped.
                if(customInfo != null && customInfo.getItemList().size() > 0){
                    for (ShareCustomItem customItem: customInfo.getItemList()) {
                        if(customItem != null){
                            shareItems.add(new ShareItem(7, customItem.getLogo(), customItem.getName(), customItem));
                        }
                    }
                }
                break;
            case SHARE_TYPE_WEIXIN_AND_QQ:
                shareItems.add(new ShareItem(1, R.drawable.share_to_weixin_friend_selector, context.getString(R.string.share_to_weixin_friend), shareInfo, reportModel));
                if(shareInfo != null && shareInfo.isFullScreenLiveShare()){
                    shareItems.add(new ShareItem(2, R.drawable.ic_share_friends_live, context.getString(R.string.share_to_weixin_friend_zone), shareInfo, reportModel));
                }else{
                    shareItems.add(new ShareItem(2, R.drawable.share_to_weixin_friend_zone_selector, context.getString(R.string.share_to_weixin_friend_zone), shareInfo, reportModel));
                }
                shareItems.add(new ShareItem(3, R.drawable.share_to_qq_selector, context.getString(R.string.share_to_qq), shareInfo, reportModel));
                if(customInfo != null && customInfo.getItemList().size() > 0){
                    for (ShareCustomItem customItem: customInfo.getItemList()) {
                        if(customItem != null){
                            shareItems.add(new ShareItem(7, customItem.getLogo(), customItem.getName(), customItem));
                        }
                    }
                }
                break;
            case SHARE_TYPE_WEIXIN_QQ_ZONE:
                shareItems.add(new ShareItem(1, R.drawable.share_to_weixin_friend_selector, context.getString(R.string.share_to_weixin_friend), shareInfo, reportModel));
                if(shareInfo != null && shareInfo.isFullScreenLiveShare()){
                    shareItems.add(new ShareItem(2, R.drawable.ic_share_friends_live, context.getString(R.string.share_to_weixin_friend_zone), shareInfo, reportModel));
                }else{
                    shareItems.add(new ShareItem(2, R.drawable.share_to_weixin_friend_zone_selector, context.getString(R.string.share_to_weixin_friend_zone), shareInfo, reportModel));
                }
                shareItems.add(new ShareItem(3, R.drawable.share_to_qq_selector, context.getString(R.string.share_to_qq), shareInfo, reportModel));
                shareItems.add(new ShareItem(4, R.drawable.share_to_qzone_selector, context.getString(R.string.share_to_qzone), shareInfo, reportModel));
                if(customInfo != null && customInfo.getItemList().size() > 0){
                    for (ShareCustomItem customItem: customInfo.getItemList()) {
                        if(customItem != null){
                            shareItems.add(new ShareItem(7, customItem.getLogo(), customItem.getName(), customItem));
                        }
                    }
                }
                break;
            case SHARE_TYPE_ALL:
                shareItems.add(new ShareItem(1, R.drawable.share_to_weixin_friend_selector, context.getString(R.string.share_to_weixin_friend), shareInfo, reportModel));
                if(shareInfo != null && shareInfo.isFullScreenLiveShare()){
                    shareItems.add(new ShareItem(2, R.drawable.ic_share_friends_live, context.getString(R.string.share_to_weixin_friend_zone), shareInfo, reportModel));
                }else{
                    shareItems.add(new ShareItem(2, R.drawable.share_to_weixin_friend_zone_selector, context.getString(R.string.share_to_weixin_friend_zone), shareInfo, reportModel));
                }
                shareItems.add(new ShareItem(3, R.drawable.share_to_qq_selector, context.getString(R.string.share_to_qq), shareInfo, reportModel));
                shareItems.add(new ShareItem(4, R.drawable.share_to_qzone_selector, context.getString(R.string.share_to_qzone), shareInfo, reportModel));
                // Label follows the current favourite state; a null collectInfo still gets the add
                // entry, and tapping it only notifies nothing and breaks out.
                if(collectInfo != null && collectInfo.isCurrentFavor()){
                    shareItems.add(new ShareItem(5, R.drawable.share_to_qzone_selector, context.getString(R.string.share_to_cancel_favor), collectInfo));
                }else{
                    shareItems.add(new ShareItem(5, R.drawable.share_to_qzone_selector, context.getString(R.string.share_to_favor), collectInfo));
                }

                if(customInfo != null && customInfo.getItemList().size() > 0){
                    for (ShareCustomItem customItem: customInfo.getItemList()) {
                        if(customItem != null){
                            shareItems.add(new ShareItem(7, customItem.getLogo(), customItem.getName(), customItem));
                        }
                    }
                }
                break;
        }
                // Types without a case here (both DIRECT types and ONLY_COLLECT) give an empty
                // list; dispatchShare does not route them to the dialog.
                return shareItems;
    }

    private void showShareDialog(Context context,SHARE_TYPE type, ShareInfo shareInfo, CollectInfo collectInfo, ShareCustomInfo customInfo, ShareReporteModel reportModel){
        if(context == null){
            return;
        }
        // The dialog needs a live Activity window, so an application context or a finishing
        // activity gets no dialog.
        if(!(context instanceof Activity) || ((Activity) context).isFinishing()){
            return;
        }
        // Dismissed and dropped first so only one share dialog is open and tracked at a time.
        if(shareDialog != null){
            shareDialog.dismissDialog();
            shareDialog = null;
        }
        ArrayList<ShareItem> shareItems = buildShareItems(context, type, shareInfo, collectInfo, customInfo, reportModel);
        shareDialog = new ShareDialog(context, shareItems, shareInfo);
        // Any exception from showing the dialog is logged instead of propagating out of the share
        // call.
        try {
            shareDialog.show();
        }catch (Exception e){
            debug.log.ErrorLogger.logError(e);
        }

    }
    
    /**
     * QQ sharing runs inside ShareToQQActivity; share_type 3 selects QQ and the report model goes
     * along as an extra. CLEAR_TOP closes any activities above an existing instance in the task.
     */
    private void shareToQQ(Context context, ShareReporteModel reportModel){
        if(context != null){
            Intent intent = new Intent();
            intent.setClass(context, ShareToQQActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("share_report_model", reportModel);
            intent.putExtra("share_type", 3);
            context.startActivity(intent);
        }

    }

    /**
     * Same launch as shareToQQ, but share_type 4 selects the QQ zone.
     */
    private void shareToQzone(Context context, ShareReporteModel reportModel){
        if(context != null){
            Intent intent = new Intent();
            intent.setClass(context, ShareToQQActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("share_report_model", reportModel);
            intent.putExtra("share_type", 4);
            context.startActivity(intent);
        }

    }

    /**
     * A new WXShareMgr is built on every call and shares a web page to the given scene, 1 or 2.
     */
    private void shareToWeixin(Context context, int scene){
        if(context != null){
            WXShareMgr wxShareMgr = new WXShareMgr(context);
            wxShareMgr.shareWebpage(context, scene);
        }

    }

    /**
     * Ids 1 to 4 notify the shareInfo listener, then start the platform share. Id 5 notifies the
     * collectInfo listener and toggles the favourite when collecting is allowed. Id 7 hands the
     * custom item's own id to the customInfo listener. All of these read the fields set by the
     * last dispatchShare.
     */
    public void onShareItemClick(Context context, ShareItem shareItem){
        if(shareItem == null){
            return;
        }
        int type = shareItem.getId();
        switch (type){
            case 1:
                if(shareInfo.getItemClickListener() != null){
                    shareInfo.getItemClickListener().onItemClick(type);
                    // Cleared after one call, so a later tap or release does not notify this
                    // listener again.
                    shareInfo.setItemClickListenner(null);
                }
                //分享到微信
                shareToWeixin(context, 1);
                break;
            case 2:
                if(shareInfo.getItemClickListener() != null){
                    shareInfo.getItemClickListener().onItemClick(type);
                    shareInfo.setItemClickListenner(null);
                }
                //分享到朋友圈
                shareToWeixin(context, 2);
                break;
            case 3:
                if(shareInfo.getItemClickListener() != null){
                    shareInfo.getItemClickListener().onItemClick(type);
                    shareInfo.setItemClickListenner(null);
                }
                //分享到qq
                shareToQQ(context, shareItem.getShareReporteModel());
                break;
            case 4:
                if(shareInfo.getItemClickListener() != null){
                    shareInfo.getItemClickListener().onItemClick(type);
                    shareInfo.setItemClickListenner(null);
                }
                //分享到qq空间
                shareToQzone(context, shareItem.getShareReporteModel());
                break;
            case 5:{
                if(collectInfo != null && collectInfo.getItemClickListener() != null){
                    collectInfo.getItemClickListener().onItemClick(type);
                    collectInfo.setItemClickListener(null);
                }
                // The listener above has already run even when collecting is not allowed; only the
                // toggle is skipped.
                if(collectInfo == null || !collectInfo.isAllowCollect()){
                    break;
                }
                //收藏
                if (collectInfo.isCurrentFavor()){
                    cancelCollect(collectInfo);
                }else {
                    addCollect(collectInfo);
                }
                break;
            }
            case 7:{
                // Unlike the other listeners, the custom one is not cleared, so it fires on every
                // tap.
                if(customInfo != null && shareItem.getShareCustomItem() != null){
                    if(customInfo.getItemClickListener() != null){
                        customInfo.getItemClickListener().onItemClick(shareItem.getShareCustomItem().getId());
                    }
                }
                break;

                
            }
        }

        // Only the four platform shares are reported, not favourite or custom taps. The stored
        // report model is used, not the item's. Example: a QQ tap with a non-empty mta_id puts
        // platform=3 into the model's Properties and tracks that event id.
        if(type == 4
                || type == 3
                || type == 2
                || type == 1){
            //上报数据统计
            if(reportModel != null){
                //非空检验
                if(!TextUtils.isEmpty(reportModel.getMta_id())){
                    String eventID = reportModel.getMta_id();
                    Properties prop = reportModel.getProperties();
                    //标记分享平台：微信朋友圈，微信朋友，qq，qq空间
                    prop.put("platform", shareItem.getId());
                    AnalyticsManager.trackEvent(eventID, prop);
                }
            }
        }
    }

    /**
     * Clears only collectInfo; shareInfo, customInfo and the dialog reference stay, so
     * getShareInfo still returns the last share data.
     */
    public void dismissDialog(){
        if(shareDialog != null){
            shareDialog.dismissDialog();
        }
        collectInfo = null;
    }

    /**
     * On success it shows a toast, runs the info's own callback and posts a StringEvent with the
     * id on the default EventBus; on failure it runs the callback, then shows the failure toast.
     */
    public void cancelCollect(final CollectInfo collectInfo) {
        if(collectInfo != null){
            CollectManager.cancelCollect(collectInfo.getId(), collectInfo.getType(),new CollectManager.CollectCallback(){

                @Override
                public void success() {
                    TipsToast.INSTANCE.show("取消收藏成功");
                    if(collectInfo.getCallback() != null){
                        collectInfo.getCallback().success();
                    }
                    EventBus.getDefault().post(new StringEvent(collectInfo.getId()));
                }

                @Override
                public void failure() {
                    if(collectInfo.getCallback() != null){
                        collectInfo.getCallback().failure();
                    }
                    TipsToast.INSTANCE.show(R.string.toast_collect_cancel_failure);
                }
            });
        }
    }

    /**
     * Success runs the callback before the toast and, unlike cancelCollect, posts no EventBus
     * event; the extra __ref value is passed on to CollectManager.
     */
    public void addCollect(final CollectInfo collectInfo) {
        if(collectInfo != null){
            CollectManager.addCollect(collectInfo.getId(), collectInfo.getType(), collectInfo.get__ref(),new CollectManager.CollectCallback(){

                @Override
                public void success() {
                    if(collectInfo.getCallback() != null){
                        collectInfo.getCallback().success();
                    }
                    TipsToast.INSTANCE.show("收藏成功");
                }

                @Override
                public void failure() {
                    if(collectInfo.getCallback() != null){
                        collectInfo.getCallback().failure();
                    }
                    TipsToast.INSTANCE.show(R.string.toast_collect_failure);
                }
            });
        }
    }

    public ShareReporteModel getReportModel() {
        return reportModel;
    }
    
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    /**
     * 直接根据Bitmap分享到微信
     */
    public void shareImage(Context context, Bitmap bitmap, SHARE_IMAGE_TYPE image_type){
        // Null and already recycled bitmaps are rejected before a WXShareMgr is created.
        if(context == null || bitmap == null || bitmap.isRecycled()){
            return;
        }
        WXShareMgr mWeixinShare = new WXShareMgr(context);
        switch (image_type){
            case SHARE_IMAGE_TYPE_WEIXIN_FRIEND:
                mWeixinShare.shareImage(context, bitmap, 1);
                break;
            case SHARE_IMAGE_TYPE_WEIXIN_FRIEND_ZONE:
                mWeixinShare.shareImage(context, bitmap, 2);
                break;
        }

    }

    /**
     * Notifies the share listener with id 6, an id no dialog item uses, then drops it, and forgets
     * the dialog without dismissing it.
     */
    public void release(){
        
        if (shareInfo != null && shareInfo.getItemClickListener() != null) {
            shareInfo.getItemClickListener().onItemClick(6);
            shareInfo.setItemClickListenner(null);
        }
        shareDialog = null;
    }
}
