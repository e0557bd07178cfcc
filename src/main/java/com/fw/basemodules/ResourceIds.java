/*
 * Gathers named int constants in one final class for other code to read by name. Most are
 * compile-time constants, which javac copies into each class that reads them, so a changed value
 * here reaches those classes only when they are recompiled too. The two fields left blank in their
 * declarations, ad_tag_bg and white, get their values in the static block instead. They are not
 * constant expressions, so readers fetch them at run time after this class is initialised, and
 * they cannot appear as switch case labels.
 */
package com.fw.basemodules;

public final class ResourceIds {
	/**
	 * Values are kept as given; nothing in this class computes or groups them, so each name maps
	 * to exactly one literal.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131624149;
	public static final int abc_background_cache_hint_selector_material_light = 2131624150;
	public static final int abc_color_highlight_material = 2131624151;
	public static final int abc_input_method_navigation_guard = 2131623936;
	public static final int abc_primary_text_disable_only_material_dark = 2131624152;
	public static final int abc_primary_text_disable_only_material_light = 2131624153;
	/**
	 * The _dark and _light names come in pairs, each with its own value; changing one does not
	 * change its partner.
	 */
	public static final int abc_primary_text_material_dark = 2131624154;
	public static final int abc_primary_text_material_light = 2131624155;
	public static final int abc_search_url_text = 2131624156;
	public static final int abc_search_url_text_normal = 2131623937;
	public static final int abc_search_url_text_pressed = 2131623938;
	public static final int abc_search_url_text_selected = 2131623939;
	public static final int abc_secondary_text_material_dark = 2131624157;
	public static final int abc_secondary_text_material_light = 2131624158;
	public static final int accent_material_dark = 2131623942;
	public static final int accent_material_light = 2131623943;
	public static final int ad_button_normal = 2131623946;
	public static final int ad_button_press = 2131623947;
	public static final int ad_desc_color = 2131623948;
	public static final int ad_flag_bg = 2131623949;
	public static final int ad_flag_text_color = 2131623950;
	public static final int ad_image_default_bg = 2131623951;
	/**
	 * Blank final: Java requires the static block to assign it exactly once, and other classes
	 * reading it trigger this class's initialisation first, so they see the assigned value.
	 */
	public static final int ad_tag_bg;
	public static final int ad_title_color = 2131623953;
	public static final int ad_top_banner_flag_bg = 2131623954;
	public static final int ad_top_banner_txt_bg = 2131623955;
	public static final int ad_url_color = 2131623956;
	public static final int background_floating_material_dark = 2131623963;
	public static final int background_floating_material_light = 2131623964;
	public static final int background_material_dark = 2131623965;
	public static final int background_material_light = 2131623966;
	/**
	 * Names such as black, transparent and white are only names; the code gives no meaning to
	 * their values.
	 */
	public static final int black = 2131623967;
	public static final int black_1f = 2131623968;
	public static final int bm_list_item_bg = 2131623978;
	public static final int bright_foreground_disabled_material_dark = 2131623979;
	public static final int bright_foreground_disabled_material_light = 2131623980;
	public static final int bright_foreground_inverse_material_dark = 2131623981;
	public static final int bright_foreground_inverse_material_light = 2131623982;
	public static final int bright_foreground_material_dark = 2131623983;
	public static final int bright_foreground_material_light = 2131623984;
	public static final int button_material_dark = 2131623985;
	public static final int button_material_light = 2131623986;
	public static final int dim_foreground_disabled_material_dark = 2131624018;
	public static final int dim_foreground_disabled_material_light = 2131624019;
	public static final int dim_foreground_material_dark = 2131624020;
	public static final int dim_foreground_material_light = 2131624021;
	public static final int divider_grey = 2131624024;
	public static final int foreground_material_dark = 2131624027;
	public static final int foreground_material_light = 2131624028;
	public static final int gray_a4a4a4 = 2131624035;
	public static final int gray_a5a5a5 = 2131624036;
	public static final int highlighted_text_material_dark = 2131624040;
	public static final int highlighted_text_material_light = 2131624041;
	public static final int hint_foreground_material_dark = 2131624042;
	public static final int hint_foreground_material_light = 2131624043;
	public static final int material_blue_grey_800 = 2131624061;
	public static final int material_blue_grey_900 = 2131624062;
	public static final int material_blue_grey_950 = 2131624063;
	public static final int material_deep_teal_200 = 2131624064;
	public static final int material_deep_teal_500 = 2131624065;
	public static final int material_grey_100 = 2131624066;
	public static final int material_grey_300 = 2131624067;
	public static final int material_grey_50 = 2131624068;
	public static final int material_grey_600 = 2131624069;
	public static final int material_grey_800 = 2131624070;
	public static final int material_grey_850 = 2131624071;
	public static final int material_grey_900 = 2131624072;
	public static final int primary_dark_material_dark = 2131624089;
	public static final int primary_dark_material_light = 2131624090;
	public static final int primary_material_dark = 2131624091;
	public static final int primary_material_light = 2131624092;
	public static final int primary_text_default_material_dark = 2131624093;
	public static final int primary_text_default_material_light = 2131624094;
	public static final int primary_text_disabled_material_dark = 2131624095;
	public static final int primary_text_disabled_material_light = 2131624096;
	public static final int ripple_material_dark = 2131624109;
	public static final int ripple_material_light = 2131624110;
	public static final int secondary_text_default_material_dark = 2131624112;
	public static final int secondary_text_default_material_light = 2131624113;
	public static final int secondary_text_disabled_material_dark = 2131624114;
	public static final int secondary_text_disabled_material_light = 2131624115;
	public static final int switch_thumb_disabled_material_dark = 2131624120;
	public static final int switch_thumb_disabled_material_light = 2131624121;
	public static final int switch_thumb_material_dark = 2131624162;
	public static final int switch_thumb_material_light = 2131624163;
	public static final int switch_thumb_normal_material_dark = 2131624122;
	public static final int switch_thumb_normal_material_light = 2131624123;
	/**
	 * theme_red_color_nor and its _press variant are separate constants, and nothing here links
	 * one to the other.
	 */
	public static final int theme_red_color_nor = 2131624127;
	public static final int theme_red_color_nor_press = 2131624128;
	public static final int transparent = 2131624130;
	/**
	 * Also blank final, and assigned together with ad_tag_bg in the static block.
	 */
	public static final int white;

	static {
		// Runs once when the class is first initialised, after which both fields keep these
		// values. The order of the two assignments does not matter, since neither reads the other.
		ad_tag_bg = 2131623952;
		white = 2131624134;
	}
}
