package com.pelratra.android

import com.pelratra.android.appbase.BrandConfig

/**
 * The brand's default logos and search animation, the same in every locale and layout direction.
 */
class CashBackInfo : BrandConfig.BrandAssets {
    override val splashLogoResId: Int = R.drawable.img_branded_splash_logo_default
    override val logoResId: Int = R.drawable.img_branded_logo_default
    override val searchAnimationPath: String = "animations/search_loading_animation.json"
}
