package com.music.playerclassic.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.fw.basemodules.ad.strategy.StrategyManager;
import com.fw.basemodules.channel.ChannelInfo;
import com.fw.basemodules.config.AppConfig;
import com.fw.basemodules.referrer.ReferrerInfo;
import com.fw.basemodules.util.PrefsStore;
import com.fw.basemodules.util.UrlUtils;
import com.fw.ls.mobilecharging.util.AdTagUtils;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.config.ApiUrls;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public final class TimeUtils {

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastJellyBeanMr2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean isAtLeastJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    public static final String combineStrings(final Context context, final String one, final String two) {
        return String.format(context.getResources().getString(R.string.combine_two_strings), one, two);
    }

    public static final String formatQuantity(final Context context, final int resId, final int quantity) {
        return context.getResources().getQuantityString(resId, quantity, Integer.valueOf(quantity));
    }

    public static final String formatDuration(final Context context, final long duration) {
        long hours = duration / 3600L;
        long durationTmp = duration % 3600L;
        long minutes = durationTmp / 60L;
        long seconds = durationTmp % 60L;
        durationTmp = hours == 0L ? R.string.durationformatshort : R.string.durationformatlong;
        return String.format(context.getResources().getString(Integer.valueOf((int) durationTmp)), Long.valueOf(hours),
                Long.valueOf(minutes), Long.valueOf(seconds));
    }

    public static final String formatDurationLocale(final Context context, final long duration) {
        long hours = duration / 3600L;
        long durationTmp = duration % 3600L;
        long minutes = durationTmp / 60L;
        long seconds = durationTmp % 60L;
        durationTmp = hours == 0L ? R.string.durationformatshort : R.string.durationformatlong;
        String content = context.getResources().getString(Integer.valueOf((int) durationTmp));
        return String.format(Locale.US, content,
                Long.valueOf(hours),
                Long.valueOf(minutes),
                Long.valueOf(seconds));
    }

    public static final String AUDIO_FILTER = MediaStore.Audio.Media.MIME_TYPE + " != 'audio/amr' AND "
            + MediaStore.Audio.Media.SIZE + " > 512000 AND "
            + MediaStore.Audio.Media.DURATION + " > 60000 AND "
            + MediaStore.Audio.Media.IS_MUSIC + "=1 AND "
            + MediaStore.Audio.Media.TITLE + " != ''";

    public static final int countPlaylistSongs(final Context context, final long playListId) {
        final Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Playlists.Members.getContentUri("external", playListId),
                new String[]{MediaStore.Audio.Media._ID}, AUDIO_FILTER, null, null);
        int n = 0;
        if (cursor == null) return n;

        if (cursor.moveToFirst())
            n = cursor.getCount();
        cursor.close();
        return n;
    }

    public static final int countAlbumSongs(final Context context, final long albumId) {
        final String whereClause = MediaStore.Audio.Media.ALBUM_ID + " = " + albumId + " AND " + AUDIO_FILTER;
        final Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, whereClause, null, null);
        int n = 0;
        if (cursor == null) return n;

        if (cursor.moveToFirst())
            n = cursor.getCount();
        cursor.close();
        return n;
    }

    public static final int countArtistSongs(final Context context, final long artistId) {
        final String whereClause = MediaStore.Audio.Media.ARTIST_ID + " = " + artistId + " AND " + AUDIO_FILTER;
        final Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, whereClause, null, null);
        int n = 0;
        if (cursor == null) return n;

        if (cursor.moveToFirst())
            n = cursor.getCount();
        cursor.close();
        return n;
    }

    public static boolean isEqualizerAvailable(final Activity context) {
        return (context.getPackageManager().resolveActivity(createEqualizerIntent(),
                PackageManager.MATCH_DEFAULT_ONLY) != null);

    }

    public static Intent createEqualizerIntent() {
        final Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, MusicPlayer.getAudioSessionId());
        return intent;
    }

    public static void sendContactEmail(final Activity context, final String subject) {
        // Use a static string to get the value of the "send to" field.
        final String emailAddress = "support@mail.example";
        try {
            // Create the Intent
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);

            // Data is the mailto URI with the address.
            emailIntent.setData(Uri.parse("mailto:" + Uri.encode(emailAddress)));

            // Add the Subject, and the beginning of the body of the email.
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);

            // In the text of email add other information
            String mailText = "\n\n\n--------------------------\n";
            if (AppInfo.instance == null) {
                AppInfo.init(context);
            }
            mailText += "C:" + AppInfo.instance.clientInfo + "\n--------------------------";
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mailText);

            context.startActivity(Intent.createChooser(emailIntent,
                    context.getString(R.string.about_contact_us_text)));

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAppVersionName(final Context context) {
        String appVersionName = "";

        try {
            final PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionName = pInfo.versionName;

        } catch (final Exception e) {
            e.printStackTrace();
        }

        return appVersionName;
    }


    public static int getStatusBarHeight(Context context) {
        int result = 0;

        try {
            if (context != null) {
                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    result = context.getResources().getDimensionPixelSize(resourceId);
                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    public static String getAudioFilterPrefix() {
        return MediaStore.Audio.Media.MIME_TYPE + " != 'audio/amr' AND " + MediaStore.Audio.Media.SIZE + " > 512000 AND ";
    }

    public static boolean isAdAllowed(Context context) {
        boolean isAdAllowed = false;
        if ("10001".equals(ChannelInfo.getChannel(context))) {
            String countryCode = PrefsStore.getInstance(context).getCountryCode();
            boolean hasCountry = !TextUtils.isEmpty(countryCode) && !countryCode.equalsIgnoreCase("na");

            JSONObject configs = AppConfig.getInstance(context).getConfig();
            // Only a missing remote config or "mds" = 0 lets this pass
            boolean mdsOff = configs == null || configs.optInt("mds") == 0;

            isAdAllowed = !hasCountry && mdsOff;
        }

        return isAdAllowed;
    }

    public static String sanitizeFileName(String name) {
        int[] illegalChars = { '\'', '"', '<', '>', '|', '\0', '\u0001',
                '\u0002', '\u0003', '\u0004', '\u0005', '\u0006', '\u0007',
                '\b', '\t', '\n', '\u000B', '\f', '\r', '\u000E', '\u000F',
                '\u0010', '\u0011', '\u0012', '\u0013', '\u0014', '\u0015',
                '\u0016', '\u0017', '\u0018', '\u0019', '\u001A', '\u001B',
                '\u001C', '\u001D', '\u001E', '\u001F', ':', '*', '?', '\\',
                '/' };

        Arrays.sort(illegalChars);
        StringBuilder cleanName = new StringBuilder();

        for (int i = 0; i < name.length(); i++) {
            int c = (int) name.charAt(i);
            if (Arrays.binarySearch(illegalChars, c) < 0) {
                cleanName.append((char) c);
            }
        }

        if (TextUtils.isEmpty(cleanName)) {
            cleanName.append("mmp" + System.currentTimeMillis());
        }

        return cleanName.toString();
    }

    public static float pixelsToDp(float pixels, Context context) {
        float density = (float)context.getResources().getDisplayMetrics().densityDpi / 160.0F;
        float result = pixels / density;
        return result;
    }

    public static String parseIsoDuration(String duration) {
        try{
            if(!TextUtils.isEmpty(duration)) {
                long durationInMillis = 0; // Total duration of track in millis

                //Time part of duration
                String[][] timeLiterals = { { "H", "3600" }, { "M", "60" }, { "S", "1" } };
                duration = duration.substring(2); // Remove first 2 characters, now: 1H21M51S
                for(int i = 0; i < timeLiterals.length; i++) {
                    int index = duration.indexOf(timeLiterals[i][0]); // Index of current literal in "duration"
                    if(index != -1) {
                        String substring = duration.substring(0, index); // Find: which symbols are before current literal
                        int integerValue = Integer.parseInt(substring); // Integer value of substring
                        durationInMillis += integerValue * 1000 * Integer.parseInt(timeLiterals[i][1]);

                        String curSubstring = substring + timeLiterals[i][0]; // Corresponding substring with current literal
                        duration = duration.substring(curSubstring.length());
                    }
                }

                duration = formatSeconds(durationInMillis);
            } else {
                duration = "00:00";
            }
        }
        catch(Exception e){
            duration = "00:00";
        }
        return duration;
    }

    public static String formatSeconds(long durationMillis){
        String timeString = "";
        try {
            long seconds = durationMillis / 1000; // Total duration of track in seconds (integer value)
            if(seconds >= 3600){
                timeString = String.format("%d:%02d:%02d", seconds/3600, (seconds%3600)/60, (seconds%60));
            }
            else {
                timeString = String.format("%02d:%02d", (seconds%3600)/60, (seconds%60));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeString;
    }


    public static String formatNumberWithCommas(String value)
    {
        String numberFormat = "";
        try {
            long parsed = Long.valueOf(value);
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            formatter.applyPattern("#,###");
            numberFormat = formatter.format(parsed);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return numberFormat;
    }

    public static boolean shouldShowInterstitial(Context context) {
        boolean isShow;
        if (TimeUtils.isAdAllowed(context) && AppPrefs.getInstance(context).getHistorySongPlaySum() <= 13) {
            String referrer = ReferrerInfo.getReferrer(context);
            if (referrer == null || referrer.isEmpty()) {
                isShow = false;
            } else {
                StrategyManager.getInstance(context);
                if (StrategyManager.getInstallTime(context) <= 0L || !referrer.contains("001")) {
                    isShow = false;
                } else {
                    isShow = true;
                }
            }
        } else {
            isShow = true;
        }

        return isShow;
    }


    public static int[] getMarginsAndSizes(Context context) {
        int[] marginAndAdSize = new int[4];
        if(context != null) {
            int actionbarHeight = context.getResources().getDimensionPixelSize(R.dimen.actionbar_height);
            int playingControlsButtonLayoutHeight = context.getResources().getDimensionPixelSize(R.dimen.playing_controls_button_layout_height);
            int playingControlsSeekbarLayoutHeight = context.getResources().getDimensionPixelSize(R.dimen.playing_controls_seekbar_layout_height);
            int playingControlsMarginTop = context.getResources().getDimensionPixelSize(R.dimen.playing_controls_margin_top);
            int playingControlsMarginBottom = context.getResources().getDimensionPixelSize(R.dimen.playing_controls_margin_bottom);
            int marginAlbumTop = context.getResources().getDimensionPixelSize(R.dimen.player_title_margin);
            int calculateHeight = context.getResources().getDimensionPixelSize(R.dimen.calculate_height);
            int minMargin = context.getResources().getDimensionPixelSize(R.dimen.min_margin);
            int margin4 = context.getResources().getDimensionPixelSize(R.dimen.margin_4);
            int margin14 = context.getResources().getDimensionPixelSize(R.dimen.margin_14);
            int titleBarHeight = context.getResources().getDimensionPixelSize(R.dimen.titlebar_height);
            final int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            final int adsBannerHeight = AdTagUtils.getAdsBannerHeight(context);


            //calculate size of music cover and margin
            int Lh = 0;
            if (screenWidth == 480) {
                // Height of Cover
                Lh = screenHeight - actionbarHeight - playingControlsButtonLayoutHeight
                        - playingControlsSeekbarLayoutHeight - playingControlsMarginTop
                        - playingControlsMarginBottom
                        - context.getResources().getDimensionPixelSize(R.dimen.calculate_height2)
                        - adsBannerHeight - titleBarHeight
                        - marginAlbumTop * 2 - margin4;
            } else {
                Lh = screenHeight - actionbarHeight - playingControlsButtonLayoutHeight
                        - playingControlsSeekbarLayoutHeight - playingControlsMarginTop
                        - playingControlsMarginBottom - calculateHeight - adsBannerHeight - titleBarHeight
                        - marginAlbumTop * 2 - margin4;
            }
            // Margin
            int margin = Math.max(minMargin, (screenWidth - Lh) / 2);
            marginAndAdSize[0] = screenWidth - margin * 2;
            marginAndAdSize[1] = margin;
            marginAndAdSize[2] = margin4;
            marginAndAdSize[3] = margin14;
        }

        return marginAndAdSize;
    }


    public static void sendVideoIntent(Context context, String videoUrl) {
        if (context != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
                intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }


    public static String getCountryName(Context context) {
        if (context != null) {
            String countryCode = AppUtils.getCountryCode(context);
            if (!TextUtils.isEmpty(countryCode)) {
                countryCode = UrlUtils.encode(countryCode);
                String cipherTexts1[] = ObfuscatedStrings.cipherTexts;
                int matchedIndex = -1;
                if (!TextUtils.isEmpty(countryCode) && cipherTexts1 != null) {
                    for (int i = 0; i < cipherTexts1.length; i++) {
                        if (cipherTexts1[i] != null && cipherTexts1[i].equalsIgnoreCase(countryCode)) {
                            matchedIndex = i;
                            break;
                        }
                    }
                }

                if (matchedIndex >= 0
                        && matchedIndex <= (ObfuscatedStrings.longCipherTexts.length - 1)) {
                    String countryName = ObfuscatedStrings.longCipherTexts[matchedIndex];
                    return UrlUtils.decode(countryName);
                }
            }
        }

        return ApiUrls.getBaseUrl();
    }

    public static boolean shouldShowEggAd(Context context) {
        boolean isShow = true;
        if (context != null) {
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
            long firstShowTimeInDay = preference.getLong("last_time_of_egg_first_show_in_day", 0);
            long currentTime = System.currentTimeMillis();
            if (((currentTime - firstShowTimeInDay) <= 24*60*60*1000)
                    && preference.getInt("egg_ad_show_times", 0) >= 3) {
                isShow = false;
            }
        }
        return isShow;
    }

    public static int getEggAdShowTimes(Context context) {
        return context != null ? PreferenceManager.getDefaultSharedPreferences(context).getInt("egg_ad_show_times", 0) : 0;
    }

    public static void recordEggAdShown(Context context) {
        if (context != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            long firstShowTimeInDay = sp.getLong("last_time_of_egg_first_show_in_day", 0);
            long currentTime = System.currentTimeMillis();

            if ((currentTime - firstShowTimeInDay) > 24*60*60*1000) {
                sp.edit().putInt("egg_ad_show_times", 1)
                        .putLong("last_time_of_egg_first_show_in_day", System.currentTimeMillis())
                        .commit();
            } else {
                int eggAdShowTimes = sp.getInt("egg_ad_show_times", 0);
                if (eggAdShowTimes < 3) {
                    sp.edit().putInt("egg_ad_show_times", ++ eggAdShowTimes).commit();
                }
            }
        }
    }
}
