/*
 * Runs the private-image feature end to end under Robolectric. Album folders are faked as small
 * files under external storage's DCIM, and the tests go through the album list, the selection
 * screen that hides images, and the tab of hidden images with restore and delete. They also cover
 * the viewer and the rebinding of a recycled cell. Hidden images are tracked as rows in
 * PrivateImageTable, and the tab's items are also read through ImageSelectView's static
 * getPhotoItems. Most steps finish asynchronously, so the helpers poll while idling the main
 * looper, and RecyclerView cells exist only after a forced measure and layout.
 */
package com.ralnevo.privateme.business.privateimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.db.PrivateImageTable;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.imageloader.core.ImageDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PrivateImageTest {

    /**
     * Creates DCIM/name with img0.jpg and the following files, each three bytes whose last byte is
     * the index, so the files differ in content; they are not decodable images.
     */
    private static File album(String name, int images) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        dir.mkdirs();
        for (int i = 0; i < images; i++) {
            FileOutputStream out = new FileOutputStream(new File(dir, "img" + i + ".jpg"));
            out.write(new byte[]{1, 2, (byte) i});
            out.close();
        }
        return dir;
    }

    /**
     * Each round idles the main looper first, so posted results land before the condition is
     * checked, and then sleeps 20 ms. The assertion fails with "timed out" once 10 s have passed
     * without the condition holding.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured and laid out
     * at exactly 1080×1920 first. A position that is not laid out has no holder, and the itemView
     * access would then throw.
     */
    private static View cell(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Selection is driven by a click on the cell's his_image_iv, not on the cell itself.
     */
    private static void tap(ImageSelectView list, int position) {
        cell(list, position).findViewById(R.id.his_image_iv).performClick();
    }

    /**
     * Waits until the newest dialog is a showing support AlertDialog, then clicks the given button
     * and idles so the dialog's action runs.
     */
    private static void confirmLatestDialog(int button) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the image screen, takes the tab fragment hosted in private_image_content, and waits
     * until its list holds exactly the expected number of items.
     */
    private static ImageTabFragment openTab(int expected) throws Exception {
        PrivateImageActivity activity = Robolectric.buildActivity(PrivateImageActivity.class).setup().get();
        ImageTabFragment tab = (ImageTabFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.private_image_content);
        waitFor(() -> tab.selectView.getDataCount() == expected);
        return tab;
    }

    @Test
    public void albumImagesAreHiddenRestoredAndDeleted() throws Exception {
        File dir = album("Trip", 3);
        PrivateImageAlbumActivity albums = Robolectric.buildActivity(PrivateImageAlbumActivity.class).setup().get();
        // Folders are loaded asynchronously, so the test waits until the list is non-empty before
        // reading it.
        waitFor(() -> albums.folders != null && !albums.folders.isEmpty());
        assertEquals("Trip", albums.folders.get(0).albumName);
        assertEquals(3, albums.folders.get(0).count);
        assertEquals(View.GONE, albums.emptyView.getVisibility());
        // Clicking the first folder starts the item screen, and the recorded intent is reused
        // below to build that screen with the same extras.
        cell(albums.folderList, 0).performClick();
        Intent next = shadowOf(albums).getNextStartedActivity();
        assertEquals(PrivateImageFloaderItemActivity.class.getName(), next.getComponent().getClassName());

        PrivateImageFloaderItemActivity hide = Robolectric.buildActivity(PrivateImageFloaderItemActivity.class, next)
                .setup().get();
        waitFor(() -> hide.imageSelectView.getDataCount() == 3);
        tap(hide.imageSelectView, 0);
        tap(hide.imageSelectView, 2);
        Button hideButton = (Button) hide.findViewById(R.id.hide_btn);
        // Tapping positions 0 and 2 selects two images, so the button reads "Hide(2)".
        assertEquals("Hide(2)", hideButton.getText().toString());
        hideButton.performClick();
        confirmLatestDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming the hide is expected to close both the item screen and the album screen,
        // leaving 3 − 2 = 1 image in the folder.
        assertTrue(hide.isFinishing());
        assertTrue(albums.isFinishing());
        assertEquals(1, AlbumLoadTask.listImages(dir).size());

        // The tab lists the two; after the first hide it offers the lock once.
        ImageTabFragment tab = openTab(2);
        // The lock offer is declined, yet key_is_lock_dlg_tip is expected to be set, which marks
        // the offer as shown.
        confirmLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(DataManager.getInstance().getBoolean("key_is_lock_dlg_tip"));
        PmImageFile first = ImageSelectView.getPhotoItems().get(0);
        PmImageFile second = ImageSelectView.getPhotoItems().get(1);
        // A hidden image keeps its album path as originPath; that file is gone and the hidden copy
        // exists at path.
        assertTrue(first.originPath.startsWith(dir.getPath()));
        assertFalse(new File(first.originPath).exists());
        assertTrue(new File(first.path).exists());

        // Long press enters selection mode; the restored image returns to its folder.
        cell(tab.selectView, 0).findViewById(R.id.his_image_iv).performLongClick();
        // Selection mode shows the bottom bar that holds the restore and delete actions.
        assertEquals(View.VISIBLE, ((PrivateImageActivity) tab.getHostActivity()).getBottomView().getVisibility());
        tap(tab.selectView, 0);
        tab.getHostActivity().findViewById(R.id.restore_lt).performClick();
        confirmLatestDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> tab.selectView.getDataCount() == 1);
        // After the restore the original file is back, the hidden copy is gone and the folder
        // holds 1 + 1 = 2 images.
        assertTrue(new File(first.originPath).exists());
        assertFalse(new File(first.path).exists());
        assertEquals(2, AlbumLoadTask.listImages(dir).size());

        // The deleted one is gone: file and record; the tab shows its empty view.
        cell(tab.selectView, 0).findViewById(R.id.his_image_iv).performLongClick();
        tap(tab.selectView, 0);
        tab.getHostActivity().findViewById(R.id.del_lt).performClick();
        confirmLatestDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> tab.selectView.getDataCount() == 0);
        // Delete removes both the hidden copy and the original path, and the query below expects
        // no records left.
        assertFalse(new File(second.path).exists());
        assertFalse(new File(second.originPath).exists());
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());
        Cursor records = RuntimeEnvironment.getApplication().getContentResolver()
                .query(PrivateImageTable.CONTENT_URI, null, null, null, null);
        assertEquals(0, records.getCount());
        records.close();
    }

    @Test
    public void selectAllCountsEveryImage() throws Exception {
        File dir = album("Party", 3);
        // The intent carries album_id, the folder path, and album_name, so the screen opens
        // without the album list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateImageFloaderItemActivity.class)
                .putExtra("album_id", dir.getPath()).putExtra("album_name", "Party");
        PrivateImageFloaderItemActivity hide = Robolectric.buildActivity(PrivateImageFloaderItemActivity.class, intent)
                .setup().get();
        waitFor(() -> hide.imageSelectView.getDataCount() == 3);
        Button hideButton = (Button) hide.findViewById(R.id.hide_btn);
        // With nothing selected the hide button is disabled.
        assertFalse(hideButton.isEnabled());
        // The toolbar option toggles select-all: the first click selects all three, and the second
        // clears the selection back to a disabled "Hide".
        hide.findViewById(R.id.toolbar_option_menu).performClick();
        assertEquals("Hide(3)", hideButton.getText().toString());
        assertTrue(hide.imageSelectView.isSelectedAll());
        hide.findViewById(R.id.toolbar_option_menu).performClick();
        assertEquals("Hide", hideButton.getText().toString());
        assertFalse(hideButton.isEnabled());
    }

    @Test
    public void viewerOpensAtTheTappedImage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Hidden images are placed in the app-private private_images directory, the directory that
        // the CRYPTO prefix below is built from.
        File store = context.getDir("private_images", Context.MODE_PRIVATE);
        for (int i = 0; i < 2; i++) {
            File file = new File(store, "hidden" + i + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // Each file holds a real 4×4 PNG so the image loader can decode it, even though the
            // name ends in .jpg.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // Each file gets a table row with its path and a made-up original path, as the tab
            // lists rows from this table.
            ContentValues values = new ContentValues();
            values.put(PrivateImageTable.PATH, file.getPath());
            values.put(PrivateImageTable.ORIGIN_PATH, "/sdcard/DCIM/hidden" + i + ".jpg");
            context.getContentResolver().insert(PrivateImageTable.CONTENT_URI, values);
        }
        ImageTabFragment tab = openTab(2);
        // The tab's cells load the hidden images through the image loader's CRYPTO scheme.
        cell(tab.selectView, 0);
        // Both cells are counted as loaded once the memory cache holds two keys that start with
        // the CRYPTO-wrapped store path.
        String prefix = ImageDownloader.Scheme.CRYPTO.wrap(store.getPath());
        waitFor(() -> ImageLoader.getInstance().getMemoryCache().keys().stream()
                .filter(key -> key.startsWith(prefix)).count() == 2);
        tap(tab.selectView, 1);
        Activity host = tab.getHostActivity();
        // The viewer intent is read from the application's shadow, where this start is recorded.
        Intent next = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(PictureViewPagerActivity.class.getName(), next.getComponent().getClassName());
        PictureViewPagerActivity viewer = Robolectric.buildActivity(PictureViewPagerActivity.class, next).setup().get();
        assertEquals(2, viewer.pager.getAdapter().getCount());
        // Two pages, opened at page 1, the position that was tapped.
        assertEquals(1, viewer.pager.getCurrentItem());
    }

    @Test
    public void aCellBoundAgainAfterSelectionShowsItUnselected() throws Exception {
        ContentValues values = new ContentValues();
        // The path need not exist, because only the record is needed for the tab to list one item.
        values.put(PrivateImageTable.PATH, "/data/hidden.jpg");
        values.put(PrivateImageTable.ORIGIN_PATH, "/sdcard/DCIM/hidden.jpg");
        RuntimeEnvironment.getApplication().getContentResolver().insert(PrivateImageTable.CONTENT_URI, values);
        ImageTabFragment tab = openTab(1);
        // RecyclerView binds a recycled holder, last bound to a selected image, once selection ends.
        RecyclerView.Adapter adapter = tab.selectView.getAdapter();
        // The holder is created outside layout, so the test alone decides when it is bound.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(tab.selectView, 0);
        // After menu actions 2 and 1, a bind is expected to show the select icon.
        tab.onMenuClick(null, 2);
        tab.onMenuClick(null, 1);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.his_select_icon).getVisibility());
        // After menu action 0, rebinding the same holder must hide the icon and clear the selected
        // state of sel_item_states.
        tab.onMenuClick(null, 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.his_select_icon).getVisibility());
        assertFalse(holder.itemView.findViewById(R.id.sel_item_states).isSelected());
    }
}
