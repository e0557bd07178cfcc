/*
 * Holds named int constants for text entries, one public static final field per name. Except
 * spb_default_speed, every value is a compile-time constant, so the compiler copies it into each
 * class that reads it, and changing a value here needs those classes recompiled too. The class has
 * no methods and no state beyond these fixed values.
 */
package com.app.resources;

public final class Strings {
    /**
     * Fields sort by name in ASCII order, upper-case names first, while their values follow no
     * such order, so a value tells nothing about a field's place in the list.
     */
    public static final int Install = 2131230742;
    public static final int Is_Newest_Version = 2131231029;
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_home_description_format = 2131230721;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
    public static final int abc_action_bar_up_description = 2131230723;
    public static final int abc_action_menu_overflow_description = 2131230724;
    public static final int abc_action_mode_done = 2131230725;
    public static final int abc_activity_chooser_view_see_all = 2131230726;
    public static final int abc_activitychooserview_choose_application = 2131230727;
    public static final int abc_capital_off = 2131230728;
    public static final int abc_capital_on = 2131230729;
    public static final int abc_search_hint = 2131230730;
    public static final int abc_searchview_description_clear = 2131230731;
    public static final int abc_searchview_description_query = 2131230732;
    public static final int abc_searchview_description_search = 2131230733;
    public static final int abc_searchview_description_submit = 2131230734;
    public static final int abc_searchview_description_voice = 2131230735;
    public static final int abc_shareactionprovider_share_with = 2131230736;
    public static final int abc_shareactionprovider_share_with_application = 2131230737;
    public static final int abc_toolbar_collapse_description = 2131230738;
    public static final int accept = 2131231030;
    public static final int ad_delete = 2131230780;
    public static final int ad_flag_txt = 2131231031;
    public static final int ad_open = 2131230781;
    public static final int app_name = 2131231032;
    public static final int appbar_scrolling_view_behavior = 2131231034;
    public static final int auth_google_play_services_client_facebook_display_name = 2131231035;
    public static final int auth_google_play_services_client_google_display_name = 2131231036;
    public static final int avai_time_hour = 2131230794;
    public static final int avai_time_minute = 2131230795;
    public static final int avai_times = 2131230796;
    public static final int available_time = 2131230797;
    public static final int boostcharge = 2131230799;
    public static final int bottom_sheet_behavior = 2131231037;
    public static final int calling = 2131230800;
    public static final int cancel = 2131230801;
    public static final int character_counter_pattern = 2131231045;
    public static final int charge_continuous_introduction_descprtion = 2131230803;
    public static final int charge_finish = 2131230804;
    public static final int charge_save_time = 2131230805;
    public static final int charge_speed_introduction_descprtion = 2131230806;
    public static final int charge_trickle_introduction_descprtion = 2131230807;
    public static final int charging = 2131230808;
    public static final int charging_kill_apps = 2131230809;
    public static final int charging_quickly = 2131230810;
    public static final int common_google_play_services_unknown_issue = 2131230739;
    public static final int continuous = 2131230815;
    public static final int create_calendar_message = 2131231048;
    public static final int create_calendar_title = 2131231049;
    public static final int decline = 2131231050;
    public static final int disable = 2131230850;
    public static final int disable_dialog_msg1 = 2131230851;
    public static final int disable_dialog_msg2 = 2131230852;
    public static final int disable_speed_charge_msg = 2131230853;
    public static final int disable_speed_charge_title = 2131230854;
    public static final int disconnectCharge = 2131230855;
    public static final int enable = 2131230867;
    public static final int enable_speed_charge_msg = 2131230868;
    public static final int enable_speed_charge_title = 2131230869;
    public static final int enable_suc = 2131230870;
    public static final int fast_charge_guide_dialog_msg = 2131230878;
    public static final int font_Bold = 2131231077;
    public static final int font_Light = 2131231078;
    public static final int font_Lock_screen = 2131231079;
    public static final int font_Medium = 2131231080;
    public static final int font_Regular = 2131231084;
    public static final int font_Thin = 2131231085;
    public static final int free = 2131231086;
    public static final int full_unplug = 2131230884;
    public static final int fullcharge = 2131230885;
    public static final int internet_on_2g = 2131230898;
    public static final int internet_on_3g = 2131230899;
    public static final int internet_on_4g = 2131230900;
    public static final int internet_on_wifi = 2131230901;
    public static final int kill_app_while_charging = 2131230902;
    public static final int learn_more = 2131230903;
    public static final int maintanence = 2131230907;
    public static final int movie_Watching = 2131230916;
    public static final int not_now = 2131230927;
    public static final int notification_self_update_descr = 2131231102;
    public static final int notification_self_update_summary = 2131231103;
    public static final int plz_charge = 2131230954;
    public static final int power_by = 2131230956;
    public static final int remaining = 2131230967;
    public static final int slide_unlock = 2131230989;
    /**
     * Declared blank, so the static block below must assign it exactly once or the class does not
     * compile.
     */
    public static final int spb_default_speed;
    public static final int speed = 2131231005;
    public static final int status_bar_notification_info_overflow = 2131230740;
    public static final int store_picture_message = 2131231113;
    public static final int store_picture_title = 2131231114;
    public static final int the_default_open_msg = 2131231010;
    public static final int trickle = 2131231017;
    public static final int update_cancel = 2131231115;
    public static final int update_failed = 2131231116;
    public static final int update_install = 2131231117;
    public static final int update_size = 2131231118;
    public static final int update_time = 2131231119;
    public static final int update_update = 2131231120;
    public static final int update_whatnew = 2131231121;
    public static final int week_best_notify_title = 2131231125;

    static {
        // Runs once at class initialization, so code reading spb_default_speed gets this value at
        // run time from this class rather than a copy inlined at compile time, and the field
        // cannot appear as a switch case label.
        spb_default_speed = 2131231112;
    }
}
