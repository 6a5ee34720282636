/*
 * Prefix search over the MCU table, driven by an autocomplete field pre-filled with a prefix
 * string. Each edit rebuilds the suggestion dropdown from the database, then starts a worker
 * thread that runs a LIKE query. Only the newest worker swaps its matches into mcuList, on the UI
 * thread. A handler message then refreshes the "see N results" label. When the text narrows to
 * exactly one part, the selected MCU is stored on the application and the host is told at once.
 * Tapping the label opens the matches, or shows an invalid-part dialog when there are none.
 * mContext and dbMethods are set in onCreate, before onCreateView uses them.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

public class DirectSearchFragment extends Fragment {

	/**
	 * Dropdown suggestions; replaced as a whole list on every lookup.
	 */
	private ArrayList<String> searhType1List = new ArrayList<String>();
	private ArrayAdapter<String> type1Adapter;
	private DBmethods dbMethods;
	private AutoCompleteTextView searchType1Auto;
	/**
	 * Matches for the current text, replaced only on the UI thread by the latest search. The label
	 * click and the handler read it.
	 */
	private ArrayList<MCU> mcuList = new ArrayList<MCU>();
	private OnDirectSearchSingleResultListener singleResultListener;
	private OnDirectSearchMultipleResultListener multipleResultListener;
	private Context mContext;
	/**
	 * Identity of the most recent search task; a finished query applies its matches only while it
	 * is still this object.
	 */
	private Runnable backgroundTask;
	private TextView directSearchMorInfo;

	/**
	 * A no-argument Handler binds to the looper of the thread that builds the fragment, so
	 * messages sent from the worker run there. The isAdded check keeps showResult from calling
	 * getActivity after the fragment has been detached.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isAdded())
				showResult(mcuList.size());

		}
	};

	/**
	 * setText("") and append both fire the text watcher, so full searches rerun as well. Here the
	 * dropdown is rebuilt straight from the bare prefix and shown without waiting.
	 */
	public void directSearchRefresh() {
		searchType1Auto.setText("");
		searchType1Auto.append(mContext.getResources().getString(R.string.stm));
		searhType1List = dbMethods.getSearchedMCVsFromMCUTable(searchType1Auto
				.getText().toString());
		type1Adapter = new ArrayAdapter<String>(mContext,
				R.layout.spinner_row, R.id.spinnerText, searhType1List);
		searchType1Auto.setAdapter(type1Adapter);
		searchType1Auto.showDropDown();
	}

	// To hide keyboard
	public void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View root = inflater.inflate(R.layout.fragment_direct_search,
				container, false);
		searchType1Auto = (AutoCompleteTextView) root
				.findViewById(R.id.direct_search_auto_text);
		directSearchMorInfo = (TextView) root
				.findViewById(R.id.direct_search_more_TV);

		// The text watcher is not attached yet, so this prefill starts no search; the label keeps
		// its layout text until the first edit.
		searchType1Auto.append(mContext.getResources().getString(R.string.stm));
		searhType1List = dbMethods.getSearchedMCVsFromMCUTable(searchType1Auto
				.getText().toString());
		type1Adapter = new ArrayAdapter<String>(mContext,
				R.layout.spinner_row, R.id.spinnerText, searhType1List);
		searchType1Auto.setAdapter(type1Adapter);

		// Posting delays the popup until the field is attached to a window, which the dropdown
		// needs.
		searchType1Auto.post(new Runnable() {
			public void run() {
				searchType1Auto.showDropDown();
			}
		});

		searchType1Auto.setOnTouchListener(new View.OnTouchListener() {

			// Returning false lets the touch continue to the field's own handling, so focus and
			// the cursor still work.
			public boolean onTouch(View v, MotionEvent event) {
				searchType1Auto.showDropDown();
				return false;
			}
		});

		searchType1Auto.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				try {
					// Every character that is not a letter or digit becomes '_'. For example,
					// "STM32F4-07" becomes "STM32F4_07". The same rewrite in searchResults feeds a
					// LIKE pattern, where '_' matches any single character.
					String _search = searchType1Auto
							.getText()
							.toString()
							.replaceAll(
									"[^a-zA-Z0-9]",
									"_");
					searhType1List = dbMethods
							.getSearchedMCVsFromMCUTable(_search);
					type1Adapter = new ArrayAdapter<String>(mContext,
							R.layout.spinner_row, R.id.spinnerText,
							searhType1List);
					searchType1Auto.setAdapter(type1Adapter);
					// The full search starts from the posted runnable, so it runs on the UI thread
					// after the new adapter is in place. Each text change starts its own worker
					// thread.
					searchType1Auto.post(new Runnable() {
						public void run() {
							searchType1Auto.showDropDown();
							searchResults();

						}
					});
				} catch (Exception e1) {
					// A failed suggestion lookup is only printed; the field keeps whichever
					// adapter was set last.
					e1.printStackTrace();
				}
			}
		});

		directSearchMorInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With empty text a tap does nothing. Otherwise the matches held at that moment
				// decide the outcome, even if a newer search is still running.
				if (searchType1Auto.getText().length() > 0) {
					if (mcuList.size() > 0) {
						// The first match's family steers the host's choice of table. The
						// parametric filter fields on the application are reset to an empty string
						// before either branch.
						String family = mcuList.get(0).getFamily();

						((STMApplication) getActivity().getApplication())
								.setParametricFiletFields("");

						if (mcuList.size() == 1) {
							((STMApplication) getActivity().getApplication())
									.setSelctedMCU(mcuList.get(0));
							singleResultListener
									.OnDirectSearchSingleResult();
						} else {
							((STMApplication) getActivity().getApplication())
									.setSearchedMCUList(mcuList);
							multipleResultListener
									.OnDirectSearchMultipleResult(family);
						}
					} else {
						// No matches: a dialog titled with the app name shows the invalid part
						// number message.
						dilague();
					}
				}
			}
		});

		return root;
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
		// The fragment is attached by onCreate, so getActivity returns the host here; later
		// dialogs and adapters use this context.
		mContext = getActivity();
		dbMethods = STMApplication.getdBMethods();

		setHasOptionsMenu(true);
	}

	public interface OnDirectSearchSingleResultListener {
		public void OnDirectSearchSingleResult();
	}

	public interface OnDirectSearchMultipleResultListener {
		public void OnDirectSearchMultipleResult(String family);
	}

	/**
	 * Builds the alert with the custom theme on API 21 and above and the default theme below that.
	 * Its single OK button only cancels the dialog.
	 */
	public void dilague() {
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= 21) {
			builder = new AlertDialog.Builder(getActivity(),
					R.style.AlertDialogCustom);
		} else {
			builder = new AlertDialog.Builder(getActivity());
		}
		builder.setTitle(mContext.getResources().getString(R.string.app_name));
		builder.setMessage(mContext.getResources().getString(
				R.string.invalid_part_number));
		builder.setNeutralButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host must implement both listener interfaces; otherwise attaching fails with a
			// ClassCastException that includes the host's toString.
			singleResultListener = (OnDirectSearchSingleResultListener) activity;
			multipleResultListener = (OnDirectSearchMultipleResultListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnArticleSelectedListener");
		}

	}

	private void searchResults() {
		// The message at the end is sent even when the query throws. The label then still updates,
		// showing the previous count. Only the latest search replaces mcuList, on the UI thread, so
		// an older query that ends last cannot overwrite the results for the current text.
		backgroundTask = new Runnable() {
			@Override
			public void run() {
				try {
					String _search = searchType1Auto
							.getText()
							.toString()
							.replaceAll("[^a-zA-Z0-9]",
									"_");
					Log.d("_search", "" + _search);
					// A prefix match ordered by part number. For example, text "STM32F1" gives
					// WHERE RPN LIKE 'STM32F1%' ORDER BY RPN.
					String query = "SELECT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs,dataEprom, adc10bit, public_price, timer8bit, linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI, AES, DES, SHA, MD5, HMAC, TRNG FROM MCU WHERE RPN LIKE '"
							+ _search + "%' ORDER BY RPN";
					final ArrayList<MCU> found = dbMethods.getSearchedMCVsOfCriteria(query);
					// Captured so the UI-thread block can compare this task with backgroundTask
					// and drop stale results.
					final Runnable task = this;

					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							if (task != backgroundTask || !isAdded())
								return;
							mcuList = found;
							// Exactly one match opens the detail screen without a tap, each time
							// the text narrows to a single part.
							if (mcuList.size() == 1) {
								((STMApplication) getActivity()
										.getApplication())
										.setSelctedMCU(mcuList.get(0));
								singleResultListener
										.OnDirectSearchSingleResult();
							}
						}
					});
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				handler.sendMessage(handler.obtainMessage());

			}

		};
		Thread thread = new Thread(backgroundTask);
		thread.start();

	}

	private void showResult(int resultSize) {
		// For resultSize 3 the label reads the see_the string, then " 3 ", then the result_s
		// string.
		String s = getActivity().getResources().getString(R.string.see_the) + " " + resultSize + " "
				+ getActivity().getResources().getString(R.string.result_s);
		directSearchMorInfo.setText(s);
	}
}
