/*
 * Shows the playing track: a cover flipper, a blurred background cover, an animated digit clock, a
 * seek bar, play and repeat controls, a queue bottom sheet and a cover ad. The package's listeners
 * and runnables hold the fragment and read or write its package-private fields directly, so those
 * fields are shared state. A MusicBaseActivity calls notifyMetaChanged on player changes. That
 * call resets the ad when the track id changes, flips or reloads the covers, and restarts the
 * progress and clock chains. Ads flow from the AdManager through AdLoadListener into
 * scheduleAdShow, then after two seconds through AdShowRunnable and AdFadeListener. onCreate
 * registers for ads and onCreateView binds views and registers with the activity; onDestroyView
 * and onDestroy undo both.
 */
package com.music.playerclassic.nowplaying;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.app.utils.BehaviorTracker;
import com.facebook.ads.NativeAd;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.MusicBaseActivity;
import com.music.playerclassic.adapter.SongListAdapter;
import com.music.playerclassic.fragments.PlayingQueueBottomSheetFragment;
import com.music.playerclassic.listeners.DataChangeListener;
import com.music.playerclassic.digit.DigitView;
import com.music.playerclassic.digit.animation.DigitFrameEvaluator;
import com.music.playerclassic.digit.model.DigitFrames;
import com.music.playerclassic.util.CoverImageLoader;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.view.DetailCoverAdView;
import com.music.playerclassic.widgets.PlayPauseButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.security.InvalidParameterException;

public class NowPlayingFragment extends Fragment implements DataChangeListener{

    /**
     * Track id from onCreate or the last notifyMetaChanged. When the player's id differs, notifyMetaChanged hides
     * and resets the ad.
     */
    private long createdTrackId;

    /**
     * Checked before every ad load or show; nothing in this class sets it to false.
     */
    private boolean adsEnabled = true;
    /**
     * True until onResume and again after onPause; notifyMetaChanged reloads or reschedules an ad
     * only while it is false.
     */
    private boolean paused = true;
    /**
     * Ad taken from adObject by scheduleAdShow. AdFadeListener clears it when a fade ends, so each
     * shown ad is taken once; onDestroy destroys any ad still held.
     */
    NativeAd nativeAd;
    TextView timeColon;
    DigitView digit0,digit1,digit2,digit3,digit4;

    TextView titleText;
    TextView artistText;
    ImageView playPauseIcon;
    TextView seekBarText;

    TextView durationText;
    TextView positionText;
    SeekBar seekBar;



    ImageView repeatButton;
    ImageView shareButton;
    ImageView favoriteButton;
    ImageView equalizerButton;

    PlayPauseButton playPauseButton;

    ImageView albumArt;
    ViewFlipper coverFlipper;

    /**
     * Handler for the clock chain; notifyMetaChanged replaces it on each call, and
     * TimeDisplayRunnable reposts itself onto whichever instance is current.
     */
    Handler uiHandler;
    /**
     * Carries only adShowRunnable in this class; seek progress is posted on the seek bar itself.
     */
    Handler progressHandler = new Handler();

    /**
     * The latest ad fade, kept so notifyMetaChanged and onDestroy can cancel it.
     */
    ObjectAnimator adFadeAnimator;
    boolean adAnimating = false;
    /**
     * One shared instance, so removeCallbacks in scheduleAdShow, notifyMetaChanged and onDestroy
     * can drop a pending show.
     */
    private Runnable adShowRunnable = new AdShowRunnable(this);
    View topPanel;
    View bottomPanel;
    View controlPanel;

    BottomSheetLayout bottomSheetLayout;
    View bottomSheetAnchor;

    LinearLayout infoLayout;

    /**
     * Optional bitmap from the BACKGROUND_COVER argument, shown in albumArt until a loaded cover's
     * blur replaces it.
     */
    Bitmap backgroundCover;

    /**
     * Position text captured when a seek drag starts; it is joined with the end text in the
     * recorded drag event.
     */
    String seekStartText;
    /**
     * Track id whose covers are on screen; it starts at 0, so the first notifyMetaChanged for any
     * other id updates the covers.
     */
    long lastTrackId;

