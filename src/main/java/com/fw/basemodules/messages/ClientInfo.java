package com.fw.basemodules.messages;

import com.google.b.a.a_2;
import com.google.b.a.b_2;
import com.google.b.a.e_2;

import java.io.IOException;

/**
 * Assigning a public field directly leaves its has-flag false, so it is neither written nor sized;
 * only the setters mark a field present.
 */
public final class ClientInfo extends e_2 {
    public String appVersion = "";
    public int width = 0;
    public int height = 0;
    /**
     * level and timestamp are private, so they can only be set through their setters.
     */
    private int level = 0;
    private long timestamp = 0L;
    public String osVersion = "";
    public String deviceModel = "";
    private boolean hasLevel;
    private boolean hasTimestamp;
    private boolean hasWidth;
    private boolean hasHeight;
    private boolean hasAppVersion;
    private boolean hasOsVersion;
    private boolean hasDeviceModel;
    private int cachedSize = -1;

    @Override
    public final e_2 a(a_2 input) throws IOException {
        while (true) {
            // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints; 42, 50 and 58 are fields 5 to 7
            // length-delimited, for example 5 times 8 plus 2 is 42. Tag 0 ends parsing.
            final int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    setLevel(input.e());
                    break;
                }
                case 16: {
                    setTimestamp(input.b());
                    break;
                }
                case 24: {
                    setWidth(input.e());
                    break;
                }
                case 32: {
                    setHeight(input.e());
                    break;
                }
                case 42: {
                    setAppVersion(input.d());
                    break;
                }
                case 50: {
                    setOsVersion(input.d());
                    break;
                }
                case 58: {
                    setDeviceModel(input.d());
                    break;
                }
                default: {
                    // Unknown tags go to input.a(tag); a false result ends parsing with the fields
                    // read so far.
                    if (!input.a(tag)) {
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
    public final void a(b_2 output) throws IOException {
        if (hasLevel) {
            // Write order follows field numbers 1 to 7, matching the tags read above.
            output.a(1, level);
        }
        if (hasTimestamp) {
            output.a(2, timestamp);
        }
        if (hasWidth) {
            output.a(3, width);
        }
        if (hasHeight) {
            output.a(4, height);
        }
        if (hasAppVersion) {
            output.a(5, appVersion);
        }
        if (hasOsVersion) {
            output.a(6, osVersion);
        }
        if (hasDeviceModel) {
            output.a(7, deviceModel);
        }
    }

    @Override
    public final int a() {
        // The size is cached on the first call; setters called afterwards do not clear it.
        if (cachedSize < 0) {
            int size = 0;
            if (hasLevel) {
                size += b_2.b(1, level);
            }
            if (hasTimestamp) {
                size += b_2.b(2, timestamp);
            }
            if (hasWidth) {
                size += b_2.b(3, width);
            }
            if (hasHeight) {
                size += b_2.b(4, height);
            }
            if (hasAppVersion) {
                size += b_2.b(5, appVersion);
            }
            if (hasOsVersion) {
                size += b_2.b(6, osVersion);
            }
            if (hasDeviceModel) {
                size += b_2.b(7, deviceModel);
            }
            cachedSize = size;
        }
        return cachedSize;
    }
}
