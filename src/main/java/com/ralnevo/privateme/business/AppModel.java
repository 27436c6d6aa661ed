/*
 * Describes one app for display and transfer, and loads its label and icon lazily. getLabel and
 * getIcon call loadData only when the cached value is missing. loadData picks its source in this
 * order: the device's PackageManager when the package is installed, the file at sourcePath when
 * one is set, and otherwise the virtual package info from LocalProviderManager, with icon and
 * label read from the archive at apkPath. Only packageName, apkPath, label, the system flag and
 * appInfo are parceled.
 */
package com.ralnevo.privateme.business;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.dialog.AppUtils;
import com.ralnevo.privateme.client.local.LocalProviderManager;
import com.ralnevo.privateme.helper.utils.LogUtils;
import com.ralnevo.privateme.helper.utils.PackageUtils;

import java.io.File;

public class AppModel implements Parcelable {

	private static final String TAG = AppModel.class.getSimpleName();

	public static final Parcelable.Creator<AppModel> CREATOR = new AppModelCreator();

	public String packageName;
	public String apkPath;
	private String label;
	private Drawable icon;
	public boolean system;
	public boolean enabled;
	public boolean selected = false;
	public String sourcePath;
	public ApplicationInfo appInfo;

	public AppModel() {
	}

	public AppModel(PackageInfo pkgInfo) {
		this.packageName = pkgInfo.packageName;
		this.apkPath = pkgInfo.applicationInfo.publicSourceDir;
		this.appInfo = pkgInfo.applicationInfo;
		this.system = PackageUtils.isSystemApp(appInfo);
	}

	protected AppModel(Parcel in) {
		packageName = in.readString();
		apkPath = in.readString();
		label = in.readString();
		system = in.readByte() != 0;
		appInfo = ApplicationInfo.CREATOR.createFromParcel(in);
	}

	/**
	 * Shares the icon and appInfo objects with the source rather than copying them. selected and
	 * sourcePath are not carried over, so selected starts false.
	 */
	public AppModel(AppModel model) {
		this.packageName = model.packageName;
		this.apkPath = model.apkPath;
		this.label = model.label;
		this.icon = model.icon;
		this.system = model.system;
		this.enabled = model.enabled;
		this.appInfo = model.appInfo;
	}

	/**
	 * Does nothing when appInfo is null, so getLabel and getIcon then return whatever is cached,
	 * which may be null. A load that fails or finds nothing leaves earlier values in place.
	 */
	private void loadData(Context context, ApplicationInfo appInfo) {
		if (appInfo == null){
			LogUtils.log(TAG, "loadData, pkg: %s, appinfo is null.", packageName);
			return;
		}
		if (AppUtils.isInstalled(context, packageName)) {
			PackageManager pm = context.getPackageManager();
			try {
				CharSequence sequence = appInfo.loadLabel(pm);
				if (sequence != null) {
					label = sequence.toString();
				}
				icon = AppUtils.normalizeIcon(appInfo.loadIcon(pm));
			} catch (Throwable t) {
				t.printStackTrace();
			}
		} else {
			if (!TextUtils.isEmpty(sourcePath)) {
				label = new File(sourcePath).getName();
				icon = Drawable.createFromPath(sourcePath);
			} else {
				loadVirtualData(context, this, LocalProviderManager.get().getPackageInfo(packageName, 0, 0));
			}
		}
	}

	@Override
	public String toString() {
		return String.format("model--[name: %s, pkg: %s, path: %s]", label, packageName, apkPath);
	}

	/**
	 * Returns early when the virtual package info or its ApplicationInfo is null. Setting
	 * sourceDir and publicSourceDir to apkPath lets loadIcon and loadLabel find resources in an
	 * archive that is not installed.
	 */
	public static void loadVirtualData(Context context, AppModel model, PackageInfo vPkgInfo) {
		if (vPkgInfo == null || vPkgInfo.applicationInfo == null)
			return;
		LogUtils.log(TAG, "loadVirtualData, model: %s, sourceDir: %s", model, vPkgInfo.applicationInfo.publicSourceDir);
		PackageManager pm = context.getPackageManager();
		PackageInfo nativePack = pm.getPackageArchiveInfo(model.apkPath, 0);
		if (nativePack != null && nativePack.applicationInfo != null) {
			ApplicationInfo nativeAI = nativePack.applicationInfo;
			nativeAI.sourceDir = model.apkPath;
			nativeAI.publicSourceDir = model.apkPath;
			model.icon = nativeAI.loadIcon(pm);
			model.label = nativeAI.loadLabel(pm).toString();
		}
	}

	public final String getLabel() {
		PrivateApp app = PrivateApp.getInstance();
		if (TextUtils.isEmpty(label)) {
			loadData(app, appInfo);
		}
		return label;
	}

	public final Drawable getIcon() {
		PrivateApp app = PrivateApp.getInstance();
		if (icon == null) {
			loadData(app, appInfo);
		}
		return icon;
	}
	
	public final void refresh() {
		PrivateApp app = PrivateApp.getInstance();
		loadData(app, appInfo);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeString(apkPath);
		dest.writeString(label);
		dest.writeByte((byte) (system ? 1 : 0));
		// appInfo must be non-null here. The Parcel constructor rebuilds it through
		// ApplicationInfo.CREATOR right after the system byte.
		appInfo.writeToParcel(dest, 0);
	}
}
