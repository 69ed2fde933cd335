// Plain stand-in for TuSDK's edit-component option holder (one option object per edit screen).
package org.lasque.tusdk.impl.components.edit;

public class TuEditComponentOption {

    private final TuEditMultipleOption multipleOption = new TuEditMultipleOption();
    private final TuEditFilterOption filterOption = new TuEditFilterOption();
    private final TuEditCuterOption cuterOption = new TuEditCuterOption();

    public TuEditMultipleOption editMultipleOption() { return multipleOption; }
    public TuEditFilterOption editFilterOption() { return filterOption; }
    public TuEditCuterOption editCuterOption() { return cuterOption; }
}
