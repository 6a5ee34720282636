/*
 * Collects a name, email address and feedback text, checks them, and posts them to a feedback web
 * service. The send button checks that all three fields are filled, that the address matches the
 * platform's email pattern and that a network connection exists, showing an error dialog for the
 * first check that fails. sendFeedback shows a progress bar and runs the POST on a new thread,
 * which records the outcome in err and posts runInUIThread through mHandler. That runnable hides
 * the progress and opens a success dialog, or shows a toast on failure; confirming the success
 * dialog clears the form.
 */
package fr.elnobex.st;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import fr.elnobex.st.common.InternetConnection;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackFragment extends Fragment{
	private View rootView;
	private EditText feedbackName,feedbackEmail,feedbackMyFeed;
	private TextView sendFeedback;
	private Runnable backgroundTask, runInUIThread;
	private ResponseCode err=ResponseCode.OK;
	/**
	 * Created when the fragment is constructed, so posts from the sending thread run on the looper
	 * of the thread that built the fragment.
	 */
	private Handler mHandler=new Handler();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_feedback_layout, container, false);
		
		feedbackName=(EditText) rootView.findViewById(R.id.feedback_name_field);
		feedbackEmail=(EditText) rootView.findViewById(R.id.feedback_email_field);
		feedbackMyFeed=(EditText) rootView.findViewById(R.id.feedback_field);
		
		sendFeedback=(TextView) rootView.findViewById(R.id.send_feedback);		
		sendFeedback.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				// Checks run in order: empty fields first, then the address format, then
				// connectivity; only when all pass is the request sent.
				if(feedbackName.getText().toString().length()>0 && feedbackEmail.getText().toString().length()>0 && feedbackMyFeed.getText().toString().length()>0){
					if(isValidEmail(feedbackEmail.getText().toString())){
						if(InternetConnection.isConnected(getActivity()))
							sendFeedback(feedbackName.getText().toString(), feedbackEmail.getText().toString(), feedbackMyFeed.getText().toString());
						else
							errorDilague(getString(R.string.no_network_message));
					}
					else
						errorDilague(getString(R.string.feedback_form_alert_email));					
				}
				else
					errorDilague(getString(R.string.feedback_form_alert));				
			}
		});		
		return rootView;
	}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {		
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	/** EMail id validation method */
	public boolean isValidEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
	/**
	 * Sends the feedback to the feedback API on a background thread.
	 */
	public void sendFeedback(final String name, final String email, final String feed){
		
		rootView.findViewById(R.id.progressBar_feed).setVisibility(View.VISIBLE);
		// Reset so a failure from an earlier send does not decide the outcome of this one.
		err=ResponseCode.OK;
		backgroundTask = new Runnable() {			
			@Override
			public void run() {
				try {
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					nameValuePairs.add(new BasicNameValuePair("strNameFrom",name));
					nameValuePairs.add(new BasicNameValuePair("strEmailAddrFrom",email));
					nameValuePairs.add(new BasicNameValuePair("strFeedbackContent",feed));
					// The three form fields the service reads, plus the platform value fixed for
					// this client.
					nameValuePairs.add(new BasicNameValuePair("platform","android"));
					// Only the response text is logged; any exception, including a network error,
					// marks the send as FAILED.
					String json_result=JSONparser.GetJSONPostMethod(JSONparser.getFeedbackApi(), nameValuePairs);
					Log.d("result", ""+json_result);
				} catch (Exception e) {
					err=ResponseCode.FAILED;
					e.printStackTrace();
				}
				// Posted on both success and failure, so each send reaches the UI step.
				mHandler.post(runInUIThread);
			}
		};
		// Assigned before the thread starts, so the post in backgroundTask always finds it set.
		runInUIThread=new Runnable() {
			
			@Override
			public void run() {
				// The user may have left the screen while the request ran.
				if(getActivity()==null)
					return;
				switch (err) {
				case OK:
					try {
						rootView.findViewById(R.id.progressBar_feed).setVisibility(View.GONE);
						successDilague(getString(R.string.feedback_form_responce));					
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case FAILED:
					Toast.makeText(getActivity(), "An error occurred", Toast.LENGTH_SHORT).show();
					break;
				case 	WARNING:
					Toast.makeText(getActivity(), "Could not load image", Toast.LENGTH_SHORT).show();
				case ERR_CONNEXION:
					Toast.makeText(getActivity(), "Connection failed", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		};
		new Thread(backgroundTask).start();
	}
	public void errorDilague(String msg){
		try {
			AlertDialog.Builder alert;
			// On API 21 and later the dialog uses the custom alert style; older versions use the
			// default theme.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
				alert=new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
			else
				alert=new AlertDialog.Builder(getActivity());
			
			alert.setTitle(getString(R.string.app_name));
			alert.setMessage(msg);
			alert.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The neutral button only closes the dialog, leaving the form as typed so it
					// can be corrected.
					dialog.cancel();
				}
			});
			AlertDialog alertDialog=alert.create();
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void successDilague(String msg){
		try {
			AlertDialog.Builder alert;
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
				alert=new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
			else
				alert=new AlertDialog.Builder(getActivity());
			
			alert.setTitle(getString(R.string.app_name));
			alert.setMessage(msg);
			alert.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The form is emptied only when the user confirms the success dialog.
					feedbackName.setText("");
					feedbackEmail.setText("");
					feedbackMyFeed.setText("");
					dialog.cancel();
				}
			});
			AlertDialog alertDialog=alert.create();
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
