package com.pelratra.android.account;

import com.pelratra.android.common.view.BaseActivity;

/**
 * Base of the account screens (password, travellers, payment cards, trip sharing, names). They
 * gate the signed-in user themselves and use only what every screen of the app has.
 */
public abstract class AccountRemixActivity extends BaseActivity {
}
