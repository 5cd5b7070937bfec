package search.results2

/** A sort order under which a poll response places its ads (the key of an ad placement map). */
interface PlacementKey
