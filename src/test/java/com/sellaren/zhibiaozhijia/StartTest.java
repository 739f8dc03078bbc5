/*
 * Robolectric start-up checks: with no login, the main screen opens the login screen without
 * showing 返回, and the photo picker's preview activity and camera file provider are declared in the
 * app.
 */
package com.sellaren.zhibiaozhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.sellaren.zhibiaozhijia.ui.activity.LoginActivity;
import com.sellaren.zhibiaozhijia.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class StartTest extends AppTestBase {

    @Test
    public void startLoggedOutOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // `shows` searches the decor view for the text 返回, which must not appear on a logged-out
        // start.
        assertFalse(shows(main.getWindow().getDecorView(), "返回"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The photo picker's preview screen and the file provider its camera shares photos through are declared. */
    @Test
    public void photoPickerPreviewAndCameraResolve() {
        // `resolveActivity` returns null when no activity matches, so a non-null result means the
        // preview screen is declared.
        assertNotNull(app().getPackageManager().resolveActivity(
                new Intent(app(), PictureSelectorPreviewWeChatStyleActivity.class), 0));
        // Camera photos are turned into a `content` URI under the app's own provider authority
        // rather than a plain file URI.
        Uri photo = PictureFileUtils.parUri(app(), new File(app().getExternalFilesDir(null), "camera.jpg"));
        assertEquals("content", photo.getScheme());
        assertEquals("com.sellaren.zhibiaozhijia.luckProvider", photo.getAuthority());
    }
}