    //ad
    DetailCoverAdView coverAdView;
    /**
     * Shared AdManager; this class passes the number 4 to every load, listener, release and
     * primary-item call.
     */
    AdManager adManager;
    /**
     * Latest item from the ad pool, primed in onCreate and replaced by each AdLoadListener
     * callback, failures included; scheduleAdShow takes the ad from it.
     */
    AdItem adObject;
    int adPosition;
    /**
     * A single instance, so notifyMetaChanged can remove a pending run before starting a new
     * chain.
     */
    public Runnable progressRunnable = new PlayProgressRunnable(this);
    /**
     * Last values shown by digit0 to digit4, in that order, all starting at 0. Animations start
     * from these values, so they must match what each DigitView draws.
     */
    int[] digitCache = new int[]{0, 0, 0, 0, 0};
    /**
     * Reposts itself every 600 ms on uiHandler once notifyMetaChanged starts it.
     */
    public Runnable timeRunnable = new TimeDisplayRunnable(this);
    /**
     * Set by the play button listeners so that the next notifyMetaChanged leaves title and covers alone.
     * notifyMetaChanged always clears it again.
     */
    boolean skipNextUpdate = false;
    /**
     * Main button handler: it animates the button at once and toggles playback after a delay.
     */
    private final View.OnClickListener playButtonListener = new PlayButtonClickListener(this);
    /**
     * Cover icon handler: it toggles playback after a delay without animating the button;
     * notifyMetaChanged later syncs the button to the player.
     */
    final View.OnClickListener playPauseListener = new PlayPauseClickListener(this);
    /**
     * Bitmaps for the displayed, previous and next tracks. The cover load listeners fill them and
     * a flip in notifyMetaChanged rotates them; null means not yet loaded or failed, and the blur
     * then falls back to CoverImageLoader.loadCover.
     */
    Bitmap currentCover = null;
    Bitmap previousCover = null;
    Bitmap nextCover = null;
    /**
     * Neighbour ids from the last loadCovers or notifyMetaChanged, compared with the new current
     * id to pick a flip direction. They start at -2 and -3 and are overwritten with the player's
     * ids by loadCovers and notifyMetaChanged.
     */
    private long previousTrackId = -2;
    private long nextTrackId = -3;
    boolean seeking = false;
    /**
     * Registered under 4 in onCreate and removed in onDestroy.
     */
    AdListener2 adListener = new AdLoadListener(this);


