package app.flight

/**
 * Represents a complete Flex Matrix structure.
 *
 * Composed of:
 * - [FlexMatrixData]: the matrix data.
 * - [FlexMatrixUI]: the matrix UI content.
 */
data class FlexMatrix(
    val flexMatrixData: FlexMatrixData,
    val flexMatrixUI: FlexMatrixUI,
)
