/*
 * Blurs a cover bitmap in doInBackground and then, in onPostExecute, fades the target ImageView
 * from the bitmap it currently shows to the blurred one. A null background result, which happens
 * when no context is set, skips the blur. onPostExecute picks one of three outcomes: a timed
 * TransitionDrawable fade, a direct swap, or a default album image.
 */
package com.music.playerclassic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.R;

import jp.wasabeef.blurry.Blurry;

final class CoverTransitionTask extends AsyncLoadTask {
    final Context context;
    final Bitmap bitmap;
    final ImageView imageView;

    CoverTransitionTask(Context context, Bitmap bitmap, ImageView imageView) {
        this.context = context;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override protected final Object doInBackground(Object[] params) {
        if (context == null) {
            return null;
        }
        // Blur settings: radius 15 and sampling 8, over the size of the source bitmap. Blur and
        // BlurFactor are not public, so the bitmap is blurred into a detached ImageView and read
        // back from it.
        ImageView blurTarget = new ImageView(context);
        Blurry.with(context).radius(15).sampling(8).from(bitmap).into(blurTarget);
        return ((BitmapDrawable) blurTarget.getDrawable()).getBitmap();
    }

    @Override protected final void onPostExecute(Object o) {
        Bitmap blurCover = (Bitmap) o;
        Drawable oldDrawable = imageView.getDrawable();
        BitmapDrawable oldBitmapDrawable = null;
        if (oldDrawable != null && blurCover != null) {
            if (oldDrawable instanceof TransitionDrawable) {
                // After an earlier fade the view holds a TransitionDrawable whose layer 1 is the
                // image now on screen, so that layer becomes the start of the next fade.
                oldBitmapDrawable = ((BitmapDrawable)((TransitionDrawable) oldDrawable).getDrawable(1));
            }
            else if (oldDrawable instanceof BitmapDrawable) {
                oldBitmapDrawable = (BitmapDrawable)oldDrawable;
            }
        }

        if (oldBitmapDrawable != null && blurCover != null) {
            BitmapDrawable newDrawable = null;
            newDrawable = new BitmapDrawable(context.getResources(), blurCover);
            TransitionDrawable mCrossFader = new TransitionDrawable(new Drawable[]{oldBitmapDrawable, newDrawable});
            imageView.setImageDrawable(mCrossFader);
            // The fade length is shared with CoverImageLoader through its transitionDuration
            // field.
            mCrossFader.startTransition(CoverImageLoader.transitionDuration);
        }
        else if (blurCover != null) {
            // With nothing to fade from, such as an empty view, the blurred cover is set with no
            // animation.
            imageView.setImageBitmap(blurCover);
        }
        else {
            // A null result, such as from a missing context, falls back to the default album
            // artwork.
            imageView.setImageResource(R.drawable.ic_lockscreen_album_default);
        }
    }
}
