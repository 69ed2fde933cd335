// Plain stand-in for the WeChat SDK's WXMediaMessage: a data holder for a shared message.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** The payload of a message (e.g. WXWebpageObject). */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
