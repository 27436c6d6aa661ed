package com.ralnevo.privateme.business.profile;

import android.text.TextUtils;

import com.ralnevo.privateme.client.local.DataManager;

public class ProfileUtils {
    /** The private space is set up once a lock pattern is stored (plain or as MD5). */
    public static boolean isEnabled() {
        DataManager data = DataManager.getInstance();
        return !TextUtils.isEmpty(data.getString("key_lock_password"))
                || !TextUtils.isEmpty(data.getString("key_lock_password_md5"));
    }
}
