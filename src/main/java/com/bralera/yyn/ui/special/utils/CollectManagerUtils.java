/*
 * Toggles an item's favorite state: doCollect reads isCurrentFavor and routes to cancelCollect or
 * collect, each calling CollectManager with a callback that forwards the result to the info's own
 * callback and shows a toast. Only a successful cancel also posts a StringEvent with the item id
 * on the default EventBus.
 */
package com.bralera.yyn.ui.special.utils;

import com.bralera.yyn.R;
import com.bralera.yyn.event.StringEvent;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.ui.view.TipsToast;

import org.greenrobot.eventbus.EventBus;

public class CollectManagerUtils {

    /**
     * A null info returns silently, so no callback or toast fires.
     */
    private static void cancelCollect(final CollectInfo collectInfo) {
        if (collectInfo == null) return;
        CollectManager.cancelCollect(collectInfo.getId(), collectInfo.getType(), new CollectManager.CollectCallback() {
            @Override
            public void failure() {
                if (collectInfo.getCallback() != null) {
                    collectInfo.getCallback().failure();
                }
                TipsToast.INSTANCE.show(R.string.toast_collect_cancel_failure);
            }

            @Override
            public void success() {
                TipsToast.INSTANCE.show("取消收藏成功");
                if (collectInfo.getCallback() != null) {
                    collectInfo.getCallback().success();
                }
                // Posted after the caller's callback, so subscribers learn of the removal by id
                // once the caller has updated.
                EventBus.getDefault().post(new StringEvent(collectInfo.getId()));
            }
        });
    }

    private static void collect(final CollectInfo collectInfo) {
        if (collectInfo == null) return;
        // __ref is sent only when adding; cancelling uses just id and type.
        CollectManager.collect(collectInfo.getId(), collectInfo.getType(), collectInfo.get__ref(), new CollectManager.CollectCallback() {
            @Override
            public void failure() {
                if (collectInfo.getCallback() != null) {
                    collectInfo.getCallback().failure();
                }
                TipsToast.INSTANCE.show(R.string.toast_collect_failure);
            }

            @Override
            public void success() {
                if (collectInfo.getCallback() != null) {
                    collectInfo.getCallback().success();
                }
                TipsToast.INSTANCE.show("收藏成功");
            }
        });
    }

    public static void doCollect(CollectInfo collectInfo) {
        if (collectInfo == null) return;
        // True means the item is already a favorite, so this call removes it.
        if (collectInfo.isCurrentFavor()) {
            // 取消收藏
            cancelCollect(collectInfo);
        } else {
            collect(collectInfo);
        }
    }

}
