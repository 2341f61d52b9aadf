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
        // Values are read from the activity once, at construction. regId must be set beforehand,
        // and later reassignments are not reflected.
        a.aa pair = new a.aa("country", country);
        add(pair);
        pair = new a.aa("email", activity.userEmail);
        add(pair);
        pair = new a.aa("deviceModel", activity.deviceModel);
        add(pair);
        pair = new a.aa("appId", activity.packageId);
        add(pair);
        pair = new a.aa("registrationId", activity.regId);
        add(pair);
    }
}
