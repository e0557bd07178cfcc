/*
 * Maps many names to fixed int values, so other code can refer to each entry by its field name,
 * for example IdRes.ad_desc. Some fields are literal-initialised constants and the rest are blank
 * finals filled in by the static block at the end. Reading a blank final makes the JVM initialise
 * IdRes first. Reading a literal constant does not, because the compiler has already copied the
 * number into the reading class.
 */
package com.fw.basemodules;

/**
 * The class is final with only static fields and an implicit public constructor, so callers never
 * need an instance.
 */
public final class IdRes {

	/**
	 * This is a literal-initialised constant. Readers in other classes keep a compiled-in copy of
	 * 2131689654, so changing it here requires recompiling them.
	 */
	public static final int action = 2131689654;

	public static final int action0 = 2131689946;

	public static final int action_bar = 2131689587;

	public static final int action_bar_activity_content = 2131689472;

	public static final int action_bar_container = 2131689586;

	public static final int action_bar_root = 2131689582;

	public static final int action_bar_spinner = 2131689473;

	public static final int action_bar_subtitle = 2131689556;

	public static final int action_bar_title = 2131689555;

	public static final int action_btn = 2131689652;

	public static final int action_context_bar = 2131689588;

	public static final int action_divider = 2131689950;

	public static final int action_menu_divider = 2131689474;

	public static final int action_menu_presenter = 2131689475;

	public static final int action_mode_bar = 2131689584;

	public static final int action_mode_bar_stub = 2131689583;

	public static final int action_mode_close_button = 2131689557;

	public static final int activity_chooser_view_content = 2131689558;

	/**
	 * Here the blank finals begin. ad_action, ad_close and ad_context get their values only in the
	 * static block, which means none of them can be a switch case label. For example, "case
	 * IdRes.ad_desc:" compiles, but "case IdRes.ad_action:" does not.
	 */
	public static final int ad_action;

	public static final int ad_close;

	public static final int ad_context;

	public static final int ad_desc = 2131689643;

	public static final int ad_flag = 2131689645;

	public static final int ad_group_container = 2131689650;

	public static final int ad_group_desc = 2131689649;

	public static final int ad_group_title = 2131689648;

	public static final int ad_icon = 2131689641;

	/**
	 * ad_image and ad_img are separate fields with different values, 2131689667 and 2131689644.
	 * Callers must pick the exact name they need.
	 */
	public static final int ad_image;

	public static final int ad_img;

	public static final int ad_layout;

	public static final int ad_layout_cover;

	public static final int ad_open_link;

	public static final int ad_scrollView = 2131689676;

	/**
	 * This is another blank final. Its value 2131689677 comes from the static block, so a reader
	 * always fetches it from IdRes.
	 */
	public static final int ad_star;

	public static final int ad_tag_bg;

	public static final int ad_tag_icon = 2131689668;

	public static final int ad_tag_txt = 2131689639;

	/**
	 * ad_title is a blank final holding 2131689642, which is close to the literal ad_icon
	 * (2131689641). Even so, only the literal one can be used as a constant expression.
	 */
	public static final int ad_title;

	public static final int ad_txt = 2131689651;

	public static final int adjust_height = 2131689526;

	public static final int adjust_width = 2131689527;

	public static final int alertTitle = 2131689570;

	public static final int always = 2131689531;

	public static final int backGround = 2131689955;

	public static final int beginning = 2131689524;

	public static final int bottom_action_layout = 2131689660;

	public static final int bottom_ad_action = 2131689661;

	public static final int bottom_ad_icon = 2131689659;

	public static final int bottom_ad_star = 2131689664;

	public static final int bottom_ad_title = 2131689662;

	public static final int bottom_ad_url = 2131689663;

	public static final int buttonPanel = 2131689565;

	public static final int cancel_action = 2131689947;

	public static final int checkbox = 2131689579;

	public static final int chronometer = 2131689951;

	public static final int collapseActionView = 2131689532;

	public static final int contentPanel = 2131689571;

	public static final int cover = 2131689647;

	public static final int custom = 2131689577;

	public static final int customPanel = 2131689576;

	public static final int decor_content_parent = 2131689585;

	public static final int default_activity_button = 2131689561;

	public static final int disableHome = 2131689492;

	public static final int edit_query = 2131689589;

	public static final int end = 2131689487;

	public static final int end_padder = 2131689954;

	public static final int expand_activities_button = 2131689559;

	public static final int expanded_menu = 2131689578;

	/**
	 * google_icon, icon and image further down are all blank finals. Any switch over these values
	 * has to use if/else comparisons instead of case labels.
	 */
	public static final int google_icon;

	public static final int googleplay = 2131689653;

	public static final int home = 2131689476;

	public static final int homeAsUp = 2131689493;

	public static final int icon;

	public static final int ifRoom = 2131689533;

	public static final int image;

	public static final int info = 2131689953;

	public static final int item_touch_helper_previous_elevation = 2131689477;

	public static final int line1 = 2131689725;

	public static final int line3 = 2131689727;

	public static final int listMode = 2131689489;

	public static final int list_item = 2131689562;

	public static final int list_title = 2131689657;

