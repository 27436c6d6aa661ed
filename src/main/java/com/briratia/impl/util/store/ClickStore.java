// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.util.store;

import android.content.Context;
import com.briratia.impl.model.ClickRecord;

public class ClickStore {
    private static final ClickStore SKELETON_INSTANCE = new ClickStore();
    public static ClickStore getInstance(Context context) { return SKELETON_INSTANCE; }

    public void save(ClickRecord clickRecord) {
    }

    public ClickRecord find(String s) {
        return null;
    }
}
