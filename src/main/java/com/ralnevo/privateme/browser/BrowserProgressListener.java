// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser;

public interface BrowserProgressListener {
    void onProgress(int i);
}
