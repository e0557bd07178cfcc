/*
 * Base list fragment that owns a footer row and the loading, error and empty layouts. Subclasses
 * learn state changes through setLoadState and reload requests through onReload. onCreateView
 * builds the footer and onActivityCreated finds the loading layout. The state methods here, driven
 * through ListStateController, toggle those views. onDestroyView drops every reference again.
 */
package com.music.playerclassic.listbase;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.music.playerclassic.R;

public abstract class BaseListFragment extends ListFragment {
	protected TextView statusText;
	protected LinearLayout loadingLayout;
	protected LinearLayout errorLayout;
	protected LinearLayout emptyLayout;
	protected TextView errorMessage;

	public View footerView = null;
	public TextView footerText;
	public ProgressBar footerProgress;
	public TextView reloadButton;
	protected View reloadGroup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		// The footer is built only while attached, since it needs the activity's inflater. When
		// skipped, footerView stays null and the footer helpers do nothing.
		if (isAdded()) {
			footerView = getActivity().getLayoutInflater().inflate(
					R.layout.list_child_footer, null);
			footerProgress = (ProgressBar) (footerView
					.findViewById(R.id.footer_progress));
			footerText = (TextView) footerView
					.findViewById(R.id.footer_main_text);
			footerProgress.setVisibility(View.VISIBLE);
			reloadButton = (TextView) (footerView.findViewById(R.id.btn_reload));
			reloadGroup = footerView.findViewById(R.id.reload_group);

		}

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Only loadingLayout is looked up here. The other state layouts are not assigned in this
		// class, so each use checks for null.
		View root = getView();

		if (root != null) {
			loadingLayout = (LinearLayout) root
					.findViewById(R.id.loading_layout);
		}
	}

	/**
	 * Hides the loading layout, shows either the empty or the error layout depending on the code,
	 * then reports load state 0. Example: code 0 from PagingArrayAdapter shows the error layout
	 * with the network message.
	 */
	protected final void showErrorState(int errorCode) {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
		}

		// 308 shows the empty layout, any other code the connection error
		if (errorCode == 308) {
			if (errorLayout != null) {
				errorLayout.setVisibility(View.GONE);
			}
			if (emptyLayout != null) {
				emptyLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (errorLayout != null) {
				errorLayout.setVisibility(View.VISIBLE);
			}
			if (emptyLayout != null) {
				emptyLayout.setVisibility(View.GONE);
			}
			if (errorMessage != null) {
				errorMessage.setText(getString(R.string.network_conn_error));
			}
		}

		setLoadState(0);
	}

	/**
	 * Turns the footer into a reload prompt. The visibility check stops repeat calls from
	 * attaching a new listener while the prompt is already shown, but state 1 is reported every
	 * time. reloadGroup is set together with footerView, so it is non-null here.
	 */
	protected final void showReloadFooter() {
		if (footerView != null) {
			if (reloadGroup.getVisibility() != View.VISIBLE) {
				footerView.setVisibility(View.VISIBLE);
				footerProgress.setVisibility(View.GONE);
				reloadGroup.setVisibility(View.VISIBLE);
				reloadButton.setOnClickListener(new ReloadClickListener(this));
			}

			setLoadState(1);
		}
	}

	/**
	 * Receives 0 after an error state and 1 whenever the reload footer is shown.
	 */
	public abstract void setLoadState(int _loadState);

	/**
	 * Called by the footer's reload button after it has switched the footer back to the spinner.
	 */
	public abstract void onReload();
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Drops the adapter and view references so this fragment does not hold the destroyed
		// views; onCreateView builds the footer again.
		this.setListAdapter(null);
		loadingLayout = null;
		errorLayout = null;
		errorMessage = null;
		statusText = null;

		footerView = null;
		footerText = null;
		footerProgress = null;
		reloadButton = null;
	}
}
