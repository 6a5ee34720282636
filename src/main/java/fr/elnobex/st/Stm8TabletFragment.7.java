package fr.elnobex.st;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import fr.elnobex.st.bean.STM8Choices;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

/**
 * Fragment with ten filter spinners, each tied to one column of the same query. Each spinner has a
 * fetach method that loads the column's distinct values and drops a stale choice, and a set method
 * that shows the values and restores the choice. Choices live in sTM8Choices, where an empty
 * string means no choice.
 */
public class Stm8TabletFragment extends Fragment {

	private Spinner sp1, sp3, sp4, sp5, sp6, sp7, sp9, sp10, sp11,spTimer8Bit;
	private ArrayList<String> sp1List, sp3List, sp4List, sp5List, sp6List,
			sp7List, sp9List, sp10List, sp11List,spTimer8BitList;
	private ArrayAdapter<String> sp1Adapter, sp3Adapter, sp4Adapter,
			sp5Adapter, sp6Adapter, sp7Adapter, sp9Adapter, sp10Adapter,
			sp11Adapter,spTimer8BitAdapter;

	private STM8Choices sTM8Choices;
	private DBmethods dbMethods;

	// Called when we want to fetch datas from db based on user options

	private void fetachSP1Data(String sqlRequest) {

		try {
			// sqlRequest is appended directly after the column name, so it must begin with a space
			// and carry the FROM clause and any filter. The same column name is passed to say
			// which values to read back.
			sp1List = dbMethods
					.getSearchedMCVsBasedOnQuery(
							"SELECT DISTINCT " + "adc12bit" + sqlRequest
									+ " ORDER BY " + "adc12bit", "adc12bit");

			// Clearing a choice that is no longer among the fetched values keeps setSP1Data from
			// trying to restore it. If the query throws, both the previous list and the previous
			// choice stay as they were.
			if (!sp1List.contains(sTM8Choices.getSp1ChoiceStr())) {
				sTM8Choices.setSp1ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP1Data() {

		try {
			// This reads sp1List, so fetachSP1Data must run first. A new adapter replaces the old
			// one on every call.
			sp1Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp1List);
			sp1.setAdapter(sp1Adapter);

			// A list of at most two entries whose second entry is "0" disables the spinner and
			// draws its parent at half opacity. Any other list re-enables it at full opacity. The
			// check reads index 1, so it expects at least two entries.
			if (sp1List.size() <= 2 && sp1List.get(1).equals("0")) {
				sp1.setEnabled(false);
				((View)sp1.getParent()).setAlpha(0.5f);
			} else {
				sp1.setEnabled(true);
				((View)sp1.getParent()).setAlpha(1.0f);
				
				// An empty stored choice means there is nothing to restore, so the spinner keeps
				// the position the new adapter gives it.
				if (sTM8Choices.getSp1ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp1
							.getOnItemSelectedListener();
					// The listener stays null from here until the inner post runs, so a selection
					// the user makes in between is not reported either.
					sp1.setOnItemSelectedListener(null);
					sp1.post(new Runnable() {
						public void run() {
							// Only the first entry equal to the stored choice is selected. If none
							// matches, the position is left unchanged. The choice is read when the
							// runnable runs, not when it is posted.
							for (int i = 0; i < sp1List.size(); ++i) {
								if (sp1List.get(i).equals(sTM8Choices.getSp1ChoiceStr())) {
									sp1.setSelection(i);
									break;
								}
							}
							// The listener is restored in a second post rather than inline, so the
							// restore runs only after any work that setSelection has already
							// queued on the same view. This keeps the restored listener from
							// seeing this programmatic selection.
							sp1.post(new Runnable() {

								@Override
								public void run() {
									sp1.setOnItemSelectedListener(l);

								}
							});

						}
					});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to fetch datas from db based on user options

	private void fetachSP3Data(String sqlRequest) {

		try {

			String sqlLevel = "SELECT DISTINCT " + "dac12bit" + sqlRequest
							+ " ORDER BY " + "dac12bit";
	
			sp3List = dbMethods.getSearchedMCVsBasedOnQuery(sqlLevel,
					"dac12bit");

			if (!sp3List.contains(sTM8Choices.getSp3ChoiceStr())) {
				sTM8Choices.setSp3ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP3Data() {

		try {
			sp3Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp3List);
			sp3.setAdapter(sp3Adapter);

			// The same enable rule, listener handling and choice restore apply here as in
			// setSP1Data.
			if (sp3List.size() <= 2 && sp3List.get(1).equals("0")) {
				sp3.setEnabled(false);
				((View)sp3.getParent()).setAlpha(0.5f);
			} else {
				sp3.setEnabled(true);
				((View)sp3.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp3ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp3
							.getOnItemSelectedListener();
					sp3.setOnItemSelectedListener(null);
					sp3.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp3List.size(); ++i) {
								if (sp3List.get(i).equals(sTM8Choices.getSp3ChoiceStr())) {
									sp3.setSelection(i);
									break;
								}
							}
							sp3.post(new Runnable() {

								@Override
								public void run() {
									sp3.setOnItemSelectedListener(l);

								}
							});

						}
					});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to fetch datas from db based on user options

	private void fetachSP4Data(String sqlRequest) {

		try {

			String sqlLevel = "SELECT DISTINCT " + "can" + sqlRequest
							+ " ORDER BY " + "can";
			sp4List = dbMethods.getSearchedMCVsBasedOnQuery(sqlLevel,
					"can");

			if (!sp4List.contains(sTM8Choices.getSp4ChoiceStr())) {
				sTM8Choices.setSp4ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP4Data() {

		try {
			sp4Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp4List);
			sp4.setAdapter(sp4Adapter);

			// The same enable rule, listener handling and choice restore apply here as in
			// setSP1Data.
			if (sp4List.size() <= 2 && sp4List.get(1).equals("0")) {
				sp4.setEnabled(false);
				((View)sp4.getParent()).setAlpha(0.5f);
			} else {
				sp4.setEnabled(true);
				((View)sp4.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp4ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp4
							.getOnItemSelectedListener();
					sp4.setOnItemSelectedListener(null);
					sp4.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp4List.size(); ++i) {
								if (sp4List.get(i).equals(sTM8Choices.getSp4ChoiceStr())) {
									sp4.setSelection(i);
									break;
								}
							}
							sp4.post(new Runnable() {

								@Override
								public void run() {
									sp4.setOnItemSelectedListener(l);

								}
							});

						}
					});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to fetch datas from db based on user options

	private void fetachSP5Data(String sqlRequest) {

		try {

			String sqlLevel = "SELECT DISTINCT " + "i2C" + sqlRequest
							+ " ORDER BY " + "i2C";
			sp5List = dbMethods
					.getSearchedMCVsBasedOnQuery(sqlLevel, "i2C");

			if (!sp5List.contains(sTM8Choices.getSp5ChoiceStr())) {
				sTM8Choices.setSp5ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP5Data() {

		try {
			sp5Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp5List);
			sp5.setAdapter(sp5Adapter);

			// The same enable rule, listener handling and choice restore apply here as in
			// setSP1Data.
			if (sp5List.size() <= 2 && sp5List.get(1).equals("0")) {
				sp5.setEnabled(false);
				((View)sp5.getParent()).setAlpha(0.5f);
			} else {
				sp5.setEnabled(true);
				((View)sp5.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp5ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp5
							.getOnItemSelectedListener();
					sp5.setOnItemSelectedListener(null);
					sp5.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp5List.size(); ++i) {
								if (sp5List.get(i).equals(sTM8Choices.getSp5ChoiceStr())) {
									sp5.setSelection(i);
									break;
								}
							}
							sp5.post(new Runnable() {

								@Override
								public void run() {
									sp5.setOnItemSelectedListener(l);

								}
							});

						}
					});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to fetch datas from db based on user options

	private void fetachSP6Data(String sqlRequest) {

		try {

			String sqlLevel = "SELECT DISTINCT " + "sPI" + sqlRequest
							+ " ORDER BY " + "sPI";
			sp6List = dbMethods
					.getSearchedMCVsBasedOnQuery(sqlLevel, "sPI");

			if (!sp6List.contains(sTM8Choices.getSp6ChoiceStr())) {
				sTM8Choices.setSp6ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP6Data() {

		try {
			sp6Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp6List);
			sp6.setAdapter(sp6Adapter);

			// The same enable rule, listener handling and choice restore apply here as in
			// setSP1Data.
			if (sp6List.size() <= 2 && sp6List.get(1).equals("0")) {
				sp6.setEnabled(false);
				((View)sp6.getParent()).setAlpha(0.5f);
			} else {
				sp6.setEnabled(true);
				((View)sp6.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp6ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp6
							.getOnItemSelectedListener();
					sp6.setOnItemSelectedListener(null);
					sp6.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp6List.size(); ++i) {
								if (sp6List.get(i).equals(sTM8Choices.getSp6ChoiceStr())) {
									sp6.setSelection(i);
									break;
								}
							}
							sp6.post(new Runnable() {

								@Override
								public void run() {
									sp6.setOnItemSelectedListener(l);

								}
							});

						}
					});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to fetch datas from db based on user options

	private void fetachSP7Data(String sqlRequest) {

		try {

			String sqlLevel = "SELECT DISTINCT " + "timer16bit" + sqlRequest
							+ " ORDER BY " + "timer16bit";
			sp7List = dbMethods.getSearchedMCVsBasedOnQuery(sqlLevel,
					"timer16bit");

			if (!sp7List.contains(sTM8Choices.getSp7ChoiceStr())) {
				sTM8Choices.setSp7ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP7Data() {

		try {
			sp7Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp7List);
			sp7.setAdapter(sp7Adapter);

			// The same enable rule, listener handling and choice restore apply here as in
			// setSP1Data.
			if (sp7List.size() <= 2 && sp7List.get(1).equals("0")) {
				sp7.setEnabled(false);
				((View)sp7.getParent()).setAlpha(0.5f);
			} else {
				sp7.setEnabled(true);
				((View)sp7.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp7ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp7
							.getOnItemSelectedListener();
					sp7.setOnItemSelectedListener(null);
					sp7.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp7List.size(); ++i) {
								if (sp7List.get(i).equals(sTM8Choices.getSp7ChoiceStr())) {
									sp7.setSelection(i);
									break;
								}
							}
							sp7.post(new Runnable() {

								@Override
								public void run() {
									sp7.setOnItemSelectedListener(l);

								}
							});

						}
					});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Loads the distinct timer8bit values for the filter in sqlRequest and clears the stored
	 * choice if it is no longer among them. The same string rules apply as for fetachSP1Data.
	 */
	private void fetachSPTimer8BitData(String sqlRequest) {

		try {

			String sqlLevel = "SELECT DISTINCT " + "timer8bit" + sqlRequest
							+ " ORDER BY " + "timer8bit";
			spTimer8BitList = dbMethods.getSearchedMCVsBasedOnQuery(sqlLevel,
					"timer8bit");

			if (!spTimer8BitList.contains(sTM8Choices.getSpTimer8BitChoiceStr())) {
				sTM8Choices.setSpTimer8BitChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSPTimer8BitData() {

		try {
			spTimer8BitAdapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, spTimer8BitList);
			spTimer8Bit.setAdapter(spTimer8BitAdapter);

			// The same enable rule, listener handling and choice restore apply here as in
			// setSP1Data.
			if (spTimer8BitList.size() <= 2 && spTimer8BitList.get(1).equals("0")) {
				spTimer8Bit.setEnabled(false);
				((View)spTimer8Bit.getParent()).setAlpha(0.5f);
			} else {
				spTimer8Bit.setEnabled(true);
				((View)spTimer8Bit.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSpTimer8BitChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = spTimer8Bit
							.getOnItemSelectedListener();
					spTimer8Bit.setOnItemSelectedListener(null);
					spTimer8Bit.post(new Runnable() {
						public void run() {
							for (int i = 0; i < spTimer8BitList.size(); ++i) {
								if (spTimer8BitList.get(i).equals(sTM8Choices.getSpTimer8BitChoiceStr())) {
									spTimer8Bit.setSelection(i);
									break;
								}
							}
							spTimer8Bit.post(new Runnable() {

								@Override
								public void run() {
									spTimer8Bit.setOnItemSelectedListener(l);

								}
							});

						}
					});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to fetch datas from db based on user options

	private void fetachSP9Data(String sqlRequest) {

		try {

			String sqlLevel = "SELECT DISTINCT " + "uART" + sqlRequest
							+ " ORDER BY " + "uART";
			sp9List = dbMethods
					.getSearchedMCVsBasedOnQuery(sqlLevel, "uART");

			if (!sp9List.contains(sTM8Choices.getSp9ChoiceStr())) {
				sTM8Choices.setSp9ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP9Data() {

		try {
			sp9Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp9List);
			sp9.setAdapter(sp9Adapter);

			// The same enable rule, listener handling and choice restore apply here as in
			// setSP1Data.
			if (sp9List.size() <= 2 && sp9List.get(1).equals("0")) {
				sp9.setEnabled(false);
				((View)sp9.getParent()).setAlpha(0.5f);
			} else {
				sp9.setEnabled(true);
				((View)sp9.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp9ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp9
							.getOnItemSelectedListener();
					sp9.setOnItemSelectedListener(null);
					sp9.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp9List.size(); ++i) {
								if (sp9List.get(i).equals(sTM8Choices.getSp9ChoiceStr())) {
									sp9.setSelection(i);
									break;
								}
							}
							sp9.post(new Runnable() {

								@Override
								public void run() {
									sp9.setOnItemSelectedListener(l);

								}
							});

						}
					});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to fetch datas from db based on user options

	private void fetachSP10Data(String sqlRequest) {

		try {

			String sqlLevel = "SELECT DISTINCT " + "uSART" + sqlRequest
							+ " ORDER BY " + "uSART";
			sp10List = dbMethods.getSearchedMCVsBasedOnQuery(
					sqlLevel, "uSART");

			if (!sp10List.contains(sTM8Choices.getSp10ChoiceStr())) {
				sTM8Choices.setSp10ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP10Data() {

		try {
			sp10Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp10List);
			sp10.setAdapter(sp10Adapter);

			// The same enable rule, listener handling and choice restore apply here as in
			// setSP1Data.
			if (sp10List.size() <= 2 && sp10List.get(1).equals("0")) {
				sp10.setEnabled(false);
				((View)sp10.getParent()).setAlpha(0.5f);
			} else {
				sp10.setEnabled(true);
				((View)sp10.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp10ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp10
							.getOnItemSelectedListener();
					sp10.setOnItemSelectedListener(null);
					sp10.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp10List.size(); ++i) {
								if (sp10List.get(i).equals(sTM8Choices.getSp10ChoiceStr())) {
									sp10.setSelection(i);
									break;
								}
							}
							sp10.post(new Runnable() {

								@Override
								public void run() {
									sp10.setOnItemSelectedListener(l);

								}
							});

						}
					});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to fetch datas from db based on user options

	private void fetachSP11Data(String sqlRequest) {

		try {

			String sqlLevel = "SELECT DISTINCT " + "linUART"
							+ sqlRequest + " ORDER BY " + "linUART";
			sp11List = dbMethods.getSearchedMCVsBasedOnQuery(
					sqlLevel, "linUART");

			if (!sp11List.contains(sTM8Choices.getSp11ChoiceStr())) {
				sTM8Choices.setSp11ChoiceStr("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Called when we want to update our spinner

	private void setSP11Data() {

		try {
			sp11Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.spinner_row, R.id.spinnerText, sp11List);
			sp11.setAdapter(sp11Adapter);

			// The same enable rule, listener handling and choice restore apply here as in
			// setSP1Data.
			if (sp11List.size() <= 2 && sp11List.get(1).equals("0")) {
				sp11.setEnabled(false);
				((View)sp11.getParent()).setAlpha(0.5f);
			} else {
				sp11.setEnabled(true);
				((View)sp11.getParent()).setAlpha(1.0f);
				
				if (sTM8Choices.getSp11ChoiceStr().length() > 0) {

					// We set to
					// null in
					// order to
					// not
					// trigger spinner

					final AdapterView.OnItemSelectedListener l = sp11
							.getOnItemSelectedListener();
					sp11.setOnItemSelectedListener(null);
					sp11.post(new Runnable() {
						public void run() {
							for (int i = 0; i < sp11List.size(); ++i) {
								if (sp11List.get(i).equals(sTM8Choices.getSp11ChoiceStr())) {
									sp11.setSelection(i);
									break;
								}
							}
							sp11.post(new Runnable() {

								@Override
								public void run() {
									sp11.setOnItemSelectedListener(l);

								}
							});

						}
					});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
