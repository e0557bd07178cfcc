package com.fw.basemodules.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a strategy's remote config carries besides its schedule: the ordered list of apps that
 * outrank this one, the daily limit, the most ads to show at once and the action (the ad unit id
 * the strategy shows). As in the other messages, a field is written only after its setter ran.
 */
public final class Payload extends MessageNano {

    /** Starts as the shared immutable empty list; addApp swaps in an ArrayList on the first add. */
    public List<String> apps = Collections.emptyList();
    public int dailyLimit = 0;
    public int maxCount = 0;
    public String action = "";

    private boolean hasDailyLimit;
    private boolean hasMaxCount;
    private boolean hasAction;
    private int cachedSize = -1;

    /** The number of listed apps. */
    public final int size() {
        return apps.size();
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Field numbers: 1 apps (repeated, tag 10), 2 dailyLimit and 3 maxCount as varints
            // (tags 16 and 24), 4 action (tag 34).
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    addApp(input.readString());
                    break;
                }
                case 16: {
                    setDailyLimit(input.readInt32());
                    break;
                }
                case 24: {
                    setMaxCount(input.readInt32());
                    break;
                }
                case 34: {
                    setAction(input.readString());
                    break;
                }
                default: {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public final Payload addApp(String app) {
        if (apps.isEmpty()) {
            apps = new ArrayList<String>();
        }
        apps.add(app);
        return this;
    }

    public final Payload setDailyLimit(int dailyLimit) {
        hasDailyLimit = true;
        this.dailyLimit = dailyLimit;
        return this;
    }

    public final Payload setMaxCount(int maxCount) {
        hasMaxCount = true;
        this.maxCount = maxCount;
        return this;
    }

    public final Payload setAction(String action) {
        hasAction = true;
        this.action = action;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        for (int i = 0; i < apps.size(); i++) {
            output.writeString(1, apps.get(i));
        }
        if (hasDailyLimit) {
            output.writeInt32(2, dailyLimit);
        }
        if (hasMaxCount) {
            output.writeInt32(3, maxCount);
        }
        if (hasAction) {
            output.writeString(4, action);
        }
    }

    @Override
    public final int computeSerializedSize() {
        // Recomputed on every call so later changes are counted; the result is kept in cachedSize.
        int size = 0;
        for (int i = 0; i < apps.size(); i++) {
            size += CodedOutputByteBufferNano.computeStringSize(1, apps.get(i));
        }
        if (hasDailyLimit) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, dailyLimit);
        }
        if (hasMaxCount) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, maxCount);
        }
        if (hasAction) {
            size += CodedOutputByteBufferNano.computeStringSize(4, action);
        }
        cachedSize = size;
        return cachedSize;
    }
}
