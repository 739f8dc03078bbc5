// Stand-in for XPopup (com.lxj.xpopup): image viewer popup as an android.app.Dialog holding one
// ImageView (tag TAG_IMAGE), filled by XPopupImageLoader.loadImage(0, url, imageView); tapping the picture closes it.
package com.lxj.xpopup.impl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class ImageViewerPopupView extends BasePopupView {
    public static final String TAG_IMAGE = "xpopup_image";

    private final Object url;
    private final XPopupImageLoader loader;
    private ImageView imageView;

    public ImageViewerPopupView(Context context, Object url, XPopupImageLoader loader) {
        super(context);
        this.url = url;
        this.loader = loader;
    }

    @Override
    protected Dialog createDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageView = new ImageView(context);
        imageView.setTag(TAG_IMAGE);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Override
    protected void onShown(Dialog dialog) {
        if (loader != null && url != null) {
            loader.loadImage(0, url, imageView);
        }
    }
}
