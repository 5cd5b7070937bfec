/*
 * Declares one entry point that runs a dynamic unit action from its data.
 */
package pricealert

interface DynamicUnitActionHandler {
    fun executeAction(data: HandleDynamicUnitActionData)
}
