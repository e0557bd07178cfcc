/*
 * Protocol buffer nano message holding client details: seven optional scalar and string fields,
 * each with a has-flag that its setter sets. mergeFrom reads tags and routes each through the
 * matching setter, so parsed fields are flagged too. writeTo and computeSerializedSize then emit
 * only flagged fields, in field-number order 1 to 7. Assigning the public width, height or string
 * fields directly leaves their flags false, so such values are neither written nor counted in the
 * size.
 */
package com.fw.basemodules.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class ClientInfo extends MessageNano {
    public String appVersion = "";
    public int width = 0;
    public int height = 0;
    private int level = 0;
    private long timestamp = 0L;
    public String osVersion = "";
    public String deviceModel = "";
    /**
     * Presence flags: only the setters change them, and nothing here resets them to false.
     */
    private boolean hasLevel;
    private boolean hasTimestamp;
    private boolean hasWidth;
    private boolean hasHeight;
    private boolean hasAppVersion;
    private boolean hasOsVersion;
    private boolean hasDeviceModel;
    /**
     * Size from the last computeSerializedSize call; -1 until the first one.
     */
    private int cachedSize = -1;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left three bits plus the wire type, e.g. 42 = 5 <<
            // 3 | 2 for the length-delimited string field 5; readTag returns 0 at the end of
            // input, which ends the loop.
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Wire type 0 varints are used for fields 1 to 4: level, timestamp, width and
                // height.
                case 8: {
                    setLevel(input.readInt32());
                    break;
                }
                case 16: {
                    setTimestamp(input.readInt64());
                    break;
                }
                case 24: {
                    setWidth(input.readInt32());
                    break;
                }
                case 32: {
                    setHeight(input.readInt32());
                    break;
                }
                case 42: {
                    setAppVersion(input.readString());
                    break;
                }
                case 50: {
                    setOsVersion(input.readString());
                    break;
                }
                case 58: {
                    setDeviceModel(input.readString());
                    break;
                }
                default: {
                    // Unknown tags go to input.skipField(tag); a false result ends parsing with the
                    // fields read so far.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public final ClientInfo setLevel(int level) {
        hasLevel = true;
        this.level = level;
        return this;
    }

    public final ClientInfo setTimestamp(long timestamp) {
        hasTimestamp = true;
        this.timestamp = timestamp;
        return this;
    }

    public final ClientInfo setWidth(int width) {
        hasWidth = true;
        this.width = width;
        return this;
    }

    public final ClientInfo setHeight(int height) {
        hasHeight = true;
        this.height = height;
        return this;
    }

    public final ClientInfo setAppVersion(String appVersion) {
        hasAppVersion = true;
        this.appVersion = appVersion;
        return this;
    }

    public final ClientInfo setOsVersion(String osVersion) {
        hasOsVersion = true;
        this.osVersion = osVersion;
        return this;
    }

    public final ClientInfo setDeviceModel(String deviceModel) {
        hasDeviceModel = true;
        this.deviceModel = deviceModel;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (hasLevel) {
            // Field numbers here must match the tags read in mergeFrom, e.g. field 1 pairs with
            // tag 8.
            output.writeInt32(1, level);
        }
        if (hasTimestamp) {
            output.writeInt64(2, timestamp);
        }
        if (hasWidth) {
            output.writeInt32(3, width);
        }
        if (hasHeight) {
            output.writeInt32(4, height);
        }
        if (hasAppVersion) {
            // Strings are written under wire type 2 as a length prefix followed by their UTF-8
            // bytes.
            output.writeString(5, appVersion);
        }
        if (hasOsVersion) {
            output.writeString(6, osVersion);
        }
        if (hasDeviceModel) {
            output.writeString(7, deviceModel);
        }
    }

    @Override
    public final int computeSerializedSize() {
        // The size is recomputed on every call, so setters called afterwards are reflected.
        int size = 0;
        if (hasLevel) {
            // An int32 takes one tag byte plus its varint: level 5 gives 2 bytes, while a negative
            // level is sign-extended to a 10-byte varint, giving 11.
            size += CodedOutputByteBufferNano.computeInt32Size(1, level);
        }
        if (hasTimestamp) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
        }
        if (hasWidth) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, width);
        }
        if (hasHeight) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, height);
        }
        if (hasAppVersion) {
            size += CodedOutputByteBufferNano.computeStringSize(5, appVersion);
        }
        if (hasOsVersion) {
            size += CodedOutputByteBufferNano.computeStringSize(6, osVersion);
        }
        if (hasDeviceModel) {
            size += CodedOutputByteBufferNano.computeStringSize(7, deviceModel);
        }
        cachedSize = size;
        return cachedSize;
    }
}
