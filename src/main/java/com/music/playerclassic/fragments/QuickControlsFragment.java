package com.music.playerclassic.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.MusicBaseActivity;
import com.music.playerclassic.listeners.DataChangeListener;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.widgets.PlayPauseButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The bar at the bottom of the library screens: the current track's cover, title and artist, its
 * progress, a play/pause and a next button. Its host makes {@link #controlsView} open now playing.
 * It follows the player through the host's state callbacks, and its progress every second while
 * shown.
 */
public final class QuickControlsFragment extends Fragment implements DataChangeListener {
    /** The whole bar of the fragment last shown; a click on it opens now playing. */
    public static View controlsView;
    ImageView coverView;
    TextView titleView;
    TextView artistView;
    PlayPauseButton playPauseButton;
    ProgressBar progressBar;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (progressBar != null) {
                progressBar.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_quick_controls, container, false);
        controlsView = root.findViewById(R.id.quick_controls_bar);
        coverView = (ImageView) root.findViewById(R.id.quick_controls_cover);
        titleView = (TextView) root.findViewById(R.id.quick_controls_title);
        artistView = (TextView) root.findViewById(R.id.quick_controls_artist);
        progressBar = (ProgressBar) root.findViewById(R.id.quick_controls_progress);
        playPauseButton = (PlayPauseButton) root.findViewById(R.id.quick_controls_play_pause);
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayer.togglePlayPause();
                playPauseButton.setPlayed(!playPauseButton.played);
                playPauseButton.animatePlayPause();
            }
        });
        root.findViewById(R.id.quick_controls_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayer.next();
            }
        });
        if (getActivity() instanceof MusicBaseActivity) {
            ((MusicBaseActivity) getActivity()).addStateListener(this);
        }
        updateNowPlaying();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNowPlaying();
        progressBar.removeCallbacks(progressUpdater);
        progressBar.post(progressUpdater);
    }

    @Override
    public void onPause() {
        super.onPause();
        progressBar.removeCallbacks(progressUpdater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() instanceof MusicBaseActivity) {
            ((MusicBaseActivity) getActivity()).removeStateListener(this);
        }
    }

    /** Shows the current track, and the pause sign while it plays. */
    void updateNowPlaying() {
        String title = MusicPlayer.getTrackName();
        titleView.setText(title != null ? title : "");
        String artist = MusicPlayer.getArtistName();
        artistView.setText(artist != null ? artist : "");
        boolean playing = MusicPlayer.isPlaying();
        if (playPauseButton.played != playing) {
            playPauseButton.setPlayed(playing);
            playPauseButton.animatePlayPause();
        }
        long albumId = MusicPlayer.getCurrentAlbumId();
        if (albumId > 0 && ImageLoader.getInstance().isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .showImageOnFail(R.drawable.img_cover_default).resetViewBeforeLoading(true).build();
            ImageLoader.getInstance().displayImage(TimeUtils.getAlbumArtUri(albumId).toString(), coverView, options);
        } else {
            coverView.setImageResource(R.drawable.img_cover_default);
        }
        updateProgress();
    }

    void updateProgress() {
        long duration = MusicPlayer.getDuration();
        progressBar.setMax(duration > 0 ? (int) duration : 1);
        progressBar.setProgress(duration > 0 ? (int) MusicPlayer.getPosition() : 0);
    }

    @Override
    public void notifyMetaChanged() {
        if (titleView != null) {
            updateNowPlaying();
        }
    }

    @Override
    public void notifyRefresh() {
        notifyMetaChanged();
    }

    @Override
    public void notifyPlaylistChanged() {
    }
}
