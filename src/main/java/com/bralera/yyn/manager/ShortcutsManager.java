/*
 * Publishes three dynamic launcher shortcuts for search, the scenic audio guide and flower
 * recognition, but only when AppUtils2 reports shortcut support. The single INSTANCE holds no
 * state: init builds each ShortcutInfo with a fixed id, label, icon and explicit intent, then sets
 * all three together.
 */
package com.bralera.yyn.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bralera.yyn.R;
import com.bralera.yyn.ai.FlowerRecognitionActivity;
import com.bralera.yyn.system.YynStartActivity;
import com.bralera.yyn.ui.HomeSearchActivity;
import com.bralera.yyn.utils.AppUtils2;

import java.util.Arrays;

/**
 * 平台快捷菜单管理
 */
public enum ShortcutsManager {
    /**
     * Enum singleton: the language guarantees exactly this one instance.
     */
    INSTANCE;

    /**
     * Each call replaces the whole dynamic shortcut set, so calling it again resets the three
     * shortcuts rather than adding copies.
     */
    public void init(@NonNull Context context) {
        if (AppUtils2.isShortcutSupported()) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

            Intent searchIntent = new Intent(Intent.ACTION_VIEW);
            searchIntent.setClass(context, HomeSearchActivity.class);
            // The id is the shortcut's identity; a later call with the same id updates that
            // shortcut instead of creating another.
            ShortcutInfo searchShortcut = new ShortcutInfo.Builder(context, "home_search")
                    .setShortLabel(context.getString(R.string.shortcuts_search))
                    .setIcon(Icon.createWithResource(context, R.mipmap.ic_shortcuts_search))
                    .setIntent(searchIntent).setRank(3).build();

            Intent audioIntent = new Intent(Intent.ACTION_VIEW);
            audioIntent.setClass(context, YynStartActivity.class);
            // Targets the start activity explicitly and passes the destination as the yyn scheme
            // data URI.
            audioIntent.setData(Uri.parse("yyn://scenic_audio_list"));

            ShortcutInfo audioShortcut = new ShortcutInfo.Builder(context, "scenic_guide")
                    .setShortLabel(context.getString(R.string.shortcuts_scenic_guide))
                    .setIcon(Icon.createWithResource(context, R.mipmap.ic_shortcuts_audio))
                    .setIntent(audioIntent).setRank(2).build();


            Intent flowerIntent = new Intent(Intent.ACTION_VIEW);
            flowerIntent.setClass(context, FlowerRecognitionActivity.class);

            // Ranks 3, 2 and 1 order the three within the app's dynamic set, with flower
            // recognition lowest.
            ShortcutInfo flowerShortcut = new ShortcutInfo.Builder(context, "recognize_flower")
                    .setShortLabel(context.getString(R.string.shortcuts_recognize_flower))
                    .setIcon(Icon.createWithResource(context, R.mipmap.ic_shortcuts_flower))
                    .setIntent(flowerIntent).setRank(1).build();
            shortcutManager.setDynamicShortcuts(
                    Arrays.asList(searchShortcut, audioShortcut, flowerShortcut)
            );
        }
    }
}
