/*
 * Supplies fixed colour token values, stored as Long, to whatever reads the properties that
 * ColorTokens2 declares. Every value lives in a private field of the companion object, and every
 * overriding getter in the class body reads the field with the same name without the _0d7_KjU
 * suffix. No instance holds state, so all ColorTokens6 objects return identical values, and a read
 * never changes anything. The tokens are grouped by component: checked control foregrounds and
 * pressed borders, toggle knob and track, slider knob and track, counter and counter input,
 * header, and three map marker families. No call order is needed, and the getters can be read in
 * any sequence.
 */
package app.theme

// Exposes the colour token values for controls, headers and map markers through getters.
class ColorTokens6 : ColorTokens2 {
  /**
   * A single object is shared by every instance of the class, so editing one value here changes it
   * for all of them at once. Every field is a private val, so code outside the class reaches these
   * values only through the getters below, and nothing can reassign them after initialisation.
   */
  public companion object {
    /**
     * These four fields hold the checked foreground for the Default, Hover, Focus and Pressed
     * states, in that order. Each has exactly one getter, and no unchecked foreground is stored in
     * this class.
     */
    private val componentControlForegroundCheckedDefault: Long

    private val componentControlForegroundCheckedHover: Long

    private val componentControlForegroundCheckedFocus: Long

    private val componentControlForegroundCheckedPressed: Long

    /**
     * Only the Pressed state has border tokens here, one for the plain control and one for the
     * Negative variant. They are two independent fields, so the Negative value is stored
     * separately and is not derived from the plain one.
     */
    private val componentControlBorderPressed: Long

    private val componentControlBorderNegativePressed: Long

    /**
     * The toggle knob backgrounds come in pairs, a state value followed by its Content partner.
     * This gives eight fields across Default, Hover, Focus and Pressed, and the two halves of a
     * pair are separate fields that may hold different values.
     */
    private val componentControlToggleKnobBackgroundDefault: Long

    private val componentControlToggleKnobBackgroundDefaultContent: Long

    private val componentControlToggleKnobBackgroundHover: Long

    private val componentControlToggleKnobBackgroundHoverContent: Long

    private val componentControlToggleKnobBackgroundFocus: Long

    private val componentControlToggleKnobBackgroundFocusContent: Long

    private val componentControlToggleKnobBackgroundPressed: Long

    private val componentControlToggleKnobBackgroundPressedContent: Long

    /**
     * The toggle knob borders cover the four states twice, first unchecked and then Checked, which
     * makes eight fields. Unlike the knob backgrounds above, they have no Content partners.
     */
    private val componentControlToggleKnobBorderDefault: Long

    private val componentControlToggleKnobBorderHover: Long

    private val componentControlToggleKnobBorderFocus: Long

    private val componentControlToggleKnobBorderPressed: Long

    private val componentControlToggleKnobBorderCheckedDefault: Long

    private val componentControlToggleKnobBorderCheckedHover: Long

    private val componentControlToggleKnobBorderCheckedFocus: Long

    private val componentControlToggleKnobBorderCheckedPressed: Long

    /**
     * The toggle track backgrounds use the same layout as the knob borders: four unchecked states,
     * then four Checked ones, and no Content fields.
     */
    private val componentControlToggleTrackBackgroundDefault: Long

    private val componentControlToggleTrackBackgroundHover: Long

    private val componentControlToggleTrackBackgroundFocus: Long

    private val componentControlToggleTrackBackgroundPressed: Long

    private val componentControlToggleTrackBackgroundCheckedDefault: Long

    private val componentControlToggleTrackBackgroundCheckedHover: Long

    private val componentControlToggleTrackBackgroundCheckedFocus: Long

    private val componentControlToggleTrackBackgroundCheckedPressed: Long

    /**
     * The slider knob has a background and a border for each of the four interaction states, eight
     * fields in all. It has no Checked or Content variants.
     */
    private val componentControlSliderKnobBackgroundDefault: Long

    private val componentControlSliderKnobBackgroundHover: Long

    private val componentControlSliderKnobBackgroundFocus: Long

    private val componentControlSliderKnobBackgroundPressed: Long

    private val componentControlSliderKnobBorderDefault: Long

    private val componentControlSliderKnobBorderHover: Long

    private val componentControlSliderKnobBorderFocus: Long

    private val componentControlSliderKnobBorderPressed: Long

    /**
     * The slider track has only two foreground values, Default and Selected. It does not use the
     * Hover, Focus and Pressed states that the knob fields above carry.
     */
    private val componentControlSliderTrackForegroundDefault: Long

    private val componentControlSliderTrackForegroundSelected: Long

    /**
     * The counter backgrounds pair each of the four states with a Content value, as the toggle
     * knob backgrounds do. The counter borders at the end of this run list the same four states
     * with no Content.
     */
    private val componentControlCounterBackgroundDefault: Long

    private val componentControlCounterBackgroundDefaultContent: Long

    private val componentControlCounterBackgroundHover: Long

    private val componentControlCounterBackgroundHoverContent: Long

    private val componentControlCounterBackgroundFocus: Long

    private val componentControlCounterBackgroundFocusContent: Long

    private val componentControlCounterBackgroundPressed: Long

    private val componentControlCounterBackgroundPressedContent: Long

    private val componentControlCounterBorderDefault: Long

    private val componentControlCounterBorderHover: Long

    private val componentControlCounterBorderFocus: Long

    private val componentControlCounterBorderPressed: Long

    /**
     * The counter input background has four state fields but only one Content field, whose name
     * carries no state. That single value is returned by one getter, whichever state background is
     * read alongside it.
     */
    private val componentControlCounterInputBackgroundDefault: Long

    private val componentControlCounterInputBackgroundHover: Long

    private val componentControlCounterInputBackgroundFocus: Long

    private val componentControlCounterInputBackgroundPressed: Long

    private val componentControlCounterInputBackgroundContent: Long

    /**
     * The counter input borders list the four interaction states and then an Error value. Error
     * appears nowhere else among these tokens.
     */
    private val componentControlCounterInputBorderDefault: Long

    private val componentControlCounterInputBorderHover: Long

    private val componentControlCounterInputBorderFocus: Long

    private val componentControlCounterInputBorderPressed: Long

    private val componentControlCounterInputBorderError: Long

    /**
     * The header base background holds just a Default value and its Content. The Action
     * backgrounds that follow add Hover, Focus, Pressed and Selected, and each of these five
     * states has a Content partner, making ten Action fields.
     */
    private val componentHeaderBackgroundBaseDefault: Long

    private val componentHeaderBackgroundBaseContent: Long

    private val componentHeaderBackgroundActionDefault: Long

    private val componentHeaderBackgroundActionDefaultContent: Long

    private val componentHeaderBackgroundActionHover: Long

    private val componentHeaderBackgroundActionHoverContent: Long

    private val componentHeaderBackgroundActionFocus: Long

    private val componentHeaderBackgroundActionFocusContent: Long

    private val componentHeaderBackgroundActionPressed: Long

    private val componentHeaderBackgroundActionPressedContent: Long

    private val componentHeaderBackgroundActionSelected: Long

    private val componentHeaderBackgroundActionSelectedContent: Long

    /**
     * The header has two border fields, Default and Bottom, and no interaction states for borders.
     */
    private val componentHeaderBorderDefault: Long

    private val componentHeaderBorderBottom: Long

    /**
     * The Base map marker group covers seven states: Default, Hover, Focus, Disabled, Pressed,
     * Selected and Viewed. Each state is followed by its Content value, giving fourteen fields.
     */
    private val componentMapMarkerBackgroundBaseDefault: Long

    private val componentMapMarkerBackgroundBaseDefaultContent: Long

    private val componentMapMarkerBackgroundBaseHover: Long

    private val componentMapMarkerBackgroundBaseHoverContent: Long

    private val componentMapMarkerBackgroundBaseFocus: Long

    private val componentMapMarkerBackgroundBaseFocusContent: Long

    private val componentMapMarkerBackgroundBaseDisabled: Long

    private val componentMapMarkerBackgroundBaseDisabledContent: Long

    private val componentMapMarkerBackgroundBasePressed: Long

    private val componentMapMarkerBackgroundBasePressedContent: Long

    private val componentMapMarkerBackgroundBaseSelected: Long

    private val componentMapMarkerBackgroundBaseSelectedContent: Long

    private val componentMapMarkerBackgroundBaseViewed: Long

    private val componentMapMarkerBackgroundBaseViewedContent: Long

    /**
     * In the User map marker group, Default, Hover, Focus and Disabled each have a Content
     * partner, and the group ends with a Pressed field. That makes nine fields, read by nine
     * getters further down.
     */
    private val componentMapMarkerBackgroundUserDefault: Long

    private val componentMapMarkerBackgroundUserDefaultContent: Long

    private val componentMapMarkerBackgroundUserHover: Long

    private val componentMapMarkerBackgroundUserHoverContent: Long

    private val componentMapMarkerBackgroundUserFocus: Long

    private val componentMapMarkerBackgroundUserFocusContent: Long

    private val componentMapMarkerBackgroundUserDisabled: Long

    private val componentMapMarkerBackgroundUserDisabledContent: Long

    private val componentMapMarkerBackgroundUserPressed: Long

    /**
     * The Cheapest map marker group has the same seven states as the Base group, each paired with
     * Content. Here Viewed comes before Selected, while Base lists Selected first; the order has
     * no effect, because every getter refers to its field by name.
     */
    private val componentMapMarkerBackgroundCheapestDefault: Long

    private val componentMapMarkerBackgroundCheapestDefaultContent: Long

    private val componentMapMarkerBackgroundCheapestHover: Long

    private val componentMapMarkerBackgroundCheapestHoverContent: Long

    private val componentMapMarkerBackgroundCheapestFocus: Long

    private val componentMapMarkerBackgroundCheapestFocusContent: Long

    private val componentMapMarkerBackgroundCheapestDisabled: Long

    private val componentMapMarkerBackgroundCheapestDisabledContent: Long

    private val componentMapMarkerBackgroundCheapestPressed: Long

    private val componentMapMarkerBackgroundCheapestPressedContent: Long

    private val componentMapMarkerBackgroundCheapestViewed: Long

    private val componentMapMarkerBackgroundCheapestViewedContent: Long

    private val componentMapMarkerBackgroundCheapestSelected: Long

    private val componentMapMarkerBackgroundCheapestSelectedContent: Long
  }

