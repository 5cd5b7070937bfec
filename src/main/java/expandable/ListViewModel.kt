package expandable

/**
 * A row of an expandable section's list (ExpandableItemsBinding binds the section's rows).
 */
interface ListViewModel
