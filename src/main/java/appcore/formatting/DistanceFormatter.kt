package appcore.formatting

interface DistanceFormatter {
    fun format(kilometers: Double): String
}
