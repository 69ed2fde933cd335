// Plain stand-in for TuSDK's ImageSqlInfo: describes an image by its file path.
package org.lasque.tusdk.core.utils.sqllite;

public class ImageSqlInfo {
    public String path;
}
