/*
 * Robolectric tests of the assay-history screen against the stub server that AppTestBase provides.
 * apply seeds each request through the same endpoint the apply form posts to and returns the
 * server's stored map, so a test can change that map and the screen then reads the change. open
 * builds the screen and waits until the given number of rows is bound. pick answers the gallery
 * for one photo slot. The tests check which requests are listed and in what order, the status
 * texts, opening the index detail, and that each upload ends up in its own field and in the
 * server's files.
 */
package com.sellaren.zhibiaozhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.sellaren.zhibiaozhijia.ui.activity.AssayHistoryActivity;
import com.sellaren.zhibiaozhijia.ui.activity.IndexDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class AssayHistoryTest extends AppTestBase {

    /** Asks for an assay of a fresh index as AssayApplyActivity does; returns the server's record. */
    private Map<String, Object> apply(String userId, String content) throws Exception {
        // Each request gets a new index of its own, so the zhibiaoId values of the rows differ and
        // the detail intent can be matched to one request.
        Map<String, Object> index = new HashMap<>();
        index.put("userId", userId);
        index.put("diquType", "山西省太原市");
        Object indexId = server.addIndex(index).get("id");
        Map<String, Object> body = new HashMap<>();
        body.put("zhibiaoId", indexId);
        body.put("applyUserId", userId);
        body.put("username", "张三");
        body.put("mobile", newPhone());
        body.put("diquType", "山西省太原市");
        body.put("content", content);
        post("/app/zhibiao/applyHuayan", body);
        // The record is taken as the last entry of server.assays, which relies on the post above
        // having appended it there.
        return server.assays.get(server.assays.size() - 1);
    }

    private AssayHistoryActivity open(int rows) throws Exception {
        // rows must be at least 1: the wait looks for a bound view holder at position rows - 1,
        // which exists only once that many rows are laid out.
        AssayHistoryActivity a = Robolectric.buildActivity(AssayHistoryActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.findViewHolderForAdapterPosition(rows - 1) != null);
        return a;
    }

    private TextView text(AssayHistoryActivity a, int row, int id) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The row must already be bound, because findViewHolderForAdapterPosition returns null for
        // a row that is not, and the call on itemView would then throw.
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** Clicks a photo slot (PictureSelector ignores a pick within 800 ms of real time of the last) and plays the gallery answering a new PNG. */
    private void pick(AssayHistoryActivity a, int row, int slot) throws Exception {
        // The sleep comes before the click, so even back-to-back picks on one screen clear the
        // selector's guard.
        Thread.sleep(800);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(slot).performClick();
        // The slot click starts the gallery, and its intent is kept so the result can be delivered
        // against it.
        Intent gallery = shadowOf(a).getNextStartedActivity();
        File png = File.createTempFile("assay", ".png");
        // A real 2x2 image file is written so that the upload reads actual PNG bytes.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setRealPath(png.getPath());
        // Path, real path and Q copy path all point to the same temp file, so the app finds the
        // file through whichever of them it reads.
        media.setAndroidQToPath(png.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // RESULT_OK with the selector's result intent reaches the screen's result handling, which
        // starts the upload.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
    }

    @Test
    public void historyListsOwnApplicationsOpensDetailUploadsAndViews() throws Exception {
        String userId = (String) logIn("化验甲").get("userId");
        Map<String, Object> first = apply(userId, "第一单");
        Map<String, Object> second = apply(userId, "第二单");
        // The returned map is the server's own record, so setting status 2 changes what the list
        // is given; it should show as 已化验, while first keeps the status that shows as 待受理.
        second.put("status", 2);
        // Another user's request, added last, must not appear in this user's history.
        apply((String) server.addUser(newPhone(), "别人", 1).get("userId"), "别人的单");

        AssayHistoryActivity a = open(2);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Exactly two rows are shown, so the other user's request was filtered out.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        // Row 0 holds the later request (第二单), so the list is newest first.
        assertEquals("第二单", text(a, 0, R.id.tv_title).getText().toString());
        assertEquals("已化验", text(a, 0, R.id.tv_status).getText().toString());
        assertEquals("待受理", text(a, 1, R.id.tv_status).getText().toString());

        // Row 1 is the first request, and clicking it must start IndexDetailActivity with that
        // request's index id as a string in the data bundle.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(IndexDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(first.get("zhibiaoId")), detail.getBundleExtra("data").getString("id"));

        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertLabelled(row.findViewById(R.id.iv_img1), "化验室");
        assertLabelled(row.findViewById(R.id.iv_img2), "门头");
        assertLabelled(row.findViewById(R.id.iv_img3), "煤样");
        // Picking into the laboratory slot uploads the file, and the 上传成功 toast marks the end of
        // that upload.
        pick(a, 1, R.id.iv_img1);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The laboratory field now holds a URL whose last path segment is a key of server.files,
        // so the upload was both stored and linked to this slot's field.
        assertTrue(server.files.containsKey(((String) first.get("laboratory")).replaceAll(".*/", "")));

        // A fresh screen reloads the list, so row 1 now carries the stored picture in slot 1.
        AssayHistoryActivity again = open(2);
        rv = again.findViewById(R.id.recyclerView);
        // A filled slot opens the image-viewer dialog, found by its xpopup_image tag, and starts
        // no activity, unlike the empty slot, which opened the gallery.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_img1).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertNotNull(viewer.getWindow().getDecorView().findViewWithTag("xpopup_image"));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void eachPhotoStaysInItsOwnSlot() throws Exception {
        String userId = (String) logIn("化验乙").get("userId");
        Map<String, Object> record = apply(userId, "三张照片");
        AssayHistoryActivity a = open(1);
        // The first pick of the door slot is made to fail between the upload and the request that
        // links it.
        pick(a, 0, R.id.iv_img2);
        // The test polls OkGo's shared OkHttp dispatcher, so the switch to offline happens only
        // after the upload call has finished.
        while (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10); // the upload is answered; the request linking it to the record finds no network
        }
        // The queued main-looper work runs while offline, so the linking request sent from it
        // fails.
        offline(() -> shadowOf(Looper.getMainLooper()).idle());
        // The progress dialog must close even when the linking request fails.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", record.get("doorhead"));
        // The door slot is picked again online, and then the coal and laboratory slots are picked
        // in an order different from the layout.
        pick(a, 0, R.id.iv_img2);
        waitFor(() -> !"".equals(record.get("doorhead")));
        pick(a, 0, R.id.iv_img3);
        waitFor(() -> !"".equals(record.get("coal")));
        pick(a, 0, R.id.iv_img1);
        waitFor(() -> !"".equals(record.get("laboratory")));
        // All three URLs must differ from one another, so each field received its own upload.
        assertNotEquals(record.get("doorhead"), record.get("coal"));
        assertNotEquals(record.get("laboratory"), record.get("coal"));
        assertNotEquals(record.get("laboratory"), record.get("doorhead"));
    }
}
