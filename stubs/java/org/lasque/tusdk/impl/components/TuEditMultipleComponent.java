// Plain stand-in for TuSDK's multi-edit component: no editor UI. showComponent() at once hands
// the input image back UNEDITED to the delegate (a result whose imageSqlInfo.path is the input
// path). With no input image it does nothing.
package org.lasque.tusdk.impl.components;

import android.app.Activity;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.components.edit.TuEditComponentOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class TuEditMultipleComponent extends TuSdkComponent {

    /** Test hook: the last component whose showComponent() ran (its options can be read). */
    public static volatile TuEditMultipleComponent lastShown;

    private final Activity activity;
    private final TuSdkComponentDelegate delegate;
    private final TuEditComponentOption option = new TuEditComponentOption();
    private ImageSqlInfo imageSqlInfo;

    public TuEditMultipleComponent(Activity activity, TuSdkComponentDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public TuEditComponentOption componentOption() {
        return option;
    }

    public TuEditMultipleComponent setImageSqlInfo(ImageSqlInfo info) {
        this.imageSqlInfo = info;
        return this;
    }

    public ImageSqlInfo getImageSqlInfo() {
        return imageSqlInfo;
    }

    @Override
    public void showComponent() {
        lastShown = this;
        if (imageSqlInfo == null || delegate == null) {
            return;
        }
        ImageSqlInfo out = new ImageSqlInfo();
        out.path = imageSqlInfo.path;
        TuSdkResult result = new TuSdkResult();
        result.imageSqlInfo = out;
        delegate.onComponentFinished(result, null, null);
    }
}
