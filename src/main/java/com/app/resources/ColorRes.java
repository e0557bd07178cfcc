/*
 * Holds int ids for colors, one public static final field per name, all sharing the high half
 * 0x7f0e with a different low half for each entry. Most fields get their value from an
 * initializer, which makes each a compile-time constant. The one field without an initializer,
 * spb_default_color, is a blank final. It gets its value in the static block at the end of the
 * class, so it becomes a runtime value read through this class once the class is initialized.
 */
package com.app.resources;

/**
 * Color resource ids.
 */
public final class ColorRes {

	/**
	 * Fields are listed by name, not by value, so the low halves jump around: this one is 0x00D5
	 * (213), while the entry three lines below is 0x0000. As a Java int, 0x7f0e00D5 is positive
	 * (2131624149) because the top bit of 0x7f is clear. Every value here lies between 0x7f0e0000
	 * (2131623936) and 0x7f0e00E3. Because initialized fields are constant variables, Java copies
	 * their numbers into any class that reads them at compile time. A changed value here only
	 * reaches those classes after they are compiled again.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e00D5;
	public static final int abc_background_cache_hint_selector_material_light = 0x7f0e00D6;
	public static final int abc_color_highlight_material = 0x7f0e00D7;
	/**
	 * This is the lowest value in the class, with low half 0x0000. Alphabetical order places the
	 * entries with low halves 0x0000 to 0x0003 among the entries in the 0x00D5 range.
	 */
	public static final int abc_input_method_navigation_guard = 0x7f0e0000;
	public static final int abc_primary_text_disable_only_material_dark = 0x7f0e00D8;
	public static final int abc_primary_text_disable_only_material_light = 0x7f0e00D9;
	public static final int abc_primary_text_material_dark = 0x7f0e00DA;
	public static final int abc_primary_text_material_light = 0x7f0e00DB;
	public static final int abc_search_url_text = 0x7f0e00DC;
	public static final int abc_search_url_text_normal = 0x7f0e0001;
	public static final int abc_search_url_text_pressed = 0x7f0e0002;
	public static final int abc_search_url_text_selected = 0x7f0e0003;
	public static final int abc_secondary_text_material_dark = 0x7f0e00DD;
	public static final int abc_secondary_text_material_light = 0x7f0e00DE;
	public static final int about_us_black = 0x7f0e0004;
	public static final int about_us_gray = 0x7f0e0005;
	public static final int accent_material_dark = 0x7f0e0006;
	public static final int accent_material_light = 0x7f0e0007;
	public static final int ad_btn_color1 = 0x7f0e0008;
	public static final int ad_btn_color2 = 0x7f0e0009;
	public static final int ad_button_normal = 0x7f0e000A;
	public static final int ad_button_press = 0x7f0e000B;
	public static final int ad_desc_color = 0x7f0e000C;
	public static final int ad_flag_bg = 0x7f0e000D;
	public static final int ad_flag_text_color = 0x7f0e000E;
	public static final int ad_image_default_bg = 0x7f0e000F;
	public static final int ad_tag_bg = 0x7f0e0010;
	public static final int ad_title_color = 0x7f0e0011;
	public static final int ad_top_banner_flag_bg = 0x7f0e0012;
	public static final int ad_top_banner_txt_bg = 0x7f0e0013;
	public static final int ad_url_color = 0x7f0e0014;
	/**
	 * The low half jumps from 0x0014 to 0x0017 here, and no field in this class uses 0x0015 or
	 * 0x0016. The values are not contiguous, so the number of fields cannot be worked out from the
	 * highest value.
	 */
	public static final int app_list_item_order_tv = 0x7f0e0017;
	public static final int avail_time_divider = 0x7f0e0018;
	public static final int avail_time_summary = 0x7f0e0019;
	public static final int avail_time_title = 0x7f0e001A;
	public static final int background_floating_material_dark = 0x7f0e001B;
	public static final int background_floating_material_light = 0x7f0e001C;
	public static final int background_material_dark = 0x7f0e001D;
	public static final int background_material_light = 0x7f0e001E;
	public static final int black = 0x7f0e001F;
	public static final int black_1f = 0x7f0e0020;
	public static final int black_333333 = 0x7f0e0021;
	/**
	 * Neighbouring names with similar prefixes do not get consecutive values: black_333333 is
	 * 0x0021, this is 0x0023, and black_translucent_30 is 0x0026.
	 */
	public static final int black_a10 = 0x7f0e0023;
	public static final int black_translucent_30 = 0x7f0e0026;
	public static final int blue = 0x7f0e0029;
	public static final int bm_list_item_bg = 0x7f0e002A;
	public static final int bright_foreground_disabled_material_dark = 0x7f0e002B;
	public static final int bright_foreground_disabled_material_light = 0x7f0e002C;
	public static final int bright_foreground_inverse_material_dark = 0x7f0e002D;
	public static final int bright_foreground_inverse_material_light = 0x7f0e002E;
	public static final int bright_foreground_material_dark = 0x7f0e002F;
	public static final int bright_foreground_material_light = 0x7f0e0030;
	public static final int button_material_dark = 0x7f0e0031;
	public static final int button_material_light = 0x7f0e0032;
	public static final int charging_icon_bg = 0x7f0e0033;
	public static final int continuous_circle_bg = 0x7f0e0041;
	public static final int default_color = 0x7f0e0042;
	public static final int design_fab_shadow_end_color = 0x7f0e0043;
	public static final int design_fab_shadow_mid_color = 0x7f0e0044;
	public static final int design_fab_shadow_start_color = 0x7f0e0045;
	public static final int design_fab_stroke_end_inner_color = 0x7f0e0046;
	public static final int design_fab_stroke_end_outer_color = 0x7f0e0047;
	public static final int design_fab_stroke_top_inner_color = 0x7f0e0048;
	public static final int design_fab_stroke_top_outer_color = 0x7f0e0049;
	public static final int design_snackbar_background_color = 0x7f0e004A;
	public static final int design_textinput_error_color_dark = 0x7f0e004B;
	public static final int design_textinput_error_color_light = 0x7f0e004C;
	public static final int dim_foreground_disabled_material_dark = 0x7f0e0052;
	public static final int dim_foreground_disabled_material_light = 0x7f0e0053;
	public static final int dim_foreground_material_dark = 0x7f0e0054;
	public static final int dim_foreground_material_light = 0x7f0e0055;
	public static final int disable_btn_pressed = 0x7f0e0056;
	public static final int divider_grey = 0x7f0e0058;
	public static final int foreground_material_dark = 0x7f0e005B;
	public static final int foreground_material_light = 0x7f0e005C;
	public static final int gplus_color_1 = 0x7f0e005D;
	public static final int gplus_color_2 = 0x7f0e005E;
	public static final int gplus_color_3 = 0x7f0e005F;
	public static final int gplus_color_4 = 0x7f0e0060;
	public static final int gray = 0x7f0e0061;
	public static final int gray_a4a4a4 = 0x7f0e0063;
	public static final int gray_a5a5a5 = 0x7f0e0064;
	public static final int highlighted_text_material_dark = 0x7f0e0068;
	public static final int highlighted_text_material_light = 0x7f0e0069;
	public static final int hint_foreground_material_dark = 0x7f0e006A;
	public static final int hint_foreground_material_light = 0x7f0e006B;
	public static final int holo_blue_dark = 0x7f0e006D;
	public static final int holo_green_dark = 0x7f0e006E;
	public static final int holo_purple_dark = 0x7f0e006F;
	public static final int holo_red_dark = 0x7f0e0070;
	public static final int holo_yellow_dark = 0x7f0e0071;
	/**
	 * The numbered suffixes of ls_colors_1 to ls_colors_5 happen to run with consecutive low
	 * halves, 0x0078 to 0x007C, as do pocket_color_1 to pocket_color_4 and gplus_color_1 to
	 * gplus_color_4.
	 */
	public static final int ls_colors_1 = 0x7f0e0078;
	public static final int ls_colors_2 = 0x7f0e0079;
	public static final int ls_colors_3 = 0x7f0e007A;
	public static final int ls_colors_4 = 0x7f0e007B;
	public static final int ls_colors_5 = 0x7f0e007C;
	public static final int material_blue_grey_800 = 0x7f0e007D;
	public static final int material_blue_grey_900 = 0x7f0e007E;
	public static final int material_blue_grey_950 = 0x7f0e007F;
	public static final int material_deep_teal_200 = 0x7f0e0080;
	public static final int material_deep_teal_500 = 0x7f0e0081;
	public static final int material_grey_100 = 0x7f0e0082;
	public static final int material_grey_300 = 0x7f0e0083;
	public static final int material_grey_50 = 0x7f0e0084;
	public static final int material_grey_600 = 0x7f0e0085;
	public static final int material_grey_800 = 0x7f0e0086;
	public static final int material_grey_850 = 0x7f0e0087;
	public static final int material_grey_900 = 0x7f0e0088;
	public static final int md_btn_selected = 0x7f0e0089;
	public static final int md_btn_selected_dark = 0x7f0e008A;
	public static final int md_divider_black = 0x7f0e008B;
	public static final int md_divider_white = 0x7f0e008C;
	public static final int md_edittext_error = 0x7f0e008D;
	public static final int md_material_blue_600 = 0x7f0e008E;
	public static final int md_material_blue_800 = 0x7f0e008F;
	public static final int pocket_color_1 = 0x7f0e0092;
	public static final int pocket_color_2 = 0x7f0e0093;
	public static final int pocket_color_3 = 0x7f0e0094;
	public static final int pocket_color_4 = 0x7f0e0095;
	public static final int primary_dark_material_dark = 0x7f0e0099;
	public static final int primary_dark_material_light = 0x7f0e009A;
	public static final int primary_material_dark = 0x7f0e009B;
	public static final int primary_material_light = 0x7f0e009C;
	public static final int primary_text_default_material_dark = 0x7f0e009D;
	public static final int primary_text_default_material_light = 0x7f0e009E;
	public static final int primary_text_disabled_material_dark = 0x7f0e009F;
	public static final int primary_text_disabled_material_light = 0x7f0e00A0;
	public static final int progress_horizontal_background = 0x7f0e00A3;
	public static final int progress_horizontal_bg = 0x7f0e00A4;
	public static final int progress_horizontal_foreground = 0x7f0e00A5;
	public static final int progress_horizontal_gray_bg = 0x7f0e00A6;
	public static final int progress_horizontal_indeterminate = 0x7f0e00A7;
	public static final int progress_horizontal_sd_bg = 0x7f0e00A8;
	public static final int progress_progress_bg = 0x7f0e00A9;
	public static final int progress_progress_red_bg = 0x7f0e00AA;
	public static final int progress_progress_sd_bg = 0x7f0e00AB;
	public static final int ripple_material_dark = 0x7f0e00AD;
	public static final int ripple_material_light = 0x7f0e00AE;
	public static final int secondary_text_default_material_dark = 0x7f0e00B0;
	public static final int secondary_text_default_material_light = 0x7f0e00B1;
	public static final int secondary_text_disabled_material_dark = 0x7f0e00B2;
	public static final int secondary_text_disabled_material_light = 0x7f0e00B3;
	/**
	 * This field has no initializer, so it is not a constant variable. Java requires exactly one
	 * assignment to it in the static block before class initialization finishes. Because it is not
	 * a compile-time constant, it cannot be used as a switch case label or an annotation element
	 * value. A read of it from another class first runs this class's static initialization.
	 */
	public static final int spb_default_color;
	public static final int speed_circle_bg = 0x7f0e00B7;
	public static final int switch_thumb_disabled_material_dark = 0x7f0e00B8;
	public static final int switch_thumb_disabled_material_light = 0x7f0e00B9;
	/**
	 * Alphabetical placement puts 0x00E2 and 0x00E3 between 0x00B9 and 0x00BA. The order of
	 * neighbouring lines therefore says nothing about which low halves are already taken.
	 */
	public static final int switch_thumb_material_dark = 0x7f0e00E2;
	public static final int switch_thumb_material_light = 0x7f0e00E3;
	public static final int switch_thumb_normal_material_dark = 0x7f0e00BA;
	public static final int switch_thumb_normal_material_light = 0x7f0e00BB;
	public static final int theme_red_color_nor = 0x7f0e00BF;
	public static final int theme_red_color_nor_press = 0x7f0e00C0;
	public static final int translucent_background = 0x7f0e00C1;
	public static final int transparent = 0x7f0e00C2;
	public static final int trickle_circle_bg = 0x7f0e00C3;
	public static final int tx_c = 0x7f0e00C4;
	public static final int tx_d = 0x7f0e00C5;
	public static final int white = 0x7f0e00C6;
	/**
	 * white_60 (0x00C7) and white_translucent_60 (0x00CC) hold different values, so the two names
	 * are not aliases of one id.
	 */
	public static final int white_60 = 0x7f0e00C7;
	public static final int white_translucent_10 = 0x7f0e00C8;
	public static final int white_translucent_20 = 0x7f0e00C9;
	public static final int white_translucent_40 = 0x7f0e00CA;
	public static final int white_translucent_60 = 0x7f0e00CC;
	/**
	 * This is the last field with an initializer. The run of translucent whites skips low halves
	 * 0x00CB and 0x00CD.
	 */
	public static final int white_translucent_80 = 0x7f0e00CE;

	static {
		// The static block runs once, during class initialization. Until then, a qualified read
		// from an earlier static initializer would see the default 0, and no field here holds 0 as
		// its id. The value 0x00B6 sits just below the 0x00B7 of speed_circle_bg, inside the same
		// 0x7f0e range as the initialized fields.
		spb_default_color = 0x7f0e00B6;
	}
}
