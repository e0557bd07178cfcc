package com.fw.basemodules.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * One ad source of a placement's group config: the placement, the slot it fills (its order,
 * weight and interval), the source type (1 Facebook, 2 AdMob), its unit id and an optional
 * call-to-action text. An ItemList of these is a whole group config; sources of one slot come in
 * the order they are tried. As in the other messages, a field is written only after its setter ran.
 */
public final class ConfigGroup extends MessageNano {

    public int placementId = 0;
    public int order = 0;
    public int weight = 0;
    public int interval = 0;
    public int type = 0;
    public String unitId = "";
    public String callToAction = "";

    private boolean hasPlacementId;
    private boolean hasOrder;
    private boolean hasWeight;
    private boolean hasInterval;
    private boolean hasType;
    private boolean hasUnitId;
    private boolean hasCallToAction;
    private int cachedSize = -1;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Fields 1 to 5 are varints (tags 8 to 40), 6 and 7 strings (tags 50 and 58).
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    setPlacementId(input.readInt32());
                    break;
                }
                case 16: {
                    setOrder(input.readInt32());
                    break;
                }
                case 24: {
                    setWeight(input.readInt32());
                    break;
                }
                case 32: {
                    setInterval(input.readInt32());
                    break;
                }
                case 40: {
                    setType(input.readInt32());
                    break;
                }
                case 50: {
                    setUnitId(input.readString());
                    break;
                }
                case 58: {
                    setCallToAction(input.readString());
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

    public final ConfigGroup setPlacementId(int placementId) {
        hasPlacementId = true;
        this.placementId = placementId;
        return this;
    }

    public final ConfigGroup setOrder(int order) {
        hasOrder = true;
        this.order = order;
        return this;
    }

    public final ConfigGroup setWeight(int weight) {
        hasWeight = true;
        this.weight = weight;
        return this;
    }

    public final ConfigGroup setInterval(int interval) {
        hasInterval = true;
        this.interval = interval;
        return this;
    }

    public final ConfigGroup setType(int type) {
        hasType = true;
        this.type = type;
        return this;
    }

    public final ConfigGroup setUnitId(String unitId) {
        hasUnitId = true;
        this.unitId = unitId;
        return this;
    }

    public final ConfigGroup setCallToAction(String callToAction) {
        hasCallToAction = true;
        this.callToAction = callToAction;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (hasPlacementId) {
            output.writeInt32(1, placementId);
        }
        if (hasOrder) {
            output.writeInt32(2, order);
        }
        if (hasWeight) {
            output.writeInt32(3, weight);
        }
        if (hasInterval) {
            output.writeInt32(4, interval);
        }
        if (hasType) {
            output.writeInt32(5, type);
        }
        if (hasUnitId) {
            output.writeString(6, unitId);
        }
        if (hasCallToAction) {
            output.writeString(7, callToAction);
        }
    }

    @Override
    public final int computeSerializedSize() {
        // Computed anew on every call, so later setter calls are counted.
        int size = 0;
        if (hasPlacementId) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, placementId);
        }
        if (hasOrder) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, order);
        }
        if (hasWeight) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, weight);
        }
        if (hasInterval) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, interval);
        }
        if (hasType) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, type);
        }
        if (hasUnitId) {
            size += CodedOutputByteBufferNano.computeStringSize(6, unitId);
        }
        if (hasCallToAction) {
            size += CodedOutputByteBufferNano.computeStringSize(7, callToAction);
        }
        cachedSize = size;
        return cachedSize;
    }
}
