/*
 * Static helpers for packages, the market, icons and view images. isInstalled asks the package
 * manager, and openInMarket uses it to point the market intent at Google Play before falling back
 * to a web page. The helpers that take no context use the application context from PrivateApp.
 */
package com.ralnevo.privateme.business.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.ralnevo.privateme.PrivateApp;

public final class AppUtils {
    private static final String PLAY_PACKAGE = "com.android.vending";

    /**
     * Returns true only when the package manager knows the package; flag 0 asks for no extra
     * details, and NameNotFoundException is the not-installed answer.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isGooglePlayAvailable(Context context) {
        return isInstalled(context, PLAY_PACKAGE);
    }

    /** Opens the app's market page, in Google Play when it is there, else in any market or browser. */
    public static void openInMarket(String packageName) {
        Context context = PrivateApp.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Setting the package sends the intent straight to Google Play; without it, any app that
        // handles the market scheme may take it.
        if (isGooglePlayAvailable(context)) {
            intent.setPackage(PLAY_PACKAGE);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app takes the market scheme, so the same details page is opened over https
            // instead.
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** An app icon as a bitmap drawable of the launcher icon size. */
    public static Drawable normalizeIcon(Drawable icon) {
        // Null and bitmap drawables are returned unchanged; any other kind is drawn once into a
        // new square bitmap.
        if (icon == null || icon instanceof BitmapDrawable) {
            return icon;
        }
        Context context = PrivateApp.getContext();
        int size = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // A drawable draws into the bounds it was given, so setting them to the full size makes it
        // fill the bitmap, e.g. 48x48 px when the launcher icon size is 48.
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** The image of an ImageView, the background of any other view. */
    public static void setImageResource(View view, int resId) {
        // Views that are not ImageViews get the resource as their background.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
    }
}
