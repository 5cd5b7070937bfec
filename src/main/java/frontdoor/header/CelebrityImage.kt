/*
 * The celebrity image needs its flag on and a non-blank image value.
 */
package frontdoor.header

import com.pelratra.android.common.AppFeatureConfig

val AppFeatureConfig.useCelebrityImage: Boolean
    get() = Feature_HC_FD_Celebrity() && !Feature_HC_FD_Image().isNullOrBlank()
