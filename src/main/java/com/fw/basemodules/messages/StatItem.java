package com.fw.basemodules.messages;

import com.google.b.a.a_2;
import com.google.b.a.b_2;
import com.google.b.a.e_2;

import java.io.IOException;

/**
 * A field is written only when its has-flag is set, so a setter writes even a default value, while
 * fields never set are left out.
 */
public final class StatItem extends e_2 {

    public int typeId = 0;
    public String label = "";
    public int sceneId = 0;
    public int pageId = 0;
    public int position = 0;

    /**
     * Assigning a public field directly leaves its has-flag false, so that value is neither sized
     * nor written; only the setters set the flags.
     */
    private long timestamp = 0L;
    private boolean hasTimestamp;
    private boolean hasTypeId;
    private boolean hasSceneId;
    private boolean hasPageId;
    private boolean hasPosition;
    private boolean hasLabel;
    private int cachedSize = -1;

    @Override
    public final e_2 a(a_2 input) throws IOException {
        while (true) {
            // Tags are field number times 8 plus wire type: 8 is field 1 as a varint, 50 is field
            // 6 length-delimited. Tag 0 ends parsing.
            final int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    setTimestamp(input.b());
                    break;
                }
                case 16: {
                    setTypeId(input.e());
                    break;
                }
                case 24: {
                    setSceneId(input.e());
                    break;
                }
                case 32: {
                    setPageId(input.e());
                    break;
                }
                case 40: {
                    setPosition(input.e());
                    break;
                }
                case 50: {
                    setLabel(input.d());
                    break;
                }
                default: {
                    // Unknown tags go to input.a(tag); parsing stops when it returns false.
                    if (!input.a(tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public final StatItem setTimestamp(long timestamp) {
        hasTimestamp = true;
        this.timestamp = timestamp;
        return this;
    }

    public final StatItem setTypeId(int typeId) {
        hasTypeId = true;
        this.typeId = typeId;
        return this;
    }

    public final StatItem setSceneId(int sceneId) {
        hasSceneId = true;
        this.sceneId = sceneId;
        return this;
    }

    public final StatItem setPageId(int pageId) {
        hasPageId = true;
        this.pageId = pageId;
        return this;
    }

    public final StatItem setPosition(int position) {
        hasPosition = true;
        this.position = position;
        return this;
    }

    public final StatItem setLabel(String label) {
        hasLabel = true;
        this.label = label;
        return this;
    }

    @Override
    public final void a(b_2 output) throws IOException {
        if (hasTimestamp) {
            output.a(1, timestamp);
        }
        if (hasTypeId) {
            output.a(2, typeId);
        }
        if (hasSceneId) {
            output.a(3, sceneId);
        }
        if (hasPageId) {
            output.a(4, pageId);
        }
        if (hasPosition) {
            output.a(5, position);
        }
        if (hasLabel) {
            output.a(6, label);
        }
    }

    @Override
    public final int a() {
        // Computed on the first call and kept; setters don't reset cachedSize.
        if (cachedSize < 0) {
            int size = 0;
            if (hasTimestamp) {
                size += b_2.b(1, timestamp);
            }
            if (hasTypeId) {
                size += b_2.b(2, typeId);
            }
            if (hasSceneId) {
                size += b_2.b(3, sceneId);
            }
            if (hasPageId) {
                size += b_2.b(4, pageId);
            }
            if (hasPosition) {
                size += b_2.b(5, position);
            }
            if (hasLabel) {
                size += b_2.b(6, label);
            }
            cachedSize = size;
        }
        return cachedSize;
    }
}
