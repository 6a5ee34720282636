/*
 * Shows the saved favorite microcontroller parts in a scrolling table that keeps its header row
 * and first column fixed. getAndSetData reads the parts joined with favorites on a worker thread
 * and turns each part into eleven display strings inside a single group. It then posts the result
 * to the UI thread, where finishDisplay builds a fresh MCUTableAdapter. The adapter maps table
 * rows to that group by row arithmetic: row 0 is a zero-height group row, and row k shows list
 * entry k-1. Tapping a header sorts the list in memory and runs the load again. Long presses
 * collect rows in multyMap for an action mode that toggles favorites or opens a comparison.
 */
package fr.elnobex.st;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class McuTableFragment extends Fragment {

	// Define variables
	private Context mContext;
	/**
	 * Taken from STMApplication. The same object serves the worker thread in getAndSetData and, on
	 * the UI thread, the favorite checks in getFirstBody and the action mode.
	 */
	private DBmethods dbMethods;
	/**
	 * Used by the adapter's view builders. The onCreateView parameter of the same name hides it
	 * inside that method.
	 */
	private LayoutInflater inflater;
	/**
	 * Replaced by every finishDisplay and null until the first load succeeds, which is why
	 * onResume checks it.
	 */
	private BaseTableAdapter baseTableAdapter;
	/**
	 * Parts in display order: table row k shows index k-1. A load replaces the whole list on the
	 * UI thread, while a header sort reorders it in place.
	 */
	private ArrayList<MCU> resultMCUList = new ArrayList<MCU>();
	/**
	 * Bound to the Looper of the thread that constructs the fragment, so runnables the worker
	 * posts through it run on that thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Reset to OK when each load starts, set to FAILED by the worker on an exception, and read by
	 * runInUIThread after the post.
	 */
	private ResponseCode err = ResponseCode.OK;
	private Runnable backgroundTask;
	private Runnable runInUIThread;
	private float density;
	/**
	 * Groups read by the adapter's row arithmetic; they are replaced only on the UI thread,
	 * together with resultMCUList.
	 */
	private MCUTypes[] familys;
	/**
	 * Keys are selected table row numbers, not list indices, and each value is the same number as
	 * text. A header tap ends a running action mode, whose destroy callback clears this map before
	 * the rows are reordered.
	 */
	private HashMap<Integer, String> multyMap = new HashMap<Integer, String>();
	/**
	 * True from the first long press until the action mode is destroyed. While true, tapping a
	 * body cell toggles its selection instead of opening the detail screen.
	 */
	private boolean inAction = false;
	// Set by a header sort, so that the next load shows the sorted list instead of reading it
	// again in the database's order.
	private boolean sorted = false;
	/**
	 * mMode is null whenever no action mode is running; the click handlers check this before
	 * starting a new one.
	 */
	private ActionMode.Callback mCallback;
	private ActionMode mMode;
	private View rootView;

	/**
	 * Order matches MCUItem.data: index 0 is the fixed first column and index c+1 is table column
	 * c. The titles also become header view tags, which the click handler compares to pick a sort
	 * key, so renaming a header changes which sort branch matches.
	 */
	private final String[] headers = { "Part No", "Core", "Package",
			"Program Memory", "Data Memory", "EEPROM", "Frequency",
			"Temperature", "ADC 12bit", "ADC 16bit", "DAC12 bit" };
	/**
	 * Column widths in dp, indexed like headers; getWidth multiplies them by density.
	 */
	private final int[] widths = { 130, 100, 160, 80, 80, 80, 80, 100, 80, 80,
			80 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The hosting activity, which also supplies the layout inflater below.
		mContext = getActivity();
		dbMethods = STMApplication.getdBMethods();

		// Create a DisplayMetrics object
		final DisplayMetrics metrics = this.getResources()
				.getDisplayMetrics();
		// Store the screen density used to scale widths and heights
		density = metrics.density;

		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		setHasOptionsMenu(true);

	} // END METHOD onCreate

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate layout
		rootView = inflater.inflate(R.layout.table, container, false);

		// Must follow the inflate, because getAndSetData reaches the progress bar through
		// rootView.
		getAndSetData();

		mCallback = new ActionMode.Callback() {

			@Override
			public void onDestroyActionMode(ActionMode mode) {

				// Runs both when the framework ends the mode and when the click handlers call it
				// directly after finish; each step only resets state, so a second run changes
				// nothing further.
				inAction = false;
				// Here you can make any necessary updates to the activity when
				// the CAB is removed. By default, selected items are
				// deselected/unchecked.
				multyMap.clear();
				// Redraws so the selected rows go back to their alternating backgrounds.
				baseTableAdapter.notifyDataSetChanged();

				// Cleared so that the next selection starts a new action mode.
				mMode = null;
			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				// Inflate a menu resource providing context menu items
				MenuInflater inflater = mode.getMenuInflater();
				inflater.inflate(R.menu.menu_multy_context_table_list, menu);

				// Shows a bare count at first; the click handlers replace it with the count and a
				// word through setActionModeTitle right after the mode starts.
				mode.setTitle("" + multyMap.size());
				return true;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// Here you can perform updates to the CAB due to an
				// invalidate() request
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				switch (item.getItemId()) {
				case R.id.menu_multy_fav:

					try {
						checkAddOrRemoveMultipleFavorites();
					} catch (Exception e) {
						e.printStackTrace();
					}

					return true;
				case R.id.menu_compare:

					try {

						// Sorting the row keys keeps the compared parts in table order; for
						// example, selected rows {5, 2} become [2, 5], which are list entries 1
						// and 4.
						ArrayList<Integer> list = new ArrayList<Integer>(
								multyMap.keySet());
						Collections.sort(list);
						Log.d("multyMap", "" + list);
						ArrayList<MCU> compareMultyList = new ArrayList<MCU>();
						for (Integer i : list) {
							try {
								// Table row i maps to list index i-1, because row 0 is the group
								// row.
								compareMultyList.add(resultMCUList.get(i - 1));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						((STMApplication) getActivity().getApplication())
								.setCompareMCUList(compareMultyList);
						// The chosen parts go to ActivityCompareResults through the application
						// object, not the intent.
						Intent intent = new Intent(getActivity(),
								ActivityCompareResults.class);

						startActivity(intent);

					} catch (Exception e) {
						e.printStackTrace();
					}

					return true;
				default:
					return false;
				}
			}
		};
		return rootView;

	} // END METHOD onCreateView

	/**
	 * Picks the singular string for exactly one selected row and the plural string for any other
	 * count, such as 0 or 3.
	 */
	private void setActionModeTitle() {
		try {
			if (multyMap.size() == 1) {
				mMode.setTitle(multyMap.size()
						+ " "
						+ getResources().getString(R.string.actionmode_mcu));
			} else {
				mMode.setTitle(multyMap.size()
						+ " "
						+ getResources().getString(R.string.actionmode_mcus));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles the selected rows' favorites as a set. If any selected part is not a favorite, every
	 * missing one is added. Only when all of them already are favorites are they all removed. For
	 * example, three rows with two favorites adds the third and removes none. The shown list is
	 * not reloaded, so removed parts stay in the table until the next load.
	 */
	private void checkAddOrRemoveMultipleFavorites() {

		try {
			boolean needToadd = false;

			// First pass only decides the direction; it stops at the first part that is not a
			// favorite.
			for (Integer i : multyMap.keySet()) {
				try {
					Log.d("Checck Fav",
							""
									+ dbMethods
											.getFavMCUExist(resultMCUList.get(
													i - 1).getRPN()));
					if (dbMethods.getFavMCUExist(resultMCUList.get(i - 1)
							.getRPN()) == false) {
						needToadd = true;
						break;
					}
				} catch (Exception e) {

					e.printStackTrace();
				}

			}

			Log.d("needToadd", "" + needToadd);

			if (needToadd) {
				try {

					for (Integer i : multyMap.keySet()) {
						try {
							Log.d("Checck Fav", ""
									+ dbMethods.getFavMCUExist(resultMCUList
											.get(i - 1).getRPN()));
							if (dbMethods
									.getFavMCUExist(resultMCUList.get(i - 1)
											.getRPN()) == false) {
								dbMethods.addFavoriteMCU(resultMCUList
										.get(i - 1).getRPN());
							}
						} catch (Exception e) {

							e.printStackTrace();
						}
					}

					Toast.makeText(getActivity(),
							getString(R.string.result_detail_add),
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {

					e.printStackTrace();
				}
			} else {
				try {

					for (Integer i : multyMap.keySet()) {
						try {

							Log.d("Checck Fav", ""
									+ dbMethods.getFavMCUExist(resultMCUList
											.get(i - 1).getRPN()));

							if (dbMethods
									.getFavMCUExist(resultMCUList.get(i - 1)
											.getRPN()) == true) {
								dbMethods.deleteFavMCU(resultMCUList
										.get(i - 1).getRPN());
							}
						} catch (Exception e) {

							e.printStackTrace();
						}
					}

					Toast.makeText(getActivity(),
							getString(R.string.result_detail_removed),
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
			// Redraws so the star icons in the first column follow the new favorite state.
			baseTableAdapter.notifyDataSetChanged();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/* Get data for table */
	public void getAndSetData() {

		// There is only one group, and the adapter's row arithmetic puts its family row at row 0.
		// It is made anew for each load (a header sort loads again), so earlier rows are not kept.
		final MCUTypes[] loaded = new MCUTypes[] { new MCUTypes("STM") };
		// The load works on copies, which replace the shown ones on the UI thread when it ends.
		final ArrayList<MCU> shown = new ArrayList<MCU>(resultMCUList);
		// Captured and reset at once, so a header sort's flag affects only this load and later
		// loads query the database again.
		final boolean keepSorted = sorted;
		sorted = false;
		err = ResponseCode.OK;
		// Only finishDisplay hides the progress bar again.
		rootView.findViewById(R.id.progressresults).setVisibility(View.VISIBLE);
		backgroundTask = new Runnable() {

			@Override
			public void run() {

				// This local name hides the field, so the worker reads and fills only its copy.
				ArrayList<MCU> resultMCUList = shown;
				try {
					// The join with favorites limits the table to parts whose RPN appears in the
					// favorites table. After a header sort the sorted list is kept.
					if (!keepSorted) {
						// If this query throws, the loop below still formats the copy, and the
						// post below still installs it. The FAILED code, however, makes
						// runInUIThread show a toast instead of rebuilding the adapter.
						resultMCUList = dbMethods
								.getSearchedMCVsOfCriteria("SELECT refname, family, serie, line, RPN, name, core, frequency, ram, iONb, flash, voltageMin, voltageMax, currentMin, currentMax, temperatureMin, temperatureMax, adc12bit, adc16bit, sdadc, dac12bit, comp, opamp, timer16bit, timer32bit, can, ethernet, i2C, i2S, sDIO, sPI, uART, uSART, USB, cortex_event, dCMI, fATFS, fMC, fREERTOS, fSMC, hDMI, iRTIM, lCD, lTDC, lWIP, rTC, sAI, touchSensing, marketingStatus, link, functionnalBlockDIagram, description, feature, longDescription, uSBotgfs, uSBotghs, dataEprom, adc10bit, public_price, timer8bit, linUART, LPUART, DFSDM, DSIHOST, FMPI2C, HRTIM, LPTIM, QUADSPI, SDMMC, SPDIFRX, SWPMI FROM MCU AS M1 JOIN favorites AS M2 ON M1.RPN = M2.favorites");
					}
				} catch (Exception e) {

					err = ResponseCode.FAILED;
					e.printStackTrace();
				}
				try {

					// Opens the database and wraps all per-part package queries in one
					// transaction, which is committed and ended after the loop.
					dbMethods.openDataBase();
					dbMethods.setTransaction();
					// Fill Table
					String pname = "";
					// Each part catches its own exception, so one failing part does not stop the
					// others.
					for (int i = 0; i < resultMCUList.size(); i++) {
						try {
							pname = "";

							// The package names of one part, sorted by the query and joined by
							// newlines; for example, ["A", "B"] becomes "A\nB", and no packages
							// give "".
							ArrayList<String> packageOfSelectedFamily = dbMethods
									.getPackagesOfSelectedFamilyAsOpenDb("SELECT DISTINCT packageName FROM Package Where ID LIKE '"
											+ resultMCUList.get(i).getRPN()
											+ "' ORDER BY packageName");

							for (int k = 0; k < packageOfSelectedFamily.size(); k++) {
								if (k == 0) {
									pname = packageOfSelectedFamily.get(k);
								} else {
									pname = pname + "\n"
											+ packageOfSelectedFamily.get(k);
								}
							}

							String rpn = resultMCUList.get(i).getRPN();
							// Removes "ARM" from the core text and shows "-" when the core is
							// empty; for example, "ARM X" becomes " X".
							String core = resultMCUList.get(i).getCore()
									.isEmpty() == false ? resultMCUList.get(i)
									.getCore().replace("ARM", "") : "-";
							// The part number cell also shows the core
							if (resultMCUList.get(i).getCore().isEmpty() == false) {
								// Appended with no separator. When the core began with "ARM ", the
								// leading space that remains splits the text, and getFirstBody
								// uses that space to recover the RPN.
								rpn = rpn + core;
							}
							String namePackage = pname;
							// A zero value shows as "-"; any other value gets its unit string, so
							// 512 becomes "512 " plus the kb string.
							String flash = resultMCUList.get(i).getFlash() == 0 ? "-"
									: resultMCUList.get(i).getFlash()
											+ " "
											+ getResources().getString(
													R.string.kb);
							String ram = resultMCUList.get(i).getRam() == 0 ? "-"
									: resultMCUList.get(i).getRam()
											+ " "
											+ getResources().getString(
													R.string.kb);
							String dataEprom = resultMCUList.get(i)
									.getDataEprom() == 0 ? "-" : resultMCUList
									.get(i).getDataEprom()
									+ " "
									+ getResources()
											.getString(R.string.bytes);
							String frequency = resultMCUList.get(i)
									.getFrequency() == 0 ? "-" : resultMCUList
									.get(i).getFrequency()
									+ " "
									+ getResources()
											.getString(R.string.mhz);
							String temp = resultMCUList.get(i)
									.getTemperatureMax() == 0 ? "-"
									: resultMCUList.get(i).getTemperatureMax()
											+ " "
											+ getResources()
													.getString(
															R.string.temperature_unit);
							// The converter counts are shown without a unit, and zero still shows
							// as "-".
							String adc12bit = resultMCUList.get(i)
									.getAdc12bit() == 0 ? "-" : ""
									+ resultMCUList.get(i).getAdc12bit();
							String adc16bit = resultMCUList.get(i)
									.getAdc16bit() == 0 ? "-" : ""
									+ resultMCUList.get(i).getAdc16bit();
							String dac12bit = resultMCUList.get(i)
									.getDac12bit() == 0 ? "-" : ""
									+ resultMCUList.get(i).getDac12bit();

							// Argument order must match headers, because column c shows data[c+1].
							loaded[0].list.add(new MCUItem(rpn, core,
									namePackage, flash, ram, dataEprom,
									frequency, temp, adc12bit, adc16bit,
									dac12bit));

						} catch (Exception e) {

							e.printStackTrace();
						}
					}
					dbMethods.setTransactionSuccessfull();
					dbMethods.setTransactionEnd();
					dbMethods.close();
				} catch (Exception e) {

					err = ResponseCode.FAILED;
					e.printStackTrace();
				}
				// A final copy so the posted runnable can reach the list.
				final ArrayList<MCU> loadedList = resultMCUList;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Both fields are set together on the UI thread, so getRowCount and the
						// row arithmetic read values from the same load.
						McuTableFragment.this.resultMCUList = loadedList;
						familys = loaded;
						// Assigned before the thread starts at the end of getAndSetData, so it is
						// set when this runs.
						runInUIThread.run();
					}
				});

			}

		};
		runInUIThread = new Runnable() {
			@Override
			public void run() {

				// Only OK rebuilds the table; the other codes show a toast and leave the previous
				// adapter in place.
				switch (err) {
				case OK:
					finishDisplay();
					break;
				case FAILED:
					Toast.makeText(getActivity(), "An error occurred",
							Toast.LENGTH_SHORT).show();
					break;
				case WARNING:
					Toast.makeText(getActivity(), "Could not load image",
							Toast.LENGTH_SHORT).show();
				case ERR_CONNEXION:
					Toast.makeText(getActivity(), "Connection failed",
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}

			}

		};
		// Started last, so both runnables are assigned before the worker can post.
		new Thread(backgroundTask).start();

	} // END METHOD getAndSetData

	/**
	 * Builds a new adapter on every successful load, so the table is drawn again from the newly
	 * installed list and groups.
	 */
	public void finishDisplay() {

		try {
			// Make progress bar disappear
			rootView.findViewById(R.id.progressresults)
					.setVisibility(View.GONE);
			// Configurate FixedTableHeaders parameters
			TableFixHeaders tableFixHeaders = (TableFixHeaders) rootView
					.findViewById(R.id.table);
			// Allow table adapter to distribute table
			baseTableAdapter = new MCUTableAdapter(getActivity());
			// Establish the table as the base adapter
			tableFixHeaders.setAdapter(baseTableAdapter);

		} catch (Exception e) {

			e.printStackTrace();
		}

	} // END METHOD finishDisplay

	public void updateListItems() {
		baseTableAdapter.notifyDataSetChanged();
	}

	/**
	 * Eleven display strings in header order; column c (from -1 to 9) shows data[c+1].
	 */
	private class MCUItem {
		private final String[] data;

		private MCUItem(final String rpn, final String core,
				final String packageName, final String flash, final String ram,
				final String dataEprom, final String frequency,
				final String temperature, final String adc12bit,
				final String adc16bit, final String dac12bit) {

			data = new String[] { rpn, core, packageName, flash, ram,
					dataEprom, frequency, temperature, adc12bit, adc16bit,
					dac12bit };
		}
	}

	/**
	 * A named group of rows. In the table it takes one group row, followed by size() part rows.
	 */
	private class MCUTypes {

		private final String name;

		private final List<MCUItem> list;

		MCUTypes(final String name) {
			this.name = name;
			this.list = new ArrayList<MCUItem>();
		}

		public int size() {
			return list.size();
		}

		public MCUItem get(final int pos) {
			return list.get(pos);
		}
	}

	/**
	 * Row -1 is the header, row 0 is the group row, and rows 1 to n are parts. Column -1 is the
	 * fixed part-number column, and columns 0 to 9 hold the rest.
	 */
	public class MCUTableAdapter extends BaseTableAdapter {

		public MCUTableAdapter(final Context context) {
		}

		@Override
		public int getRowCount() {
			// One extra row for the group row: 4 parts give rows 0 to 4.
			return resultMCUList.size() + 1;
		}

		@Override
		public int getColumnCount() {
			// headers[0] belongs to the fixed column, so 11 headers give columns 0 to 9.
			return headers.length - 1;
		}

		@Override
		public View getView(int row, final int column, View convertView,
				final ViewGroup parent) {
			View view = null;

			// The ids tell the click listeners what was tapped: 1 for headers, 2 for the first
			// column and 3 for body cells.
			switch (getItemViewType(row, column)) {
			case 0:
				view = getFirstHeader(row, column, convertView, parent);
				view.setId(1);
				break;
			case 1:
				view = getHeader(row, column, convertView, parent);
				view.setId(1);
				break;
			case 2:
				view = getFirstBody(row, column, convertView, parent);
				view.setId(2);

				break;
			case 3:
				view = getBody(row, column, convertView, parent);
				view.setId(3);

				break;
			case 4:
				view = getFamilyView(row, column, convertView, parent);

				break;
			default:
				throw new RuntimeException("wtf?");
			}

			// New listeners are set on every bind, so a recycled view always acts on its current
			// row tag.
			try {
				final View v = view;
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View pView) {
						// Body tags hold the row number as text.
						if (v.getId() == 2 || (v.getId() == 3 && v.getTag() != null)) {
							try {
								// Passes the part to ResultDetailActivity through the application
								// object, using row tag minus one as the index.
								if (inAction == false) {
									((STMApplication) getActivity()
											.getApplication())
											.setSelctedMCU(resultMCUList.get(Integer
													.parseInt(v.getTag()
															.toString()) - 1));

									/* Call activity result detail */
									Intent intent = new Intent(getActivity(),
											ResultDetailActivity.class);
									startActivity(intent);
								} else {
									// Tapping a selected row removes it from the selection;
									// tapping any other row adds it.
									if (multyMap.containsKey(Integer
											.parseInt(v.getTag().toString()))) {
										multyMap.remove(Integer.parseInt(v
												.getTag().toString()));
									} else {
										multyMap.put(
												Integer.parseInt(v.getTag()
														.toString()), v.getTag()
														.toString());
									}

									// Starts the action mode with the first selected row and
									// finishes it when the last one is removed.
									if (multyMap.size() > 0) {
										if (mMode == null) {
											mMode = getActivity()
													.startActionMode(mCallback);
										}
										if (mMode != null) {
											setActionModeTitle();
										}
									} else {
										mMode.finish();
										mCallback.onDestroyActionMode(mMode);
									}
									// Redraws so the selection backgrounds change.
									notifyDataSetChanged();
								}
							} catch (Exception e) {

								e.printStackTrace();
							}

						} else {
							// Header tags hold the column titles, and the corner's tag is "Part
							// No", so tapping the corner sorts by RPN.
							if (v.getId() == 1 && v.getTag() != null) {
								try {
									Log.d("-------------", "----------"
											+ v.getTag());

									// Ends the selection first, because multyMap keys are row
									// positions and the sort moves parts to other rows.
									if (inAction && mMode != null) {
										mMode.finish();
										mCallback.onDestroyActionMode(mMode);
									}
									// Text keys compare case-insensitively and numeric keys
									// ascend, so tapping the same header twice gives the same
									// order.
									if (v.getTag().toString()
											.equalsIgnoreCase("Part No")) {

										Collections.sort(resultMCUList,
												new Comparator<MCU>() {

													@Override
													public int compare(
															MCU lhs, MCU rhs) {

														return lhs
																.getRPN()
																.compareToIgnoreCase(
																		rhs.getRPN());
													}
												});
									} else if (v.getTag().toString()
											.equalsIgnoreCase("Core")) {

										Collections.sort(resultMCUList,
												new Comparator<MCU>() {

													@Override
													public int compare(
															MCU lhs, MCU rhs) {

														return lhs
																.getCore()
																.compareToIgnoreCase(
																		rhs.getCore());
													}
												});
									} else if (v.getTag().toString()
											.equalsIgnoreCase("Package")) {
										// The Package header compares getName values, not the
										// joined package text shown in that column.
										Collections.sort(resultMCUList,
												new Comparator<MCU>() {

													@Override
													public int compare(
															MCU lhs, MCU rhs) {

														return lhs
																.getName()
																.compareToIgnoreCase(
																		rhs.getName());
													}
												});
									} else if (v.getTag().toString()
											.equalsIgnoreCase("Program Memory")) {
										Collections.sort(resultMCUList,
												new Comparator<MCU>() {

													@Override
													public int compare(
															MCU lhs, MCU rhs) {

														// Returns 1, -1 or 0 from explicit comparisons, so
														// the order is ascending.
														return lhs.getFlash() > rhs
																.getFlash() ? 1
																: lhs.getFlash() < rhs
																		.getFlash() ? -1
																		: 0;
													}
												});
									} else if (v.getTag().toString()
											.equalsIgnoreCase("Data Memory")) {

										Collections.sort(resultMCUList,
												new Comparator<MCU>() {

													@Override
													public int compare(
															MCU lhs, MCU rhs) {

														return lhs.getRam() > rhs
																.getRam() ? 1
																: lhs.getRam() < rhs
																		.getRam() ? -1
																		: 0;
													}
												});
									} else if (v.getTag().toString()
											.equalsIgnoreCase("EEPROM")) {

										Collections.sort(resultMCUList,
												new Comparator<MCU>() {

													@Override
													public int compare(
															MCU lhs, MCU rhs) {

														return lhs
																.getDataEprom() > rhs
																.getDataEprom() ? 1
																: lhs.getDataEprom() < rhs
																		.getDataEprom() ? -1
																		: 0;
													}
												});
									} else if (v.getTag().toString()
											.equalsIgnoreCase("Frequency")) {

										Collections.sort(resultMCUList,
												new Comparator<MCU>() {

													@Override
													public int compare(
															MCU lhs, MCU rhs) {

														return lhs
																.getFrequency() > rhs
																.getFrequency() ? 1
																: lhs.getFrequency() < rhs
																		.getFrequency() ? -1
																		: 0;
													}
												});
									} else if (v.getTag().toString()
											.equalsIgnoreCase("Temperature")) {

										Collections.sort(resultMCUList,
												new Comparator<MCU>() {

													@Override
													public int compare(
															MCU lhs, MCU rhs) {

														return lhs
																.getTemperatureMax() > rhs
																.getTemperatureMax() ? 1
																: lhs.getTemperatureMax() < rhs
																		.getTemperatureMax() ? -1
																		: 0;
													}
												});
									} else if (v.getTag().toString()
											.equalsIgnoreCase("ADC 12bit")) {

										Collections.sort(resultMCUList,
												new Comparator<MCU>() {

													@Override
													public int compare(
															MCU lhs, MCU rhs) {

														return lhs
																.getAdc12bit() > rhs
																.getAdc12bit() ? 1
																: lhs.getAdc12bit() < rhs
																		.getAdc12bit() ? -1
																		: 0;
													}
												});
									} else if (v.getTag().toString()
											.equalsIgnoreCase("ADC 16bit")) {

										Collections.sort(resultMCUList,
												new Comparator<MCU>() {

													@Override
													public int compare(
															MCU lhs, MCU rhs) {

														return lhs
																.getAdc16bit() > rhs
																.getAdc16bit() ? 1
																: lhs.getAdc16bit() < rhs
																		.getAdc16bit() ? -1
																		: 0;
													}
												});
									} else if (v.getTag().toString()
											.equalsIgnoreCase("DAC12 bit")) {

										Collections.sort(resultMCUList,
												new Comparator<MCU>() {

													@Override
													public int compare(
															MCU lhs, MCU rhs) {

														return lhs
																.getDac12bit() > rhs
																.getDac12bit() ? 1
																: lhs.getDac12bit() < rhs
																		.getDac12bit() ? -1
																		: 0;
													}
												});
									}
									// The reload keeps this order and builds the items again,
									// which runs the package queries once more.
									sorted = true;
									getAndSetData();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						}
					}

				});

				try {
					view.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View pView) {
							// Only body cells start a selection. For headers this returns false,
							// so the framework still delivers the tap after a long press.
							if (v.getId() == 2 || v.getId() == 3) {
								try {
									// Set before the toggle so that later taps also toggle rows
									// instead of opening details.
									inAction = true;
									if (multyMap.containsKey(Integer
											.parseInt(v.getTag().toString()))) {
										multyMap.remove(Integer.parseInt(v
												.getTag().toString()));
									} else {
										multyMap.put(
												Integer.parseInt(v.getTag()
														.toString()), v.getTag()
														.toString());
									}

									if (multyMap.size() > 0) {
										if (mMode == null) {
											mMode = getActivity()
													.startActionMode(mCallback);
										}
										if (mMode != null) {
											setActionModeTitle();
										}
									} else {
										mMode.finish();
										mCallback.onDestroyActionMode(mMode);
									}
									notifyDataSetChanged();
								} catch (Exception e) {

									e.printStackTrace();
								}
							}
							return v.getId() == 2 || v.getId() == 3;
						}
					});
				} catch (Exception e) {

					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return view;
		} // END METHOD getView

		/**
		 * The corner shows and is tagged with headers[0].
		 */
		private View getFirstHeader(final int row, final int column,
				final View convertView, final ViewGroup parent) {
			View view = convertView;

			if (view == null) {
				view = inflater.inflate(R.layout.item_table_header_first,
						parent, false);
			}
			final TextView tv = ((TextView) view.findViewById(android.R.id.text1));

			tv.setText(headers[0]);
			view.setTag(headers[0]);
			return view;
		} // END METHOD getFirstHeader

		/**
		 * Table column c shows headers[c+1].
		 */
		private View getHeader(final int row, final int column,
				final View convertView, final ViewGroup parent) {
			View view = convertView;

			if (view == null) {
				view = inflater.inflate(R.layout.item_table_header, parent,
						false);
			}
			final TextView tv = ((TextView) view.findViewById(android.R.id.text1));

			tv.setText(headers[column + 1]);
			view.setTag(headers[column + 1]);
			return view;
		} // END METHOD getHeader

		/**
		 * Column -1 reads data[0], the part number with the core appended. Its first
		 * whitespace-separated word serves as the RPN for the favorite check; for example, "ABC X"
		 * gives "ABC".
		 */
		private View getFirstBody(final int row, final int column,
				final View convertView, final ViewGroup parent) {
			View view = convertView;

			if (view == null) {
				view = inflater.inflate(R.layout.item_table_first, parent,
						false);
			}

			try {
				String rpn = getDevice(row).data[column + 1];

				String[] str = rpn.split("\\s");

				// Queries the database on the UI thread each time the cell is bound, so the star
				// follows changes once the table is redrawn.
				if (dbMethods.getFavMCUExist(str[0]) == true) {
					view.findViewById(R.id.imageView_fav).setVisibility(
							View.VISIBLE);
				} else {
					view.findViewById(R.id.imageView_fav).setVisibility(
							View.INVISIBLE);
				}

				// Selected rows get the highlight; all other rows alternate backgrounds by row
				// parity.
				if (multyMap.containsKey(row)) {
					view.setBackgroundResource(R.drawable.bg_table_first_body_multy_select_color);
				} else {
					view.setBackgroundResource(row % 2 == 0 ? R.drawable.bd_table_first_item_color1
							: R.drawable.bd_table_first_item_color2);
				}

			} catch (Exception e) {

				e.printStackTrace();
			}

			final TextView tv = ((TextView) view.findViewById(android.R.id.text1));

			tv.setText(getDevice(row).data[column + 1]);
			// The row number becomes the tag, which the click listeners turn back into a list
			// index.
			view.setTag("" + row);

			return view;
		} // END METHOD getFirstBody

		private View getBody(final int row, final int column,
				final View convertView, final ViewGroup parent) {
			View view = convertView;

			if (view == null) {
				view = inflater.inflate(R.layout.item_table, parent, false);
			}

			try {
				if (multyMap.containsKey(row)) {
					view.setBackgroundResource(R.drawable.bg_table_body_multy_select_color);
				} else {
					view.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1
							: R.drawable.bg_table_color2);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			final TextView tv = ((TextView) view.findViewById(android.R.id.text1));

			tv.setText(getDevice(row).data[column + 1]);
			view.setTag("" + row);
			return view;
		} // END METHOD getBody

		/**
		 * Shows the group name only in the fixed column, although getHeight gives this row a
		 * height of 0.
		 */
		private View getFamilyView(final int row, final int column,
				final View convertView, final ViewGroup parent) {
			View view = convertView;

			if (view == null) {
				view = inflater.inflate(R.layout.item_table_family, parent,
						false);
			}

			final String txt = column == -1 ? getFamily(row).name : "";
			final TextView tv = ((TextView) view.findViewById(android.R.id.text1));
			tv.setText(txt);
			return view;
		} // END METHOD getFamilyView

		@Override
		public int getWidth(final int column) {
			// Converts dp to pixels; for example, 130 at density 1.5 is 195.
			return Math.round(widths[column + 1] * density);
		} // END METHOD getWidth

		@Override
		public int getHeight(final int row) {
			// Group rows get a height of 0, so only the header and part rows are visible, each 60
			// dp tall.
			return Math.round((row != -1 && isFamily(row) ? 0 : 60) * density);
		} // END METHOD getHeight

		@Override
		public int getItemViewType(final int row, final int column) {
			// For example, (-1,-1) gives 0, (-1,3) gives 1, (0,x) gives 4, (2,-1) gives 2 and
			// (2,3) gives 3. Row -1 is handled before isFamily is called.
			return row == -1 && column == -1 ? 0 : row == -1 ? 1 : isFamily(
					row) ? 4 : column == -1 ? 2 : 3;
		} // END METHOD getItemViewType

		@Override
		public int getViewTypeCount() {
			return headers.length - 2;
		} // END METHOD getViewTypeCount

		/**
		 * Subtracts each group's size plus one while the row is positive, and only lands exactly
		 * on 0 at a group row. With one group of 3, row 0 gives true, and row 2 becomes 2-4 = -2,
		 * which gives false.
		 */
		private boolean isFamily(int row) {
			boolean isFamily = false;
			int i = 0;

			while (row > 0) {
				final MCUTypes family = familys[i];
				row -= (family.size() + 1);
				i++;
			}

			if (row == 0) {
				isFamily = true;
			}
			return isFamily;
		} // END METHOD isFamily

		/**
		 * Walks the groups until the row goes negative and returns the last group passed; with a
		 * single group, any row from 0 up returns familys[0].
		 */
		private MCUTypes getFamily(int row) {
			int i = 0;

			while (row >= 0) {
				MCUTypes family = familys[i];
				row -= (family.size() + 1);
				i++;
			}
			return familys[i - 1];
		} // END METHOD getFamily

		/**
		 * Walks past the group that holds the row, then adds back its size to get an index. Row 3
		 * in a group of 5 becomes 3-6 = -3, and -3+5 gives item 2, the third part.
		 */
		private MCUItem getDevice(int row) {
			int i = 0;

			while (row >= 0) {
				MCUTypes family = familys[i];
				row -= (family.size() + 1);
				i++;
			}
			i--;
			return familys[i].get(row + familys[i].size());
		} // END METHOD getDevice

	} // END CLASS MCUTableAdapter

	public static interface OnResultItemSelectedListener {
		public void OnResultItemSelected();
	} // END INTERFACE OnResultItemSelectedListener

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	} // END METHOD onAttach

	/**
	 * Redraws when the fragment resumes, so the favorite stars and backgrounds are read again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			if (baseTableAdapter != null) {
				updateListItems();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	} // END METHOD onResume

} // END CLASS McuTableFragment
