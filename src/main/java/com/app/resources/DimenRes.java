/*
 * Holds int ids for dimensions, one public static final field per name, all sharing the high half
 * 0x7f0a with a different low half for each entry. The fields sit in three runs separated by blank
 * lines, and prefixes such as design_ and ad_ appear in more than one run. All but three fields
 * have initializers and are compile-time constants. bottomsheet_default_sheet_width,
 * spb_default_stroke_separator_length and spb_default_stroke_width are blank finals set in the
 * static block at the end, so they are read at runtime through this class after it is initialized.
 */
package com.app.resources;

/**
 * Dimension resource ids.
 */
public final class DimenRes {

	/**
	 * As a Java int, every value here is positive because the top bit of 0x7f is clear. 0x7f0a0000
	 * is 2131361792, so this entry, with low half 0x0011 (17), is 2131361809. The highest low half
	 * in the class is 0x013D (317). Initialized fields are copied into reading classes at compile
	 * time, so a changed value only reaches them after they are compiled again.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f0a0011;
	/**
	 * The low half 0x0001 sits among values of 0x0011 and above because lines are ordered by name.
	 * Low half 0x0000 belongs to abc_alert_dialog_button_bar_height further down.
	 */
	public static final int abc_action_bar_default_height_material = 0x7f0a0001;
	public static final int abc_action_bar_default_padding_end_material = 0x7f0a0012;
	public static final int abc_action_bar_default_padding_start_material = 0x7f0a0013;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a0024;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f0a0025;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f0a0026;
	public static final int abc_action_bar_progress_bar_size = 0x7f0a0002;
	public static final int abc_action_bar_stacked_max_height = 0x7f0a0027;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a0028;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a0029;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a002A;
	public static final int abc_action_button_min_height_material = 0x7f0a002B;
	public static final int abc_action_button_min_width_material = 0x7f0a002C;
	public static final int abc_action_button_min_width_overflow_material = 0x7f0a002D;
	/**
	 * This is the lowest value in the class. Its neighbours by name have low halves from 0x002D to
	 * 0x002E, so nearby lines do not show which numbers are free.
	 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f0a0000;
	public static final int abc_button_inset_horizontal_material = 0x7f0a002E;
	public static final int abc_button_inset_vertical_material = 0x7f0a002F;
	public static final int abc_button_padding_horizontal_material = 0x7f0a0030;
	public static final int abc_button_padding_vertical_material = 0x7f0a0031;
	/**
	 * The entries with low halves 0x0005 to 0x000C form their own low-numbered cluster, spread
	 * through the abc_ names rather than grouped together.
	 */
	public static final int abc_config_prefDialogWidth = 0x7f0a0005;
	public static final int abc_control_corner_material = 0x7f0a0032;
	public static final int abc_control_inset_material = 0x7f0a0033;
	public static final int abc_control_padding_material = 0x7f0a0034;
	public static final int abc_dialog_fixed_height_major = 0x7f0a0006;
	public static final int abc_dialog_fixed_height_minor = 0x7f0a0007;
	public static final int abc_dialog_fixed_width_major = 0x7f0a0008;
	public static final int abc_dialog_fixed_width_minor = 0x7f0a0009;
	public static final int abc_dialog_list_padding_vertical_material = 0x7f0a0035;
	public static final int abc_dialog_min_width_major = 0x7f0a000A;
	public static final int abc_dialog_min_width_minor = 0x7f0a000B;
	public static final int abc_dialog_padding_material = 0x7f0a0036;
	public static final int abc_dialog_padding_top_material = 0x7f0a0037;
	public static final int abc_disabled_alpha_material_dark = 0x7f0a0038;
	public static final int abc_disabled_alpha_material_light = 0x7f0a0039;
	public static final int abc_dropdownitem_icon_width = 0x7f0a003A;
	public static final int abc_dropdownitem_text_padding_left = 0x7f0a003B;
	public static final int abc_dropdownitem_text_padding_right = 0x7f0a003C;
	public static final int abc_edit_text_inset_bottom_material = 0x7f0a003D;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f0a003E;
	public static final int abc_edit_text_inset_top_material = 0x7f0a003F;
	public static final int abc_floating_window_z = 0x7f0a0040;
	public static final int abc_list_item_padding_horizontal_material = 0x7f0a0041;
	public static final int abc_panel_menu_list_width = 0x7f0a0042;
	public static final int abc_search_view_preferred_width = 0x7f0a0043;
	public static final int abc_search_view_text_min_width = 0x7f0a000C;
	public static final int abc_seekbar_track_background_height_material = 0x7f0a0044;
	public static final int abc_seekbar_track_progress_height_material = 0x7f0a0045;
	public static final int abc_select_dialog_padding_start_material = 0x7f0a0046;
	public static final int abc_switch_padding = 0x7f0a001D;
	public static final int abc_text_size_body_1_material = 0x7f0a0047;
	public static final int abc_text_size_body_2_material = 0x7f0a0048;
	public static final int abc_text_size_button_material = 0x7f0a0049;
	public static final int abc_text_size_caption_material = 0x7f0a004A;
	public static final int abc_text_size_display_1_material = 0x7f0a004B;
	public static final int abc_text_size_display_2_material = 0x7f0a004C;
	public static final int abc_text_size_display_3_material = 0x7f0a004D;
	public static final int abc_text_size_display_4_material = 0x7f0a004E;
	public static final int abc_text_size_headline_material = 0x7f0a004F;
	public static final int abc_text_size_large_material = 0x7f0a0050;
	public static final int abc_text_size_medium_material = 0x7f0a0051;
	public static final int abc_text_size_menu_material = 0x7f0a0052;
	public static final int abc_text_size_small_material = 0x7f0a0053;
	public static final int abc_text_size_subhead_material = 0x7f0a0054;
	/**
	 * The two toolbar text sizes use 0x0003 and 0x0004, far below the 0x0047 to 0x0055 used by the
	 * other abc_text_size_ entries around them.
	 */
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f0a0003;
	public static final int abc_text_size_title_material = 0x7f0a0055;
	public static final int abc_text_size_title_material_toolbar = 0x7f0a0004;
	public static final int actionbar_height = 0x7f0a0056;
	/**
	 * The ad_ ids in this first run skip values such as 0x0062, 0x0063, 0x0066, 0x0067 and 0x0069
	 * to 0x0075. Those numbers belong to ad_ fields in the third run, so the full set of ad_ ids
	 * is split across two places.
	 */
	public static final int ad_bottom_height = 0x7f0a0061;
	public static final int ad_cover_height = 0x7f0a0064;
	public static final int ad_cover_width = 0x7f0a0065;
	public static final int ad_footer_height = 0x7f0a0068;
	public static final int ad_header_height = 0x7f0a0076;
	public static final int ad_icon_big_width = 0x7f0a0077;
	public static final int ad_icon_margin_left = 0x7f0a0078;
	public static final int ad_icon_margin_right = 0x7f0a0079;
	public static final int ad_icon_small_width = 0x7f0a007A;
	public static final int ad_list_icon_width = 0x7f0a007B;
	public static final int ad_list_item_height = 0x7f0a007C;
	public static final int ad_list_item_img_margin_right = 0x7f0a007D;
	public static final int ad_list_item_title_size = 0x7f0a007E;
	public static final int ad_list_title_height = 0x7f0a007F;
	public static final int ad_list_title_margin_bottom = 0x7f0a0080;
	public static final int ad_list_title_size = 0x7f0a0081;
	public static final int ad_list_top_button_height = 0x7f0a0082;
	public static final int ad_list_top_button_size = 0x7f0a0083;
	public static final int ad_list_top_button_width = 0x7f0a0084;
	public static final int ad_list_top_height = 0x7f0a0085;
	public static final int ad_list_top_img_margin_right = 0x7f0a0086;
	/**
	 * design_navigation_max_width uses 0x0015, next to the other low design_ values 0x0016 to
	 * 0x001C. It does not sit beside its 0x00BD to 0x00C1 siblings in the second run.
	 */
	public static final int design_navigation_max_width = 0x7f0a0015;
	public static final int design_snackbar_elevation = 0x7f0a00C2;
	public static final int design_snackbar_padding_horizontal = 0x7f0a00C3;
	public static final int disabled_alpha_material_dark = 0x7f0a00CC;
	public static final int disabled_alpha_material_light = 0x7f0a00CD;
	public static final int highlight_alpha_material_colored = 0x7f0a00D6;
	public static final int highlight_alpha_material_dark = 0x7f0a00D7;
	public static final int highlight_alpha_material_light = 0x7f0a00D8;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a00DA;
	public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a00DB;
	public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a00DC;
	public static final int md_action_corner_radius = 0x7f0a00EA;
	public static final int md_bg_corner_radius = 0x7f0a00EB;
	public static final int md_button_frame_vertical_padding = 0x7f0a00EC;
	public static final int md_button_height = 0x7f0a00ED;
	public static final int md_button_inset_horizontal = 0x7f0a00EE;
	public static final int md_button_inset_vertical = 0x7f0a00EF;
	public static final int md_button_min_width = 0x7f0a00F0;
	public static final int md_button_padding_frame_side = 0x7f0a00F1;
	public static final int md_button_padding_horizontal = 0x7f0a00F2;
	public static final int md_button_padding_horizontal_internalexternal = 0x7f0a00F3;
	public static final int md_button_padding_vertical = 0x7f0a00F4;
	public static final int md_button_textpadding_horizontal = 0x7f0a00F5;
	public static final int md_button_textsize = 0x7f0a00F6;
	public static final int md_content_padding_bottom = 0x7f0a00F7;
	public static final int md_content_padding_top = 0x7f0a00F8;
	public static final int md_content_textsize = 0x7f0a00F9;
	public static final int md_dialog_frame_margin = 0x7f0a00FA;
	public static final int md_divider_height = 0x7f0a00FB;
	public static final int md_icon_margin = 0x7f0a00FC;
	public static final int md_icon_max_size = 0x7f0a00FD;
	public static final int md_listitem_control_margin = 0x7f0a00FE;
	public static final int md_listitem_height = 0x7f0a00FF;
	public static final int md_listitem_margin_left = 0x7f0a0100;
	public static final int md_listitem_textsize = 0x7f0a0101;
	public static final int md_listitem_vertical_margin = 0x7f0a0102;
	public static final int md_listitem_vertical_margin_choice = 0x7f0a0103;
	public static final int md_neutral_button_margin = 0x7f0a0104;
	public static final int md_notitle_vertical_padding = 0x7f0a0105;
	public static final int md_simplelistitem_padding_top = 0x7f0a0106;
	public static final int md_title_frame_margin_bottom = 0x7f0a0107;
	public static final int md_title_frame_margin_bottom_less = 0x7f0a0108;
	public static final int md_title_textsize = 0x7f0a0109;
	public static final int notification_large_icon_height = 0x7f0a0113;
	public static final int notification_large_icon_width = 0x7f0a0114;
	public static final int notification_subtext_size = 0x7f0a0115;
	/**
	 * tx_0 to tx_6 take consecutive low halves 0x0137 to 0x013D, the highest values in the class,
	 * so each suffix matches its offset from 0x0137.
	 */
	public static final int tx_0 = 0x7f0a0137;
	public static final int tx_1 = 0x7f0a0138;
	public static final int tx_2 = 0x7f0a0139;
	public static final int tx_3 = 0x7f0a013A;
	public static final int tx_4 = 0x7f0a013B;
	public static final int tx_5 = 0x7f0a013C;
	public static final int tx_6 = 0x7f0a013D;