  /**
   * Each override has only a getter and no backing field, so every read goes straight to the
   * companion field. Renaming a field therefore means renaming it in its getter as well, or that
   * getter's reference no longer resolves.
   */
  override val componentControlForegroundCheckedDefault_0d7_KjU: Long
    get() = componentControlForegroundCheckedDefault

  /**
   * Focus is listed before Hover here, although the fields run Default, Hover, Focus, Pressed. The
   * order in which getters are declared changes nothing, since each one names its field directly.
   */
  override val componentControlForegroundCheckedFocus_0d7_KjU: Long
    get() = componentControlForegroundCheckedFocus

  override val componentControlForegroundCheckedHover_0d7_KjU: Long
    get() = componentControlForegroundCheckedHover

  override val componentControlForegroundCheckedPressed_0d7_KjU: Long
    get() = componentControlForegroundCheckedPressed

  /**
   * This getter and the next expose the two pressed border values. Each reads its own field, so
   * changing the plain value does not affect the Negative one.
   */
  override val componentControlBorderPressed_0d7_KjU: Long
    get() = componentControlBorderPressed

  override val componentControlBorderNegativePressed_0d7_KjU: Long
    get() = componentControlBorderNegativePressed

  /**
   * Each toggle knob state needs two reads, the state getter and its Content getter, because the
   * values live in separate fields. For example, Hover is read through the getter on 258 and its
   * Content through the one on 261.
   */
  override val componentControlToggleKnobBackgroundDefault_0d7_KjU: Long
    get() = componentControlToggleKnobBackgroundDefault

