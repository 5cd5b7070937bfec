package app.iris.dralevik

/**
 * One smart ad entry of a stays search response (smartAdData: placement, then slot, then
 * entries). No screen reads its contents yet; the response keeps them as they came.
 */
class SmartAdEntry
