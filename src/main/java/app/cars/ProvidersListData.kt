/*
 * Holds provider rows split into rolled and unrolled lists, an unrollable flag and two
 * preformatted price strings; every field defaults to empty or false.
 */
package app.cars

data class ProvidersListData(
    val rolledProviderItems: List<CarProviderItemUiState> = emptyList(),
    val unrolledProviderItems: List<CarProviderItemUiState> = emptyList(),
    val isUnrollable: Boolean = false,
    val minPrice: String = "",
    val minUnrolledOnlyPrice: String = "",
)
