/*
 * Full-screen activity shown over the lock screen, with a blurred wallpaper background, a charging
 * background view and one native ad card. onCreate sets up the window and wallpaper, derives the
 * ad cover size from the screen, and configures the charging view. It then adds a one-time layout
 * listener that samples the wallpaper colour for the ad tag, and starts the ad chain loader.
 * AdLoadListener and WallpaperLayoutListener read and write its package-private fields.
 */
package com.fw.ls.mobilecharging.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.ad.loader.AdChainLoader;
import com.fw.basemodules.ad.loader.AdEventListener;
import com.fw.ls.mobilecharging.DimenResourceIds;
import com.fw.ls.mobilecharging.view.ChargingProgress;
import com.fw.ls.mobilecharging.view.MobileChargingBGView;
import com.music.playerclassic.R;

@SuppressLint("NewApi")
public class TestActivity extends Activity {

	private AdChainLoader adLoader;
	/**
	 * Holds the ad card at child index 1; AdLoadListener adds, replaces and registers it.
	 */
	RelativeLayout adContentView;
	RelativeLayout adLayoutView;
	/**
	 * Last ad shown, stored by AdLoadListener so onDestroy can unregister it.
	 */
	NativeAd nativeAd;
	TextView openHintView;
	ImageView bgImageView;
	/**
	 * Ad tag background built by WallpaperLayoutListener from the sampled wallpaper colour; null
	 * until that layout pass.
	 */
	Bitmap adTagBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window feature, type and flags are set before super.onCreate and setContentView, since
		// requestWindowFeature fails once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setType(
				WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		getWindow()
				.addFlags(
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
								| WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
								| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
								| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
								| WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		
		adContentView = (RelativeLayout) findViewById(R.id.ad_content);
		adLayoutView = (RelativeLayout) findViewById(R.id.ad_layout);
		openHintView = (TextView) findViewById(R.id.open_hint);
		bgImageView = (ImageView) findViewById(R.id.img_bg);
		
		// The wallpaper is shown first, then blurred by a posted TestImageLoader so the capture
		// happens after layout; if getDrawable fails, nothing is blurred.
		ImageView bgView = bgImageView;
		WallpaperManager wm = WallpaperManager.getInstance(this);
		if(wm != null) {
			Drawable d = null;
			try {
				d = wm.getDrawable();
				bgView.setImageDrawable(d);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(d != null) {
				bgView.post(new TestImageLoader(this, bgView));
			}
		}

		adMarginLeft = (int) getResources().getDimensionPixelSize(DimenResourceIds.ad_margin_left);
		int headerHeight = (int) getResources().getDimensionPixelSize(DimenResourceIds.ad_header_height);

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		screenMinSize = Math.min(dm.widthPixels, dm.heightPixels);
		screenMaxSize = Math.max(dm.widthPixels, dm.heightPixels);
		// E.g. screenMinSize 1080 and margin 24 give (1080 - 48) / 1024 * 500 = 503 px.
		coverHeight = (int)((screenMinSize - adMarginLeft * 2) / 1024.0 * 500);
		totalHeight = coverHeight + headerHeight;

		// Sampling the wallpaper colour needs adLayoutView's screen position, known only after
		// layout.
		adContentView.getViewTreeObserver().addOnGlobalLayoutListener(new WallpaperLayoutListener(this));
		
		float circleStrokeWidth = getResources().getDimension(
				DimenResourceIds.charging_progress_ring_width);
		float progressRadius = getResources().getDimension(
				DimenResourceIds.charging_progress_radus);
		float progLineWidth = getResources().getDimension(
				DimenResourceIds.charging_progress_line);
		float leftMargin = getResources().getDimension(
				DimenResourceIds.charging_progress_margin_bottom);
		float lineToProg = getResources().getDimension(
				DimenResourceIds.charging_progress_line_width);
		// One anti-aliased Paint is shared by the progress drawer and the background view.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		chargingProgress = new ChargingProgress(this, circleStrokeWidth,
				progressRadius, progLineWidth, leftMargin, lineToProg, paint);
		wavePeekHeight = (int) getResources().getDimension(
				DimenResourceIds.charging_wave_peek_height);
		chargingBgView = (MobileChargingBGView) findViewById(R.id.mobile_charging_bg_view);
		
		chargingBgView.setPaint(paint);
		chargingBgView.setChargingProgress(chargingProgress);
		chargingBgView.setPeak(wavePeekHeight);
		adLoader = new AdChainLoader(this);
		adLoader.listener = adListener;
		adLoader.fetchConfig();
	}

	private ChargingProgress chargingProgress;
	private MobileChargingBGView chargingBgView;
	// 屏幕最大和最小的尺寸
	private int screenMaxSize;
	private int screenMinSize;
	int coverHeight;
	// 这是"相应栏目"的头加上图片的高度
	private int totalHeight;
	// 页面撑满左右各多少距离
	int adMarginLeft;
	private int wavePeekHeight;

	/**
	 * Created at construction, before onCreate, so it is non-null when onCreate gives it to the
	 * loader.
	 */
	private AdEventListener adListener = new AdLoadListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (nativeAd != null) {
			nativeAd.unregisterView();
		}
	}

	/**
	 * Samples the wallpaper color at the left edge for the given screen y.
	 * @param d wallpaper drawable
	 * @param y screen y coordinate
	 * @return the pixel color, or a light gray fallback
	 */
	public final int getPixelColor(Drawable d, int y) {
		// targetX stays 0, so only the first column is sampled; y scales from screen to bitmap
		// height, e.g. bitmap 2560, screenMaxSize 1920, y 1200 give 1600, then it is clamped.
		try {
			int targetX = 0;
			int targetY = 0;
			// A null or non-bitmap drawable throws here and falls through to the gray fallback.
			Bitmap b = ((BitmapDrawable) d).getBitmap();
			int width = b.getWidth();
			int height = b.getHeight();
			// map screen coordinates onto the bitmap
			targetX = width * targetX / screenMinSize;
			targetY = height * y / screenMaxSize;
			if (targetX < 0) {
				targetX = 0;
			} else if (targetX > b.getWidth() - 1) {
				targetX = b.getWidth() - 1;
			}

			if (targetY < 0) {
				targetY = 0;
			} else if (targetY > b.getHeight() - 1) {
				targetY = b.getHeight() - 1;
			}
			return b.getPixel(targetX, targetY);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// fallback background color
		return 0xFFECECEC;
	}
}
