/*
 * Names a few int values for other code. The two fields assigned in the static block are blank
 * finals, so the compiler does not copy them into callers, and they cannot be switch case labels.
 */
package com.fw.basemodules;

public final class IntegerRes {

	public static final int abc_config_activityDefaultDur = 2131492866;

	public static final int abc_config_activityShortDur = 2131492867;

	public static final int abc_max_action_buttons = 2131492864;

	public static final int ad_size_rate_height;

	public static final int ad_size_rate_width;

	public static final int cancel_button_image_alpha = 2131492871;

	public static final int google_play_services_version = 2131492872;

	public static final int status_bar_notification_info_maxnum = 2131492876;

	static {
		ad_size_rate_height = 2131492868;
		ad_size_rate_width = 2131492869;
	}
}
