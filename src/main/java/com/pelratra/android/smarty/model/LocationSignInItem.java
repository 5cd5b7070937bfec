package com.pelratra.android.smarty.model;

/**
 * The row that asks a signed-out user to sign in to keep a search history. Carries no data.
 */
public class LocationSignInItem {
}