    /**
     * Records the starting track so notifyMetaChanged can detect a change, registers adListener,
     * and, when ads are enabled, requests ads and takes the pool's current primary item.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // With no arguments or no such key the value is null and the background stays as the
            // layout draws it.
            backgroundCover = args.getParcelable("BACKGROUND_COVER");
        }

        createdTrackId = MusicPlayer.getCurrentAudioId();

        //add ad listener
        adManager = AdManager.getInstance(getContext());
        // Registered before loadAds, so a callback for this load reaches adListener.
        adManager.addListener(4, adListener);
        if (coverAdView != null) {
            if (!paused) {
                coverAdView.setVisibility(View.GONE);
            }
        }

        if (adManager != null) {
            if (adsEnabled) {
                adManager.loadAds(4);
                // If this gives null, notifyMetaChanged skips ad work until an AdLoadListener
                // callback sets adObject.
                adObject = AdManager.getInstance(getContext()).getPrimaryItem(4);

            }
        }


    }

    /**
     * Binds the views the helpers of this package use and attaches their listeners: the seek bar,
     * the play/pause button (animated at once) and icon (on the cover), and the queue bar, which
     * opens the playing queue as a bottom sheet. The fragment then hears the activity's player
     * changes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_now_playing, container, false);
        bottomSheetLayout = (BottomSheetLayout) root.findViewById(R.id.bottomsheet);
        albumArt = (ImageView) root.findViewById(R.id.album_art);
        // Shows the passed background at once, before any cover load completes.
        if (backgroundCover != null) {
            albumArt.setImageBitmap(backgroundCover);
        }
        topPanel = root.findViewById(R.id.top_panel);
        digit0 = (DigitView) root.findViewById(R.id.digit0);
        digit1 = (DigitView) root.findViewById(R.id.digit1);
        digit2 = (DigitView) root.findViewById(R.id.digit2);
        digit3 = (DigitView) root.findViewById(R.id.digit3);
        digit4 = (DigitView) root.findViewById(R.id.digit4);
        timeColon = (TextView) root.findViewById(R.id.time_colon);
        coverFlipper = (ViewFlipper) root.findViewById(R.id.cover_flipper);
        coverAdView = (DetailCoverAdView) root.findViewById(R.id.cover_ad_view);
        playPauseIcon = (ImageView) root.findViewById(R.id.playpause_icon);
        playPauseIcon.setOnClickListener(playPauseListener);
        infoLayout = (LinearLayout) root.findViewById(R.id.info_layout);
        titleText = (TextView) root.findViewById(R.id.song_title);
        artistText = (TextView) root.findViewById(R.id.song_artist);
        positionText = (TextView) root.findViewById(R.id.song_elapsed_time);
        durationText = (TextView) root.findViewById(R.id.song_duration);
        seekBar = (SeekBar) root.findViewById(R.id.song_progress);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        controlPanel = root.findViewById(R.id.control_panel);
        repeatButton = (ImageView) root.findViewById(R.id.repeat);
        playPauseButton = (PlayPauseButton) root.findViewById(R.id.playpause);
        playPauseButton.setOnClickListener(playButtonListener);
        bottomPanel = root.findViewById(R.id.bottom_panel);
        bottomPanel.setOnClickListener(new BottomSheetClickListener(this));

        // The sheet view holds the queue fragment; inflated with this fragment's inflater, the
        // fragment becomes a child, where the play listeners look it up.
        bottomSheetAnchor = inflater.inflate(R.layout.playing_queue_fragment_container, null);
        // Finds the queue fragment that the sheet layout declares and hands it bottomSheetLayout;
        // nothing is handed over when no such child exists.
        PlayingQueueBottomSheetFragment queue = (PlayingQueueBottomSheetFragment) getChildFragmentManager().findFragmentById(R.id.bottomsheet_fragment);
        if (queue != null) {
            queue.setupBottomSheet(bottomSheetLayout);
        }

        // Only a MusicBaseActivity delivers player changes; onDestroyView removes this
        // registration.
        if (getActivity() instanceof MusicBaseActivity) {
            ((MusicBaseActivity) getActivity()).addStateListener(this);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Fills all three cover slots around the displayed child. The child before the displayed one
     * holds the next track's cover, and the child after holds the previous track's. notifyMetaChanged
     * relies on this same layout when it flips.
     */
    final void loadCovers() {
        // Returns when called before onCreateView has bound the flipper.
        if (coverFlipper == null) {
            return;
        }

        // Refreshes the stored neighbour ids, which the next notifyMetaChanged compares against.
        previousTrackId = MusicPlayer.getPreviousTrackId();
        nextTrackId = MusicPlayer.getNextTrackId();

        // Must be nonzero; the index arithmetic below takes a modulo by it and would throw
        // ArithmeticException.
        int childCount = coverFlipper.getChildCount();
        String uri = TimeUtils.getAlbumArtUri(MusicPlayer.getCurrentAlbumId()).toString();
        int currentIndex = coverFlipper.getDisplayedChild();

        final ImageView currentImageView = (ImageView) coverFlipper.getChildAt(currentIndex);

        // Memory and disk caching let covers reloaded after a flip come from cache; RGB_565 uses
        // two bytes per pixel instead of ARGB_8888's four.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.showImageOnFail(R.drawable.ic_lockscreen_album_default);
        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
        ImageLoader.getInstance().displayImage(uri, currentImageView, optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build(), new BlurCoverListener(this,currentImageView));

        // Adding childCount before the modulo makes index 0 wrap to the last child; with three
        // children and child 0 shown, this is child 2, and the next-slot index below is child 1.
        int prevIndex = (currentIndex - 1 + childCount) % childCount;
        ImageView prevImageView;
        prevImageView = (ImageView) coverFlipper.getChildAt(prevIndex);
        final ImageView finalPrevImageView1 = prevImageView;


        // This slot takes the next track's album art, and PrevCoverLoadListener stores the bitmap
        // as nextCover.
        long albumId = MusicPlayer.getAlbumIdForTrack(nextTrackId);
        String prevUri = TimeUtils.getAlbumArtUri(albumId).toString();
        DisplayImageOptions.Builder prevOptionsBuilder = new DisplayImageOptions.Builder();
        prevOptionsBuilder.cacheInMemory(true);
        prevOptionsBuilder.cacheOnDisk(true);
        prevOptionsBuilder.showImageOnFail(R.drawable.ic_lockscreen_album_default);
        prevOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
        ImageLoader.getInstance().displayImage(prevUri, finalPrevImageView1, prevOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build(), new PrevCoverLoadListener(finalPrevImageView1,this));


        int nextIndex = (currentIndex + 1) % childCount;

        ImageView nextImageView;
        nextImageView = (ImageView) coverFlipper.getChildAt(nextIndex);
        final ImageView finalNextImageView1 = nextImageView;


        // This slot takes the previous track's album art, and NextCoverLoadListener stores the
        // bitmap as previousCover.
        long nextAlbumId = MusicPlayer.getAlbumIdForTrack(previousTrackId);
        String nextUri = TimeUtils.getAlbumArtUri(nextAlbumId).toString();
        DisplayImageOptions.Builder nextOptionsBuilder = new DisplayImageOptions.Builder();
        nextOptionsBuilder.cacheInMemory(true);
        nextOptionsBuilder.cacheOnDisk(true);
        nextOptionsBuilder.showImageOnFail(R.drawable.ic_lockscreen_album_default);
        nextOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
        ImageLoader.getInstance().displayImage(nextUri, finalNextImageView1, nextOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build(), new NextCoverLoadListener(finalNextImageView1,this));
    }



