/*
 * Builds the list of key-value pairs for registration. Country comes from the constructor, and
 * email, device model, package id and registration id are read from the activity's fields when the
 * list is built.
 */
package tk.ixdenor.instacrop;

import java.util.ArrayList;

class RegistrationParams extends ArrayList
{
    final MainActivity activity;
    final String country;

    RegistrationParams(MainActivity activity, String country)
    {
        super();
        this.activity = activity;
        this.country = country;
        kotlin.Pair pair = new kotlin.Pair("country", country);
        add(pair);
        pair = new kotlin.Pair("email", activity.userEmail);
        add(pair);
        pair = new kotlin.Pair("deviceModel", activity.deviceModel);
        add(pair);
        pair = new kotlin.Pair("appId", activity.packageId);
        add(pair);
        // regId is read when this list is built, so a later change to the activity's field is not
        // seen here.
        pair = new kotlin.Pair("registrationId", activity.regId);
        add(pair);
    }
}
