package app.theme

// Override getters for the component color tokens, each returning a backing field.
class DefaultColorTokens : ColorTokens2 {

    /**
     * All token values live in the companion, so every DefaultColorTokens instance returns the
     * same colors. A variant palette would need another ColorTokens2 implementation or
     * per-instance properties, not a different way of constructing this class.
     */
    companion object {

        /**
         * Each token is a Long. Every getter below infers its return type from the field it
         * returns, so changing a field's type also changes that override's signature, which must
         * stay compatible with ColorTokens2. The fields are private to the companion, but the
         * getters can still read them because a class sees its companion's private members.
         */
        private val componentControlForegroundCheckedDefault: Long

        private val componentControlForegroundCheckedHover: Long

        private val componentControlForegroundCheckedFocus: Long

        private val componentControlForegroundCheckedPressed: Long

        /**
         * Among the general control borders, only the pressed state has a separate negative token.
         * Default, hover and focus have no negative border value in this class.
         */
        private val componentControlBorderPressed: Long

        private val componentControlBorderNegativePressed: Long

        /**
         * Each toggle knob background state is paired with its own ...Content value. Adding a
         * state means adding both fields and both getters, since nothing here derives one from the
         * other.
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
         * Unchecked and checked knob borders are separate fields with separate getters, one set
         * for Default, Hover, Focus and Pressed and one for the Checked variants. A change to one
         * set does not carry over to the other.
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
         * The toggle track follows the same split as the knob border, with four unchecked states
         * and four checked states, each held in its own field.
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
         * Slider knob tokens cover background and border for the same four interaction states,
         * with no checked or content variants.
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
         * The slider track has only Default and Selected foregrounds, with no hover, focus or
         * pressed variants.
         */
        private val componentControlSliderTrackForegroundDefault: Long

        private val componentControlSliderTrackForegroundSelected: Long

        /**
         * The counter background has a ...Content value for each of its four states, while the
         * counter border has none.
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
         * The four counter input background states share one CounterInputBackgroundContent value.
         * This differs from the counter background above, which has a Content token per state.
         */
        private val componentControlCounterInputBackgroundDefault: Long

        private val componentControlCounterInputBackgroundHover: Long

        private val componentControlCounterInputBackgroundFocus: Long

        private val componentControlCounterInputBackgroundPressed: Long

        private val componentControlCounterInputBackgroundContent: Long

        private val componentControlCounterInputBorderDefault: Long

        private val componentControlCounterInputBorderHover: Long

        private val componentControlCounterInputBorderFocus: Long

        private val componentControlCounterInputBorderPressed: Long

        /**
         * Error is a state only on the counter input border. No other group of fields in this
         * class has an error token.
         */
        private val componentControlCounterInputBorderError: Long

        /**
         * The header base background has a single state with one content value. The header action
         * background is the group that varies by interaction.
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

        /**
         * Selected appears only in the header action group here, alongside Default, Hover, Focus
         * and Pressed, each with its own content value.
         */
        private val componentHeaderBackgroundActionSelected: Long

        private val componentHeaderBackgroundActionSelectedContent: Long

        private val componentHeaderBorderDefault: Long

        /**
         * BorderBottom is a separate field from BorderDefault, so the header's bottom edge can be
         * colored independently of its other border.
         */
        private val componentHeaderBorderBottom: Long

        private val componentMapMarkerBackgroundBaseDefault: Long

        private val componentMapMarkerBackgroundBaseDefaultContent: Long

        private val componentMapMarkerBackgroundBaseHover: Long

        private val componentMapMarkerBackgroundBaseFocus: Long

        private val componentMapMarkerBackgroundBaseFocusContent: Long

        private val componentMapMarkerBackgroundBaseDisabled: Long

        private val componentMapMarkerBackgroundBaseDisabledContent: Long
    }

    /**
     * Every getter below overrides a ColorTokens2 member, so its name, including the trailing
     * suffix, must match that member exactly. Renaming one is a compile error under override
     * rather than a silently added method. The getters are listed alphabetically, unlike the
     * fields above, which are grouped by component and state; the order has no effect on behavior.
     */
    override fun getComponentControlBorderNegativePressed_0d7_KjU() =
        componentControlBorderNegativePressed

