package com.music.playerclassic.j;

/**
 * EventBus event posted when the user leaves the app from the exit screen. It carries no data.
 */
public final class ExitEvent {
}
