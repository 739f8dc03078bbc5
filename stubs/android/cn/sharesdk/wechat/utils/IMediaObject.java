// Stand-in for ShareSDK (cn.sharesdk.wechat.utils): marker for the content object of a WXMediaMessage.
package cn.sharesdk.wechat.utils;

public interface IMediaObject {
}