    override fun getComponentControlBorderPressed_0d7_KjU() =
        componentControlBorderPressed

    override fun getComponentControlCounterBackgroundDefault_0d7_KjU() =
        componentControlCounterBackgroundDefault

    override fun getComponentControlCounterBackgroundDefaultContent_0d7_KjU() =
        componentControlCounterBackgroundDefaultContent

    override fun getComponentControlCounterBackgroundFocus_0d7_KjU() =
        componentControlCounterBackgroundFocus

    override fun getComponentControlCounterBackgroundFocusContent_0d7_KjU() =
        componentControlCounterBackgroundFocusContent

    override fun getComponentControlCounterBackgroundHover_0d7_KjU() =
        componentControlCounterBackgroundHover

    override fun getComponentControlCounterBackgroundHoverContent_0d7_KjU() =
        componentControlCounterBackgroundHoverContent

    override fun getComponentControlCounterBackgroundPressed_0d7_KjU() =
        componentControlCounterBackgroundPressed

    override fun getComponentControlCounterBackgroundPressedContent_0d7_KjU() =
        componentControlCounterBackgroundPressedContent

    override fun getComponentControlCounterBorderDefault_0d7_KjU() =
        componentControlCounterBorderDefault

    override fun getComponentControlCounterBorderFocus_0d7_KjU() =
        componentControlCounterBorderFocus

    override fun getComponentControlCounterBorderHover_0d7_KjU() =
        componentControlCounterBorderHover

    override fun getComponentControlCounterBorderPressed_0d7_KjU() =
        componentControlCounterBorderPressed

    /**
     * This single content value is returned for the counter input regardless of which of its four
     * background states is in use.
     */
    override fun getComponentControlCounterInputBackgroundContent_0d7_KjU() =
        componentControlCounterInputBackgroundContent

    override fun getComponentControlCounterInputBackgroundDefault_0d7_KjU() =
        componentControlCounterInputBackgroundDefault

    override fun getComponentControlCounterInputBackgroundFocus_0d7_KjU() =
        componentControlCounterInputBackgroundFocus

    override fun getComponentControlCounterInputBackgroundHover_0d7_KjU() =
        componentControlCounterInputBackgroundHover

    override fun getComponentControlCounterInputBackgroundPressed_0d7_KjU() =
        componentControlCounterInputBackgroundPressed

    override fun getComponentControlCounterInputBorderDefault_0d7_KjU() =
        componentControlCounterInputBorderDefault

    /**
     * This is the only error-state getter in this class.
     */
    override fun getComponentControlCounterInputBorderError_0d7_KjU() =
        componentControlCounterInputBorderError

    override fun getComponentControlCounterInputBorderFocus_0d7_KjU() =
        componentControlCounterInputBorderFocus

    override fun getComponentControlCounterInputBorderHover_0d7_KjU() =
        componentControlCounterInputBorderHover

    override fun getComponentControlCounterInputBorderPressed_0d7_KjU() =
        componentControlCounterInputBorderPressed

    /**
     * The checked foreground has four states and no unchecked counterpart among these tokens.
     */
    override fun getComponentControlForegroundCheckedDefault_0d7_KjU() =
        componentControlForegroundCheckedDefault

    override fun getComponentControlForegroundCheckedFocus_0d7_KjU() =
        componentControlForegroundCheckedFocus

    override fun getComponentControlForegroundCheckedHover_0d7_KjU() =
        componentControlForegroundCheckedHover

    override fun getComponentControlForegroundCheckedPressed_0d7_KjU() =
        componentControlForegroundCheckedPressed

    override fun getComponentControlSliderKnobBackgroundDefault_0d7_KjU() =
        componentControlSliderKnobBackgroundDefault

    override fun getComponentControlSliderKnobBackgroundFocus_0d7_KjU() =
        componentControlSliderKnobBackgroundFocus

    override fun getComponentControlSliderKnobBackgroundHover_0d7_KjU() =
        componentControlSliderKnobBackgroundHover

