/*
 * Contract for a screen driven from outside. It exposes a context, short messages, dialogs in
 * several forms, activity navigation with or without a bundle and request code, soft keyboard
 * control, and closing the activity. ReView, ListView, LoadMoreView and SwipeRefreshView all
 * extend it.
 */
package com.sellaren.zhibiaozhijia.ui.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface BaseView {
    Context getContext();

    void toast(String txt);

    void showDialog();

    void showDialog(String title, int type);

    void showDialog(String title, String content , String tvLeftTxt);

    void showDialog(String title,int type, String content ,String tvLeftTxt);

    void showDialog(String title, View view, String content, String tvLeftTxt);

    boolean isShowingDialog();

    void dismissDialog();

    void startActivity(Class<?> clazz);

    void startActivity(Class<?> clazz, Bundle bundle);

    void startActivityForResult(Class<?> clazz, int requestCode);

    void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode);

    void hideSoftMethod(View view);

    void showSoftInput(View view);

    void finishActivity();
}
