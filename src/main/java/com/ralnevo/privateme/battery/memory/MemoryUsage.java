package com.ralnevo.privateme.battery.memory;

import android.app.ActivityManager;
import android.content.Context;

import com.ralnevo.privateme.PrivateApp;

/** The device's memory figure shown by the floating step. */
public class MemoryUsage {
    /** Percent of the device's memory in use, 0 when the system reports no total. */
    public static int getMemoryUsed() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) PrivateApp.getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem > 0 ? (int) ((info.totalMem - info.availMem) * 100 / info.totalMem) : 0;
    }
}
