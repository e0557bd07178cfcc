/*
 * Protocol buffer nano message with one repeated field 1 of ConfigGroup messages. mergeFrom parses
 * each tag-10 occurrence into a new ConfigGroup and appends it via addItem. writeTo emits every
 * element in list order, and computeSerializedSize sums their sizes once and caches the total.
 */
package com.fw.basemodules.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends MessageNano {

    public List<ConfigGroup> items = Collections.emptyList();
    private int cachedSize = -1;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    final ConfigGroup value = new ConfigGroup();
                    input.readMessage(value);
                    addItem(value);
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

    public final ItemList addItem(ConfigGroup value) {
        // The default Collections.emptyList() cannot be added to, so the first add swaps in an
        // ArrayList; resetting cachedSize makes the next size call recount.
        if (items.isEmpty()) {
            items = new ArrayList<ConfigGroup>();
        }
        items.add(value);
        cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        final List<ConfigGroup> items = this.items;
        final int numItems = items.size();
        for (int i = 0; i < numItems; i++) {
            output.writeMessage(1, items.get(i));
        }
    }

    @Override
    public final int computeSerializedSize() {
        // Cached on the first call; addItem resets it.
        if (cachedSize < 0) {
            // Adding to items directly, or changing a ConfigGroup after this runs, leaves the
            // cached total stale until addItem is called again.
            int size = 0;
            final List<ConfigGroup> items = this.items;
            final int numItems = items.size();
            for (int i = 0; i < numItems; i++) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, items.get(i));
            }
            cachedSize = size;
        }
        return cachedSize;
    }
}
