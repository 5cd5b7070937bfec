package lookups

/** A meal a traveler can ask for on flights: the code stored in the profile and its description. */
data class MealOption(
    val mealType: String,
    val description: String,
)
