/*
 * Source-only marker annotation that tags parameters and returns naming a time key.
 */
package com.cf.flightsearch.models.apis.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProfilePreferences$TIME_KEY {

}