    override fun getComponentControlSliderKnobBackgroundPressed_0d7_KjU() =
        componentControlSliderKnobBackgroundPressed

    override fun getComponentControlSliderKnobBorderDefault_0d7_KjU() =
        componentControlSliderKnobBorderDefault

    override fun getComponentControlSliderKnobBorderFocus_0d7_KjU() =
        componentControlSliderKnobBorderFocus

    override fun getComponentControlSliderKnobBorderHover_0d7_KjU() =
        componentControlSliderKnobBorderHover

    override fun getComponentControlSliderKnobBorderPressed_0d7_KjU() =
        componentControlSliderKnobBorderPressed

    /**
     * Default and Selected are the only slider track getters, matching the two track fields.
     */
    override fun getComponentControlSliderTrackForegroundDefault_0d7_KjU() =
        componentControlSliderTrackForegroundDefault

    override fun getComponentControlSliderTrackForegroundSelected_0d7_KjU() =
        componentControlSliderTrackForegroundSelected

    override fun getComponentControlToggleKnobBackgroundDefault_0d7_KjU() =
        componentControlToggleKnobBackgroundDefault

    override fun getComponentControlToggleKnobBackgroundDefaultContent_0d7_KjU() =
        componentControlToggleKnobBackgroundDefaultContent

    override fun getComponentControlToggleKnobBackgroundFocus_0d7_KjU() =
        componentControlToggleKnobBackgroundFocus

    override fun getComponentControlToggleKnobBackgroundFocusContent_0d7_KjU() =
        componentControlToggleKnobBackgroundFocusContent

    override fun getComponentControlToggleKnobBackgroundHover_0d7_KjU() =
        componentControlToggleKnobBackgroundHover

    override fun getComponentControlToggleKnobBackgroundHoverContent_0d7_KjU() =
        componentControlToggleKnobBackgroundHoverContent

    override fun getComponentControlToggleKnobBackgroundPressed_0d7_KjU() =
        componentControlToggleKnobBackgroundPressed

    override fun getComponentControlToggleKnobBackgroundPressedContent_0d7_KjU() =
        componentControlToggleKnobBackgroundPressedContent

    /**
     * Checked knob border getters return fields distinct from the unchecked ones that follow, so
     * each of the eight values can be changed on its own.
     */
    override fun getComponentControlToggleKnobBorderCheckedDefault_0d7_KjU() =
        componentControlToggleKnobBorderCheckedDefault

    override fun getComponentControlToggleKnobBorderCheckedFocus_0d7_KjU() =
        componentControlToggleKnobBorderCheckedFocus

    override fun getComponentControlToggleKnobBorderCheckedHover_0d7_KjU() =
        componentControlToggleKnobBorderCheckedHover

    override fun getComponentControlToggleKnobBorderCheckedPressed_0d7_KjU() =
        componentControlToggleKnobBorderCheckedPressed

    override fun getComponentControlToggleKnobBorderDefault_0d7_KjU() =
        componentControlToggleKnobBorderDefault

    override fun getComponentControlToggleKnobBorderFocus_0d7_KjU() =
        componentControlToggleKnobBorderFocus

    override fun getComponentControlToggleKnobBorderHover_0d7_KjU() =
        componentControlToggleKnobBorderHover

    override fun getComponentControlToggleKnobBorderPressed_0d7_KjU() =
        componentControlToggleKnobBorderPressed

    /**
     * Checked track getters likewise return their own fields, apart from the unchecked track
     * backgrounds below.
     */
    override fun getComponentControlToggleTrackBackgroundCheckedDefault_0d7_KjU() =
        componentControlToggleTrackBackgroundCheckedDefault

    override fun getComponentControlToggleTrackBackgroundCheckedFocus_0d7_KjU() =
        componentControlToggleTrackBackgroundCheckedFocus

    override fun getComponentControlToggleTrackBackgroundCheckedHover_0d7_KjU() =
        componentControlToggleTrackBackgroundCheckedHover

    override fun getComponentControlToggleTrackBackgroundCheckedPressed_0d7_KjU() =
        componentControlToggleTrackBackgroundCheckedPressed

