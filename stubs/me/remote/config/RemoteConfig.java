/*
 * Stand-in for the remote config client the app reads server-set values from (me.remote.config,
 * not served). This stand-in fetches nothing, so every key reads as its default.
 */
package me.remote.config;

public final class RemoteConfig {
    private RemoteConfig() {
    }

    public static String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
