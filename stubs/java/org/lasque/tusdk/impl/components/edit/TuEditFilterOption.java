// Plain stand-in for TuSDK's filter-edit options: keeps the settings, which change nothing.
package org.lasque.tusdk.impl.components.edit;

import java.util.List;

public class TuEditFilterOption {

    public List<String> filterGroup;
    public boolean enableFiltersHistory = true;

    public void setFilterGroup(List<String> filterGroup) { this.filterGroup = filterGroup; }
    public void setEnableFiltersHistory(boolean enable) { enableFiltersHistory = enable; }
}
