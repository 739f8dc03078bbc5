// Stand-in for ShareSDK (cn.sharesdk.framework): a share and sign-in platform. share() logs what it
// shares (tag "ShareSDK") and answers onComplete(ACTION_SHARE); showUser() answers
// onComplete(ACTION_USER_INFOR) with "openid" = "wx-" + ANDROID_ID of the context given to MobSDK.init
// ("wx-device" if unknown) and "nickname" = "微信用户". Answers arrive on the main thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.mob.MobSDK;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static final String TAG = "ShareSDK";

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(final ShareParams params) {
        Log.i(TAG, "share to " + name + ": type=" + params.getShareType() + " title=" + params.getTitle()
                + " text=" + params.getText());
        post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    public void showUser(String account) {
        final HashMap<String, Object> user = new HashMap<String, Object>();
        user.put("openid", deviceOpenId());
        user.put("nickname", "微信用户");
        Log.i(TAG, name + " user info: openid=" + user.get("openid"));
        post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, user);
                }
            }
        });
    }

    private static String deviceOpenId() {
        Context context = MobSDK.getContext();
        String androidId = null;
        if (context != null) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (RuntimeException e) {
                androidId = null;
            }
        }
        return androidId == null || androidId.isEmpty() ? "wx-device" : "wx-" + androidId;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** What to share: title, text and kind (SHARE_TEXT). */
    public static class ShareParams {
        private String title;
        private String text;
        private int shareType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
