// Stand-in for the User Messaging Platform (not served): a consent form. The stand-in never has a
// form to offer, so no ConsentForm is ever handed out.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
