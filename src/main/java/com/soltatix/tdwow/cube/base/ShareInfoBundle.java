/*
 * Carries the content of one share. ShareMobManager.startShare reads the title, content, image URL
 * and URL, and uses the URL for the title link, the page link and the site link alike. The circle
 * fields and the callback flag are kept for other users.
 */
package com.soltatix.tdwow.cube.base;

/**
 * 分享内容
 */
public class ShareInfoBundle {
	private String title;
	private String content;
	private String url;
	private String imgurl;
	/** 朋友圈专用文案，未设置时用content */
	private String circleContent;
	/** 分享到朋友圈的统计属性 */
	private String weixinCircleProperty;
	private boolean isNeedShareCallback;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getCircleContent() {
		return circleContent;
	}

	public String getWeixinCircleProperty() {
		return weixinCircleProperty;
	}

	public void setIsNeedShareCallback(boolean isNeedShareCallback) {
		this.isNeedShareCallback = isNeedShareCallback;
	}
}