	/**
	 * The second run continues the design_ names, even though design_navigation_max_width and
	 * design_snackbar_elevation sit in the first run. A search by prefix within a single run
	 * misses some entries. Its 0x00B4 to 0x00C8 values fill the gap between
	 * circular_progress_border (0x00B2) and disabled_alpha_material_dark (0x00CC).
	 */
	public static final int design_appbar_elevation = 0x7f0a00B4;
	public static final int design_bottom_sheet_modal_elevation = 0x7f0a00B5;
	public static final int design_bottom_sheet_modal_peek_height = 0x7f0a00B6;
	public static final int design_fab_border_width = 0x7f0a00B7;
	public static final int design_fab_elevation = 0x7f0a00B8;
	public static final int design_fab_image_size = 0x7f0a00B9;
	public static final int design_fab_size_mini = 0x7f0a00BA;
	public static final int design_fab_size_normal = 0x7f0a00BB;
	public static final int design_fab_translation_z_pressed = 0x7f0a00BC;
	public static final int design_navigation_elevation = 0x7f0a00BD;
	public static final int design_navigation_icon_padding = 0x7f0a00BE;
	public static final int design_navigation_icon_size = 0x7f0a00BF;
	public static final int design_navigation_padding_bottom = 0x7f0a00C0;
	public static final int design_navigation_separator_vertical_padding = 0x7f0a00C1;
	/**
	 * The low halves 0x0016 to 0x001C here belong to the low-numbered cluster with the abc_
	 * entries, not to the 0x00B4 to 0x00C8 range of the design_ fields around them.
	 */
	public static final int design_snackbar_action_inline_max_width = 0x7f0a0016;
	public static final int design_snackbar_background_corner_radius = 0x7f0a0017;
	public static final int design_snackbar_extra_spacing_horizontal = 0x7f0a0018;
	public static final int design_snackbar_max_width = 0x7f0a0019;
	public static final int design_snackbar_min_width = 0x7f0a001A;
	public static final int design_snackbar_padding_vertical = 0x7f0a00C4;
	public static final int design_snackbar_padding_vertical_2lines = 0x7f0a001B;
	public static final int design_snackbar_text_size = 0x7f0a00C5;
	public static final int design_tab_max_width = 0x7f0a00C6;
	public static final int design_tab_scrollable_min_width = 0x7f0a001C;
	public static final int design_tab_text_size = 0x7f0a00C7;
	public static final int design_tab_text_size_2line = 0x7f0a00C8;
	/**
	 * top_header_height (0x0136) sits just below tx_0 (0x0137), so the top of the numbering is
	 * shared between the first and second runs.
	 */
	public static final int top_header_height = 0x7f0a0136;

