package fr.elnobex.st;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import fr.elnobex.st.bean.STM8Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Stm8TabletFragment extends Fragment {

	private Context mContext;

	private OnSearchByCretiriaSTM8ResultsListener listener;

	private OnSearchByCretiriaSTM8ResultsGrayedOutListener grayedOutlistener;

	private OnSearchByCretiriaSTM8ResetResultsListener resetlistener;

	private OnDataLoadCompleListener loadDataListener;

	private DBmethods dbMethods;

	private View rootView;

	private STM8Choices sTM8Choices;

	/**
	 * Static, so the flag is shared by every instance of this fragment. Only setSearch sets it,
	 * and nothing in this class clears it.
	 */
	static boolean isSavedSearch;
	private TextView see_N_Results;

	private JSONObject saveSearch = new JSONObject();
	String family = "FAMILY";

	private ArrayList<String> _STMPackList;
	private ArrayList<String> seriesList;
	private ArrayList<String> dataEpromList;
	private ArrayList<Integer> _temperatureRangeList;

	/**
	 * Each field is refreshed with a filter that leaves out that field's own selection, so its
	 * options are narrowed only by the other criteria. The ADC 10-bit field itself is not
	 * refreshed. Each fetch must run before its matching set call.
	 */
	private void updateFieldsWhenADC10BitIsSeelcted() {
		getSerieData(getFilterSubQueryOmitTheSelectedField("series"));
		setSerieViews();
		getPackData(getFilterSubQueryOmitTheSelectedField("pack"));
		setPackageViews();
		getFlashData(getFilterSubQueryOmitTheSelectedField("flash"));
		getDataEpromData(getFilterSubQueryOmitTheSelectedField("dataEprom"));
		setDataEPRAMDynamicViews();
		getRamData(getFilterSubQueryOmitTheSelectedField("ram"));
		getfrequencyData(getFilterSubQueryOmitTheSelectedField("frequency"));
		getIOData(getFilterSubQueryOmitTheSelectedField("iONb"));
		getPriceData(getFilterSubQueryOmitTheSelectedField("public_price"));
		// Minimum and maximum temperatures come from two separate distinct queries, each in
		// ascending order. The list must be filled before setSeekbars reads it.
		_temperatureRangeList = dbMethods
				.getRangeValueFromMUCOfTempratureOrVoltage(
						"SELECT DISTINCT temperatureMin as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value",
						"SELECT DISTINCT temperatureMax as value"
								+ getFilterSubQueryOmitTheSelectedField("temperature")
								+ " ORDER BY value");
		
		setSeekbars();
		fetachSP1Data(getFilterSubQueryOmitTheSelectedField("adc12bit"));
		setSP1Data();
		fetachSP3Data(getFilterSubQueryOmitTheSelectedField("dac12bit"));
		setSP3Data();
		fetachSP4Data(getFilterSubQueryOmitTheSelectedField("can"));
		setSP4Data();
		fetachSP5Data(getFilterSubQueryOmitTheSelectedField("i2C"));
		setSP5Data();
		fetachSP6Data(getFilterSubQueryOmitTheSelectedField("sPI"));
		setSP6Data();
		fetachSP7Data(getFilterSubQueryOmitTheSelectedField("timer16bit"));
		setSP7Data();
		fetachSPTimer8BitData(getFilterSubQueryOmitTheSelectedField("timer8bit"));
		setSPTimer8BitData();
		fetachSP9Data(getFilterSubQueryOmitTheSelectedField("uART"));
		setSP9Data();
		fetachSP10Data(getFilterSubQueryOmitTheSelectedField("uSART"));
		setSP10Data();
		fetachSP11Data(getFilterSubQueryOmitTheSelectedField("linUART"));
		setSP11Data();
	}

	public interface OnSearchByCretiriaSTM8ResultsListener {
		public void OnSearchByCretiriaResults();
	}

	public interface OnSearchByCretiriaSTM8ResultsGrayedOutListener {
		public void OnSearchByCretiriaResultsGrayedOut();
	}

	public interface OnSearchByCretiriaSTM8ResetResultsListener {
		public void OnRefresh();
	}

	public interface OnDataLoadCompleListener {
		public void onLoadSuccess();
	}

	// The hosting activity must implement all the callback interfaces
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (OnSearchByCretiriaSTM8ResultsListener) activity;
			grayedOutlistener = (OnSearchByCretiriaSTM8ResultsGrayedOutListener) activity;
			resetlistener = (OnSearchByCretiriaSTM8ResetResultsListener) activity;
			loadDataListener = (OnDataLoadCompleListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnArticleSelectedListener");
		}
	}

	public void dilague(String message) {
		AlertDialog.Builder builder;
		// The custom dialog style is applied only on API 21 and above. mContext must be set before
		// this is called, because the title is read through it.
		if (Build.VERSION.SDK_INT >= 21) {

			builder = new AlertDialog.Builder(getActivity(),
					R.style.AlertDialogCustom);
		} else
			builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(mContext.getResources().getString(R.string.app_name));
		builder.setMessage(message);
		builder.setNeutralButton(R.string.ok,

		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}

	/**
	 * The one-second delay lets the progress bar draw before resetAll and the restore, which run
	 * on the UI thread. Any exception is only printed, so a failure here leaves the progress bar
	 * showing.
	 */
	public void setSavedSearhOptions(final String _options) {
		try {
			rootView.findViewById(R.id.progressBar_stm8).setVisibility(
					View.VISIBLE);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// resetAll must come first: the restore adds saved values to the current
					// choice lists instead of replacing them, so leftover choices would be merged
					// in.
					resetAll();
					new SaveSearchDBTask(_options).execute();
				}
			}, 1000);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveSearch() {

		try {

			// Each saved list keeps only values still offered by the matching list. If none
			// remain, an empty array is still stored under the key. A null list throws, and the
			// catch below leaves saveSearch partly filled.
			if (sTM8Choices.getCurrentSeries().size() != 0) {
				JSONArray temp = new JSONArray();
				for (String se : sTM8Choices.getCurrentSeries()) {
					if (seriesList.contains(se))
						temp.put(se);
				}
				saveSearch.put("serie", temp);
			}
			if (sTM8Choices.getCurrentPackage().size() != 0) {
				JSONArray temp = new JSONArray();
				for (String p : sTM8Choices.getCurrentPackage()) {
					if (_STMPackList.contains(p))
						temp.put(p);
				}
				saveSearch.put("Package", temp);
			}
			// -9999 marks an unset bound. A range is saved only when both bounds are set, and the
			// restore reads it back only when both keys exist.
			if (sTM8Choices.getCurrentMinFlash() != -9999
					&& sTM8Choices.getCurrentMaxFlash() != -9999) {
				saveSearch.put("Flash MIN", sTM8Choices.getCurrentMinFlash());
				saveSearch.put("Flash MAX", sTM8Choices.getCurrentMaxFlash());
			}

			if (sTM8Choices.getCurrentDataEprom().size() != 0) {
				JSONArray temp = new JSONArray();
				for (String De : sTM8Choices.getCurrentDataEprom()) {
					if (dataEpromList.contains(De))
						temp.put(De);
				}
				saveSearch.put("dataEprom", temp);
			}
			if (sTM8Choices.getCurrentMinRam() != -9999
					&& sTM8Choices.getCurrentMaxRam() != -9999) {
				saveSearch.put("RAM MIN", sTM8Choices.getCurrentMinRam());
				saveSearch.put("RAM MAX", sTM8Choices.getCurrentMaxRam());
			}
			if (sTM8Choices.getCurrentMinFrequency() != -9999
					&& sTM8Choices.getCurrentMaxFrequency() != -9999) {
				saveSearch.put("Frequency MIN",
						sTM8Choices.getCurrentMinFrequency());
				saveSearch.put("Frequency MAX",
						sTM8Choices.getCurrentMaxFrequency());
			}
			if (sTM8Choices.getCurrentMinTemp() != -9999
					&& sTM8Choices.getCurrentMaxTemp() != -9999) {
				saveSearch.put("Temparature MIN",
						sTM8Choices.getCurrentMinTemp());
				saveSearch.put("Temparature MAX",
						sTM8Choices.getCurrentMaxTemp());
			}
			if (sTM8Choices.getCurrentMinIO() != -9999
					&& sTM8Choices.getCurrentMaxIO() != -9999) {
				saveSearch.put("IO MIN", sTM8Choices.getCurrentMinIO());
				saveSearch.put("IO MAX", sTM8Choices.getCurrentMaxIO());
			}
			if (sTM8Choices.getCurrentMinPrice() != -9999.0
					&& sTM8Choices.getCurrentMaxPrice() != -9999.0) {
				saveSearch.put("Price MIN", sTM8Choices.getCurrentMinPrice());
				saveSearch.put("Price MAX", sTM8Choices.getCurrentMaxPrice());
			}
			if (sTM8Choices.getSpADC10BitChoiceStr().length() > 0) {
				saveSearch.put("adc10bit",
						sTM8Choices.getSpADC10BitChoiceStr());
			}
			if (sTM8Choices.getSp1ChoiceStr().length() > 0) {
				saveSearch.put("adc12bit", sTM8Choices.getSp1ChoiceStr());
			}
			if (sTM8Choices.getSp3ChoiceStr().length() > 0) {
				saveSearch.put("dac12bit", sTM8Choices.getSp3ChoiceStr());
			}
			if (sTM8Choices.getSp4ChoiceStr().length() > 0) {
				saveSearch.put("can", sTM8Choices.getSp4ChoiceStr());
			}
			if (sTM8Choices.getSp5ChoiceStr().length() > 0) {
				saveSearch.put("i2C", sTM8Choices.getSp5ChoiceStr());
			}
			if (sTM8Choices.getSp6ChoiceStr().length() > 0) {
				saveSearch.put("sPI", sTM8Choices.getSp6ChoiceStr());
			}
			if (sTM8Choices.getSpTimer8BitChoiceStr().length() > 0) {
				saveSearch.put("timer8bit",
						sTM8Choices.getSpTimer8BitChoiceStr());
			}
			if (sTM8Choices.getSp7ChoiceStr().length() > 0) {
				saveSearch.put("timer16bit", sTM8Choices.getSp7ChoiceStr());
			}
			if (sTM8Choices.getSp9ChoiceStr().length() > 0) {
				saveSearch.put("uART", sTM8Choices.getSp9ChoiceStr());
			}
			if (sTM8Choices.getSp10ChoiceStr().length() > 0) {
				saveSearch.put("uSART", sTM8Choices.getSp10ChoiceStr());
			}
			if (sTM8Choices.getSp11ChoiceStr().length() > 0) {
				saveSearch.put("linUART", sTM8Choices.getSp11ChoiceStr());
			}
			// The family tag is added only when some criterion was stored, so an empty search
			// stays an empty object.
			if (saveSearch.length() != 0) {
				saveSearch.put(family, "stm8");
			}
			Log.i("Array", "" + saveSearch);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setSearch() {
		isSavedSearch = true;
	}

	private class SaveSearchDBTask extends AsyncTask<String, Void, String> {
		String _options;

		SaveSearchDBTask(String _option) {
			_options = _option;
		}

		/**
		 * All restore work happens in onPreExecute on the UI thread; this step does nothing.
		 */
		@Override
		protected String doInBackground(String... params) {

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The host is told loading finished before the search results are requested.
			loadDataListener.onLoadSuccess();
			getSearchedResults();
		}

		@Override
		protected void onPreExecute() {
			try {

				// A parse error or a wrong-typed value stops the restore at that key. Choices set
				// before it stay, the refresh step is skipped, and onPostExecute still runs.
				saveSearch = new JSONObject(_options);
				if (saveSearch.has("serie")) {
					JSONArray Series = saveSearch.getJSONArray("serie");
					for (int i = 0; i < Series.length(); i++) {
						sTM8Choices.getCurrentSeries().add(
								Series.getString(i));
					}
				}
				if (saveSearch.has("Package")) {
					JSONArray pack = saveSearch.getJSONArray("Package");
					for (int i = 0; i < pack.length(); i++) {
						sTM8Choices.getCurrentPackage().add(pack.getString(i));
					}
				}
				if (saveSearch.has("Flash MIN")
						&& saveSearch.has("Flash MAX")) {
					sTM8Choices.setCurrentMinFlash(saveSearch.getInt("Flash MIN"));
					sTM8Choices.setCurrentMaxFlash(saveSearch.getInt("Flash MAX"));
				}
				if (saveSearch.has("dataEprom")) {
					JSONArray dataEPROM = saveSearch
							.getJSONArray("dataEprom");
					for (int i = 0; i < dataEPROM.length(); i++) {
						sTM8Choices.getCurrentDataEprom().add(
								dataEPROM.getString(i));
					}
				}
				if (saveSearch.has("RAM MIN") && saveSearch.has("RAM MAX")) {
					sTM8Choices.setCurrentMinRam(saveSearch.getInt("RAM MIN"));
					sTM8Choices.setCurrentMaxRam(saveSearch.getInt("RAM MAX"));
				}
				if (saveSearch.has("Frequency MIN")
						&& saveSearch.has("Frequency MAX")) {
					sTM8Choices.setCurrentMinFrequency(saveSearch
							.getInt("Frequency MIN"));
					sTM8Choices.setCurrentMaxFrequency(saveSearch
							.getInt("Frequency MAX"));
				}
				if (saveSearch.has("Temparature MIN")
						&& saveSearch.has("Temparature MAX")) {
					sTM8Choices.setCurrentMinTemp(saveSearch
							.getInt("Temparature MIN"));
					sTM8Choices.setCurrentMaxTemp(saveSearch
							.getInt("Temparature MAX"));
				}
				if (saveSearch.has("IO MIN") && saveSearch.has("IO MAX")) {
					sTM8Choices.setCurrentMinIO(saveSearch.getInt("IO MIN"));
					sTM8Choices.setCurrentMaxIO(saveSearch.getInt("IO MAX"));
				}
				if (saveSearch.has("Price MIN")
						&& saveSearch.has("Price MAX")) {
					Log.i("Has Data", "yes");
					sTM8Choices
							.setCurrentMinPrice(saveSearch.getInt("Price MIN"));
					sTM8Choices
							.setCurrentMaxPrice(saveSearch.getInt("Price MAX"));
				}
				if (saveSearch.has("adc10bit")) {
					sTM8Choices.setSpADC10BitChoiceStr(saveSearch.getString("adc10bit"));
				}
				if (saveSearch.has("adc12bit")) {
					sTM8Choices.setSp1ChoiceStr(saveSearch.getString("adc12bit"));
				}
				if (saveSearch.has("dac12bit")) {
					sTM8Choices.setSp3ChoiceStr(saveSearch.getString("dac12bit"));
				}
				if (saveSearch.has("can")) {
					sTM8Choices.setSp4ChoiceStr(saveSearch.getString("can"));
				}
				if (saveSearch.has("i2C")) {
					sTM8Choices.setSp5ChoiceStr(saveSearch.getString("i2C"));
				}
				if (saveSearch.has("sPI")) {
					sTM8Choices.setSp6ChoiceStr(saveSearch.getString("sPI"));
				}
				if (saveSearch.has("timer8bit")) {
					sTM8Choices.setSpTimer8BitChoiceStr(saveSearch.getString("timer8bit"));
				}
				if (saveSearch.has("timer16bit")) {
					sTM8Choices.setSp7ChoiceStr(saveSearch.getString("timer16bit"));
				}
				if (saveSearch.has("uART")) {
					sTM8Choices.setSp9ChoiceStr(saveSearch.getString("uART"));
				}
				if (saveSearch.has("uSART")) {
					sTM8Choices.setSp10ChoiceStr(saveSearch.getString("uSART"));
				}
				if (saveSearch.has("linUART")) {
					sTM8Choices.setSp11ChoiceStr(saveSearch.getString("linUART"));
				}
				// Step 2: refresh the fields following the selection hierarchy

				if (saveSearch.has("serie")) {
					updateFieldsWhenSerieIsSeelcted();
				} else if (saveSearch.has("Package")) {
					updateFieldsWhenPackageIsSeelcted();
				} else if (saveSearch.has("dataEprom")) {
					updateFieldsWhenDataEpromIsSeelcted();
				} else if (saveSearch.has("RAM MIN")) {
					updateFieldsWhenRAMIsSeelcted();
				} else if (saveSearch.has("Flash MIN")) {
					updateFieldsWhenFlashIsSeelcted();
				} else if (saveSearch.has("Frequency MIN")) {
					updateFieldsWhenFrequencyIsSeelcted();
				} else if (saveSearch.has("Temparature MIN")) {
					updateFieldsWhentemperatureIsSeelcted();
				} else if (saveSearch.has("IO MIN")) {
					updateFieldsWhenIOIsSeelcted();
				} else if (saveSearch.has("Price MIN")) {
					updateFieldsWhenPriceIsSeelcted();
				} else if (saveSearch.has("adc10bit")) {
					updateFieldsWhenADC10BitIsSeelcted();
				} else if (saveSearch.has("adc12bit")) {
					updateFieldsWhenAdc12bitIsSeelcted();
				} else if (saveSearch.has("dac12bit")) {
					updateFieldsWhenDac12bitIsSeelcted();
				} else if (saveSearch.has("timer16bit")) {
					updateFieldsWhenTimer16bitIsSeelcted();
				} else if (saveSearch.has("timer8bit")) {
					updateFieldsWhenTimer8bitIsSeelcted();
				} else if (saveSearch.has("can")) {
					updateFieldsWhenCanIsSeelcted();
				} else if (saveSearch.has("i2C")) {
					updateFieldsWhenI2CIsSeelcted();
				} else if (saveSearch.has("sPI")) {
					updateFieldsWhenSPIIsSeelcted();
				} else if (saveSearch.has("uART")) {
					updateFieldsWhenUARTbitIsSeelcted();
				} else if (saveSearch.has("uSART")) {
					updateFieldsWhenUSARTbitIsSeelcted();
				} else if (saveSearch.has("linUART")) {
					updateFieldsWhenLINUARTbitIsSeelcted();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}
	}

	/**
	 * see_N_Results must already be bound, or this throws.
	 */
	public void enableResultButton() {
		Log.i("STM8", "Enbaled result button");
		see_N_Results.setEnabled(true);
	}
}
