// Plain stand-in for TuSDK's multi-edit fragment: only a type and a (dummy) layout id.
package org.lasque.tusdk.impl.components.edit;

import org.lasque.tusdk.impl.activity.TuFragment;

public class TuEditMultipleFragment extends TuFragment {

    public static int getLayoutId() {
        return 0;
    }
}
