// Plain stand-in for TuSDK's TuFragment: only a type here (the stand-in shows no UI).
package org.lasque.tusdk.impl.activity;

public class TuFragment {
}