    /**
     * Picks the icon from the player modes. Repeat mode 2 keeps the repeat-all icon and 1 shows
     * repeat-one. Any other repeat mode shows the shuffle icon when shuffle is 1 or 2, otherwise
     * repeat-all again. With fromClick set and the fragment added, the shown state is also
     * recorded; for example, repeat 0 with shuffle 1 records "shuffle".
     */
    public final void updateRepeatShuffleIcon(boolean fromClick) {

        // Returns before views are bound or while no activity is attached.
        if (repeatButton == null || getActivity() == null) {
            return;
        }

        int iconResId = R.drawable.repeat_all_bg;

        int repeat = MusicPlayer.getRepeatMode();
        int shuffle = MusicPlayer.getShuffleMode();
        switch (repeat) {
            case 2:
                if (fromClick && isAdded()) {
                    BehaviorTracker.recordBehavior(getActivity(), "player", "repeat");
                }

                break;
            case 1:
                iconResId = R.drawable.repeat_one_bg;

                if (fromClick && isAdded()) {
                    BehaviorTracker.recordBehavior(getActivity(), "player", "repeatOne");
                }
                break;
            default:

                switch (shuffle) {
                    case 1:
                    case 2:
                        iconResId = R.drawable.ic_player_shuffle;
                        if (fromClick && isAdded()) {
                            BehaviorTracker.recordBehavior(getActivity(), "player", "shuffle");
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
        repeatButton.setImageResource(iconResId);

        // Reattached on every call; setOnClickListener replaces the previous listener.
        repeatButton.setOnClickListener(new RepeatClickListener(this));

    }

    /**
     * Needs playPauseIcon bound; notifyMetaChanged checks it for null before calling.
     */
    public final void updatePlayPauseIcon() {
        if (MusicPlayer.isPlaying()) {
            playPauseIcon.setImageResource(R.drawable.ic_player_pause);
        } else {
            playPauseIcon.setImageResource(R.drawable.ic_player_play);
        }
    }

    /**
     * Copies the player's queue size into SongListAdapter's static count.
     */
    public static void storePlaybackState() {
        SongListAdapter.count = MusicPlayer.getQueueSize();
    }

    @Override
    public final void notifyPlaylistChanged() {
    }

    @Override
    public final void notifyRefresh() {

    }

    /**
     * The ad reset runs only when the player's track id differs from createdTrackId. Title and
     * cover updates are skipped once after a play button tap. The control, text, chain and queue
     * updates run on every call.
     */
    @Override
    public final void notifyMetaChanged() {

        if (createdTrackId != MusicPlayer.getCurrentAudioId()) {
            if (coverAdView != null) {
                coverAdView.setVisibility(View.GONE);
            }

            // Dropping the pending show and cancelling the fade keeps an old ad from appearing
            // over the new track. Cancel also runs AdFadeListener.onAnimationEnd, which clears
            // nativeAd if a fade was running.
            if (progressHandler != null) {
                progressHandler.removeCallbacks(adShowRunnable);
            }
            if (adFadeAnimator != null) {
                adFadeAnimator.cancel();
            }

            // While resumed, an ad that was never taken is requested again, and AdLoadListener
            // schedules it when it arrives; an ad still held is shown again after the usual
            // two-second delay.
            if (adObject != null) {
                if (adsEnabled) {
                    if(!paused) {
                        if (nativeAd == null) {
                            adManager.loadAds(4);
                        }else {
                            scheduleAdShow();
                        }
                    }
                }
            }
        }


        // Updated on every call, so only the first call per track resets ads.
        createdTrackId = MusicPlayer.getCurrentAudioId();


        if (!skipNextUpdate) {

            if (titleText != null) {
                titleText.setText(MusicPlayer.getTrackName());
                if(!titleText.isSelected()) {
                    titleText.setSelected(true);
                }
            }

            final long currentTrackId = MusicPlayer.getCurrentAudioId();
            if (coverFlipper != null) {

                // Cover work runs once per track; lastTrackId is the id whose covers are shown.
                if (lastTrackId != currentTrackId) {
                    lastTrackId = currentTrackId;
                    // Both tests use the neighbour ids stored before this change, so they must be
                    // read before the lines below replace them. Example: stored previous 10 and
                    // next 12; a new track 12 gives a forward flip, while a new track 30 gives
                    // neither and reloads all slots.
                    final boolean flipToNext = nextTrackId == currentTrackId;
                    final boolean flipToPrev = previousTrackId == currentTrackId;

                    previousTrackId = MusicPlayer.getPreviousTrackId();
                    nextTrackId = MusicPlayer.getNextTrackId();

                    if (flipToPrev || flipToNext) {


                        // After the flip the bitmaps shift one place the same way, and the slot
                        // that now needs a new neighbour cover starts as null.
                        CoverImageLoader.flipView(coverFlipper, flipToNext);
                        if (flipToNext) {
                            previousCover = currentCover;
                            currentCover = nextCover;
                            nextCover = null;
                        } else {
                            nextCover = currentCover;
                            currentCover = previousCover;
                            previousCover = null;
                        }

                        // A cached bitmap is blurred directly; without one,
                        // CoverImageLoader.loadCover fills the background itself.
                        if (currentCover != null) {
                            CoverImageLoader.showBlurredCover(getActivity(), albumArt, currentCover);
                        } else {
                            CoverImageLoader.loadCover(getActivity(), albumArt);
                        }

                        //update the other views by asynchronous loading

                        int currentIndex = coverFlipper.getDisplayedChild();
                        int childCount = coverFlipper.getChildCount();
                        int index;
                        long albumId;
                        // Only the slot on the far side of the new cover is reloaded, using the
                        // player's fresh neighbour. After a forward flip the child before the
                        // shown one gets the new next track; after a backward flip the child after
                        // it gets the new previous track. With three children and child 1 shown,
                        // these are children 0 and 2.
                        if (flipToNext) {
                            index = (currentIndex - 1 + childCount) % childCount;
                            albumId = MusicPlayer.getAlbumIdForTrack(MusicPlayer.getNextTrackId());

                        } else {
                            index = (currentIndex + 1) % childCount;
                            albumId = MusicPlayer.getAlbumIdForTrack(MusicPlayer.getPreviousTrackId());

                        }

                        String uri = TimeUtils.getAlbumArtUri(albumId).toString();
                        ImageView imageView = (ImageView) coverFlipper.getChildAt(index);
                        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
                        optionsBuilder.cacheInMemory(true);
                        optionsBuilder.cacheOnDisk(true);
                        optionsBuilder.showImageOnFail(R.drawable.ic_lockscreen_album_default);
                        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
                        ImageLoader.getInstance().displayImage(uri, imageView, optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build(), new AdjacentCoverLoader(this,flipToNext,imageView));
                    } else {
                        // A jump to a track that was neither neighbour, such as the first change
                        // seen, reloads every slot.
                        loadCovers();
                    }
                }
            }


        }
        // Cleared on every call, so a skip affects only the one change that follows a tap.
        skipNextUpdate = false;


        // The button animates only when its drawn state differs from the player's, so a state
        // PlayButtonClickListener already set is not animated twice.
        if (playPauseButton != null) {
            if (MusicPlayer.isPlaying()) {
                if (!playPauseButton.played) {
                    playPauseButton.setPlayed(true);
                    playPauseButton.animatePlayPause();
                }

            } else {
                if (playPauseButton.played) {
                    playPauseButton.setPlayed(false);
                    playPauseButton.animatePlayPause();
                }
            }
        }

        if (playPauseIcon != null) {
            updatePlayPauseIcon();
        }

        if (artistText != null) {
            artistText.setText(MusicPlayer.getArtistName());
        }

        if (durationText != null&&getActivity()!=null) {
            durationText.setText(
                    TimeUtils.formatDuration(getActivity(), MusicPlayer.getDuration() / 1000));
        }

        if (seekBar != null) {
            // Max and progress both take the player's raw values, so no scaling is needed between
            // them.
            seekBar.setMax((int)MusicPlayer.getDuration());
            if(progressRunnable!=null){
                // Removing first keeps a single progress chain; otherwise each call would add
                // another chain reposting every 50 ms.
                seekBar.removeCallbacks(progressRunnable);
            }
            seekBar.postDelayed(progressRunnable, 10);
        }

        if(digit0!=null){
            uiHandler = new Handler();
            uiHandler.postDelayed(timeRunnable, 600);
        }



        updateRepeatShuffleIcon(false);

        // Reloads the queue sheet so it matches the new state.
        PlayingQueueBottomSheetFragment f = (PlayingQueueBottomSheetFragment)getChildFragmentManager().findFragmentById(R.id.bottomsheet_fragment);
        if(f!=null){
            f.loadQueue();
        }

    }


    /**
     * Animates over 400 ms from the frames DigitFrames returns for -1 to those of targetValue;
     * unlike animateDigitFromTo, it does not catch InvalidParameterException.
     */
    public static void animateDigitTo(DigitView digitView, int targetValue) {
        float[][] startFrames = DigitFrames.getFrames(-1);
        float[][] endFrames = DigitFrames.getFrames(targetValue);
        ObjectAnimator animator = ObjectAnimator.ofObject(digitView, DigitView.FRAMES, new DigitFrameEvaluator()
                , startFrames, endFrames);
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Morphs the digit from startValue's frames to targetValue's over 400 ms through
     * DigitFrameEvaluator on DigitView.FRAMES. An InvalidParameterException is printed, and the
     * digit is left unanimated.
     */
    public static void animateDigitFromTo(DigitView digitView, int startValue, int targetValue) {
        try {
            float[][] startFrames = DigitFrames.getFrames(startValue);
            float[][] endFrames = DigitFrames.getFrames(targetValue);
            ObjectAnimator animator = ObjectAnimator.ofObject(digitView, DigitView.FRAMES, new DigitFrameEvaluator()
                    , startFrames, endFrames);
            animator.setDuration(400);
            animator.start();
        } catch (InvalidParameterException e) {
            e.printStackTrace();
        }

    }


    /**
     * Animates only on a change, starting from the cached value, then caches the new one. For
     * example, cache 3 and value 4 animates from 3 to 4, and a second call with 4 does nothing.
     * The setters for digits 2 to 4 work the same way.
     */
    public final void setTimeDigit1(int value) {
        if (value != digitCache[1]) {
            animateDigitFromTo(digit1, digitCache[1], value);
            digitCache[1] = value;
        }
    }

    public final void setTimeDigit2(int value) {
        if (value != digitCache[2]) {
            animateDigitFromTo(digit2, digitCache[2], value);
            digitCache[2] = value;
        }
    }

    public final void setTimeDigit3(int value) {
        if (value != digitCache[3]) {
            animateDigitFromTo(digit3, digitCache[3], value);
            digitCache[3] = value;
        }
    }

    public final void setTimeDigit4(int value) {
        if (value != digitCache[4]) {
            animateDigitFromTo(digit4, digitCache[4], value);
            digitCache[4] = value;
        }
    }

    /**
     * Needs adObject set. Removing any pending show first makes calls within two seconds collapse
     * into one. An ad is taken from adObject only when none is held, and the taken object must be
     * a NativeAd or the cast throws ClassCastException.
     */
    final void scheduleAdShow() {

        progressHandler.removeCallbacks(adShowRunnable);
        if (nativeAd == null) {
            nativeAd = (NativeAd) adObject.takeAd();
        }
        progressHandler.postDelayed(adShowRunnable, 2000);
    }

    /**
     * Undoes the activity registration from onCreateView, so a destroyed view gets no player
     * callbacks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() instanceof MusicBaseActivity) {
            ((MusicBaseActivity) getActivity()).removeStateListener(this);
        }
    }

    /**
     * Releases the pool's items and listener under 4, stops any pending show and fade, and
     * destroys a held ad; an exception while destroying is printed and ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adManager != null) {
            adManager.releaseItems(4);
            adManager.removeListener(4, adListener);
        }

        if (progressHandler != null) {
            progressHandler.removeCallbacks(adShowRunnable);
        }
        if (adFadeAnimator != null) {
            adFadeAnimator.cancel();
        }

        if (nativeAd != null) {
            try {
                nativeAd.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Marks the fragment paused, so notifyMetaChanged stops loading or rescheduling ads.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }
    /**
     * Clears paused before super.onResume, re-enabling ad work in notifyMetaChanged.
     */
    @Override
    public void onResume() {

        paused = false;
        super.onResume();


    }
}
