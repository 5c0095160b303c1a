package com.cynora.yp.module.company.ui;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.cynora.yp.AppRunner;
import com.cynora.yp.R;
import com.cynora.yp.ServiceTest;
import com.cynora.yp.module.widget.CommonDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static com.cynora.yp.module.user.Ui.click;
import static com.cynora.yp.module.user.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The micro video screen after the camera app recorded: upload to the storage, register it, cover, delete. */
public class SmallVideoJobsTest extends ServiceTest {

    /** Stands in for the media store the camera app saved the recording to: one row with the file's path. */
    public static class MediaStore extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "_data"});
            c.addRow(new Object[]{1, path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "video/3gpp";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private byte[] recording;

    /** A recording on the device, with a frame the cover is taken from. */
    @Before
    public void record() throws IOException {
        System.setProperty("yp.upload.url", service.uploadUrl());
        File file = File.createTempFile("rec", ".3gp");
        recording = new byte[150 * 1024];
        for (int i = 0; i < recording.length; i++) recording[i] = (byte) (i * 31);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(recording);
        }
        MediaStore.path = file.getPath();
        Robolectric.setupContentProvider(MediaStore.class, "media");
        Bitmap frame = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, frame);
    }

    /** Taps "record", answers as the camera app does, and confirms the upload. */
    private static void recordAndUpload(Activity video) {
        click(video, R.id.btn_replay_video);
        ShadowActivity.IntentForResult camera = shadowOf(video).getNextStartedActivityForResult();
        assertEquals("android.media.action.VIDEO_CAPTURE", camera.intent.getAction());
        shadowOf(video).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/1")));
        Activity confirm = AppRunner.open(shadowOf(video).getNextStartedActivity());
        assertEquals("确定要上传吗？", text(confirm, R.id.tv_content));
        click(confirm, R.id.tv_right);
    }

    private static void delete(Activity video) {
        click(video, R.id.tv_meun);
        Activity confirm = AppRunner.open(shadowOf(video).getNextStartedActivity());
        assertEquals(CommonDialogActivity.class, confirm.getClass());
        click(confirm, R.id.tv_right);
    }

    private static Activity openFromMeTab(String phone, int role) {
        signIn(phone, role, "视频" + phone.substring(9));
        Activity main = AppRunner.start();
        click(main, R.id.home_tab3);
        click(main, R.id.layout_micro_video);
        Activity video = AppRunner.open(shadowOf(main).getNextStartedActivity());
        assertEquals(SmallVideoActivity.class, video.getClass());
        assertEquals("马上拍摄", text(video, R.id.btn_replay_video));
        return video;
    }

    @Test
    public void aJobSeekersRecordingBecomesTheVideoResumeAndCanBeDeleted() {
        String phone = "13910010001";
        Activity video = openFromMeTab(phone, 1);
        assertEquals("视频简历", text(video, R.id.tv_title));
        recordAndUpload(video);
        waitFor(video::isFinishing);
        assertEquals("视频上传成功", ShadowToast.getTextOfLatestToast());
        String url = String.valueOf(service.person(phone).get("VideoUrl"));
        assertTrue(Arrays.equals(recording, service.file(url)));
        waitFor(() -> service.person(phone).get("VideoCoverImg") != null);
        assertTrue(service.file(String.valueOf(service.person(phone).get("VideoCoverImg"))).length > 0);

        Activity main = AppRunner.start();
        click(main, R.id.home_tab3);
        click(main, R.id.layout_micro_video);
        Activity again = AppRunner.open(shadowOf(main).getNextStartedActivity());
        assertEquals("重新拍摄", text(again, R.id.btn_replay_video));
        delete(again);
        waitFor(again::isFinishing);
        assertNull(service.person(phone).get("VideoUrl"));
    }

    @Test
    public void aCompanyOwnersRecordingBecomesTheVideoIntroductionAndCanBeDeleted() {
        String phone = "13910010011";
        Activity video = openFromMeTab(phone, 2);
        assertEquals("视频介绍", text(video, R.id.tv_title));
        recordAndUpload(video);
        waitFor(() -> "重新拍摄".equals(text(video, R.id.btn_replay_video)));
        assertFalse(video.isFinishing());
        assertTrue(Arrays.equals(recording, service.file(String.valueOf(service.company(phone).get("VideoUrl")))));
        waitFor(() -> service.company(phone).get("VideoCoverImg") != null);

        delete(video);
        waitFor(() -> "马上拍摄".equals(text(video, R.id.btn_replay_video)));
        assertNull(service.company(phone).get("VideoUrl"));
    }
}
