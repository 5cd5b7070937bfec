/*
 * Reports locked-down approval only when the feature flag is on and the current profile has a
 * company card assigned; a missing profile means not locked.
 */
package com.pelratra.android.businesstrip

import com.pelratra.android.common.AppFeatureConfig
import user.UserResources

internal class DefaultApprovalLockChecker(
    private val appConfig: AppFeatureConfig,
    private val resources: UserResources,
) : LockedDownApprovalHelper {

    override fun isLockedDownApproval(): Boolean {
        return appConfig.Feature_K4B_Locked_Down_Approval() && resources.currentUserProfile?.hasCompanyCardAssigned == true
    }
}
