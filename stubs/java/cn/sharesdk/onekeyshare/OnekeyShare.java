// Plain stand-in for ShareSDK's OnekeyShare share sheet: it keeps what it was asked to share,
// and show() shows nothing but records itself in lastShown so tests can read the share.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

    /** Test hook: the last share whose show(Context) ran (null if none). */
    public static volatile OnekeyShare lastShown;

    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    private String platform;
    private boolean silent;
    private Context shownContext;

    public void setTitle(String title) { this.title = title; }
    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    public void setText(String text) { this.text = text; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setUrl(String url) { this.url = url; }
    public void setComment(String comment) { this.comment = comment; }
    public void setSite(String site) { this.site = site; }
    public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setSilent(boolean silent) { this.silent = silent; }

    public void show(Context context) {
        shownContext = context;
        lastShown = this;
    }

    // Getters for tests.
    public String getTitle() { return title; }
    public String getTitleUrl() { return titleUrl; }
    public String getText() { return text; }
    public String getImagePath() { return imagePath; }
    public String getImageUrl() { return imageUrl; }
    public String getUrl() { return url; }
    public String getComment() { return comment; }
    public String getSite() { return site; }
    public String getSiteUrl() { return siteUrl; }
    public String getPlatform() { return platform; }
    public boolean isSilent() { return silent; }
    public Context getShownContext() { return shownContext; }
}
