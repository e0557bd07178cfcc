/*
 * Puts album-cover images on screen. It can run a blur task or show a default blurred image in one
 * view, load a default cover through Universal Image Loader into a listener, crossfade from a
 * view's current bitmap to a new one, and slide a ViewFlipper sideways to its next or previous
 * child. When the first three fail, they set an image directly instead. The static fields set the
 * default image URI and the 180 ms timings.
 */
package com.music.playerclassic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.music.playerclassic.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class CoverImageLoader {

    /**
     * Crossfade length in milliseconds, passed to TransitionDrawable.startTransition by
     * crossfadeBitmap.
     */
    static int transitionDuration = 180;
    static String defaultCoverUri = "drawable://2130837772";
    /**
     * Duration in milliseconds of each of the four slide animations in flipView.
     */
    static int slideDuration = 180;

    /**
     * The blur runs in CoverTransitionTask. If creating or starting the task throws, the default blurred
     * cover is shown instead.
     */
    public static void showBlurredCover(Context context, ImageView resultView, Bitmap bitmap) {
        try {
            CoverTransitionTask blurTask = new CoverTransitionTask(context, bitmap, resultView);
            blurTask.execute(new Void[0]);
        } catch (Exception e) {
            resultView.setImageResource(R.drawable.img_cover_default_blur);
        }
    }

    public static void loadCover(Context context, ImageView mAlbumCoverBlur) {
        try {
            ImageLoader imageLoader = ImageLoader.getInstance();
            String uri = defaultCoverUri;
            DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
            // Both caches let repeated calls reuse the decoded default image instead of decoding
            // it again.
            optionsBuilder.cacheInMemory(true);
            optionsBuilder.cacheOnDisk(true);
            optionsBuilder.showImageOnFail(R.drawable.img_cover_default_blur);
            optionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
            // RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888, so a 500x500 cover needs
            // 500,000 bytes instead of 1,000,000. CoverLoadListener receives the result together
            // with the same context and view.
            imageLoader.loadImage(uri, optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build(), new CoverLoadListener(context, mAlbumCoverBlur));
        } catch (Exception e) {
            mAlbumCoverBlur.setImageResource(R.drawable.img_cover_default_blur);
        }
    }

    public static void crossfadeBitmap(Context context, ImageView view, Bitmap bitmap) {
        try {
            Drawable currentDrawable = view.getDrawable();
            BitmapDrawable currentBitmap = null;
            // A view that was crossfaded before holds a TransitionDrawable whose layer 1 is the
            // image it faded to, so the new fade starts there and transitions don't nest. Example:
            // showing A and fading to B gives [A, B]; fading to C next builds [B, C].
            if (currentDrawable instanceof TransitionDrawable) {
                currentBitmap = (BitmapDrawable) ((TransitionDrawable) currentDrawable).getDrawable(1);
            } else if (currentDrawable instanceof BitmapDrawable) {
                currentBitmap = (BitmapDrawable) currentDrawable;
            }

            // A null context, or a view without a bitmap drawable (empty, a color or some other
            // drawable), gets the new bitmap with no animation.
            if (currentBitmap != null && context != null) {
                BitmapDrawable newBitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{currentBitmap, newBitmapDrawable});
                view.setImageDrawable(transitionDrawable);
                transitionDrawable.startTransition(transitionDuration);
            } else {
                view.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            view.setImageBitmap(bitmap);
        }
    }

    public static void flipView(ViewFlipper flipper, boolean previous) {
        if (flipper != null) {
            if (previous) {
                // Going back, the incoming child starts one parent width to the left and slides to
                // 0; with a 1080-pixel parent it starts at x = -1080. Only x changes.
                TranslateAnimation slideInAnim = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
                );
                slideInAnim.setDuration(slideDuration);
                // AccelerateInterpolator starts slowly and speeds up, so each slide ends at full
                // speed.
                slideInAnim.setInterpolator(new AccelerateInterpolator());

                flipper.setInAnimation(slideInAnim);

                // The outgoing child moves from 0 to one width right, so both views travel in the
                // same direction together.
                TranslateAnimation slideOutAnim = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                        1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
                );
                slideOutAnim.setDuration(slideDuration);
                slideOutAnim.setInterpolator(new AccelerateInterpolator());

                flipper.setOutAnimation(slideOutAnim);

                // The animations are set before switching because ViewFlipper uses whichever in
                // and out animations are set when the child changes.
                flipper.showPrevious();
            } else {
                // Going forward mirrors the back case: the new child enters from +1 width and the
                // old one leaves toward -1.
                TranslateAnimation slideInAnim = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
                );
                slideInAnim.setDuration(slideDuration);
                slideInAnim.setInterpolator(new AccelerateInterpolator());

                flipper.setInAnimation(slideInAnim);

                TranslateAnimation slideOutAnim = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                        -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
                );
                slideOutAnim.setDuration(slideDuration);
                slideOutAnim.setInterpolator(new AccelerateInterpolator());

                flipper.setOutAnimation(slideOutAnim);

                flipper.showNext();
            }
        }
    }

}