	public static final int media_actions = 2131689949;

	public static final int middle = 2131689525;

	public static final int multiply = 2131689514;

	/**
	 * name is a blank final, assigned 2131689608 in the static block.
	 */
	public static final int name;

	public static final int native_content_adview = 2131689674;

	public static final int never = 2131689534;

	public static final int none = 2131689494;

	public static final int normal = 2131689490;

	public static final int open = 2131689767;

	public static final int open_layout;

	public static final int parentPanel = 2131689567;

	/**
	 * The three pause_ad_ fields are all blank finals, with values 2131689669 to 2131689671 in the
	 * static block.
	 */
	public static final int pause_ad_desc;

	public static final int pause_ad_icon;

	public static final int pause_ad_title;

	public static final int progress_circular = 2131689478;

	public static final int progress_horizontal = 2131689479;

	public static final int radio = 2131689581;

	public static final int ratings = 2131689655;

	public static final int root;

	public static final int root_all_layout = 2131689665;

	public static final int screen = 2131689515;

	public static final int scrollIndicatorDown = 2131689575;

	public static final int scrollIndicatorUp = 2131689572;

	public static final int scrollView = 2131689573;

	/**
	 * scrollView_inner and scrollView_parent are blank finals, while scrollView just above them is
	 * a literal constant. So they behave differently in switch labels and in how callers pick up
	 * changes.
	 */
	public static final int scrollView_inner;

	public static final int scrollView_parent;

	public static final int search_badge = 2131689591;

	public static final int search_bar = 2131689590;

	public static final int search_button = 2131689592;

	public static final int search_close_btn = 2131689597;

	public static final int search_edit_frame = 2131689593;

	public static final int search_go_btn = 2131689599;

	public static final int search_mag_icon = 2131689594;

	public static final int search_plate = 2131689595;

	public static final int search_src_text = 2131689596;

	public static final int search_voice_btn = 2131689600;

	public static final int select_dialog_listview = 2131689601;

	public static final int shortcut = 2131689580;

	public static final int showCustom = 2131689495;

	public static final int showHome = 2131689496;

	public static final int showTitle = 2131689497;

	public static final int spacer = 2131689566;

	public static final int split_action_bar = 2131689480;

	public static final int src_atop = 2131689516;

	public static final int src_in = 2131689517;

	public static final int src_over = 2131689518;

	public static final int status_bar_latest_event_content = 2131689948;

	public static final int submit_area = 2131689598;

	public static final int subtitle = 2131689656;

	public static final int summary;

	public static final int tabMode = 2131689491;

	public static final int text = 2131689880;

	public static final int text2 = 2131689952;

	public static final int textSpacerNoButtons = 2131689574;

	public static final int time;

	public static final int title = 2131689564;

	public static final int title_template = 2131689569;

	public static final int topPanel = 2131689568;

	public static final int txt_part = 2131689658;

	public static final int up = 2131689484;

	/**
	 * Most update_ fields from here are blank finals. update_header_bg is the exception, as a
	 * literal constant.
	 */
	public static final int update_cancel_btn;

	public static final int update_failed_btn;

	public static final int update_header_bg = 2131689692;

	public static final int update_update_btn;

	public static final int update_update_time;

	public static final int update_version_name;

	public static final int update_version_size;

	public static final int update_what_new;

	public static final int useLogo = 2131689498;

	public static final int week_best_notify_title = 2131689956;

	public static final int withText = 2131689535;

	/**
	 * This is the last literal-initialised field. Everything assigned after this point lives in
	 * the static block.
	 */
	public static final int wrap_content = 2131689504;

	static {
		// This block runs once, when the JVM initialises IdRes. No field is read between these
		// assignments, so their order does not matter here. Each blank final must be assigned
		// exactly once: leaving one out, or assigning it twice, is a compile error.
		ad_action = 2131689646;
		ad_close = 2131689680;
		ad_context = 2131689678;
		ad_image = 2131689667;
		ad_img = 2131689644;
		ad_layout = 2131689666;
		ad_layout_cover = 2131689679;
		ad_open_link = 2131689673;
		ad_star = 2131689677;
		ad_tag_bg = 2131689638;
		ad_title = 2131689642;
		google_icon = 2131689675;
		icon = 2131689563;
		image = 2131689560;
		// The value 2131689608 is lower than any other value assigned in this block.
		name = 2131689608;
		open_layout = 2131689672;
		pause_ad_desc = 2131689671;
		pause_ad_icon = 2131689669;
		pause_ad_title = 2131689670;
		// The value 2131689640 lies between ad_tag_txt (2131689639) and ad_icon (2131689641), but
		// nothing here depends on that neighbourhood.
		root = 2131689640;
		scrollView_inner = 2131689696;
		scrollView_parent = 2131689691;
		summary = 2131689766;
		time = 2131689619;
		update_cancel_btn = 2131689699;
		update_failed_btn = 2131689698;
		update_update_btn = 2131689700;
		update_update_time = 2131689695;
		update_version_name = 2131689693;
		update_version_size = 2131689694;
		// This is the final assignment. Once the block finishes, every field in IdRes holds its
		// value.
		update_what_new = 2131689697;
	}
}
