/*
 * Immutable snapshot that pairs a detail-view phase with the search state, one selected car result
 * and, on success, that car's details. The three factories fix the phase. Loading and error always
 * leave the details null, so getCarDetailsResponse only carries data when getUiState is SUCCESS.
 * The public constructor still accepts any combination.
 */
package com.pelratra.android.elvavo.service.car;

import com.pelratra.android.common.car.search.model.business.CarSearchResult;
import com.pelratra.android.elvavo.model.car.CarDetailsResult;
import carsearch.CarSearchState;

public class CarSearchViewState {

    public enum UiState {
        LOADING,
        SUCCESS,
        ERROR
    }

    private final UiState uiState;
    private final CarSearchResult result;
    private final CarSearchState carSearchState;
    private final CarDetailsResult carDetailsResponse;

    public CarSearchViewState(UiState uiState, CarSearchState carSearchState, CarSearchResult result, CarDetailsResult carDetailsResponse) {
        this.uiState = uiState;
        this.carSearchState = carSearchState;
        this.result = result;
        this.carDetailsResponse = carDetailsResponse;
    }


    /**
     * The result may itself be null when no car matched the requested id.
     */
    public static CarSearchViewState createError(CarSearchState carSearchState, CarSearchResult result) {
        return new CarSearchViewState(UiState.ERROR, carSearchState, result, null);
    }

    public static CarSearchViewState createLoading(CarSearchState carSearchState, CarSearchResult result) {
        return new CarSearchViewState(UiState.LOADING, carSearchState, result, null);
    }

    /**
     * Only this factory passes details through, and they may still be null if the caller supplies
     * none.
     */
    public static CarSearchViewState createSuccess(CarSearchState carSearchState, CarSearchResult result, CarDetailsResult carDetailsResponse) {
        return new CarSearchViewState(UiState.SUCCESS, carSearchState, result, carDetailsResponse);
    }

    public CarDetailsResult getCarDetailsResponse() {
        return carDetailsResponse;
    }

    public CarSearchResult getResult() {
        return result;
    }

    public CarSearchState getSearchState() {
        return carSearchState;
    }

    public UiState getUiState() {
        return uiState;

    }
}
