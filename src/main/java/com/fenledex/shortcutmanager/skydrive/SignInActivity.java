/*
 * Sign-in screen. onCreate creates the auth client, stores it on the application object and shows
 * an initializing dialog. Each onStart passes Config.SCOPES and a SignInAuthListener to the
 * client, and connect shows a non-cancelable dialog and runs a ConnectTask on the given session.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.bd;
import com.fenledex.shortcutmanager.app.R;
import com.fenledex.shortcutmanager.app.ShortcutManagerApp;

import java.util.Arrays;

@SuppressWarnings("ALL")
public class SignInActivity extends Activity {
   ShortcutManagerApp app;
   com.a.a.ae client;
   ProgressDialog progressDialog;
   private Button signInButton;
   private TextView statusView;
   /**
    * Neither this dialog nor progressDialog is dismissed in this class; both are package-private.
    */
   ProgressDialog connectDialog = null;

   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.activity_skydrive);

      // Initialize instance variables
      app = (ShortcutManagerApp) getApplication();
      client = new com.a.a.ae(app, "YOUR_CLIENT_ID");
      app.setAuthClient(client);

      // Initialize UI elements
      progressDialog = ProgressDialog.show(this, "", "Initializing. Please wait...", true);

      statusView = (TextView) findViewById(R.id.status);
      signInButton = (Button) findViewById(R.id.button);
      // A literal compared with itself is never unequal, so SignInClickListener is the listener
      // that gets set.
      if (!"YOUR_CLIENT_ID".equals("YOUR_CLIENT_ID")) {
         signInButton.setOnClickListener(new InvalidClientIdClickListener(this));
      } else {
         signInButton.setOnClickListener(new SignInClickListener(this));
      }
   }

   @Override
   protected void onStart() {
      super.onStart();

      client.a(Arrays.asList(Config.SCOPES), new SignInAuthListener(this));
   }

   void connect(final bd session) {
      // Enforced only with assertions on; without them a null session goes on to ConnectTask.
      assert session != null;

      connectDialog = ProgressDialog.show(this, "Connecting..", "Please Wait...", true, false);
      new ConnectTask(this).execute(session);
   }

   void showToast(final String message) {
      Toast.makeText(this, message, Toast.LENGTH_LONG).show();
   }

   /**
    * Nothing in this class hides these views, so any hidden starting state comes from the layout.
    */
   final void showButtons() {
      signInButton.setVisibility(View.VISIBLE);
      statusView.setVisibility(View.VISIBLE);
   }
}
