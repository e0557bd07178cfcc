/*
 * Opens BrowserFragmentActivity from the download fragment's activity, passing the boolean extra
 * hide_pop_frag as true.
 */
package com.music.playerclassic.listbase;

import android.content.Intent;
import android.view.View;

import com.music.playerclassic.activities.BrowserFragmentActivity;

final class OpenBrowserClickListener implements View.OnClickListener {
	final BaseDownloadFragment fragment;
	OpenBrowserClickListener(BaseDownloadFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public final void onClick(View v) {
        Intent i = new Intent(fragment.getActivity(), BrowserFragmentActivity.class);
        i.putExtra("hide_pop_frag", true);
        fragment.startActivity(i);
	}

}