  override val componentControlToggleKnobBackgroundDefaultContent_0d7_KjU: Long
    get() = componentControlToggleKnobBackgroundDefaultContent

  override val componentControlToggleKnobBackgroundHover_0d7_KjU: Long
    get() = componentControlToggleKnobBackgroundHover

  override val componentControlToggleKnobBackgroundHoverContent_0d7_KjU: Long
    get() = componentControlToggleKnobBackgroundHoverContent

  override val componentControlToggleKnobBackgroundFocus_0d7_KjU: Long
    get() = componentControlToggleKnobBackgroundFocus

  override val componentControlToggleKnobBackgroundFocusContent_0d7_KjU: Long
    get() = componentControlToggleKnobBackgroundFocusContent

  override val componentControlToggleKnobBackgroundPressed_0d7_KjU: Long
    get() = componentControlToggleKnobBackgroundPressed

  override val componentControlToggleKnobBackgroundPressedContent_0d7_KjU: Long
    get() = componentControlToggleKnobBackgroundPressedContent

  override val componentControlToggleKnobBorderDefault_0d7_KjU: Long
    get() = componentControlToggleKnobBorderDefault

  override val componentControlToggleKnobBorderHover_0d7_KjU: Long
    get() = componentControlToggleKnobBorderHover

  override val componentControlToggleKnobBorderFocus_0d7_KjU: Long
    get() = componentControlToggleKnobBorderFocus

