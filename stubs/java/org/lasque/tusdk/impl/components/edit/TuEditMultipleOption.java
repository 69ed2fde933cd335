// Plain stand-in for TuSDK's multi-edit options: keeps the settings, which change nothing.
package org.lasque.tusdk.impl.components.edit;

import org.lasque.tusdk.modules.components.edit.TuEditActionType;

import java.util.ArrayList;
import java.util.List;

public class TuEditMultipleOption {

    public Class<?> componentClazz;
    public int rootViewLayoutId;
    public boolean saveToAlbum;
    public boolean saveToTemp;
    public boolean autoRemoveTemp;
    public boolean disableStepsSave;
    public boolean limitForScreen;
    public final List<TuEditActionType> disabledModules = new ArrayList<TuEditActionType>();

    public void setComponentClazz(Class<?> clazz) { componentClazz = clazz; }
    public void setRootViewLayoutId(int layoutId) { rootViewLayoutId = layoutId; }
    public void setSaveToAlbum(boolean value) { saveToAlbum = value; }
    public void setSaveToTemp(boolean value) { saveToTemp = value; }
    public void setAutoRemoveTemp(boolean value) { autoRemoveTemp = value; }
    public void setDisableStepsSave(boolean value) { disableStepsSave = value; }
    public void setLimitForScreen(boolean value) { limitForScreen = value; }

    public void disableModule(TuEditActionType type) {
        disabledModules.add(type);
    }
}
