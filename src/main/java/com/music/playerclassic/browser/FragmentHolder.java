/*
 * Keeps a final reference to a BrowserFragment, set once through the package-visible constructor,
 * which delegates to the private one.
 */
package com.music.playerclassic.browser;

final class FragmentHolder {
    final BrowserFragment fragment;

    private FragmentHolder(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    FragmentHolder(BrowserFragment fragment, byte marker) {
        this(fragment);
    }

}
