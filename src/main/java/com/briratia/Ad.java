// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia;

import java.util.ArrayList;
import java.util.List;

public abstract class Ad {
    public static final String AD_CREATIVE_SIZE_1200x627 = "1200x627";

    public static final String AD_CREATIVE_SIZE_320X200 = "320x200";

    public String getCampId() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getIcon() {
        return null;
    }

    public List<String> getCreatives(String s) {
        return new ArrayList<>();
    }
}
