/*
 * Holds named int constants; every value is a compile-time constant except
 * spb_default_sections_count, which is set in the static initializer below.
 */
package com.app.resources;

public final class Integers {
    public static final int abc_config_activityDefaultDur = 2131492866;
    public static final int abc_config_activityShortDur = 2131492867;
    public static final int abc_max_action_buttons = 2131492864;
    public static final int ad_size_rate_height = 2131492868;
    public static final int ad_size_rate_width = 2131492869;
    public static final int bottom_sheet_slide_duration = 2131492870;
    public static final int cancel_button_image_alpha = 2131492871;
    public static final int design_snackbar_text_max_lines = 2131492865;
    public static final int google_play_services_version = 2131492872;
    public static final int screen_lock_open_file_manager_page_time = 2131492873;
    public static final int spb_default_interpolator = 2131492874;
    public static final int spb_default_sections_count;
    public static final int status_bar_notification_info_maxnum = 2131492876;

    static {
        // Assigning here rather than at the declaration means the field is not a compile-time
        // constant, so readers get it from this class at run time and it cannot serve as a switch
        // case label.
        spb_default_sections_count = 2131492875;
    }
}
