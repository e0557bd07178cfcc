/*
 * Protocol buffer nano message for a report: five scalar fields, two nested Payload messages (stat
 * as field 6, payload as field 7) and two booleans (fields 1 and 8). Setters store a value and
 * raise its has-flag, and mergeFrom funnels every known tag through those setters. writeTo and
 * computeSerializedSize include only flagged fields, in field-number order. Public fields set by
 * direct assignment keep their flags false and are therefore left out of the output.
 */
package com.fw.basemodules.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class ReportMessage extends MessageNano {

    public int type = 0;
    public long timestamp = 0L;
    public int count = 0;
    public Payload payload = null;
    public Payload stat = null;
    public int code = 0;
    public boolean enabled = false;
    public boolean flagged = false;

    /**
     * The flags follow wire field numbers, not declaration order: enabled is field 1, type 2,
     * timestamp 3, count 4, code 5, stat 6, payload 7 and flagged 8.
     */
    private boolean hasEnabled;
    private boolean hasType;
    private boolean hasTimestamp;
    private boolean hasCount;
    private boolean hasCode;
    private boolean hasStat;
    private boolean hasPayload;
    private boolean hasFlagged;
    /**
     * Holds the total from the latest computeSerializedSize call; -1 before any call.
     */
    private int cachedSize = -1;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with wire type 0; readBool decodes that varint as a boolean.
                case 8: {
                    setEnabled(input.readBool());
                    break;
                }
                case 16: {
                    setType(input.readInt32());
                    break;
                }
                case 24: {
                    setTimestamp(input.readInt64());
                    break;
                }
                case 32: {
                    setCount(input.readInt32());
                    break;
                }
                case 40: {
                    setCode(input.readInt32());
                    break;
                }
                case 50: {
                    // A fresh Payload is parsed for each occurrence, so a repeated field 6
                    // replaces the earlier one.
                    final Payload value = new Payload();
                    input.readMessage(value);
                    setStat(value);
                    break;
                }
                // Tag 58 is field 7 with wire type 2, the embedded payload message.
                case 58: {
                    final Payload value = new Payload();
                    input.readMessage(value);
                    setPayload(value);
                    break;
                }
                case 64: {
                    setFlagged(input.readBool());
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

    public final ReportMessage setEnabled(boolean enabled) {
        hasEnabled = true;
        this.enabled = enabled;
        return this;
    }

    public final ReportMessage setType(int type) {
        hasType = true;
        this.type = type;
        return this;
    }

    public final ReportMessage setTimestamp(long timestamp) {
        hasTimestamp = true;
        this.timestamp = timestamp;
        return this;
    }

    public final ReportMessage setCount(int count) {
        hasCount = true;
        this.count = count;
        return this;
    }

    public final ReportMessage setCode(int code) {
        hasCode = true;
        this.code = code;
        return this;
    }

    /**
     * Replaces any earlier stat and marks field 6 present; the object is kept by reference, so
     * later changes to it show up in the output.
     */
    public final ReportMessage setStat(Payload stat) {
        hasStat = true;
        this.stat = stat;
        return this;
    }

    public final ReportMessage setPayload(Payload payload) {
        hasPayload = true;
        this.payload = payload;
        return this;
    }

    public final ReportMessage setFlagged(boolean flagged) {
        hasFlagged = true;
        this.flagged = flagged;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (hasEnabled) {
            output.writeBool(1, enabled);
        }
        if (hasType) {
            output.writeInt32(2, type);
        }
        if (hasTimestamp) {
            output.writeInt64(3, timestamp);
        }
        if (hasCount) {
            output.writeInt32(4, count);
        }
        if (hasCode) {
            output.writeInt32(5, code);
        }
        if (hasStat) {
            // Nested messages are written as the field tag, a length prefix and then the Payload's
            // own bytes.
            output.writeMessage(6, stat);
        }
        if (hasPayload) {
            output.writeMessage(7, payload);
        }
        if (hasFlagged) {
            output.writeBool(8, flagged);
        }
    }

    @Override
    public final int computeSerializedSize() {
        // Recomputed on every call, so later setter calls and changes inside stat or payload are
        // counted.
        int size = 0;
        if (hasEnabled) {
            // The extra 1 counts the single byte of the boolean value after computeTagSize(1).
            size += CodedOutputByteBufferNano.computeTagSize(1) + 1;
        }
        if (hasType) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, type);
        }
        if (hasTimestamp) {
            // An int64 is a tag byte plus a varint of up to 10 bytes; a timestamp of 0 costs 2
            // bytes.
            size += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
        }
        if (hasCount) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, count);
        }
        if (hasCode) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, code);
        }
        if (hasStat) {
            // computeMessageSize adds the tag and the length prefix to the Payload's own computed
            // size.
            size += CodedOutputByteBufferNano.computeMessageSize(6, stat);
        }
        if (hasPayload) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, payload);
        }
        // Field 8's tag value 64 still fits in one varint byte, so a flagged value costs 1 + 1 = 2
        // bytes, the same as field 1.
        if (hasFlagged) {
            size += CodedOutputByteBufferNano.computeTagSize(8) + 1;
        }
        cachedSize = size;
        return cachedSize;
    }
}