  override val componentControlToggleKnobBorderPressed_0d7_KjU: Long
    get() = componentControlToggleKnobBorderPressed

  /**
   * These Checked knob border getters mirror the unchecked ones just above. Checked and unchecked
   * values for the same state come from different fields and are never shared.
   */
  override val componentControlToggleKnobBorderCheckedDefault_0d7_KjU: Long
    get() = componentControlToggleKnobBorderCheckedDefault

  override val componentControlToggleKnobBorderCheckedHover_0d7_KjU: Long
    get() = componentControlToggleKnobBorderCheckedHover

  override val componentControlToggleKnobBorderCheckedFocus_0d7_KjU: Long
    get() = componentControlToggleKnobBorderCheckedFocus

  override val componentControlToggleKnobBorderCheckedPressed_0d7_KjU: Long
    get() = componentControlToggleKnobBorderCheckedPressed

  /**
   * The track getters follow the same order as their fields, four unchecked states and then four
   * Checked ones.
   */
  override val componentControlToggleTrackBackgroundDefault_0d7_KjU: Long
    get() = componentControlToggleTrackBackgroundDefault

  override val componentControlToggleTrackBackgroundHover_0d7_KjU: Long
    get() = componentControlToggleTrackBackgroundHover

  override val componentControlToggleTrackBackgroundFocus_0d7_KjU: Long
    get() = componentControlToggleTrackBackgroundFocus

  override val componentControlToggleTrackBackgroundPressed_0d7_KjU: Long
    get() = componentControlToggleTrackBackgroundPressed

  override val componentControlToggleTrackBackgroundCheckedDefault_0d7_KjU: Long
    get() = componentControlToggleTrackBackgroundCheckedDefault

  override val componentControlToggleTrackBackgroundCheckedHover_0d7_KjU: Long
    get() = componentControlToggleTrackBackgroundCheckedHover

  override val componentControlToggleTrackBackgroundCheckedFocus_0d7_KjU: Long
    get() = componentControlToggleTrackBackgroundCheckedFocus

  override val componentControlToggleTrackBackgroundCheckedPressed_0d7_KjU: Long
    get() = componentControlToggleTrackBackgroundCheckedPressed

