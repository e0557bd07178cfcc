/*
 * Protocol buffer nano message for one stat entry with six optional fields: timestamp (1), typeId
 * (2), sceneId (3), pageId (4), position (5) and label (6). Each setter stores its value and sets
 * a has-flag, and mergeFrom routes parsed tags through the setters. writeTo and
 * computeSerializedSize cover only flagged fields, in field-number order. The timestamp is private
 * with no getter here, so it can be set only through setTimestamp or by parsing.
 */
package com.fw.basemodules.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class StatItem extends MessageNano {

    public int typeId = 0;
    public String label = "";
    public int sceneId = 0;
    public int pageId = 0;
    public int position = 0;

    /**
     * Declared apart from the public fields but encoded first, as field 1.
     */
    private long timestamp = 0L;
    private boolean hasTimestamp;
    private boolean hasTypeId;
    private boolean hasSceneId;
    private boolean hasPageId;
    private boolean hasPosition;
    private boolean hasLabel;
    /**
     * Last result of computeSerializedSize; -1 before the first call.
     */
    private int cachedSize = -1;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 = field 1 << 3 with wire type 0, read as a 64-bit varint.
                case 8: {
                    setTimestamp(input.readInt64());
                    break;
                }
                case 16: {
                    setTypeId(input.readInt32());
                    break;
                }
                case 24: {
                    setSceneId(input.readInt32());
                    break;
                }
                case 32: {
                    setPageId(input.readInt32());
                    break;
                }
                case 40: {
                    setPosition(input.readInt32());
                    break;
                }
                // Tag 50 = 6 << 3 | 2: the label arrives as a length-delimited UTF-8 string.
                case 50: {
                    setLabel(input.readString());
                    break;
                }
                default: {
                    // Unknown tags go to input.skipField(tag); parsing stops when it returns false.
                    if (!input.skipField(tag)) {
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

    /**
     * Marks the label present even when it is an empty string, so an empty label is still written
     * as a tag plus a zero length.
     */
    public final StatItem setLabel(String label) {
        hasLabel = true;
        this.label = label;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (hasTimestamp) {
            output.writeInt64(1, timestamp);
        }
        if (hasTypeId) {
            output.writeInt32(2, typeId);
        }
        if (hasSceneId) {
            output.writeInt32(3, sceneId);
        }
        if (hasPageId) {
            output.writeInt32(4, pageId);
        }
        // Written whenever flagged, including the value 0, since presence is decided by
        // hasPosition and not by the value.
        if (hasPosition) {
            output.writeInt32(5, position);
        }
        if (hasLabel) {
            output.writeString(6, label);
        }
    }

    @Override
    public final int computeSerializedSize() {
        // Recomputed on every call, since setters may have changed the fields since the last one.
        int size = 0;
        if (hasTimestamp) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, timestamp);
        }
        if (hasTypeId) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, typeId);
        }
        if (hasSceneId) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, sceneId);
        }
        if (hasPageId) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, pageId);
        }
        if (hasPosition) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, position);
        }
        if (hasLabel) {
            // For a 3-character ASCII label this is 1 tag byte + 1 length byte + 3 bytes = 5.
            size += CodedOutputByteBufferNano.computeStringSize(6, label);
        }
        cachedSize = size;
        return cachedSize;
    }
}
