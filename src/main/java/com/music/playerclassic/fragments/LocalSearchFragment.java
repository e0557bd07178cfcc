/*
 * Searches the device's own music library for queries typed in SearchActivity. While attached to
 * that activity, the fragment is registered as its ResultCallback. Each non-blank query runs
 * track, album and artist lookups and flattens them into one list with section header strings,
 * which goes to SearchAdapter. Blank queries and cleared searches show the empty layout with a
 * message instead. Between onCreate and onDestroy it also listens on the default EventBus for
 * scan-complete events, and a touch on its root saves the activity's search history.
 */
package com.music.playerclassic.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.activities.ResultCallback;
import com.music.playerclassic.activities.SearchActivity;
import com.music.playerclassic.adapter.SearchAdapter;
import com.music.playerclassic.dialog.HintDialog;
import com.music.playerclassic.event.ScanCompleteEvent;
import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.media.AlbumQuery;
import com.music.playerclassic.media.ArtistQuery;
import com.music.playerclassic.media.TrackQuery;
import com.music.playerclassic.models.Album;
import com.music.playerclassic.models.Artist;
import com.music.playerclassic.widgets.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalSearchFragment extends Fragment implements View.OnTouchListener, ResultCallback {
    private SearchAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyLayout;
    private TextView emptyTitle;
    /**
     * Created in onCreate and only handed to SearchAdapter in onActivityCreated.
     */
    private AlbumFragment selection;
    /**
     * Holds a mix of String section headers and model objects; it starts empty and is replaced by
     * a new list on each non-blank query, and the adapter's songs field points at this same list
     * object.
     */
    private List results = Collections.emptyList();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Only a SearchActivity host delivers queries; under any other host the fragment stays
        // unregistered and gets no results from it.
        if((this.getActivity() instanceof SearchActivity)) {
            ((SearchActivity)this.getActivity()).addListener(this);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if((this.getActivity() instanceof SearchActivity)) {
            ((SearchActivity)this.getActivity()).removeListener(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.selection = new AlbumFragment();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_local_search, container, false);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerview);
        this.emptyLayout = root.findViewById(R.id.music_empty_layout);
        this.emptyTitle = (TextView) root.findViewById(R.id.music_empty_title);
        this.emptyTitle.setText(R.string.search_local_hint);
        // Only the title of the shared empty layout is used, as either the search hint or the
        // no-result message.
        root.findViewById(R.id.music_empty_desc).setVisibility(8);
        root.findViewById(R.id.music_empty_button).setVisibility(8);
        root.setOnTouchListener(((View.OnTouchListener)this));
        return root;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setHasOptionsMenu(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        int dividerPadding = this.getResources().getDimensionPixelSize(R.dimen.main_artist_list_divider_padding);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this.getActivity(), dividerPadding));
        // The adapter needs the activity, so it is built here; onResult dereferences it, so this
        // step must have run before the first query arrives.
        this.adapter = new SearchAdapter(this.getActivity(), this.selection);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    // Delivered by the event bus.
    public final void onEvent(ScanCompleteEvent event) {
        if(event != null) {
            new HintDialog(this.getActivity(), 1);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if((this.getActivity() instanceof SearchActivity)) {
            ((SearchActivity)this.getActivity()).saveSearchHistory();
        }

        // Returning false leaves the touch unconsumed, so the view's normal handling still runs.
        return false;
    }

    @Override
    public final void onResult(String query) {
        // A query that is empty or all spaces skips every lookup.
        if(!query.trim().equals("")) {
            this.results = new ArrayList();
            List songs = TrackQuery.searchTracks(this.getActivity(), query);
            FragmentActivity albumActivity = this.getActivity();
            // The pattern %query% matches album names containing the query anywhere; any % or _
            // the user types also acts as a LIKE wildcard.
            List<Album> albums = AlbumQuery.getAlbumsForCursor(albumActivity, AlbumQuery.makeAlbumCursor(albumActivity, "album LIKE ?", new String[]{"%" + query + "%"}));
            FragmentActivity artistActivity = this.getActivity();
            List<Artist> artists = ArtistQuery.getArtistsForCursor(artistActivity, ArtistQuery.makeArtistCursor(artistActivity, "artist LIKE ?", new String[]{"%" + query + "%"}));
            // A header string is added only when its section has rows, so no empty section is
            // shown.
            if(!songs.isEmpty()) {
                this.results.add("Songs");
            }

            // Sections are capped at 10 songs, 7 albums and 7 artists; for example, 25 songs, 3
            // albums and 0 artists give 1+10+1+3 = 15 entries. subList is a view, and addAll
            // copies its elements into results.
            List limited = songs.size() < 10 ? songs : songs.subList(0, 10);
            this.results.addAll(limited);
            if(!albums.isEmpty()) {
                this.results.add("Albums");
            }

            limited = albums.size() < 7 ? albums : albums.subList(0, 7);
            this.results.addAll(limited);
            if(!artists.isEmpty()) {
                this.results.add("Artists");
            }

            limited = artists.size() < 7 ? artists : artists.subList(0, 7);
            this.results.addAll(limited);
        }
        else {
            // The shared code below also runs after this branch, so a blank query ends with the
            // no-result message rather than the search hint.
            this.results.clear();
            this.adapter.songs = this.results;
            this.adapter.notifyDataSetChanged();
        }

        this.adapter.songs = this.results;
        this.adapter.notifyDataSetChanged();
        // Visibility 0 is View.VISIBLE and 8 is View.GONE; the list and the empty layout are shown
        // alternately.
        if(!this.results.isEmpty()) {
            this.emptyLayout.setVisibility(8);
            this.recyclerView.setVisibility(0);
        }
        else {
            this.emptyTitle.setText(R.string.no_result_hint);
            this.emptyLayout.setVisibility(0);
            this.recyclerView.setVisibility(8);
        }
    }

    @Override
    public final void onSearchCleared() {
        // Puts back the initial hint text that a no-result search replaced; the adapter's list is
        // kept and only hidden.
        this.emptyTitle.setText(R.string.search_local_hint);
        this.emptyLayout.setVisibility(0);
        this.recyclerView.setVisibility(8);
    }
}