    override fun getComponentControlToggleTrackBackgroundDefault_0d7_KjU() =
        componentControlToggleTrackBackgroundDefault

    override fun getComponentControlToggleTrackBackgroundFocus_0d7_KjU() =
        componentControlToggleTrackBackgroundFocus

    override fun getComponentControlToggleTrackBackgroundHover_0d7_KjU() =
        componentControlToggleTrackBackgroundHover

    override fun getComponentControlToggleTrackBackgroundPressed_0d7_KjU() =
        componentControlToggleTrackBackgroundPressed

    /**
     * Each header action state has a background getter and a matching ...Content getter that
     * return separate fields.
     */
    override fun getComponentHeaderBackgroundActionDefault_0d7_KjU() =
        componentHeaderBackgroundActionDefault

    override fun getComponentHeaderBackgroundActionDefaultContent_0d7_KjU() =
        componentHeaderBackgroundActionDefaultContent

    override fun getComponentHeaderBackgroundActionFocus_0d7_KjU() =
        componentHeaderBackgroundActionFocus

    override fun getComponentHeaderBackgroundActionFocusContent_0d7_KjU() =
        componentHeaderBackgroundActionFocusContent

    override fun getComponentHeaderBackgroundActionHover_0d7_KjU() =
        componentHeaderBackgroundActionHover

    override fun getComponentHeaderBackgroundActionHoverContent_0d7_KjU() =
        componentHeaderBackgroundActionHoverContent

    override fun getComponentHeaderBackgroundActionPressed_0d7_KjU() =
        componentHeaderBackgroundActionPressed

    override fun getComponentHeaderBackgroundActionPressedContent_0d7_KjU() =
        componentHeaderBackgroundActionPressedContent

    override fun getComponentHeaderBackgroundActionSelected_0d7_KjU() =
        componentHeaderBackgroundActionSelected

    override fun getComponentHeaderBackgroundActionSelectedContent_0d7_KjU() =
        componentHeaderBackgroundActionSelectedContent

    override fun getComponentHeaderBackgroundBaseContent_0d7_KjU() =
        componentHeaderBackgroundBaseContent

    override fun getComponentHeaderBackgroundBaseDefault_0d7_KjU() =
        componentHeaderBackgroundBaseDefault

    /**
     * The bottom border getter returns its own field, not BorderDefault.
     */
    override fun getComponentHeaderBorderBottom_0d7_KjU() =
        componentHeaderBorderBottom

    override fun getComponentHeaderBorderDefault_0d7_KjU() =
        componentHeaderBorderDefault

    override fun getComponentMapMarkerBackgroundBaseDefault_0d7_KjU() =
        componentMapMarkerBackgroundBaseDefault

    override fun getComponentMapMarkerBackgroundBaseDefaultContent_0d7_KjU() =
        componentMapMarkerBackgroundBaseDefaultContent

    override fun getComponentMapMarkerBackgroundBaseDisabled_0d7_KjU() =
        componentMapMarkerBackgroundBaseDisabled

    override fun getComponentMapMarkerBackgroundBaseDisabledContent_0d7_KjU() =
        componentMapMarkerBackgroundBaseDisabledContent

    override fun getComponentMapMarkerBackgroundBaseFocus_0d7_KjU() =
        componentMapMarkerBackgroundBaseFocus

    override fun getComponentMapMarkerBackgroundBaseFocusContent_0d7_KjU() =
        componentMapMarkerBackgroundBaseFocusContent

    override fun getComponentMapMarkerBackgroundBaseHover_0d7_KjU() =
        componentMapMarkerBackgroundBaseHover

    override fun getComponentMapMarkerBackgroundBaseHoverContent_0d7_KjU() =
        componentMapMarkerBackgroundBaseHoverContent

    override fun getComponentMapMarkerBackgroundBasePressed_0d7_KjU() =
        componentMapMarkerBackgroundBasePressed

    override fun getComponentMapMarkerBackgroundBasePressedContent_0d7_KjU() =
        componentMapMarkerBackgroundBasePressedContent

