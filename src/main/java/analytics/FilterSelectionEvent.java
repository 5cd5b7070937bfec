/*
 * An immutable value object: the constructor takes all seven fields in a fixed order and only
 * getters follow, so an event cannot change after it is created. Boolean and Integer are boxed, so
 * selectedByDefault and legIndex may be null.
 */
package analytics;

/**
 * One change of one filter, found by comparing a filter before and after the user edited it.
 */
public class FilterSelectionEvent {

    private final String filterName;
    private final FilterAction action;
    private final String selectedValue;
    private final Boolean selectedByDefault;
    /**
     * The new, previous and default values are all kept as strings, whatever the filter's kind.
     */
    private final String previousSelectedValue;
    private final String defaultSelectedValue;
    private final Integer legIndex;

    /**
     * No argument is checked; nulls are stored as given and returned unchanged by the getters.
     */
    public FilterSelectionEvent(String filterName, FilterAction action, String selectedValue, Boolean selectedByDefault,
                                String previousSelectedValue, String defaultSelectedValue, Integer legIndex) {
        this.filterName = filterName;
        this.action = action;
        this.selectedValue = selectedValue;
        this.selectedByDefault = selectedByDefault;
        this.previousSelectedValue = previousSelectedValue;
        this.defaultSelectedValue = defaultSelectedValue;
        this.legIndex = legIndex;
    }

    public String getFilterName() {
        return filterName;
    }

    public FilterAction getAction() {
        return action;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public Boolean getSelectedByDefault() {
        return selectedByDefault;
    }

    public String getPreviousSelectedValue() {
        return previousSelectedValue;
    }

    public String getDefaultSelectedValue() {
        return defaultSelectedValue;
    }

    public Integer getLegIndex() {
        return legIndex;
    }
}
