// Stand-in for ShareSDK (cn.sharesdk.wechat.utils): app content of a WeChat message, carrying extInfo.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements IMediaObject {
    public String extInfo;

    public WXAppExtendObject(String extInfo) {
        this.extInfo = extInfo;
    }
}
