/*
 * Builds an STM part-number search screen from one auto-complete name field and six spinners that
 * filter each other in a chain. Choosing a family fills product types, which fill series, which
 * fill feature keys, which fill pin counts, which fill memory sizes; each choice also writes its
 * characters into a row of eleven boxes that spell out the partial part number. Every spinner's
 * list keeps a placeholder at index 0, so position 0 means "nothing chosen" and resets that box
 * and some of the lists below it. Tapping the result panel looks up parts matching the typed name,
 * stores them on the application object and notifies the host activity through
 * OnSearchByNameResultsListener.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import fr.elnobex.st.adapters.PinCountAdapter;
import fr.elnobex.st.adapters.ProductTypeAdapter;
import fr.elnobex.st.adapters.SFetaturesAdapter;
import fr.elnobex.st.adapters.SearchAdapter;
import fr.elnobex.st.adapters.SerieAdapter;
import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.MemoryValue;
import fr.elnobex.st.bean.PinCount;
import fr.elnobex.st.bean.ProductType;
import fr.elnobex.st.bean.SFeatures;
import fr.elnobex.st.bean.Serie;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;

public class SearchByNameFragment extends Fragment {

	/**
	 * The adapters are built in onCreate around the list fields below and are attached to the
	 * spinners in setSpinners, so the lists must be refilled in place and never replaced.
	 */
	private SearchAdapter memoryAdapter;
	private SFetaturesAdapter specificAdapter;
	private SerieAdapter sERIEAdapter;
	private ProductTypeAdapter productTypeAdapter;
	private PinCountAdapter pinCountAdapter;
	private DBmethods dbMethods;
	private Context mContext;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return super.onOptionsItemSelected(item);
	}

	private MenuItem menuRefresh = null;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The Fragment only gets here because onCreate called setHasOptionsMenu(true).
		inflater.inflate(R.menu.refresh_menu, menu);
		menuRefresh = menu.findItem(R.id.action_refresh);
		// Refresh resets the STM selection and the searched name
		menuRefresh.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Moving the family spinner back to its placeholder, when the selection actually
				// changes, runs its listener's reset branch, which clears the boxes and restores
				// the defaults of the five dependent spinners.
				selectSTMSp.setSelection(0);
				searchType1Auto.setText("");
				hideSoftKeyboard(getActivity());
				// Returning false leaves the click unconsumed, so the normal options-item handling
				// still runs.
				return false;
			}
		});

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so the context, database helper and adapters exist by
		// the time setSpinners binds them to the spinners.
		mContext = getActivity();
		dbMethods = STMApplication.getdBMethods();
		setHasOptionsMenu(true);

		productTypeAdapter = new ProductTypeAdapter(mContext, productTypeList);
		sERIEAdapter = new SerieAdapter(mContext, sERIEList);
		specificAdapter = new SFetaturesAdapter(mContext, specificList);
		pinCountAdapter = new PinCountAdapter(mContext, pinCountList);
		memoryAdapter = new SearchAdapter(mContext, memoryList);

	}

	/**
	 * Hiding the keyboard needs a window token, which comes from the focused view; with nothing
	 * focused the call is skipped and the keyboard is left as it is.
	 */
	public void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View currentFocus = activity.getCurrentFocus();
		if (currentFocus != null) {
			inputMethodManager.hideSoftInputFromWindow(
					currentFocus.getWindowToken(), 0);
		}
	}

	private AutoCompleteTextView searchType1Auto;
	private LinearLayout resultPanel;

	private Spinner selectSTMSp, productTypeSp, serieSp, specificFeaturesSp,
			pinCopuntSp, memorySp;

	/**
	 * Boxes 1 to 5 hold the family prefix, 6 the product type, 7 the series, 8 and 9 the two
	 * feature characters, 10 the pin-count key and 11 the memory key.
	 */
	private TextView searchTv1, searchTv2, searchTv3, searchTv4, searchTv5,
			searchTv6, searchTv7, searchTv8, searchTv9, searchTv10, searchTv11;

	/**
	 * Frames behind the six spinners, turned blue once a real item is chosen and grey again when
	 * the placeholder is chosen.
	 */
	private LinearLayout sp_bg_1, sp_bg_2, sp_bg_3, sp_bg_4, sp_bg_5, sp_bg_6;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.search_by_name_layout, container,
				false);

		searchType1Auto = (AutoCompleteTextView) v
				.findViewById(R.id.search_type1_et);
		resultPanel = (LinearLayout) v.findViewById(R.id.search_result_view);

		searchTv1 = (TextView) v.findViewById(R.id.search_tv_1);
		searchTv2 = (TextView) v.findViewById(R.id.search_tv_2);
		searchTv3 = (TextView) v.findViewById(R.id.search_tv_3);
		searchTv4 = (TextView) v.findViewById(R.id.search_tv_4);
		searchTv5 = (TextView) v.findViewById(R.id.search_tv_5);
		searchTv6 = (TextView) v.findViewById(R.id.search_tv_6);
		searchTv7 = (TextView) v.findViewById(R.id.search_tv_7);
		searchTv8 = (TextView) v.findViewById(R.id.search_tv_8);
		searchTv9 = (TextView) v.findViewById(R.id.search_tv_9);
		searchTv10 = (TextView) v.findViewById(R.id.search_tv_10);
		searchTv11 = (TextView) v.findViewById(R.id.search_tv_11);

		sp_bg_1 = (LinearLayout) v.findViewById(R.id.search_spinner1_lt);
		sp_bg_2 = (LinearLayout) v.findViewById(R.id.search_spinner2_lt);
		sp_bg_3 = (LinearLayout) v.findViewById(R.id.search_spinner3_lt);
		sp_bg_4 = (LinearLayout) v.findViewById(R.id.search_spinner4_lt);
		sp_bg_5 = (LinearLayout) v.findViewById(R.id.search_spinner5_lt);
		sp_bg_6 = (LinearLayout) v.findViewById(R.id.search_spinner6_lt);

		selectSTMSp = (Spinner) v.findViewById(R.id.search_spiinner_1);
		productTypeSp = (Spinner) v.findViewById(R.id.search_spiinner_2);
		serieSp = (Spinner) v.findViewById(R.id.search_spiinner_3);
		specificFeaturesSp = (Spinner) v.findViewById(R.id.search_spiinner_4);
		pinCopuntSp = (Spinner) v.findViewById(R.id.search_spiinner_5);
		memorySp = (Spinner) v.findViewById(R.id.search_spiinner_6);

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
			public void afterTextChanged(Editable s) {
				// An empty field skips the query, so the last suggestion adapter stays attached.
				if (s.length() > 0) {

					try {
						// Each edit queries the database with the full typed text and swaps in a
						// fresh adapter over the new result list, then opens the drop-down at once
						// without waiting for the view's own filtering.
						searhType1List = dbMethods
								.getSearchedMCVsFromMCUTable(s.toString());

						type1Adapter = new ArrayAdapter<String>(getActivity(),
								R.layout.spinner_row, R.id.spinnerText,
								searhType1List);
						searchType1Auto.setAdapter(type1Adapter);
						searchType1Auto.showDropDown();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		});

		setSpinners();

		// The root view consumes every touch by returning true, so tapping any empty area hides
		// the keyboard.
		v.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftKeyboard(getActivity());
				return true;
			}
		});
		resultPanel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The search runs only with a non-empty name; the result list goes onto the shared
				// STMApplication before the callback, so the activity can read it when notified.
				if (searchType1Auto.getText().length() > 0) {
					ArrayList<MCU> rpnList = new ArrayList<MCU>();
					rpnList = dbMethods.getSearchedMCVsOfRPN(searchType1Auto
							.getText().toString());
					((STMApplication) getActivity().getApplication())
							.setSearchedMCUList(rpnList);

					listener.OnSearchByNameResults();
				}
			}
		});

		return v;
	}

	/**
	 * Restores spinners 2 to 6 to their single placeholder entry; the family list is fixed and is
	 * not touched.
	 */
	private void setAllDefalutValues() {
		setSp2DefaltValue();
		setSp3DefaltValue();
		setSp4DefaltValue();
		setSp5DefaltValue();
		setSp6DefaltValue();
	}

	/**
	 * Each of these helpers clears its list, adds back the placeholder at index 0 and notifies the
	 * adapter, keeping the rule that real entries start at position 1.
	 */
	private void setSp2DefaltValue() {
		productTypeList.clear();
		productTypeList.add(new ProductType(mContext.getResources().getString(
				R.string.search_by_name_sp2_defalut), mContext.getResources()
				.getString(R.string.search_by_name_sp2_defalut)));
		productTypeAdapter.notifyDataSetChanged();
	}

	private void setSp3DefaltValue() {
		sERIEList.clear();
		sERIEList.add(new Serie(mContext.getResources().getString(
				R.string.search_by_name_sp3_defalut), mContext.getResources()
				.getString(R.string.search_by_name_sp3_defalut)));
		sERIEAdapter.notifyDataSetChanged();
	}

	private void setSp4DefaltValue() {
		specificList.clear();
		specificList.add(new SFeatures(mContext.getResources().getString(
				R.string.search_by_name_sp4_defalut), mContext.getResources().getString(
				R.string.search_by_name_sp4_defalut)));
		specificAdapter.notifyDataSetChanged();
	}

	private void setSp5DefaltValue() {
		pinCountList.clear();
		pinCountList.add(new PinCount(mContext.getResources().getString(
				R.string.search_by_name_sp5_defalut), mContext.getResources().getString(
				R.string.search_by_name_sp5_defalut)));
		pinCountAdapter.notifyDataSetChanged();

	}

	/**
	 * Unlike the other placeholders, the memory one takes its key from R.string.key and only its
	 * value from the default label.
	 */
	private void setSp6DefaltValue() {
		memoryList.clear();
		MemoryValue mValue = new MemoryValue();
		mValue.setKey(mContext.getResources().getString(R.string.key));
		mValue.setValue(mContext.getResources().getString(
				R.string.search_by_name_sp6_defalut));
		memoryList.add(mValue);
		memoryAdapter.notifyDataSetChanged();

	}

	/**
	 * These list objects are the ones the adapters were built with; the code empties and refills
	 * them rather than reassigning them.
	 */
	private ArrayList<String> searhType1List = new ArrayList<String>();
	private ArrayList<ProductType> productTypeList = new ArrayList<ProductType>();
	private ArrayList<Serie> sERIEList = new ArrayList<Serie>();
	private ArrayList<SFeatures> specificList = new ArrayList<SFeatures>();
	private ArrayList<PinCount> pinCountList = new ArrayList<PinCount>();

	private ArrayList<MemoryValue> memoryList = new ArrayList<MemoryValue>();

	/**
	 * Holds the placeholder followed by the two families; positions 1 and 2 here drive the switch
	 * in the family listener.
	 */
	private ArrayList<String> sp1List = new ArrayList<String>();
	private ArrayAdapter<String> type1Adapter, sp1Adapter;
	private OnSearchByNameResultsListener listener;

	public void setSpinners() {

		sp1List.clear();
		sp1List.add("Select STM");
		sp1List.add("STM8");
		sp1List.add("STM32");

		sp1Adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.spinner_row, R.id.spinnerText, sp1List);

		selectSTMSp.setAdapter(sp1Adapter);
		productTypeSp.setAdapter(productTypeAdapter);
		serieSp.setAdapter(sERIEAdapter);
		specificFeaturesSp.setAdapter(specificAdapter);
		pinCopuntSp.setAdapter(pinCountAdapter);
		memorySp.setAdapter(memoryAdapter);
		
		// Runs after the adapters are attached, so every dependent spinner starts showing only its
		// placeholder.
		setAllDefalutValues();

		selectSTMSp.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Only a real choice turns the text of the displayed row, the spinner's first
				// child, white; the null check covers a spinner with no laid-out row yet.
				if (position != 0) {

					TextView tv = (TextView) parent.getChildAt(0);
					if (tv != null) {
						tv.setTextColor(Color.WHITE);
					}

					selectSTMSp.setSelection(position);

					sp_bg_1.setBackgroundResource(R.drawable.blue_cell);

					searchTv1.setBackgroundResource(R.drawable.blue_img);
					searchTv1.setTextColor(Color.parseColor("#ffffff"));
					searchTv2.setBackgroundResource(R.drawable.blue_img);
					searchTv2.setTextColor(Color.parseColor("#ffffff"));
					searchTv3.setBackgroundResource(R.drawable.blue_img);
					searchTv3.setTextColor(Color.parseColor("#ffffff"));
					searchTv4.setBackgroundResource(R.drawable.blue_img);
					searchTv4.setTextColor(Color.parseColor("#ffffff"));
					searchTv5.setBackgroundResource(R.drawable.blue_img);
					searchTv5.setTextColor(Color.parseColor("#ffffff"));

					// The family prefix is right-aligned across boxes 1 to 5: "STM8" leaves box 1
					// empty and uses 2 to 5, while "STM32" fills all five.
					switch (position) {

					case 1: {
						searchTv1.setText("");
						searchTv2.setText("S");
						searchTv3.setText("T");
						searchTv4.setText("M");
						searchTv5.setText("8");
						try {
							setSp2DefaltValue();
							// The family name itself is the query, for example "STM32" at position
							// 2, and the results are appended after the freshly restored
							// placeholder.
							productTypeList.addAll(dbMethods
									.getMCUBasedOnProductType(sp1List
											.get(position)));
						} catch (Exception e) {
							e.printStackTrace();
						}

						break;
					}

					case 2: {
						searchTv1.setText("S");
						searchTv2.setText("T");
						searchTv3.setText("M");
						searchTv4.setText("3");
						searchTv5.setText("2");
						try {
							setSp2DefaltValue();
							productTypeList.addAll(dbMethods
									.getMCUBasedOnProductType(sp1List
											.get(position)));

						} catch (Exception e) {
							e.printStackTrace();
						}

						break;
					}
					default:
						searchTv1.setText("");
						searchTv2.setText("");
						searchTv3.setText("");
						searchTv4.setText("");
						searchTv5.setText("");

						break;
					}
				} else {

					// Back on the placeholder, the five prefix boxes return to white with the dark
					// text colour, and every dependent spinner is reset.
					sp_bg_1.setBackgroundResource(R.drawable.grey_cell);
					searchTv1.setText("");
					searchTv1.setBackgroundResource(R.drawable.white_img);
					searchTv2.setText("");
					searchTv2.setBackgroundResource(R.drawable.white_img);
					searchTv3.setText("");
					searchTv3.setBackgroundResource(R.drawable.white_img);
					searchTv4.setText("");
					searchTv4.setBackgroundResource(R.drawable.white_img);
					searchTv5.setText("");
					searchTv5.setBackgroundResource(R.drawable.white_img);

					searchTv1.setTextColor(Color.parseColor("#395774"));
					searchTv2.setTextColor(Color.parseColor("#395774"));
					searchTv3.setTextColor(Color.parseColor("#395774"));
					searchTv4.setTextColor(Color.parseColor("#395774"));
					searchTv5.setTextColor(Color.parseColor("#395774"));

					setAllDefalutValues();

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		productTypeSp.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (position != 0) {
					TextView tv = (TextView) parent.getChildAt(0);
					if (tv != null) {
						tv.setTextColor(Color.WHITE);
					}
					productTypeSp.setSelection(position);
					sp_bg_2.setBackgroundResource(R.drawable.blue_cell);
					searchTv6.setBackgroundResource(R.drawable.blue_img);
					searchTv6.setTextColor(Color.parseColor("#ffffff"));

					searchTv6.setText(productTypeList.get(position).getName());

					// The series query joins the chosen family and product type names, for example
					// "STM32" followed by the type's name, with no separator.
					String searhQuery = sp1List.get(selectSTMSp
							.getSelectedItemPosition())
							+ productTypeList.get(position).getName();

					try {

						setSp3DefaltValue();
						sERIEList.addAll(dbMethods
								.getMCUBasedOnSerie(searhQuery));
					} catch (Exception e) {

						e.printStackTrace();
					}

				} else {
					// Unselecting the product type resets the series, feature and pin-count lists,
					// but leaves the memory list as it is.
					sp_bg_2.setBackgroundResource(R.drawable.grey_cell);
					searchTv6.setText("");
					searchTv6.setBackgroundResource(R.drawable.white_img);
					searchTv6.setTextColor(Color.parseColor("#395774"));
					setSp3DefaltValue();
					setSp4DefaltValue();
					setSp5DefaltValue();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		serieSp.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (position != 0) {
					TextView tv = (TextView) parent.getChildAt(0);
					if (tv != null) {
						tv.setTextColor(Color.WHITE);
					}
					serieSp.setSelection(position);

					sp_bg_3.setBackgroundResource(R.drawable.blue_cell);

					searchTv7.setBackgroundResource(R.drawable.blue_img);
					searchTv7.setTextColor(Color.parseColor("#ffffff"));

					searchTv7.setText(sERIEList.get(position).getName());

					try {
						// Adds the series name to the same family-plus-type prefix; if any
						// position used here is out of range, the exception is caught and the
						// feature list stays as it was.
						String searhQuery = sp1List.get(selectSTMSp
								.getSelectedItemPosition())
								+ productTypeList.get(
										productTypeSp.getSelectedItemPosition())
										.getName()
								+ sERIEList.get(position).getName();

						setSp4DefaltValue();
						specificList.addAll(dbMethods
								.getMCUBasedOnSpecificFeatures(searhQuery));
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					// Unselecting the series resets only the feature and pin-count lists below it.
					setSp4DefaltValue();
					setSp5DefaltValue();

					sp_bg_3.setBackgroundResource(R.drawable.grey_cell);
					searchTv7.setText("");
					searchTv7.setBackgroundResource(R.drawable.white_img);
					searchTv7.setTextColor(Color.parseColor("#395774"));

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		specificFeaturesSp
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						if (position != 0) {
							TextView tv = (TextView) parent.getChildAt(0);
							if (tv != null) {
								tv.setTextColor(Color.WHITE);
							}
							specificFeaturesSp.setSelection(position);
							try {
								sp_bg_4.setBackgroundResource(R.drawable.blue_cell);

								searchTv8
										.setBackgroundResource(R.drawable.blue_img);
								searchTv8.setTextColor(Color
										.parseColor("#ffffff"));

								// The two characters of the feature key ("__" for any) go into
								// searchTv8 and searchTv9.
								searchTv8
										.setText(""
												+ specificList.get(position)
														.getKey()
														.toCharArray()[0]);

								searchTv9.setBackgroundResource(R.drawable.blue_img);
								searchTv9.setTextColor(Color
										.parseColor("#ffffff"));

								searchTv9
										.setText(""
												+ specificList.get(position)
														.getKey()
														.toCharArray()[1]);

								try {
									setSp5DefaltValue();
									// The pin-count query is the text of boxes 1 to 9 joined, so
									// for STM8 the empty first box drops out and the string starts
									// with "STM8", followed by type, series and the two feature
									// characters.
									pinCountList.addAll(dbMethods
											.getSeletedStm_PinCount(searchTv1.getText().toString()
													+ searchTv2.getText() + searchTv3.getText()
													+ searchTv4.getText() + searchTv5.getText()
													+ searchTv6.getText() + searchTv7.getText()
													+ searchTv8.getText() + searchTv9.getText()));
								} catch (Exception e) {
									e.printStackTrace();
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							// Unselecting the features clears the pin-count list and boxes 8 and
							// 9.
							setSp5DefaltValue();
							sp_bg_4.setBackgroundResource(R.drawable.grey_cell);
							searchTv8.setText("");
							searchTv8
									.setBackgroundResource(R.drawable.white_img);
							searchTv8.setTextColor(Color.parseColor("#395774"));
							searchTv9.setText("");
							searchTv9
									.setBackgroundResource(R.drawable.white_img);
							searchTv9.setTextColor(Color.parseColor("#395774"));

						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		pinCopuntSp.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if (position != 0) {
					TextView tv = (TextView) parent.getChildAt(0);
					if (tv != null) {
						tv.setTextColor(Color.WHITE);
					}
					pinCopuntSp.setSelection(position);

					sp_bg_5.setBackgroundResource(R.drawable.blue_cell);

					searchTv10.setBackgroundResource(R.drawable.blue_img);
					searchTv10.setTextColor(Color.parseColor("#ffffff"));
					// Box 10 shows the pin count's key, not its display name.
					searchTv10.setText(pinCountList.get(position).getKey());

					try {
						setSp6DefaltValue();
						// The memory choices come from the list held by STMApplication and are not
						// filtered by the part number built so far.
						memoryList.addAll(((STMApplication) getActivity()
								.getApplication()).getMemoryList());

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					// Unselecting the pin count clears box 10 but leaves the memory spinner and
					// box 11 as they are.
					sp_bg_5.setBackgroundResource(R.drawable.grey_cell);
					searchTv10.setText("");
					searchTv10.setBackgroundResource(R.drawable.white_img);
					searchTv10.setTextColor(Color.parseColor("#395774"));

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		memorySp.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (position != 0) {

					memorySp.setSelection(position);
					sp_bg_6.setBackgroundResource(R.drawable.blue_cell);

					searchTv11.setBackgroundResource(R.drawable.blue_img);
					searchTv11.setTextColor(Color.parseColor("#ffffff"));
					// Box 11 shows the memory entry's key; the placeholder's key from R.string.key
					// never reaches it, since position 0 takes the reset branch.
					searchTv11.setText(memoryList.get(position).getKey());

				} else {
					sp_bg_6.setBackgroundResource(R.drawable.grey_cell);
					searchTv11.setText("");
					searchTv11.setBackgroundResource(R.drawable.white_img);
					searchTv11.setTextColor(Color.parseColor("#395774"));

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

	/**
	 * Implemented by the host activity, which is called after a name search has stored its results
	 * on STMApplication.
	 */
	public interface OnSearchByNameResultsListener {
		public void OnSearchByNameResults();

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The host activity must implement the callback; otherwise attaching fails at once
			// with a ClassCastException instead of later, when the result panel is tapped.
			listener = (OnSearchByNameResultsListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnArticleSelectedListener");
		}

	}

}
