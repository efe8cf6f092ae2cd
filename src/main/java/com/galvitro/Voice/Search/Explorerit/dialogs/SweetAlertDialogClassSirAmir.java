/*
 * Keeps one lazily made shared helper that shows an error-style dialog saying that no contact
 * matched.
 */
package com.galvitro.Voice.Search.Explorerit.dialogs;

import android.app.Activity;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.suza.pocket.search.multilangagues.talk2k19.R;

/**
 * The app's one message dialog helper.
 */
public class SweetAlertDialogClassSirAmir {
    private static SweetAlertDialogClassSirAmir instance;

    public static SweetAlertDialogClassSirAmir getInstance() {
        // Made on the first call and returned on every later one; callers are expected on the UI
        // thread.
        if (instance == null) {
            instance = new SweetAlertDialogClassSirAmir();
        }
        return instance;
    }

    /**
     * Tells that no contact matched the spoken name.
     */
    public void showMessageDialog(Activity activity) {
        // The title is the activity's no_contact_message string.
        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(activity.getString(R.string.no_contact_message))
                .show();
    }
}
