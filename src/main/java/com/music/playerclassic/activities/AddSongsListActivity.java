/*
 * Lets the user pick songs to add to a playlist whose id and name come from the intent. onCreate
 * finds the list and title views and attaches listener classes to the back, add-all and add
 * buttons. It then starts AddSongsLoadTask to fill the list. The loaded songs, adapter, title and
 * buttons sit in package-visible fields next to the AddSongsCallback selection listener.
 */
package com.music.playerclassic.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.adapter.SelectableSongAdapter;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.models.Playlist;
import com.music.playerclassic.util.AppPrefs;

import java.util.List;

public class AddSongsListActivity extends BaseAppCompatActivity {
    SelectableSongAdapter adapter;
    TextView addAllButton;
    TextView addSongButton;
    int dividerPadding;
    public List<Song> songs;
    /** The playlist the songs are added to, from the "playlist_id" and "playlist_name" extras. */
    Playlist playlist;
    private AppPrefs songProvider;
    TextView titleView;
    RecyclerView recyclerView;
    SongsCallback selectionListener =
            new AddSongsCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_song);

        songProvider = AppPrefs.getInstance(this);
        // A missing "playlist_id" extra gives -1, and a missing "playlist_name" gives null.
        playlist = new Playlist(getIntent().getLongExtra("playlist_id", -1),
                getIntent().getStringExtra("playlist_name"), 0);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        addSongButton = (TextView) findViewById(R.id.btn_add_song);
        addSongButton.setOnClickListener(new AddSongsDoneListener(this));
        dividerPadding = this.getResources().getDimensionPixelSize(R.dimen.detail_song_list_divider_padding);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleView = (TextView) findViewById(R.id.add_song_title);
        findViewById(R.id.ic_action_back).setOnClickListener(new AddSongsBackClickListener(this));
        addAllButton = (TextView) findViewById(R.id.add_all);
        addAllButton.setOnClickListener(new AddSongsSelectAllClickListener(this));
        // The screen starts with a count of zero in the title and a disabled add button in the
        // disabled text colour, so nothing can be added before songs are selected.
        titleView.setText(getString(R.string.select_songs_count1, Integer.valueOf(0)));
        addSongButton.setEnabled(false);
        addAllButton.setText(R.string.add_all);
        addSongButton.setTextColor(this.getResources().getColor(R.color.add_song_text_disable_color));
        LayoutInflater inflate = LayoutInflater.from(this);
        inflate.inflate(R.layout.toolbar_add_song, null);
        // Loading starts only after every view and listener above is in place, and the task gets a
        // single empty-string argument.
        new AddSongsLoadTask(this, (byte)0).execute(new String[]{""});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared before the superclass sees it, so this screen shows no menu items of
        // its own.
        menu.clear();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
        switch (item.getItemId()) {
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
            // The home (up) item closes the screen, and every other item goes to the superclass.
            case android.R.id.home:
                finish();
                retValue = true;
                break;
        }
        return retValue;
    }
}
