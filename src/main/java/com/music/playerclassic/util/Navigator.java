/*
 * Moves between screens of the music player. The two show methods push an artist or album detail
 * fragment over the current one in the activity's fragment container, with a shared-element image
 * transition on Lollipop and later when a view and name are given, and fade animations otherwise.
 * The open methods start MainActivity with an action and id extra, or NowPlayingActivity with an
 * optional cover and a slide-up entrance.
 */
package com.music.playerclassic.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Pair;
import android.view.View;

import com.music.playerclassic.R;
import com.music.playerclassic.activities.MainActivity;
import com.music.playerclassic.activities.NowPlayingActivity;
import com.music.playerclassic.fragments.AlbumDetailFragment;
import com.music.playerclassic.fragments.ArtistDetailFragment;

public final class Navigator {

    @TargetApi(21)
    public static void showArtistFragment(final Activity activity, final long artistId, final Pair<View, String> p) {
        // The activity must be an AppCompatActivity, since the support fragment manager is reached
        // through a cast.
        final FragmentManager fm = ((AppCompatActivity) activity).getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();

        Fragment fragment;
        if ((TimeUtils.isAtLeastLollipop()) && (p != null)) {
            final Transition mTransition = TransitionInflater.from(activity).inflateTransition(R.transition.image_transform);
            // The transition name p.second is both registered here with the source view p.first
            // and handed to the new fragment, so both sides of the shared-element transition carry
            // the same name.
            transaction.addSharedElement(p.first, p.second);
            fragment = ArtistDetailFragment.newInstance(artistId, true, p.second);
            fragment.setSharedElementEnterTransition(mTransition);
        } else {
            transaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out,
                    R.anim.activity_fade_in, R.anim.activity_fade_out);
            fragment = ArtistDetailFragment.newInstance(artistId, false, null);
        }

        // The current fragment is hidden rather than replaced, so it stays attached and reappears
        // unchanged when Back pops the back stack entry added below, which also removes the detail
        // fragment.
        transaction.hide(
                ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        transaction.add(R.id.fragment_container, fragment);
        transaction.addToBackStack(null).commit();
    }

    /**
     * Follows the same steps as showArtistFragment, with an album detail fragment in place of the
     * artist one.
     */
    @TargetApi(21)
    public static void showAlbumFragment(final Activity activity, final long albumId, final Pair<View, String> p) {
        final FragmentManager fm = ((AppCompatActivity) activity).getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment;
        if ((TimeUtils.isAtLeastLollipop()) && (p != null)) {
            final Transition mTransition = TransitionInflater.from(activity).inflateTransition(R.transition.image_transform);
            transaction.addSharedElement(p.first, p.second);
            fragment = AlbumDetailFragment.newInstance(albumId, true, p.second);
            fragment.setSharedElementEnterTransition(mTransition);
        } else {
            transaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out,
                    R.anim.activity_fade_in, R.anim.activity_fade_out);
            fragment = AlbumDetailFragment.newInstance(albumId, false, null);
        }

        transaction.hide(
                ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        transaction.add(R.id.fragment_container, fragment);
        transaction.addToBackStack(null).commit();
    }


    public static void openArtist(final Context context, final long artistId) {
        final Intent intent = new Intent(context, MainActivity.class);
        // The action string and the artist_id extra key form the contract with MainActivity, so
        // changing either here needs the same change where the intent is read.
        intent.setAction("navigate_artist");
        intent.putExtra("artist_id", artistId);
        context.startActivity(intent);
    }

    public static void openAlbum(final Context context, final long albumId) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("navigate_album");
        intent.putExtra("album_id", albumId);
        context.startActivity(intent);
    }

    public static void openNowPlaying(final Activity activity, final Bitmap cover) {
        final Intent intent = new Intent(activity, NowPlayingActivity.class);
        final Bundle bundle = new Bundle();
        // With a null cover the bundle stays empty, so the activity starts without a background
        // cover extra.
        if (cover != null)
            bundle.putParcelable("BACKGROUND_COVER", cover);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // The new screen slides in from the bottom, and 0 means the current screen plays no exit
        // animation.
        activity.overridePendingTransition(R.anim.slide_in_bottom, 0);
    }
}
