package com.pelratra.android.directory.jobs;

import com.pelratra.android.directory.model.DirectoryAirline;
import com.pelratra.android.directory.model.DirectoryAirlineFeeOverview;
import com.pelratra.android.directory.model.DirectoryAirport;
import com.pelratra.android.directory.model.DirectoryTerminalMap;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import http.GetRequest;
import http.QueryParam;

/**
 * Each call yields a Single that emits the whole list once or fails.
 */
public interface DirectoryService {

    @GetRequest("/h/mobileapis/directory/airlines")
    Single<List<DirectoryAirline>> getAirlines();

    /**
     * The JSON mask is fixed in the path rather than passed as a parameter.
     */
    @GetRequest("/h/mobileapis/fees?mask=json")
    Single<List<DirectoryAirlineFeeOverview>> getAirlineFeeOverviews();

    @GetRequest("/a/api/airports/v2/airportsWithMaps")
    Single<List<DirectoryAirport>> getAirports();

    @GetRequest("/a/api/airports/v2/terminalMaps")
    Single<List<DirectoryTerminalMap>> getTerminalMaps(@QueryParam("code") String code);

}
