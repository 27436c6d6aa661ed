/*
 * Reads a binder from a bundle that may be null, answering null in that case.
 */
package com.ralnevo.privateme.helper.bundle;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleUtils {
    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getBinder(key);
    }
}
