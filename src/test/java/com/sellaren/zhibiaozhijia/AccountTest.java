/*
 * Drives the account screens against the stub server as a user would: typing, clicking, and
 * answering the photo gallery with generated PNG files. It then checks toasts, the stored login,
 * started screens and the records the server kept. Server answers arrive asynchronously, so each
 * step waits on a visible sign (a countdown text, a toast, the screen finishing) before the next.
 * Verification codes are read from the server, not guessed.
 */
package com.sellaren.zhibiaozhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sellaren.zhibiaozhijia.model.User;
import com.sellaren.zhibiaozhijia.ui.activity.BindWechatActivity;
import com.sellaren.zhibiaozhijia.ui.activity.EnterpriseCertificationActivity;
import com.sellaren.zhibiaozhijia.ui.activity.LoginActivity;
import com.sellaren.zhibiaozhijia.ui.activity.PhoneLoginActivity;
import com.sellaren.zhibiaozhijia.utils.Bun;
import com.sellaren.zhibiaozhijia.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class AccountTest extends AppTestBase {

    private void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Asks for a code for the phone typed on the screen; returns the code the server sent. */
    private String getCode(Activity a, String phone) throws Exception {
        type(a, R.id.et_phone, phone);
        click(a, R.id.get_code);
        // The button switching to its countdown text shows that the code request succeeded, so the
        // server has stored the code.
        waitFor(() -> text(a, R.id.get_code).endsWith("s后重新发送"));
        return server.codes.get(phone);
    }

    @Test
    public void phoneLoginOfNewPhoneStoresUserAndOpensBindWechat() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_phone_login);
        // Building the phone screen from the intent LoginActivity actually started keeps whatever
        // extras it passed.
        Intent started = shadowOf(login).getNextStartedActivity();
        Activity phoneLogin = Robolectric.buildActivity(PhoneLoginActivity.class, started).setup().get();
        String phone = newPhone();
        String code = getCode(phoneLogin, phone);
        type(phoneLogin, R.id.et_code, code);
        click(phoneLogin, R.id.tv_login);
        waitFor(phoneLogin::isFinishing);

        assertTrue(login.isFinishing());
        assertEquals("请先绑定微信", ShadowToast.getTextOfLatestToast());
        UserUtil uu = new UserUtil(app());
        User user = uu.getUser();
        assertEquals(phone, user.mobile);
        assertEquals(0, user.isBindWx);
        Map<String, Object> record = server.users.stream().filter(u -> phone.equals(u.get("mobile"))).findFirst().get();
        assertEquals(record.get("userId"), user.userId);
        assertEquals(record.get("token"), uu.getUserToken());
        Intent bind = shadowOf(phoneLogin).getNextStartedActivity();
        assertEquals(BindWechatActivity.class.getName(), bind.getComponent().getClassName());
        // The new user's id is handed to the bind screen in the "data" bundle.
        assertEquals(user.userId, bind.getBundleExtra("data").getString("userId"));
    }

    @Test
    public void phoneLoginRefusesEmptyFieldsAndWrongCode() throws Exception {
        Activity a = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        click(a, R.id.get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String phone = newPhone();
        String code = getCode(a, phone);
        click(a, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // Always types a code other than the one issued: if that was 000000 the test types 000001,
        // otherwise 000000.
        type(a, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        click(a, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNull(new UserUtil(app()).getUser());
    }

    @Test
    public void bindWechatPostsTheWechatIdentity() throws Exception {
        // isBindWx starts at 0. addUser returns the map the server keeps, so the checks below read
        // the server's updated record.
        Map<String, Object> user = server.addUser(newPhone(), "绑定者", 0);
        Intent intent = new Intent(app(), BindWechatActivity.class)
                .putExtra("data", new Bun().putString("userId", (String) user.get("userId")).ok());
        Activity a = Robolectric.buildActivity(BindWechatActivity.class, intent).setup().get();
        click(a, R.id.tv_bind);
        waitFor(a::isFinishing);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, user.get("isBindWx"));
        assertTrue(((String) user.get("openid")).startsWith("wx-"));
    }

    @Test
    public void certificationFillsFieldsByOcrAndIsKept() throws Exception {
        Map<String, Object> user = logIn("认证者");
        Activity a = Robolectric.buildActivity(EnterpriseCertificationActivity.class).setup().get();
        click(a, R.id.ll_type);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("options1")).setValue(1);
        picker.findViewWithTag("submit").performClick();
        assertEquals("采样员", text(a, R.id.tv_type));
        String phone = newPhone();
        type(a, R.id.et_code, getCode(a, phone));
        assertLabelled(a.findViewById(R.id.iv_zhengmian), "身份证正面");
        assertLabelled(a.findViewById(R.id.iv_zhizhao), "营业执照");
        // The tEXt entries carry the values the server's recognition should return: here a name
        // and an ID number, which must land in the contact and ID fields.
        pick(a, R.id.iv_zhengmian, png("name", "张三", "num", "110101199001011234"));
        waitFor(() -> text(a, R.id.et_vertification_number).equals("110101199001011234"));
        assertEquals("张三", text(a, R.id.et_conact));
        pick(a, R.id.iv_zhizhao, png("name", "晋北煤业有限公司", "num", "91140000"));
        waitFor(() -> text(a, R.id.et_company_name).equals("晋北煤业有限公司"));
        // A first submit without the server must fail and leave the screen open, so the second
        // submit below is the only one that reaches the server.
        clickOffline(a.findViewById(R.id.tv_confirm));
        assertFalse(a.isFinishing());
        click(a, R.id.tv_confirm);
        waitFor(a::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> c = server.certifications.stream()
                .filter(r -> user.get("userId").equals(String.valueOf(r.get("applyUserId")))).findFirst().get();
        assertEquals("采样员", c.get("customerType"));
        assertEquals(phone, c.get("companyPhone"));
        assertEquals("张三", c.get("corpName"));
        // Both photos must have been uploaded before submitting, since the record holds server
        // storage URLs rather than local paths.
        assertTrue(((String) c.get("corpIdcardFrontUrl")).contains("/wx/storage/fetch/"));
        assertTrue(((String) c.get("businessLicenseImgUrl")).contains("/wx/storage/fetch/"));
        assertEquals("晋北煤业有限公司", user.get("companyName"));
    }

    @Test
    public void certificationChecksFieldsInOrderAndKeepsTypedFieldsWhenOcrFails() throws Exception {
        Map<String, Object> user = logIn("未认证");
        Activity a = Robolectric.buildActivity(EnterpriseCertificationActivity.class).setup().get();
        click(a, R.id.tv_confirm);
        assertEquals("请选择用户类型", ShadowToast.getTextOfLatestToast());
        click(a, R.id.ll_type);
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        int[] fields = {R.id.et_company_name, R.id.et_conact, R.id.et_phone, R.id.et_code, R.id.et_vertification_number};
        String[] messages = {"请输入公司名称", "请输入联系人姓名", "请输入法人手机号", "请输入验证码", "请输入法人身份证号"};
        // Each submit reports the first empty field, and the loop then fills just that one, so the
        // next submit moves on to the following field. For i = 0, the toast asks for the company
        // name and et_company_name gets typed0.
        for (int i = 0; i < fields.length; i++) {
            click(a, R.id.tv_confirm);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(a, fields[i], "typed" + i);
        }
        click(a, R.id.tv_confirm);
        assertEquals("请上传法人身份证正面", ShadowToast.getTextOfLatestToast());
        // This upload runs with the server out of reach. Only the dialog closing is awaited, and
        // the photo is picked again below.
        offline(() -> pick(a, R.id.iv_zhengmian, png()));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        pick(a, R.id.iv_zhengmian, png());
        waitFor(() -> "识别失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("typed1", text(a, R.id.et_conact));
        assertEquals("typed4", text(a, R.id.et_vertification_number));
        click(a, R.id.tv_confirm);
        // The front photo now counts as given despite the failed recognition, so the check moves
        // on to the licence.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        assertTrue(server.certifications.stream().noneMatch(r -> user.get("userId").equals(String.valueOf(r.get("applyUserId")))));
    }

    /** Plays the gallery: clicks the photo view and answers with the given file picked. */
    private void pick(Activity a, int id, File file) throws Exception {
        Thread.sleep(800); // the gallery ignores a tap within 800 ms (real time) of the last one
        click(a, id);
        // The click is expected to have launched the gallery, and its intent is answered directly
        // instead of being run.
        Intent started = shadowOf(a).getNextStartedActivity();
        LocalMedia m = new LocalMedia();
        m.setPath(file.getPath());
        m.setRealPath(file.getPath());
        m.setAndroidQToPath(file.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(m);
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
    }

    /** A 1x1 grey PNG file holding the given tEXt entries (keyword, text, ...). */
    private static File png(String... entries) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 0, 0, 0, 0});
        for (int i = 0; i < entries.length; i += 2) {
            // Each tEXt chunk is a keyword, a zero byte, then the text. Entries are read in pairs,
            // so an odd count throws at entries[i + 1].
            chunk(out, "tEXt", (entries[i] + "\0" + entries[i + 1]).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            // This is one scanline of a 1x1 8-bit grey image: a filter byte and a sample byte,
            // both zero, deflated into the zlib form that IDAT requires.
            d.write(new byte[2]);
        }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        File f = File.createTempFile("pick", ".png");
        f.deleteOnExit();
        Files.write(f.toPath(), out.toByteArray());
        return f;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        // DataOutputStream is unbuffered, so every write reaches out at once and no flush is
        // needed.
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        // The CRC covers the type and data but not the length, as PNG specifies.
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        // getValue holds the unsigned 32-bit CRC in a long, and the cast keeps its low 32 bits,
        // which writeInt stores big-endian like the length. For IEND, the length is 0 and the CRC
        // covers only the four type bytes.
        d.writeInt((int) crc.getValue());
    }
}
