/*
 * Reacts to the login result. Success logs it and asks the fragment for a confirm dialog with code
 * 'f', the code ShareRateConfirmListener needs before it publishes. Failure only closes the shared
 * progress dialog.
 */
package com.fenledex.shortcutmanager.fragments;

import android.util.Log;

import com.fenledex.shortcutmanager.facebook.FacebookSessionCallback;

class ShareRateSessionCallback implements FacebookSessionCallback {

        final ShareRateFragment fragment;

        ShareRateSessionCallback(ShareRateFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onLoginSuccess() {
            Log.e("Login Success","Login Successfull");
            fragment.showConfirmDialog('f');
        }

        @Override
        public void onLoginFailure(String error) {
            if (ShareRateFragment.progressDialog != null) {
                ShareRateFragment.progressDialog.dismiss();
            }
        }
    }
