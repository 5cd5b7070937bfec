/*
 * Declares an empty final class with no members.
 */
package com.pelratra.android.profile.payments.edit;

public final class PaymentEditConstants {
}
