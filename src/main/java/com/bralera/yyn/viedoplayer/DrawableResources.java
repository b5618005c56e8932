/*
 * Holds int constants named after drawables, grouped by the prefixes abc_, libvideo_,
 * notification_ and tooltip_. As static final ints set to literals they are compile-time constants
 * that javac copies into each class reading them. A changed value therefore takes effect there
 * only after those classes are recompiled.
 */
package com.bralera.yyn.viedoplayer;

/**
 * Only static fields; nothing here needs an instance.
 */
public final class DrawableResources {
    /**
     * Values ascend through the whole table in declaration order, across all four prefix groups.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230739;
    public static final int abc_action_bar_item_background_material = 2131230740;
    public static final int abc_btn_borderless_material = 2131230741;
    public static final int abc_btn_check_material = 2131230742;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230744;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230745;
    public static final int abc_btn_colored_material = 2131230746;
    public static final int abc_btn_default_mtrl_shape = 2131230747;
    public static final int abc_btn_radio_material = 2131230748;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230750;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230751;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230752;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230753;
    public static final int abc_cab_background_internal_bg = 2131230754;
    public static final int abc_cab_background_top_material = 2131230755;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230756;
    public static final int abc_control_background_material = 2131230757;
    public static final int abc_dialog_material_background = 2131230758;
    public static final int abc_edit_text_material = 2131230759;
    public static final int abc_ic_ab_back_material = 2131230760;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230761;
    public static final int abc_ic_clear_material = 2131230762;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230763;
    public static final int abc_ic_go_search_api_material = 2131230764;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230765;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230766;
    public static final int abc_ic_menu_overflow_material = 2131230767;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230768;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230769;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230770;
    public static final int abc_ic_search_api_material = 2131230771;
    public static final int abc_ic_star_black_16dp = 2131230772;
    public static final int abc_ic_star_black_36dp = 2131230773;
    public static final int abc_ic_star_black_48dp = 2131230774;
    public static final int abc_ic_star_half_black_16dp = 2131230775;
    public static final int abc_ic_star_half_black_36dp = 2131230776;
    public static final int abc_ic_star_half_black_48dp = 2131230777;
    public static final int abc_ic_voice_search_api_material = 2131230778;
    public static final int abc_item_background_holo_dark = 2131230779;
    public static final int abc_item_background_holo_light = 2131230780;
    public static final int abc_list_divider_material = 2131230781;
    public static final int abc_list_divider_mtrl_alpha = 2131230782;
    public static final int abc_list_focused_holo = 2131230783;
    public static final int abc_list_longpressed_holo = 2131230784;
    public static final int abc_list_pressed_holo_dark = 2131230785;
    public static final int abc_list_pressed_holo_light = 2131230786;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230787;
    public static final int abc_list_selector_background_transition_holo_light = 2131230788;
    public static final int abc_list_selector_disabled_holo_dark = 2131230789;
    public static final int abc_list_selector_disabled_holo_light = 2131230790;
    public static final int abc_list_selector_holo_dark = 2131230791;
    public static final int abc_list_selector_holo_light = 2131230792;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230793;
    public static final int abc_popup_background_mtrl_mult = 2131230794;
    public static final int abc_ratingbar_indicator_material = 2131230795;
    public static final int abc_ratingbar_material = 2131230796;
    public static final int abc_ratingbar_small_material = 2131230797;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230798;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230799;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230800;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230801;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230802;
    public static final int abc_seekbar_thumb_material = 2131230803;
    public static final int abc_seekbar_tick_mark_material = 2131230804;
    public static final int abc_seekbar_track_material = 2131230805;
    public static final int abc_spinner_mtrl_am_alpha = 2131230806;
    public static final int abc_spinner_textfield_background_material = 2131230807;
    public static final int abc_switch_thumb_material = 2131230808;
    public static final int abc_switch_track_mtrl_alpha = 2131230809;
    public static final int abc_tab_indicator_material = 2131230810;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230811;
    public static final int abc_text_cursor_material = 2131230812;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230813;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230814;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230815;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230816;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230817;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230818;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230819;
    public static final int abc_textfield_default_mtrl_alpha = 2131230820;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230821;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230822;
    public static final int abc_textfield_search_material = 2131230823;
    public static final int abc_vector_test = 2131230824;
    /**
     * The libvideo_ group starts here and keeps the ascending order of the abc_ group above it.
     */
    public static final int libvideo_bg_live_anim = 2131232426;
    public static final int libvideo_bg_real_time_clock_bg = 2131232427;
    public static final int libvideo_ic_back_white = 2131232428;
    public static final int libvideo_ic_live_collect = 2131232429;
    public static final int libvideo_ic_live_collectselected = 2131232430;
    public static final int libvideo_ic_live_hot = 2131232431;
    public static final int libvideo_ic_live_like = 2131232432;
    public static final int libvideo_ic_live_share = 2131232433;
    public static final int libvideo_ic_live_snap = 2131232434;
    public static final int libvideo_ic_live_watermark = 2131232435;
    public static final int libvideo_ic_live_watermark_landscape = 2131232436;
    public static final int libvideo_ic_media_audio_not_play = 2131232437;
    public static final int libvideo_ic_media_palyer_brightness = 2131232438;
    public static final int libvideo_ic_media_palyer_volume = 2131232439;
    public static final int libvideo_ic_media_player_clean_close = 2131232440;
    public static final int libvideo_ic_media_player_clean_open = 2131232441;
    public static final int libvideo_ic_media_player_enlarge = 2131232442;
    public static final int libvideo_ic_media_player_mask_bottom = 2131232443;
    public static final int libvideo_ic_media_player_mask_top = 2131232444;
    public static final int libvideo_ic_media_player_mute_close = 2131232445;
    public static final int libvideo_ic_media_player_mute_open = 2131232446;
    public static final int libvideo_ic_media_player_replay = 2131232447;
    public static final int libvideo_ic_media_player_shrink = 2131232448;
    public static final int libvideo_ic_more_white = 2131232449;
    public static final int libvideo_ic_video_play = 2131232450;
    public static final int libvideo_ic_video_play_selector = 2131232451;
    public static final int libvideo_ic_video_stop = 2131232452;
    public static final int libvideo_ic_video_watermark = 2131232453;
    public static final int libvideo_ic_video_watermark_landscape = 2131232454;
    public static final int libvideo_media_player_bg_radius_4 = 2131232455;
    public static final int libvideo_media_player_bg_retry = 2131232456;
    public static final int libvideo_media_player_pb_change = 2131232457;
    public static final int libvideo_media_player_seek_progress = 2131232458;
    public static final int libvideo_media_player_seek_thumb_normal = 2131232459;
    /**
     * The notification_ group follows, then the two tooltip_ frames at the end.
     */
    public static final int notification_action_background = 2131232556;
    public static final int notification_bg = 2131232557;
    public static final int notification_bg_low = 2131232558;
    public static final int notification_bg_low_normal = 2131232559;
    public static final int notification_bg_low_pressed = 2131232560;
    public static final int notification_bg_normal = 2131232561;
    public static final int notification_bg_normal_pressed = 2131232562;
    public static final int notification_icon_background = 2131232564;
    public static final int notification_template_icon_bg = 2131232565;
    public static final int notification_template_icon_low_bg = 2131232566;
    public static final int notification_tile_bg = 2131232567;
    public static final int notify_panel_notification_icon_bg = 2131232568;
    public static final int tooltip_frame_dark = 2131232724;
    public static final int tooltip_frame_light = 2131232725;

}
