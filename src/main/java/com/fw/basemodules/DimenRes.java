/*
 * Holds named int values that other code reads by name, such as DimenRes.ad_title_size, and the
 * class does no work of its own. Most fields get their value from a literal on the declaration.
 * Two fields are blank finals that the static block at the end assigns. That split matters to
 * callers: the compiler copies literal-initialised fields into calling code, while the two blank
 * finals are read from this class at run time, after it has been initialised.
 */
package com.fw.basemodules;

/**
 * The class is final and declares no constructor, so it keeps Java's default public one. Creating
 * an instance gains nothing, because every field is static.
 */
public final class DimenRes {

	/**
	 * Declaration order does not follow numeric order: this field is 2131361809 and the next is
	 * 2131361793. Code that walks the fields, or assumes sorted values, cannot use position to
	 * find a value.
	 */
	public static final int abc_action_bar_content_inset_material = 2131361809;

	/**
	 * This field's initialiser is a literal, so it is a compile-time constant. The compiler copies
	 * 2131361793 into each class that reads it. After changing the number here, those classes must
	 * be recompiled too, or they keep the old value.
	 */
	public static final int abc_action_bar_default_height_material = 2131361793;

	public static final int abc_action_bar_default_padding_end_material = 2131361810;

	public static final int abc_action_bar_default_padding_start_material = 2131361811;

	public static final int abc_action_bar_icon_vertical_padding_material = 2131361828;

	public static final int abc_action_bar_overflow_padding_end_material = 2131361829;

	public static final int abc_action_bar_overflow_padding_start_material = 2131361830;

	public static final int abc_action_bar_progress_bar_size = 2131361794;

	public static final int abc_action_bar_stacked_max_height = 2131361831;

	public static final int abc_action_bar_stacked_tab_max_width = 2131361832;

	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361833;

	public static final int abc_action_bar_subtitle_top_margin_material = 2131361834;

	public static final int abc_action_button_min_height_material = 2131361835;

	public static final int abc_action_button_min_width_material = 2131361836;

	public static final int abc_action_button_min_width_overflow_material = 2131361837;

	/**
	 * At 2131361792, this is the lowest value among the fields shown here, even though it is
	 * declared well down the list.
	 */
	public static final int abc_alert_dialog_button_bar_height = 2131361792;

	public static final int abc_button_inset_horizontal_material = 2131361838;

	public static final int abc_button_inset_vertical_material = 2131361839;

	public static final int abc_button_padding_horizontal_material = 2131361840;

	public static final int abc_button_padding_vertical_material = 2131361841;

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
	 * From here, the ad_-prefixed values mostly rise with declaration order: 2131361880,
	 * 2131361881, 2131361882 and so on. The two blank finals below fit into that run.
	 */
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

	/**
	 * The run skips from 2131361895 to 2131361897, so consecutive declarations do not always
	 * differ by exactly one.
	 */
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
	 * This field is a blank final: its declaration has no value, and the static block assigns
	 * 2131361928. It is therefore not a constant expression. A switch label such as "case
	 * DimenRes.ad_notification_big_img_window_margin:" will not compile, while the
	 * literal-initialised fields beside it are allowed as labels.
	 */
	public static final int ad_notification_big_img_window_margin;

	public static final int ad_sign_height = 2131361929;

	/**
	 * This is the same kind of blank final as the field above, so it cannot be used as a switch
	 * label either. Any class that reads it reads the current field, not a copied number.
	 */
	public static final int ad_tag_size;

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

	/**
	 * The values jump here from 2131361943 to 2131361996. Numeric closeness between fields in
	 * different name groups means nothing to this code.
	 */
	public static final int disabled_alpha_material_dark = 2131361996;

	public static final int disabled_alpha_material_light = 2131361997;

	public static final int highlight_alpha_material_colored = 2131362006;

	public static final int highlight_alpha_material_dark = 2131362007;

	public static final int highlight_alpha_material_light = 2131362008;

	/**
	 * This is a literal-initialised constant like its neighbours, so changing it means recompiling
	 * every reader.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362010;

	public static final int notification_large_icon_height = 2131362067;

	public static final int notification_large_icon_width = 2131362068;

	/**
	 * This is the last literal field. Nothing after it is declared, so only the static block
	 * remains.
	 */
	public static final int notification_subtext_size = 2131362069;

	static {
		// Java requires each blank final to be assigned exactly once, before initialisation
		// finishes. Deleting this line breaks compilation, and assigning it a second time is also
		// a compile error. The value 2131361928 sits between ad_list_top_img_margin_right
		// (2131361926) and ad_sign_height (2131361929).
		ad_notification_big_img_window_margin = 2131361928;
		// The value 2131361930 fills the slot between ad_sign_height (2131361929) and
		// ad_title_right_margin (2131361931).
		ad_tag_size = 2131361930;
	}
}
