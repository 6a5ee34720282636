/*
 * Fragment form of the login screen, with the same field checks, SHA1 hashing and
 * JSONparser.setLogIn call in an AsyncTask as LoginActivity. On success it saves the user data in
 * PreferenceManager. It then reports success to its host activity through
 * OnLoginSuccessfulListener instead of finishing anything itself. onAttach requires the host to
 * implement that interface and onDetach clears the reference. Blank fields and rejected or failed
 * logins show alert dialogs built from the same strings the activity uses.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.common.SH1Encoding;

import org.json.JSONObject;

public class LoginFragment extends Fragment {
	View rootView;
	private EditText userName;
	private EditText password;
	private TextView loginButtom;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's container adds the returned view itself.
		rootView = inflater.inflate(R.layout.login_layout, container, false);
		userName = (EditText) rootView.findViewById(R.id.editText_email);
		password = (EditText) rootView.findViewById(R.id.editText_passwrd);
		loginButtom = (TextView) rootView.findViewById(R.id.login_button);
		loginButtom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					// Trimmed values are both checked and sent, so a field of only spaces counts
					// as empty.
					if(userName.getText().toString().trim().length()>0 && password.getText().toString().trim().length()>0){
						makeLogin(userName.getText().toString().trim(), password.getText().toString().trim());
					}else{
						try {
							AlertDialog.Builder downLoadDialog;
							if (Build.VERSION.SDK_INT >= 21) {
								// getActivity() serves as the dialog context because a Fragment is
								// not a Context; the themed builder is used only on API 21 and
								// above.
								downLoadDialog = new AlertDialog.Builder(getActivity(),R.style.AlertDialogCustom);
							}else{
								downLoadDialog = new AlertDialog.Builder(getActivity());
							}
							downLoadDialog.setTitle(LoginFragment.this.getResources().getString(R.string.app_name));
							downLoadDialog.setMessage(LoginFragment.this.getResources().getString(R.string.login_client_side_validation_message));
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
		return rootView;
	}

	/**
	 * Same three stages as LoginActivity.makeLogin: a progress dialog, the hash and network call
	 * on a background thread, then result handling on the UI thread. The UI steps go through
	 * getActivity() and mListener, and onDetach sets mListener to null. The try blocks in
	 * onPostExecute catch and print any exception raised there.
	 */
	public void makeLogin(final String userName, final String password) {
		new AsyncTask<Void, Void, Void>() {
			private ProgressDialog processDialog;
			JSONObject result = null;

			@Override
			protected void onPreExecute() {
				processDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loading), true);
				processDialog.setCancelable(false);
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					String hash = null;
					// Must match the hash in LoginActivity: SHA1 of password plus the shared
					// encrypt key.
					hash = SH1Encoding.SHA1(password + JSONparser.getEncrypt_key());
					result = JSONparser.setLogIn((JSONparser.getUrlmcubase() + JSONparser.getGetlogin()),
							userName, hash);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				try {
					if (processDialog.isShowing()) {
						processDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// Success requires a non-null, non-empty reply containing Users and a true
					// success flag; anything else, including a null result after a network
					// failure, shows the server-side message.
					if(result!=null && result.length()>0 && result.has("Users") && result.has("success")
							&& result.getBoolean("success")){
						JSONObject userdata = result.getJSONObject("Users");
						PreferenceManager.setLoginSuccess(true,getActivity());
						PreferenceManager.setLogInData(userdata.toString(),getActivity());
						// Hands control to the host activity. The call sits inside the try, so a
						// listener cleared by onDetach raises an exception that is caught and
						// printed.
						mListener.onLoginSuccessful();
					}else{
						try {
							AlertDialog.Builder downLoadDialog;
							if (Build.VERSION.SDK_INT >= 21) {
								downLoadDialog = new AlertDialog.Builder(getActivity(),R.style.AlertDialogCustom);
							}else{
								downLoadDialog = new AlertDialog.Builder(getActivity());
							}
							downLoadDialog.setTitle(LoginFragment.this.getResources().getString(R.string.app_name));
							downLoadDialog.setMessage(LoginFragment.this.getResources().getString(R.string.login_server_side_validation_message));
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

	/**
	 * Host callback, set in onAttach and cleared in onDetach so the fragment keeps no reference to
	 * a detached activity.
	 */
	OnLoginSuccessfulListener mListener;
	public interface OnLoginSuccessfulListener{
		void onLoginSuccessful();
	}
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnLoginSuccessfulListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnLoginSuccessfulListener");
        }
    }
	
	@Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
