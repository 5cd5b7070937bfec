/*
 * Builds a filter query string from car filter data by joining a policies part and a fees part
 * with ";", and the separator appears only when both parts are non-empty.
 */
package com.pelratra.android.elvavo.results.filters.car

import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.elvavo.results.filters.car.fees.CarFeeType
import com.pelratra.android.elvavo.results.filters.car.policies.PolicyType

class CarFilterQueryBuilder : CarFilterSearchParam {
    override fun getFSQueryParam(data: CarFilterData?): String {
        val carPoliciesQueryParam = data?.let { getCarPolicyFSQuery(it) } ?: ""
        val carFeesQueryParam = data?.let { getCarFeesFSQuery(it) } ?: ""
        // With two policies and one fee selected, the result reads
        // carpolicies=<p1>,<p2>;carfees=<f>. With null data or nothing selected, both parts are
        // empty and the result is the empty string.
        val separator = if (carPoliciesQueryParam.isNotEmpty() && carFeesQueryParam.isNotEmpty()) ";" else ""
        return carPoliciesQueryParam + separator + carFeesQueryParam
    }

    // Each selected fee becomes its own "carfees=<value>" entry
    private fun getCarFeesFSQuery(carFilterData: CarFilterData): String? {
        return listOf(carFilterData.afterHoursFee to CarFeeType.AFTER_HOURS_FEE,
                carFilterData.youngDriverFee to CarFeeType.AGE_FEE,
                carFilterData.seniorDriverFee to CarFeeType.SENIOR_AGE_FEE,
                carFilterData.oneWayFee to CarFeeType.DROP_OFF_FEE)
                .filter { (carFeeFilter, _) -> carFeeFilter?.isSelected == true }
                .map { (_, carFeeType) -> carFeeType }
                .takeIf { it.isNotEmpty() }
                ?.joinToString(",") { "${CarFsQueryKey.CAR_FEES.value}=${it.value}" }
    }

    /**
     * Keeps selected policies that have a value and drops any that PolicyType.fromValue cannot
     * map. It emits a single carpolicies= prefix before the comma-joined values, or null when none
     * remain.
     */
    private fun getCarPolicyFSQuery(carFilterData: CarFilterData): String? {
        return carFilterData.policies
                ?.filter { it.isSelected && it.value != null }
                ?.mapNotNull { PolicyType.fromValue(it.value)?.value }
                ?.takeIf { it.isNotEmpty() }
                ?.joinToString(",", prefix = "${CarFsQueryKey.CAR_POLICIES.value}=")
    }
}
