// Stand-in for the hidden-app engine (outside code no registry serves): a plain in-memory engine,
// one hidden app's settings.
package com.ralnevo.privateme.helper.proto;

public class AppSetting {
    public String packageName;

    public AppSetting(String packageName) {
        this.packageName = packageName;
    }
}
