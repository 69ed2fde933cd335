// Plain stand-in for TuSDK's TuEditActionType: the edit modules that can be disabled.
package org.lasque.tusdk.modules.components.edit;

public enum TuEditActionType {
    TypeSticker
}