    override fun getComponentMapMarkerBackgroundBaseSelected_0d7_KjU() =
        componentMapMarkerBackgroundBaseSelected

    override fun getComponentMapMarkerBackgroundBaseSelectedContent_0d7_KjU() =
        componentMapMarkerBackgroundBaseSelectedContent

    override fun getComponentMapMarkerBackgroundBaseViewed_0d7_KjU() =
        componentMapMarkerBackgroundBaseViewed

    override fun getComponentMapMarkerBackgroundBaseViewedContent_0d7_KjU() =
        componentMapMarkerBackgroundBaseViewedContent

    override fun getComponentMapMarkerBackgroundCheapestDefault_0d7_KjU() =
        componentMapMarkerBackgroundCheapestDefault

    override fun getComponentMapMarkerBackgroundCheapestDefaultContent_0d7_KjU() =
        componentMapMarkerBackgroundCheapestDefaultContent

    override fun getComponentMapMarkerBackgroundCheapestDisabled_0d7_KjU() =
        componentMapMarkerBackgroundCheapestDisabled

    override fun getComponentMapMarkerBackgroundCheapestDisabledContent_0d7_KjU() =
        componentMapMarkerBackgroundCheapestDisabledContent

    override fun getComponentMapMarkerBackgroundCheapestFocus_0d7_KjU() =
        componentMapMarkerBackgroundCheapestFocus

    override fun getComponentMapMarkerBackgroundCheapestFocusContent_0d7_KjU() =
        componentMapMarkerBackgroundCheapestFocusContent

    override fun getComponentMapMarkerBackgroundCheapestHover_0d7_KjU() =
        componentMapMarkerBackgroundCheapestHover

    override fun getComponentMapMarkerBackgroundCheapestHoverContent_0d7_KjU() =
        componentMapMarkerBackgroundCheapestHoverContent

    override fun getComponentMapMarkerBackgroundCheapestPressed_0d7_KjU() =
        componentMapMarkerBackgroundCheapestPressed

    override fun getComponentMapMarkerBackgroundCheapestPressedContent_0d7_KjU() =
        componentMapMarkerBackgroundCheapestPressedContent

    override fun getComponentMapMarkerBackgroundCheapestSelected_0d7_KjU() =
        componentMapMarkerBackgroundCheapestSelected

    override fun getComponentMapMarkerBackgroundCheapestSelectedContent_0d7_KjU() =
        componentMapMarkerBackgroundCheapestSelectedContent

    override fun getComponentMapMarkerBackgroundCheapestViewed_0d7_KjU() =
        componentMapMarkerBackgroundCheapestViewed

    override fun getComponentMapMarkerBackgroundCheapestViewedContent_0d7_KjU() =
        componentMapMarkerBackgroundCheapestViewedContent

    override fun getComponentMapMarkerBackgroundUserDefault_0d7_KjU() =
        componentMapMarkerBackgroundUserDefault

    override fun getComponentMapMarkerBackgroundUserDefaultContent_0d7_KjU() =
        componentMapMarkerBackgroundUserDefaultContent

    override fun getComponentMapMarkerBackgroundUserDisabled_0d7_KjU() =
        componentMapMarkerBackgroundUserDisabled

    override fun getComponentMapMarkerBackgroundUserDisabledContent_0d7_KjU() =
        componentMapMarkerBackgroundUserDisabledContent

    override fun getComponentMapMarkerBackgroundUserFocus_0d7_KjU() =
        componentMapMarkerBackgroundUserFocus

    override fun getComponentMapMarkerBackgroundUserFocusContent_0d7_KjU() =
        componentMapMarkerBackgroundUserFocusContent

    override fun getComponentMapMarkerBackgroundUserHover_0d7_KjU() =
        componentMapMarkerBackgroundUserHover

    override fun getComponentMapMarkerBackgroundUserHoverContent_0d7_KjU() =
        componentMapMarkerBackgroundUserHoverContent

    override fun getComponentMapMarkerBackgroundUserPressed_0d7_KjU() =
        componentMapMarkerBackgroundUserPressed
}
