package com.fw.basemodules.exposure.tracking;

/**
 * Description of the exposure item.
 */
public final class ExposureEntry implements ExposureItem {
    private boolean exposed;

    /*
     * Delay in milliseconds that the view must stay visible to count as exposed.
     */
    private int delayMillis = 1000;

    private ExposureListener listener;

    /**
     * User data associated with the exposure.
     */
    private Object data;

    /**
     * Creates a new exposure entry reporting to the given listener.
     */
    public ExposureEntry(ExposureListener listener, Object data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final int getExposureDelay() {
        return this.delayMillis;
    }

    @Override
    public final void onExposed() {
        // The listener runs before markExposed, so isExposed is still false inside it. With a null
        // listener the event is dropped but the entry is still marked.
        if (this.listener != null)
            this.listener.notifyExposed(this.data);
    }

    @Override
    public final boolean isExposed() {
        return this.exposed;
    }

    @Override
    public final void markExposed() {
        this.exposed = true;
    }
}