  /**
   * The slider knob getters return background values first and border values second, each in
   * Default, Hover, Focus, Pressed order.
   */
  override val componentControlSliderKnobBackgroundDefault_0d7_KjU: Long
    get() = componentControlSliderKnobBackgroundDefault

  override val componentControlSliderKnobBackgroundHover_0d7_KjU: Long
    get() = componentControlSliderKnobBackgroundHover

  override val componentControlSliderKnobBackgroundFocus_0d7_KjU: Long
    get() = componentControlSliderKnobBackgroundFocus

  override val componentControlSliderKnobBackgroundPressed_0d7_KjU: Long
    get() = componentControlSliderKnobBackgroundPressed

  override val componentControlSliderKnobBorderDefault_0d7_KjU: Long
    get() = componentControlSliderKnobBorderDefault

  override val componentControlSliderKnobBorderHover_0d7_KjU: Long
    get() = componentControlSliderKnobBorderHover

  override val componentControlSliderKnobBorderFocus_0d7_KjU: Long
    get() = componentControlSliderKnobBorderFocus

  override val componentControlSliderKnobBorderPressed_0d7_KjU: Long
    get() = componentControlSliderKnobBorderPressed

  /**
   * Only these two getters cover the slider track, one for Default and one for Selected.
   */
  override val componentControlSliderTrackForegroundDefault_0d7_KjU: Long
    get() = componentControlSliderTrackForegroundDefault

  override val componentControlSliderTrackForegroundSelected_0d7_KjU: Long
    get() = componentControlSliderTrackForegroundSelected

  /**
   * The counter background getters alternate between a state value and its Content partner,
   * matching the field layout. The border getters from 378 onward return state values only.
   */
  override val componentControlCounterBackgroundDefault_0d7_KjU: Long
    get() = componentControlCounterBackgroundDefault

  override val componentControlCounterBackgroundDefaultContent_0d7_KjU: Long
    get() = componentControlCounterBackgroundDefaultContent

  override val componentControlCounterBackgroundHover_0d7_KjU: Long
    get() = componentControlCounterBackgroundHover

  override val componentControlCounterBackgroundHoverContent_0d7_KjU: Long
    get() = componentControlCounterBackgroundHoverContent

  override val componentControlCounterBackgroundFocus_0d7_KjU: Long
    get() = componentControlCounterBackgroundFocus

  override val componentControlCounterBackgroundFocusContent_0d7_KjU: Long
    get() = componentControlCounterBackgroundFocusContent

  override val componentControlCounterBackgroundPressed_0d7_KjU: Long
    get() = componentControlCounterBackgroundPressed

  override val componentControlCounterBackgroundPressedContent_0d7_KjU: Long
    get() = componentControlCounterBackgroundPressedContent

  override val componentControlCounterBorderDefault_0d7_KjU: Long
    get() = componentControlCounterBorderDefault

  override val componentControlCounterBorderHover_0d7_KjU: Long
    get() = componentControlCounterBorderHover

  override val componentControlCounterBorderFocus_0d7_KjU: Long
    get() = componentControlCounterBorderFocus

  override val componentControlCounterBorderPressed_0d7_KjU: Long
    get() = componentControlCounterBorderPressed

  /**
   * The counter input background getters read four distinct state fields.
   */
  override val componentControlCounterInputBackgroundDefault_0d7_KjU: Long
    get() = componentControlCounterInputBackgroundDefault

  override val componentControlCounterInputBackgroundHover_0d7_KjU: Long
    get() = componentControlCounterInputBackgroundHover

  override val componentControlCounterInputBackgroundFocus_0d7_KjU: Long
    get() = componentControlCounterInputBackgroundFocus

  override val componentControlCounterInputBackgroundPressed_0d7_KjU: Long
    get() = componentControlCounterInputBackgroundPressed

  /**
   * This is the counter input's only Content getter, and it returns the same value whichever input
   * background state is in use.
   */
  override val componentControlCounterInputBackgroundContent_0d7_KjU: Long
    get() = componentControlCounterInputBackgroundContent

