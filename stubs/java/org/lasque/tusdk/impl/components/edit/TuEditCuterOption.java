// Plain stand-in for TuSDK's crop-edit options: keeps the settings, which change nothing.
package org.lasque.tusdk.impl.components.edit;

public class TuEditCuterOption {

    public boolean enableMirror = true;
    public boolean enableTrun = true;

    public void setEnableMirror(boolean enable) { enableMirror = enable; }
    public void setEnableTrun(boolean enable) { enableTrun = enable; }
}
