package com.music.playerclassic.event;

/**
 * EventBus event telling that a media scan has finished. It carries no data.
 */
public final class ScanCompleteEvent {
}
