/*
 * Handles a tap on a URL-bar suggestion by searching the tapped entry and hiding the keyboard. It
 * then brings the current tab to the front, or loads the formatted URL-bar text if there is no
 * tab. A NullPointerException anywhere in the handler is logged and swallowed.
 */
package com.music.playerclassic.browser;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.music.playerclassic.R;

final class SuggestionClickListener implements AdapterView.OnItemClickListener {
    final BrowserFragment fragment;
    final AutoCompleteTextView urlInput;

    SuggestionClickListener(BrowserFragment fragment, AutoCompleteTextView urlInput) {
        this.fragment = fragment;
        this.urlInput = urlInput;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            String query = ((TextView)view.findViewById(R.id.url)).getText().toString();
            // Rows whose url text starts with the search_for string are search prompts. For those,
            // the title text is searched and the input field is left unchanged; other rows copy
            // their url into the input.
            if(query.startsWith(this.fragment.context.getString(R.string.search_for))) {
                query = ((TextView)view.findViewById(R.id.title)).getText().toString();
            } else {
                this.urlInput.setText(query);
            }

            this.fragment.search(query);
            ((InputMethodManager)this.fragment.context.getSystemService("input_method")).hideSoftInputFromWindow(this.urlInput.getWindowToken(), 0);
            if(this.fragment.currentTab != null) {
                this.fragment.currentTab.requestFocus();
                this.fragment.showTab(this.fragment.currentTab);
            } else {
                String text = this.fragment.urlBar.getText().toString();
                this.fragment.loadUrl(this.fragment.formatUrl(text), true);
            }

            // 8 is View.GONE. Only a hidden refresh layout is shown, with the empty view hidden;
            // otherwise the handler returns here.
            if(this.fragment.refreshLayout.getVisibility() != 8) {
                return;
            }

            this.fragment.refreshLayout.setVisibility(View.VISIBLE);
            this.fragment.emptyView.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            Log.e("Browser Error: ", "NullPointerException on item click");
        }

    }
}
