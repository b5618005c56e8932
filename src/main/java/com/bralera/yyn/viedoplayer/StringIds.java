/*
 * Gathers string resource ids under plain constant names so code can refer to them without naming
 * R.string directly. Each field holds the same int as the R.string field it copies, so passing it
 * to getString or to a text view resolves to the same text. The class has no other members and no
 * behavior.
 */
package com.bralera.yyn.viedoplayer;

/**
 * Declared final so it cannot be subclassed; all of its fields are static.
 */
public final class StringIds {
    /**
     * Values are read from R.string when this class is initialized; whether they count as
     * compile-time constants, and so whether they can serve as switch labels, depends on whether
     * the R fields themselves are constants.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off = R.string.abc_capital_off;
    public static final int abc_capital_on = R.string.abc_capital_on;
    public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
    public static final int abc_search_hint = R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    /**
     * From here the ids carry the libvideo_ prefix; as with the rest, renaming or removing the
     * matching resource makes this line fail to compile.
     */
    public static final int libvideo_live_complete_wait_playback = R.string.libvideo_live_complete_wait_playback;
    public static final int libvideo_live_image_detail_page_number = R.string.libvideo_live_image_detail_page_number;
    public static final int libvideo_video_click_replay = R.string.libvideo_video_click_replay;
    public static final int libvideo_video_click_retry = R.string.libvideo_video_click_retry;
    public static final int libvideo_video_init_time = R.string.libvideo_video_init_time;
    public static final int libvideo_video_loading_tip = R.string.libvideo_video_loading_tip;
    public static final int libvideo_video_net_status_msg = R.string.libvideo_video_net_status_msg;
    public static final int libvideo_video_net_tips = R.string.libvideo_video_net_tips;
    public static final int libvideo_video_network_error_tip = R.string.libvideo_video_network_error_tip;
    public static final int libvideo_video_play_error_tip = R.string.libvideo_video_play_error_tip;
    public static final int libvideo_video_preparing_tip = R.string.libvideo_video_preparing_tip;
    /**
     * Adding an id means declaring one more field of this form, and keeping the field name equal
     * to the resource name is what lets readers map one to the other.
     */
    public static final int search_menu_title = R.string.search_menu_title;
    /**
     * Each value is a generated id that can differ between builds, so it should be looked up when
     * the app runs rather than saved across builds.
     */
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
}
