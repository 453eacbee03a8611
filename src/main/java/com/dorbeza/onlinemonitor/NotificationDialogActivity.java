/*
 * Shows a notification's title and body in an alert dialog with a single OK button, opened by an
 * activity whose intent carries those two extras.
 */
package com.dorbeza.onlinemonitor;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import app.network.DialogClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationDialogActivity extends AppCompatActivity {
    // Constants
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Either key may be missing, which gives a null title or body.
        String title = bundle.getString("title");
        String body = bundle.getString("body");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(body).setTitle(title);
        // The OK button's click is handled by DialogClickListener with this activity.
        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogClickListener(this, 0));
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }
}
