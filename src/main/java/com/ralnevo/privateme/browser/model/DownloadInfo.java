/*
 * Holds one download task's state and lets callers control it through DownloadService. start, stop
 * and delete each send an intent whose action names the operation and whose "_id" extra carries
 * taskId, so the service finds the task by that id alone. The object can also be passed between
 * components as a Parcelable and is rebuilt through CREATOR.
 */
package com.ralnevo.privateme.browser.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.browser.download.DownloadService;
import com.ralnevo.privateme.business.TaskRunner;

public class DownloadInfo implements Parcelable {
	
	public long taskId;

	public String url;

	public String filePath;

	public int state; 

	public String title;

	public long totalBytes;

	public long downloadedBytes;

	public int status;

	public int errorCode;

	public int priority;

	public String referrer;
	
    public DownloadInfo() {
    }
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
	 * field in one place but not the other shifts every later value.
	 */
	protected DownloadInfo(Parcel in) {
		taskId = in.readLong();
		url = in.readString();
		filePath = in.readString();
		title = in.readString();
		totalBytes = in.readLong();
		downloadedBytes = in.readLong();
		status = in.readInt();
		errorCode = in.readInt();
		priority = in.readInt();
		referrer = in.readString();
	}

	public static final Parcelable.Creator<DownloadInfo> CREATOR = new DownloadInfoCreator();
	
	public final void start() {
		Context context = PrivateApp.getContext();
		Intent intent = new Intent(context, DownloadService.class);
		intent.setAction("com.ralnevo.privateme.download.START_TASK");
		intent.putExtra("_id", taskId);
		context.startService(intent);
	}

	public final void stop() {
		Context context = PrivateApp.getContext();
		Intent intent = new Intent(context, DownloadService.class);
		intent.setAction("com.ralnevo.privateme.download.STOP_TASK");
		intent.putExtra("_id", taskId);
		context.startService(intent);
	}

	/**
	 * Returns true once the service intent is sent and the DeleteTaskRunnable is queued. Any
	 * exception up to that point gives false, and the outcome of the background deletion is not
	 * reported here.
	 */
	public final boolean delete() {
		boolean success = false;
		try {
			Context context = PrivateApp.getContext();
			Intent intent = new Intent(context, DownloadService.class);
			intent.setAction("com.ralnevo.privateme.download.DELETE_TASK");
			intent.putExtra("_id", taskId);
			context.startService(intent);
			TaskRunner.runInBackground(new DeleteTaskRunnable(this));
			success = true;
		} catch (Exception ex) {
		}
	
		return success;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(taskId);
		out.writeString(url);
		out.writeString(filePath);
		out.writeString(title);
		out.writeLong(totalBytes);
		out.writeLong(downloadedBytes);
		out.writeInt(status);
		out.writeInt(errorCode);
		out.writeInt(priority);
		out.writeString(referrer);
	}
}