	/**
	 * The third run is not strictly in name order, but its values follow the full alphabetical
	 * order of the names. ad_big_image_button_height sorts first and has 0x0058, while
	 * ad_big_image_icon_size sorts last and has 0x0060.
	 */
	public static final int ad_big_image_button_size = 0x7f0a005A;
	public static final int ad_big_image_desc_size = 0x7f0a005B;
	public static final int ad_big_image_head_part_height = 0x7f0a005C;
	public static final int ad_big_image_icon_margin_above = 0x7f0a005D;
	public static final int ad_big_image_icon_margin_bottom = 0x7f0a005E;
	public static final int ad_big_image_icon_margin_right = 0x7f0a005F;
	/**
	 * These two lines come after the icon entries yet carry the two lowest ad_big_image_ values,
	 * 0x0058 and 0x0059. Line position and value order disagree in this run.
	 */
	public static final int ad_big_image_button_height = 0x7f0a0058;
	public static final int ad_big_image_button_margin_top = 0x7f0a0059;
	public static final int ad_big_image_icon_size = 0x7f0a0060;
	public static final int ad_box_padding = 0x7f0a0062;
	public static final int ad_box_padding_small = 0x7f0a0063;
	public static final int ad_flag_margin = 0x7f0a0066;
	public static final int ad_flag_text_size = 0x7f0a0067;
	public static final int ad_grid_desc_margin_top = 0x7f0a0069;
	public static final int ad_grid_desc_size = 0x7f0a006A;
	public static final int ad_grid_head_height = 0x7f0a006B;
	public static final int ad_grid_item_margin_bottom = 0x7f0a006C;
	public static final int ad_grid_item_margin_left = 0x7f0a006D;
	public static final int ad_grid_item_margin_right = 0x7f0a006E;
	public static final int ad_grid_item_margin_top = 0x7f0a006F;
	public static final int ad_grid_item_title_size = 0x7f0a0070;
	public static final int ad_grid_item_width = 0x7f0a0071;
	public static final int ad_grid_margin_right = 0x7f0a0072;
	public static final int ad_grid_padding_bottom = 0x7f0a0073;
	public static final int ad_grid_padding_top = 0x7f0a0074;
	public static final int ad_grid_title_size = 0x7f0a0075;
	/**
	 * ad_margin_bottom uses 0x0020, in the low-numbered cluster, while every other ad_ id here is
	 * 0x0058 or above.
	 */
	public static final int ad_margin_bottom = 0x7f0a0020;
	public static final int ad_margin_left = 0x7f0a0087;
	public static final int ad_notification_big_img_window_margin = 0x7f0a0088;
	public static final int ad_sign_height = 0x7f0a0089;
	public static final int ad_tag_size = 0x7f0a008A;
	public static final int ad_title_right_margin = 0x7f0a008B;
	public static final int ad_title_size = 0x7f0a008C;
	public static final int ad_top_banner_action_size = 0x7f0a008D;
	public static final int ad_top_banner_flag_margin_bottom = 0x7f0a008E;
	public static final int ad_top_banner_old_button_height = 0x7f0a008F;
	public static final int ad_top_banner_old_button_size = 0x7f0a0090;
	public static final int ad_top_banner_old_desc_size = 0x7f0a0091;
	public static final int ad_top_banner_old_img_height = 0x7f0a0092;
	public static final int ad_top_banner_old_img_margin_right = 0x7f0a0093;
	public static final int ad_top_banner_old_img_margin_top = 0x7f0a0094;
	public static final int ad_top_banner_old_title_desc_vertical_space = 0x7f0a0095;
	public static final int ad_top_banner_title_margin_left = 0x7f0a0096;
	public static final int ad_top_banner_txt_height = 0x7f0a0097;
	public static final int blank_view_height = 0x7f0a0098;
	/**
	 * This field is a blank final, like the two spb_ fields at the end of the run. It is not a
	 * compile-time constant, so it cannot serve as a switch case label or an annotation element
	 * value. A read of it from another class triggers this class's static initialization first.
	 */
	public static final int bottomsheet_default_sheet_width;
	public static final int charge_battery_margin_bottom = 0x7f0a009B;
	public static final int charge_battery_margin_top = 0x7f0a009C;
	public static final int charge_progress_introduction_height = 0x7f0a009D;
	public static final int charge_progress_introduction_margin_left = 0x7f0a009E;
	public static final int charge_progress_introduction_marign_bottom = 0x7f0a009F;
	public static final int charge_progress_introduction_size = 0x7f0a00A0;
	public static final int charging_card_foot_height = 0x7f0a00A1;
	public static final int charging_card_head_height = 0x7f0a00A2;
	public static final int charging_card_height = 0x7f0a00A3;
	public static final int charging_card_margin_left = 0x7f0a00A4;
	public static final int charging_progress_line = 0x7f0a00A5;
	public static final int charging_progress_line_width = 0x7f0a00A6;
	public static final int charging_progress_margin_bottom = 0x7f0a00A7;
	public static final int charging_progress_radus = 0x7f0a00A8;
	public static final int charging_progress_ring_width = 0x7f0a00A9;
	public static final int charging_progress_text_margin_top = 0x7f0a00AA;
	public static final int charging_show_head_card_height = 0x7f0a00AB;
	public static final int charging_status_layout_height = 0x7f0a00AC;
	/**
	 * charging_status_layout_margin_bottom uses 0x0021, apart from the 0x00A1 to 0x00B1 block of
	 * the other charging_ entries.
	 */
	public static final int charging_status_layout_margin_bottom = 0x7f0a0021;
	public static final int charging_time_margin_left = 0x7f0a00AD;
	public static final int charging_time_margin_top = 0x7f0a00AE;
	public static final int charging_wave_margin_bottom = 0x7f0a00AF;
	public static final int charging_wave_margin_top = 0x7f0a00B0;
	public static final int charging_wave_peek_height = 0x7f0a00B1;
	public static final int circular_progress_border = 0x7f0a00B2;
	/**
	 * These three lines are out of name order. slid_unlock_height has 0x0023, midline_y_margin has
	 * 0x010A and target_y_margin has 0x0134, so neither line order nor value order groups them.
	 */
	public static final int slid_unlock_height = 0x7f0a0023;
	public static final int midline_y_margin = 0x7f0a010A;
	public static final int target_y_margin = 0x7f0a0134;
	public static final int mobile_charge_header_power_margin_top = 0x7f0a010C;
	public static final int mobile_charge_header_power_size = 0x7f0a010D;
	public static final int mobile_charge_progress_height = 0x7f0a010E;
	public static final int mobile_charge_progress_top_margin = 0x7f0a010F;
	public static final int percent_line_marign_top = 0x7f0a011B;
	public static final int progress_height = 0x7f0a0125;
	public static final int scroller_shade_view_height = 0x7f0a012A;
	public static final int scrollview_height = 0x7f0a012B;
	/**
	 * Both spb_ fields are declared without values. Java rejects the class unless the static block
	 * assigns each of them exactly once.
	 */
	public static final int spb_default_stroke_separator_length;
	public static final int spb_default_stroke_width;

	static {
		// bottomsheet_default_sheet_width gets 0x0014, the one low half between
		// abc_action_bar_default_padding_start_material (0x0013) and design_navigation_max_width
		// (0x0015). It fills that slot in the low-numbered cluster.
		bottomsheet_default_sheet_width = 0x7f0a0014;
		// The two spb_ values, 0x0131 and 0x0132, fall between scrollview_height (0x012B) and
		// target_y_margin (0x0134). The three assignments do not depend on each other, so their
		// order inside the block does not change any result.
		spb_default_stroke_separator_length = 0x7f0a0131;
		spb_default_stroke_width = 0x7f0a0132;
	}
}
