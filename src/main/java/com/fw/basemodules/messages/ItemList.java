package com.fw.basemodules.messages;

import com.google.b.a.a_2;
import com.google.b.a.b_2;
import com.google.b.a.e_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends e_2 {

    /**
     * Starts as the shared immutable empty list; addItem swaps in an ArrayList on the first add.
     */
    public List<ConfigGroup> items = Collections.emptyList();
    private int cachedSize = -1;

    @Override
    public final e_2 a(a_2 input) throws IOException {
        while (true) {
            final int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 length-delimited; each occurrence parses a new ConfigGroup and
                // appends it, so order is kept.
                case 10: {
                    final ConfigGroup value = new ConfigGroup();
                    input.a(value);
                    addItem(value);
                    break;
                }
                default: {
                    if (!input.a(tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public final ItemList addItem(ConfigGroup value) {
        if (items.isEmpty()) {
            items = new ArrayList<ConfigGroup>();
        }
        items.add(value);
        return this;
    }

    @Override
    public final void a(b_2 output) throws IOException {
        final List<ConfigGroup> items = this.items;
        final int numItems = items.size();
        for (int i = 0; i < numItems; i++) {
            output.a(1, items.get(i));
        }
    }

    @Override
    public final int a() {
        // Cached on the first call; later addItem calls do not reset it.
        if (cachedSize < 0) {
            int size = 0;
            final List<ConfigGroup> items = this.items;
            final int numItems = items.size();
            for (int i = 0; i < numItems; i++) {
                size += b_2.b(1, items.get(i));
            }
            cachedSize = size;
        }
        return cachedSize;
    }
}
