// Stand-in for ShareSDK (cn.sharesdk.wechat.utils): a message from WeChat: its content object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