  override val componentControlCounterInputBorderDefault_0d7_KjU: Long
    get() = componentControlCounterInputBorderDefault

  override val componentControlCounterInputBorderHover_0d7_KjU: Long
    get() = componentControlCounterInputBorderHover

  override val componentControlCounterInputBorderFocus_0d7_KjU: Long
    get() = componentControlCounterInputBorderFocus

  override val componentControlCounterInputBorderPressed_0d7_KjU: Long
    get() = componentControlCounterInputBorderPressed

  /**
   * The Error border getter is the only one in the class tied to an Error state.
   */
  override val componentControlCounterInputBorderError_0d7_KjU: Long
    get() = componentControlCounterInputBorderError

  /**
   * The header getters pair each Action state with its Content, just as the base background pairs
   * Default with Content.
   */
  override val componentHeaderBackgroundBaseDefault_0d7_KjU: Long
    get() = componentHeaderBackgroundBaseDefault

  override val componentHeaderBackgroundBaseContent_0d7_KjU: Long
    get() = componentHeaderBackgroundBaseContent

  override val componentHeaderBackgroundActionDefault_0d7_KjU: Long
    get() = componentHeaderBackgroundActionDefault

  override val componentHeaderBackgroundActionDefaultContent_0d7_KjU: Long
    get() = componentHeaderBackgroundActionDefaultContent

  override val componentHeaderBackgroundActionHover_0d7_KjU: Long
    get() = componentHeaderBackgroundActionHover

  override val componentHeaderBackgroundActionHoverContent_0d7_KjU: Long
    get() = componentHeaderBackgroundActionHoverContent

  override val componentHeaderBackgroundActionFocus_0d7_KjU: Long
    get() = componentHeaderBackgroundActionFocus

  override val componentHeaderBackgroundActionFocusContent_0d7_KjU: Long
    get() = componentHeaderBackgroundActionFocusContent

  override val componentHeaderBackgroundActionPressed_0d7_KjU: Long
    get() = componentHeaderBackgroundActionPressed

  override val componentHeaderBackgroundActionPressedContent_0d7_KjU: Long
    get() = componentHeaderBackgroundActionPressedContent

  override val componentHeaderBackgroundActionSelected_0d7_KjU: Long
    get() = componentHeaderBackgroundActionSelected

  override val componentHeaderBackgroundActionSelectedContent_0d7_KjU: Long
    get() = componentHeaderBackgroundActionSelectedContent

  /**
   * These two getters return the header border values, Default and then Bottom, from separate
   * fields.
   */
  override val componentHeaderBorderDefault_0d7_KjU: Long
    get() = componentHeaderBorderDefault

  override val componentHeaderBorderBottom_0d7_KjU: Long
    get() = componentHeaderBorderBottom

  /**
   * The Base marker getters return fourteen values, seven states each followed by Content, and
   * every getter reads a distinct field.
   */
  override val componentMapMarkerBackgroundBaseDefault_0d7_KjU: Long
    get() = componentMapMarkerBackgroundBaseDefault

  override val componentMapMarkerBackgroundBaseDefaultContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundBaseDefaultContent

  override val componentMapMarkerBackgroundBaseHover_0d7_KjU: Long
    get() = componentMapMarkerBackgroundBaseHover

  override val componentMapMarkerBackgroundBaseHoverContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundBaseHoverContent

  override val componentMapMarkerBackgroundBaseFocus_0d7_KjU: Long
    get() = componentMapMarkerBackgroundBaseFocus

  override val componentMapMarkerBackgroundBaseFocusContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundBaseFocusContent

  override val componentMapMarkerBackgroundBaseDisabled_0d7_KjU: Long
    get() = componentMapMarkerBackgroundBaseDisabled

  override val componentMapMarkerBackgroundBaseDisabledContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundBaseDisabledContent

  override val componentMapMarkerBackgroundBasePressed_0d7_KjU: Long
    get() = componentMapMarkerBackgroundBasePressed

  override val componentMapMarkerBackgroundBasePressedContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundBasePressedContent

  override val componentMapMarkerBackgroundBaseSelected_0d7_KjU: Long
    get() = componentMapMarkerBackgroundBaseSelected

  override val componentMapMarkerBackgroundBaseSelectedContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundBaseSelectedContent

  override val componentMapMarkerBackgroundBaseViewed_0d7_KjU: Long
    get() = componentMapMarkerBackgroundBaseViewed

  override val componentMapMarkerBackgroundBaseViewedContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundBaseViewedContent

  /**
   * The User marker getters pair Default, Hover, Focus and Disabled with Content.
   */
  override val componentMapMarkerBackgroundUserDefault_0d7_KjU: Long
    get() = componentMapMarkerBackgroundUserDefault

  override val componentMapMarkerBackgroundUserDefaultContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundUserDefaultContent

  override val componentMapMarkerBackgroundUserHover_0d7_KjU: Long
    get() = componentMapMarkerBackgroundUserHover

  override val componentMapMarkerBackgroundUserHoverContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundUserHoverContent

  override val componentMapMarkerBackgroundUserFocus_0d7_KjU: Long
    get() = componentMapMarkerBackgroundUserFocus

  override val componentMapMarkerBackgroundUserFocusContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundUserFocusContent

  override val componentMapMarkerBackgroundUserDisabled_0d7_KjU: Long
    get() = componentMapMarkerBackgroundUserDisabled

  override val componentMapMarkerBackgroundUserDisabledContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundUserDisabledContent

  /**
   * For the User group, only this Pressed getter is exposed, with no Content getter beside it.
   */
  override val componentMapMarkerBackgroundUserPressed_0d7_KjU: Long
    get() = componentMapMarkerBackgroundUserPressed

  /**
   * The Cheapest marker getters mirror the Base ones state for state, each reading its own
   * Cheapest field. So for any state, the Cheapest and Base values can be changed independently.
   */
  override val componentMapMarkerBackgroundCheapestDefault_0d7_KjU: Long
    get() = componentMapMarkerBackgroundCheapestDefault

  override val componentMapMarkerBackgroundCheapestDefaultContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundCheapestDefaultContent

  override val componentMapMarkerBackgroundCheapestHover_0d7_KjU: Long
    get() = componentMapMarkerBackgroundCheapestHover

  override val componentMapMarkerBackgroundCheapestHoverContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundCheapestHoverContent

  override val componentMapMarkerBackgroundCheapestFocus_0d7_KjU: Long
    get() = componentMapMarkerBackgroundCheapestFocus

  override val componentMapMarkerBackgroundCheapestFocusContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundCheapestFocusContent

  override val componentMapMarkerBackgroundCheapestDisabled_0d7_KjU: Long
    get() = componentMapMarkerBackgroundCheapestDisabled

  override val componentMapMarkerBackgroundCheapestDisabledContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundCheapestDisabledContent

  override val componentMapMarkerBackgroundCheapestPressed_0d7_KjU: Long
    get() = componentMapMarkerBackgroundCheapestPressed

  override val componentMapMarkerBackgroundCheapestPressedContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundCheapestPressedContent

  /**
   * The Viewed getters come before Selected here, which follows the order of the Cheapest fields.
   */
  override val componentMapMarkerBackgroundCheapestViewed_0d7_KjU: Long
    get() = componentMapMarkerBackgroundCheapestViewed

  override val componentMapMarkerBackgroundCheapestViewedContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundCheapestViewedContent

  override val componentMapMarkerBackgroundCheapestSelected_0d7_KjU: Long
    get() = componentMapMarkerBackgroundCheapestSelected

  /**
   * This last getter reads the final companion field, so every private field in the companion is
   * exposed by exactly one override.
   */
  override val componentMapMarkerBackgroundCheapestSelectedContent_0d7_KjU: Long
    get() = componentMapMarkerBackgroundCheapestSelectedContent
}
