package com.fw.basemodules.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * The remote config of the screen-off module (group "2"), which serves two strategies: the power
 * strategy reads the plain fields, the remote strategy the remote* ones; both read conditions.
 * Each part has a switch, a switch for now, a display interval (s), a start time (s since the
 * epoch), an hour window, a daily limit and its ad settings (most ads at once and the action);
 * expireHours is how long the power strategy's screen stays away after it showed.
 * As in the other messages, a field is written only after its setter ran.
 */
public final class ConfigResult extends MessageNano {
    public boolean active = false;
    public boolean enabledNow = false;
    public int displayInterval = 0;
    public long startTime = 0L;
    public int startHour = 0;
    public int endHour = 0;
    public long dailyLimit = 0L;
    public Payload adSettings = null;
    public boolean remoteActive = false;
    public boolean remoteEnabledNow = false;
    public int remoteDisplayInterval = 0;
    public long remoteStartTime = 0L;
    public int remoteStartHour = 0;
    public int remoteEndHour = 0;
    public long remoteDailyLimit = 0L;
    public Payload remoteAdSettings = null;
    public Payload conditions = null;
    public int expireHours = 0;

    private boolean hasActive;
    private boolean hasEnabledNow;
    private boolean hasDisplayInterval;
    private boolean hasStartTime;
    private boolean hasStartHour;
    private boolean hasEndHour;
    private boolean hasDailyLimit;
    private boolean hasAdSettings;
    private boolean hasRemoteActive;
    private boolean hasRemoteEnabledNow;
    private boolean hasRemoteDisplayInterval;
    private boolean hasRemoteStartTime;
    private boolean hasRemoteStartHour;
    private boolean hasRemoteEndHour;
    private boolean hasRemoteDailyLimit;
    private boolean hasRemoteAdSettings;
    private boolean hasConditions;
    private boolean hasExpireHours;
    private int cachedSize = -1;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Field numbers follow the declaration order above, 1 to 18; the three Payload fields
            // (8, 16 and 17) are nested messages.
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    setActive(input.readBool());
                    break;
                }
                case 16: {
                    setEnabledNow(input.readBool());
                    break;
                }
                case 24: {
                    setDisplayInterval(input.readInt32());
                    break;
                }
                case 32: {
                    setStartTime(input.readInt64());
                    break;
                }
                case 40: {
                    setStartHour(input.readInt32());
                    break;
                }
                case 48: {
                    setEndHour(input.readInt32());
                    break;
                }
                case 56: {
                    setDailyLimit(input.readInt64());
                    break;
                }
                case 66: {
                    final Payload value = new Payload();
                    input.readMessage(value);
                    setAdSettings(value);
                    break;
                }
                case 72: {
                    setRemoteActive(input.readBool());
                    break;
                }
                case 80: {
                    setRemoteEnabledNow(input.readBool());
                    break;
                }
                case 88: {
                    setRemoteDisplayInterval(input.readInt32());
                    break;
                }
                case 96: {
                    setRemoteStartTime(input.readInt64());
                    break;
                }
                case 104: {
                    setRemoteStartHour(input.readInt32());
                    break;
                }
                case 112: {
                    setRemoteEndHour(input.readInt32());
                    break;
                }
                case 120: {
                    setRemoteDailyLimit(input.readInt64());
                    break;
                }
                case 130: {
                    final Payload value = new Payload();
                    input.readMessage(value);
                    setRemoteAdSettings(value);
                    break;
                }
                case 138: {
                    final Payload value = new Payload();
                    input.readMessage(value);
                    setConditions(value);
                    break;
                }
                case 144: {
                    setExpireHours(input.readInt32());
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

    public final ConfigResult setActive(boolean active) {
        hasActive = true;
        this.active = active;
        return this;
    }

    public final ConfigResult setEnabledNow(boolean enabledNow) {
        hasEnabledNow = true;
        this.enabledNow = enabledNow;
        return this;
    }

    public final ConfigResult setDisplayInterval(int displayInterval) {
        hasDisplayInterval = true;
        this.displayInterval = displayInterval;
        return this;
    }

    public final ConfigResult setStartTime(long startTime) {
        hasStartTime = true;
        this.startTime = startTime;
        return this;
    }

    public final ConfigResult setStartHour(int startHour) {
        hasStartHour = true;
        this.startHour = startHour;
        return this;
    }

    public final ConfigResult setEndHour(int endHour) {
        hasEndHour = true;
        this.endHour = endHour;
        return this;
    }

    public final ConfigResult setDailyLimit(long dailyLimit) {
        hasDailyLimit = true;
        this.dailyLimit = dailyLimit;
        return this;
    }

    public final ConfigResult setAdSettings(Payload adSettings) {
        hasAdSettings = true;
        this.adSettings = adSettings;
        return this;
    }

    public final ConfigResult setRemoteActive(boolean remoteActive) {
        hasRemoteActive = true;
        this.remoteActive = remoteActive;
        return this;
    }

    public final ConfigResult setRemoteEnabledNow(boolean remoteEnabledNow) {
        hasRemoteEnabledNow = true;
        this.remoteEnabledNow = remoteEnabledNow;
        return this;
    }

    public final ConfigResult setRemoteDisplayInterval(int remoteDisplayInterval) {
        hasRemoteDisplayInterval = true;
        this.remoteDisplayInterval = remoteDisplayInterval;
        return this;
    }

    public final ConfigResult setRemoteStartTime(long remoteStartTime) {
        hasRemoteStartTime = true;
        this.remoteStartTime = remoteStartTime;
        return this;
    }

    public final ConfigResult setRemoteStartHour(int remoteStartHour) {
        hasRemoteStartHour = true;
        this.remoteStartHour = remoteStartHour;
        return this;
    }

    public final ConfigResult setRemoteEndHour(int remoteEndHour) {
        hasRemoteEndHour = true;
        this.remoteEndHour = remoteEndHour;
        return this;
    }

    public final ConfigResult setRemoteDailyLimit(long remoteDailyLimit) {
        hasRemoteDailyLimit = true;
        this.remoteDailyLimit = remoteDailyLimit;
        return this;
    }

    public final ConfigResult setRemoteAdSettings(Payload remoteAdSettings) {
        hasRemoteAdSettings = true;
        this.remoteAdSettings = remoteAdSettings;
        return this;
    }

    public final ConfigResult setConditions(Payload conditions) {
        hasConditions = true;
        this.conditions = conditions;
        return this;
    }

    public final ConfigResult setExpireHours(int expireHours) {
        hasExpireHours = true;
        this.expireHours = expireHours;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (hasActive) {
            output.writeBool(1, active);
        }
        if (hasEnabledNow) {
            output.writeBool(2, enabledNow);
        }
        if (hasDisplayInterval) {
            output.writeInt32(3, displayInterval);
        }
        if (hasStartTime) {
            output.writeInt64(4, startTime);
        }
        if (hasStartHour) {
            output.writeInt32(5, startHour);
        }
        if (hasEndHour) {
            output.writeInt32(6, endHour);
        }
        if (hasDailyLimit) {
            output.writeInt64(7, dailyLimit);
        }
        if (hasAdSettings) {
            output.writeMessage(8, adSettings);
        }
        if (hasRemoteActive) {
            output.writeBool(9, remoteActive);
        }
        if (hasRemoteEnabledNow) {
            output.writeBool(10, remoteEnabledNow);
        }
        if (hasRemoteDisplayInterval) {
            output.writeInt32(11, remoteDisplayInterval);
        }
        if (hasRemoteStartTime) {
            output.writeInt64(12, remoteStartTime);
        }
        if (hasRemoteStartHour) {
            output.writeInt32(13, remoteStartHour);
        }
        if (hasRemoteEndHour) {
            output.writeInt32(14, remoteEndHour);
        }
        if (hasRemoteDailyLimit) {
            output.writeInt64(15, remoteDailyLimit);
        }
        if (hasRemoteAdSettings) {
            output.writeMessage(16, remoteAdSettings);
        }
        if (hasConditions) {
            output.writeMessage(17, conditions);
        }
        if (hasExpireHours) {
            output.writeInt32(18, expireHours);
        }
    }

    @Override
    public final int computeSerializedSize() {
        // Recomputed on every call, so later setter calls and changes inside a Payload are counted.
        int size = 0;
        if (hasActive) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, active);
        }
        if (hasEnabledNow) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, enabledNow);
        }
        if (hasDisplayInterval) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, displayInterval);
        }
        if (hasStartTime) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, startTime);
        }
        if (hasStartHour) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, startHour);
        }
        if (hasEndHour) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, endHour);
        }
        if (hasDailyLimit) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, dailyLimit);
        }
        if (hasAdSettings) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, adSettings);
        }
        if (hasRemoteActive) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, remoteActive);
        }
        if (hasRemoteEnabledNow) {
            size += CodedOutputByteBufferNano.computeBoolSize(10, remoteEnabledNow);
        }
        if (hasRemoteDisplayInterval) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, remoteDisplayInterval);
        }
        if (hasRemoteStartTime) {
            size += CodedOutputByteBufferNano.computeInt64Size(12, remoteStartTime);
        }
        if (hasRemoteStartHour) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, remoteStartHour);
        }
        if (hasRemoteEndHour) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, remoteEndHour);
        }
        if (hasRemoteDailyLimit) {
            size += CodedOutputByteBufferNano.computeInt64Size(15, remoteDailyLimit);
        }
        if (hasRemoteAdSettings) {
            size += CodedOutputByteBufferNano.computeMessageSize(16, remoteAdSettings);
        }
        if (hasConditions) {
            size += CodedOutputByteBufferNano.computeMessageSize(17, conditions);
        }
        if (hasExpireHours) {
            size += CodedOutputByteBufferNano.computeInt32Size(18, expireHours);
        }
        cachedSize = size;
        return cachedSize;
    }
}
