/*
 * Holds a flat table of named int constants, with no methods and no state. Each value is a
 * literal, so javac copies it into every class that reads it. Those classes must be recompiled if
 * a value here changes. The entries are sorted by name, not by value, and the values have gaps.
 * Code should not assume that neighbouring names have neighbouring numbers.
 */
package com.fw.ls.mobilecharging;

/**
 * The members are constant variables, so they can be used as switch case labels. No two of them
 * share a value.
 */
public final class DimenResourceIds {

    /**
     * Name order and value order differ from the start: abc_action_bar_content_inset_material is
     * 2131361809, yet the next entry is 2131361793.
     */
    public static final int abc_action_bar_content_inset_material = 2131361809;
    public static final int abc_action_bar_default_height_material = 2131361793;
    public static final int abc_action_bar_default_padding_end_material = 2131361810;
    public static final int abc_action_bar_default_padding_start_material = 2131361811;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131361828;
    public static final int abc_action_bar_overflow_padding_end_material = 2131361829;
    public static final int abc_action_bar_overflow_padding_start_material = 2131361830;
    /**
     * abc_action_bar_progress_bar_size, at 2131361794, sits inside the run that climbs by one from
     * 2131361828 to 2131361837.
     */
    public static final int abc_action_bar_progress_bar_size = 2131361794;
    public static final int abc_action_bar_stacked_max_height = 2131361831;
    public static final int abc_action_bar_stacked_tab_max_width = 2131361832;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361833;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131361834;
    public static final int abc_action_button_min_height_material = 2131361835;
    public static final int abc_action_button_min_width_material = 2131361836;
    public static final int abc_action_button_min_width_overflow_material = 2131361837;
    /**
     * abc_alert_dialog_button_bar_height, at 2131361792, is the smallest value here. The largest
     * is tx_6 at 2131362109, so the values span 317.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131361792;
    public static final int abc_button_inset_horizontal_material = 2131361838;
    public static final int abc_button_inset_vertical_material = 2131361839;
    public static final int abc_button_padding_horizontal_material = 2131361840;
    public static final int abc_button_padding_vertical_material = 2131361841;
    /**
     * abc_config_prefDialogWidth and the abc_dialog_ entries after it take 2131361797 through
     * 2131361803, away from the abc_ run around them.
     */
    public static final int abc_config_prefDialogWidth = 2131361797;
    public static final int abc_control_corner_material = 2131361842;
    public static final int abc_control_inset_material = 2131361843;
    public static final int abc_control_padding_material = 2131361844;
    public static final int abc_dialog_fixed_height_major = 2131361798;
    public static final int abc_dialog_fixed_height_minor = 2131361799;
    public static final int abc_dialog_fixed_width_major = 2131361800;
    public static final int abc_dialog_fixed_width_minor = 2131361801;
    public static final int abc_dialog_list_padding_vertical_material = 2131361845;
    public static final int abc_dialog_min_width_major = 2131361802;
    public static final int abc_dialog_min_width_minor = 2131361803;
    public static final int abc_dialog_padding_material = 2131361846;
    public static final int abc_dialog_padding_top_material = 2131361847;
    public static final int abc_disabled_alpha_material_dark = 2131361848;
    public static final int abc_disabled_alpha_material_light = 2131361849;
    public static final int abc_dropdownitem_icon_width = 2131361850;
    public static final int abc_dropdownitem_text_padding_left = 2131361851;
    public static final int abc_dropdownitem_text_padding_right = 2131361852;
    public static final int abc_edit_text_inset_bottom_material = 2131361853;
    public static final int abc_edit_text_inset_horizontal_material = 2131361854;
    public static final int abc_edit_text_inset_top_material = 2131361855;
    public static final int abc_floating_window_z = 2131361856;
    public static final int abc_list_item_padding_horizontal_material = 2131361857;
    public static final int abc_panel_menu_list_width = 2131361858;
    public static final int abc_search_view_preferred_width = 2131361859;
    public static final int abc_search_view_text_min_width = 2131361804;
    public static final int abc_seekbar_track_background_height_material = 2131361860;
    public static final int abc_seekbar_track_progress_height_material = 2131361861;
    public static final int abc_select_dialog_padding_start_material = 2131361862;
    /**
     * abc_switch_padding, at 2131361821, is another low value set apart from its abc_ neighbours.
     */
    public static final int abc_switch_padding = 2131361821;
    public static final int abc_text_size_body_1_material = 2131361863;
    public static final int abc_text_size_body_2_material = 2131361864;
    public static final int abc_text_size_button_material = 2131361865;
    public static final int abc_text_size_caption_material = 2131361866;
    public static final int abc_text_size_display_1_material = 2131361867;
    public static final int abc_text_size_display_2_material = 2131361868;
    public static final int abc_text_size_display_3_material = 2131361869;
    public static final int abc_text_size_display_4_material = 2131361870;
    public static final int abc_text_size_headline_material = 2131361871;
    public static final int abc_text_size_large_material = 2131361872;
    public static final int abc_text_size_medium_material = 2131361873;
    public static final int abc_text_size_menu_material = 2131361874;
    public static final int abc_text_size_small_material = 2131361875;
    public static final int abc_text_size_subhead_material = 2131361876;
    public static final int abc_text_size_subtitle_material_toolbar = 2131361795;
    public static final int abc_text_size_title_material = 2131361877;
    public static final int abc_text_size_title_material_toolbar = 2131361796;
    /**
     * actionbar_height is 2131361878 and the next entry starts at 2131361880, so 2131361879 is not
     * used in this table.
     */
    public static final int actionbar_height = 2131361878;
    public static final int ad_big_image_button_height = 2131361880;
    public static final int ad_big_image_button_margin_top = 2131361881;
    public static final int ad_big_image_button_size = 2131361882;
    public static final int ad_big_image_desc_size = 2131361883;
    public static final int ad_big_image_head_part_height = 2131361884;
    public static final int ad_big_image_icon_margin_above = 2131361885;
    public static final int ad_big_image_icon_margin_bottom = 2131361886;
    public static final int ad_big_image_icon_margin_right = 2131361887;
    public static final int ad_big_image_icon_size = 2131361888;
    public static final int ad_bottom_height = 2131361889;
    public static final int ad_box_padding = 2131361890;
    public static final int ad_box_padding_small = 2131361891;
    public static final int ad_cover_height = 2131361892;
    public static final int ad_cover_width = 2131361893;
    public static final int ad_flag_margin = 2131361894;
    public static final int ad_flag_text_size = 2131361895;
    public static final int ad_footer_height = 2131361896;
    public static final int ad_grid_desc_margin_top = 2131361897;
    public static final int ad_grid_desc_size = 2131361898;
    public static final int ad_grid_head_height = 2131361899;
    public static final int ad_grid_item_margin_bottom = 2131361900;
    public static final int ad_grid_item_margin_left = 2131361901;
    public static final int ad_grid_item_margin_right = 2131361902;
    public static final int ad_grid_item_margin_top = 2131361903;
    public static final int ad_grid_item_title_size = 2131361904;
    public static final int ad_grid_item_width = 2131361905;
    public static final int ad_grid_margin_right = 2131361906;
    public static final int ad_grid_padding_bottom = 2131361907;
    public static final int ad_grid_padding_top = 2131361908;
    public static final int ad_grid_title_size = 2131361909;
    public static final int ad_header_height = 2131361910;
    public static final int ad_icon_big_width = 2131361911;
    public static final int ad_icon_margin_left = 2131361912;
    public static final int ad_icon_margin_right = 2131361913;
    public static final int ad_icon_small_width = 2131361914;
    public static final int ad_list_icon_width = 2131361915;
    public static final int ad_list_item_height = 2131361916;
    public static final int ad_list_item_img_margin_right = 2131361917;
    public static final int ad_list_item_title_size = 2131361918;
    public static final int ad_list_title_height = 2131361919;
    public static final int ad_list_title_margin_bottom = 2131361920;
    public static final int ad_list_title_size = 2131361921;
    public static final int ad_list_top_button_height = 2131361922;
    public static final int ad_list_top_button_size = 2131361923;
    public static final int ad_list_top_button_width = 2131361924;
    public static final int ad_list_top_height = 2131361925;
    public static final int ad_list_top_img_margin_right = 2131361926;
    /**
     * ad_margin_bottom, at 2131361824, drops back into the low range, between neighbours near
     * 2131361926.
     */
    public static final int ad_margin_bottom = 2131361824;
    public static final int ad_margin_left = 2131361927;
    public static final int ad_notification_big_img_window_margin = 2131361928;
    public static final int ad_sign_height = 2131361929;
    public static final int ad_tag_size = 2131361930;
    public static final int ad_title_right_margin = 2131361931;
    public static final int ad_title_size = 2131361932;
    public static final int ad_top_banner_action_size = 2131361933;
    public static final int ad_top_banner_flag_margin_bottom = 2131361934;
    public static final int ad_top_banner_old_button_height = 2131361935;
    public static final int ad_top_banner_old_button_size = 2131361936;
    public static final int ad_top_banner_old_desc_size = 2131361937;
    public static final int ad_top_banner_old_img_height = 2131361938;
    public static final int ad_top_banner_old_img_margin_right = 2131361939;
    public static final int ad_top_banner_old_img_margin_top = 2131361940;
    public static final int ad_top_banner_old_title_desc_vertical_space = 2131361941;
    public static final int ad_top_banner_title_margin_left = 2131361942;
    public static final int ad_top_banner_txt_height = 2131361943;
    public static final int blank_view_height = 2131361944;
    /**
     * The charge_ entries resume at 2131361947, two past blank_view_height's 2131361944.
     */
    public static final int charge_battery_margin_bottom = 2131361947;
    public static final int charge_battery_margin_top = 2131361948;
    public static final int charge_progress_introduction_height = 2131361949;
    public static final int charge_progress_introduction_margin_left = 2131361950;
    public static final int charge_progress_introduction_marign_bottom = 2131361951;
    public static final int charge_progress_introduction_size = 2131361952;
    public static final int charging_card_foot_height = 2131361953;
    public static final int charging_card_head_height = 2131361954;
    public static final int charging_card_height = 2131361955;
    public static final int charging_card_margin_left = 2131361956;
    public static final int charging_progress_line = 2131361957;
    public static final int charging_progress_line_width = 2131361958;
    public static final int charging_progress_margin_bottom = 2131361959;
    public static final int charging_progress_radus = 2131361960;
    public static final int charging_progress_ring_width = 2131361961;
    public static final int charging_progress_text_margin_top = 2131361962;
    public static final int charging_show_head_card_height = 2131361963;
    public static final int charging_status_layout_height = 2131361964;
    /**
     * charging_status_layout_margin_bottom, at 2131361825, is the one charging_ entry outside the
     * 2131361947 to 2131361969 run.
     */
    public static final int charging_status_layout_margin_bottom = 2131361825;
    public static final int charging_time_margin_left = 2131361965;
    public static final int charging_time_margin_top = 2131361966;
    public static final int charging_wave_margin_bottom = 2131361967;
    public static final int charging_wave_margin_top = 2131361968;
    public static final int charging_wave_peek_height = 2131361969;
    /**
     * The values jump from 2131361969 to 2131361996 here, and the larger gaps grow after this
     * point.
     */
    public static final int disabled_alpha_material_dark = 2131361996;
    public static final int disabled_alpha_material_light = 2131361997;
    public static final int highlight_alpha_material_colored = 2131362006;
    public static final int highlight_alpha_material_dark = 2131362007;
    public static final int highlight_alpha_material_light = 2131362008;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362010;
    public static final int midline_y_margin = 2131362058;
    public static final int mobile_charge_header_power_margin_top = 2131362060;
    public static final int mobile_charge_header_power_size = 2131362061;
    public static final int mobile_charge_progress_height = 2131362062;
    public static final int mobile_charge_progress_top_margin = 2131362063;
    public static final int notification_large_icon_height = 2131362067;
    public static final int notification_large_icon_width = 2131362068;
    public static final int notification_subtext_size = 2131362069;
    public static final int percent_line_marign_top = 2131362075;
    public static final int progress_height = 2131362085;
    public static final int scroller_shade_view_height = 2131362090;
    public static final int scrollview_height = 2131362091;
    /**
     * slid_unlock_height, at 2131361827, is one of the low values placed out of order among
     * entries above 2131362090.
     */
    public static final int slid_unlock_height = 2131361827;
    public static final int target_y_margin = 2131362100;
    public static final int top_header_height = 2131362102;
    /**
     * tx_0 through tx_6 are the seven values from 2131362103 to 2131362109, each one more than the
     * one before.
     */
    public static final int tx_0 = 2131362103;
    public static final int tx_1 = 2131362104;
    public static final int tx_2 = 2131362105;
    public static final int tx_3 = 2131362106;
    public static final int tx_4 = 2131362107;
    public static final int tx_5 = 2131362108;
    public static final int tx_6 = 2131362109;
}
