/*
 * Login screen that collects a user name and password and signs the user in against the backend.
 * The click handler shows a dialog if either field is blank, and otherwise calls makeLogin. Its
 * AsyncTask hashes the password with the shared encrypt key, posts it through JSONparser.setLogIn
 * off the UI thread, and back on the UI thread stores the returned user data in PreferenceManager.
 * On success the activity returns RESULT_OK and finishes; any other outcome shows a dialog and
 * keeps the screen open.
 */
package fr.elnobex.st;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.common.SH1Encoding;

import org.json.JSONObject;

public class LoginActivity extends BaseFragmentActivity{

	private EditText userName;
	private EditText password;
	private TextView loginButtom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login_layout);

		Toolbar actionBar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(actionBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.login));
		userName = (EditText) findViewById(R.id.editText_email);
		password = (EditText) findViewById(R.id.editText_passwrd);
		loginButtom = (TextView) findViewById(R.id.login_button);
		loginButtom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					// The trimmed values are both checked and passed on, so leading or trailing
					// spaces never reach the server, and a field of only spaces counts as empty.
					if(userName.getText().toString().trim().length()>0 && password.getText().toString().trim().length()>0){
						makeLogin(userName.getText().toString().trim(),password.getText().toString().trim());
					}else{
						try {
							AlertDialog.Builder downLoadDialog;
							// The themed builder with R.style.AlertDialogCustom is used only on
							// API 21 and above; older versions get the default dialog theme.
							if (Build.VERSION.SDK_INT >= 21) {
								downLoadDialog = new AlertDialog.Builder(LoginActivity.this,R.style.AlertDialogCustom);
							}else{
								downLoadDialog = new AlertDialog.Builder(LoginActivity.this);
							}
							downLoadDialog.setTitle(LoginActivity.this.getResources().getString(R.string.app_name));
							downLoadDialog.setMessage(LoginActivity.this.getResources().getString(R.string.login_client_side_validation_message));
							downLoadDialog.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							});
							AlertDialog alertDialog = downLoadDialog.create();
							alertDialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Runs in three stages: a non-cancelable progress dialog on the UI thread, then the hash and
	 * network call on a background thread, then result handling on the UI thread. result is
	 * written in doInBackground and read in onPostExecute, an order AsyncTask guarantees.
	 */
	public void makeLogin(final String userName, final String password) {
		new AsyncTask<Void, Void, Void>() {
			private ProgressDialog processDialog;
			JSONObject result = null;

			@Override
			protected void onPreExecute() {
				processDialog = ProgressDialog.show(LoginActivity.this, "", getString(R.string.loading), true);
				processDialog.setCancelable(false);
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					String hash = null;
					// The server receives SHA1 of password plus encrypt key, not the typed
					// password. LoginFragment derives the hash the same way, so the two must
					// change together.
					hash = SH1Encoding.SHA1(password + JSONparser.getEncrypt_key());
					result = JSONparser.setLogIn((JSONparser.getUrlmcubase() + JSONparser.getGetlogin()),
							userName, hash);
				} catch (Exception e) {
					// Exceptions are only printed and leave result null, which onPostExecute
					// treats as a failed login.
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				try {
					// Dismissal has its own try so that an exception there does not skip the
					// result handling below.
					if (processDialog.isShowing()) {
						processDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// Success requires a non-null, non-empty reply with both keys and success
					// true, e.g. {"success":false,"Users":{}} goes to the error dialog.
					if(result!=null && result.length()>0 && result.has("Users") && result.has("success")
							&& result.getBoolean("success")){
						JSONObject userdata = result.getJSONObject("Users");
						PreferenceManager.setLoginSuccess(true,(LoginActivity)LoginActivity.this);
						// The Users object is stored as its JSON text, after the login flag has
						// been set.
						PreferenceManager.setLogInData(userdata.toString(),(LoginActivity)LoginActivity.this);
						Intent returnIntent = new Intent();
						// The empty Intent carries no data; the caller sees only the RESULT_OK
						// code.
						setResult(RESULT_OK,returnIntent);
						finish();
					}else{
						try {
							AlertDialog.Builder downLoadDialog;
							if (Build.VERSION.SDK_INT >= 21) {
								downLoadDialog = new AlertDialog.Builder(LoginActivity.this,R.style.AlertDialogCustom);
							}else{
								downLoadDialog = new AlertDialog.Builder(LoginActivity.this);
							}
							downLoadDialog.setTitle(LoginActivity.this.getResources().getString(R.string.app_name));
							downLoadDialog.setMessage(LoginActivity.this.getResources().getString(R.string.login_server_side_validation_message));
							downLoadDialog.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							});
							AlertDialog alertDialog = downLoadDialog.create();
							alertDialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}
}
