package com.common;

/**
 * EventBus event asking the main screen to rebuild its fragments. It carries no data.
 */
public final class RefreshEvent {
}
