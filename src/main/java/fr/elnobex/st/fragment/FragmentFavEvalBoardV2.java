/*
 * Shows the boards saved as favorites in a table that scrolls both ways, with a fixed header row
 * and a fixed first column. getAndSetData runs a database join on a worker thread and turns each
 * record into a row of 45 display strings inside a single family. It then posts runInUIThread,
 * which on success builds a fresh MCUTableAdapter over that data. The adapter maps table rows to
 * the family list and to resultMCUList by the same offset, so device row r is list entry r - 1.
 * Tapping a row opens the detail screen for that entry, or, when inAction is set, toggles the row
 * in multyMap and keeps an action mode titled with the selection count.
 */
package fr.elnobex.st.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import fr.elnobex.st.ActivityEvalutionResultDetail;
import fr.elnobex.st.R;
import fr.elnobex.st.ResponseCode;
import fr.elnobex.st.STMApplication;
import fr.elnobex.st.bean.EvaluationBoard;
import fr.elnobex.st.database.DBmethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fields below are shared by the inner adapter and both runnables, so some are written on the
 * worker thread and read on the main thread.
 */
public class FragmentFavEvalBoardV2 extends Fragment {

	/**
	 * Rebuilt on each load by getAndSetData; the worker task posts runInUIThread when it finishes.
	 */
	private Runnable backgroundTask;
	private Runnable runInUIThread;
	/**
	 * Records from the last successful query, in table order: entry i backs table row i + 1. It is
	 * replaced on the worker thread and shrunk there when a row fails to format.
	 */
	private ArrayList<EvaluationBoard> resultMCUList = new ArrayList<EvaluationBoard>();
	private DBmethods dbMethods;
	private Context mContext;
	private BaseTableAdapter baseTableAdapter;
	/**
	 * Created with no looper argument, so it binds to the looper of the thread that constructs the
	 * fragment; runInUIThread is posted through it.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Reset to OK when a load starts and set to FAILED if it fails. It is set on the loader thread
	 * and read on the main thread after the post.
	 */
	private ResponseCode err = ResponseCode.OK;
	/**
	 * Read in onCreate; the adapter multiplies dp sizes by it to get pixels.
	 */
	private float density;

	private View rootView;

	/**
	 * One formatted table row. data holds the 45 cell strings in the same order as headers and
	 * widths, with the part number at index 0 for the fixed first column.
	 */
	private class MCUItem {
		private final String[] data;

		private MCUItem(String RPN, String marketingStatus, String RAM,
				String ROM, String memory, String memCard, String AIO,
				String DIO, String USB, String ETH, String RS232, String RS485,
				String CAN, String IrDA, String LineIn, String LinOut,
				String MIC, String button, String poti, String joystick,
				String touch, String acceletometer, String gyro, String compass,
				String tempSens, String pressSens, String lightSens,
				String led, String camera, String lcd, String glcd,
				String speaker, String odbg, String xtal,
				String pwr, String pwrsock, String coreOtther,
				String memoryOther, String batt, String proto, String SPI,
				String I2C, String RS42, String edge, String connOther) {
			// The order here must match headers, because getFirstBody reads index 0 and getBody
			// reads column + 1.
			data = new String[] { RPN, marketingStatus, RAM, ROM, memory,
					memCard, AIO, DIO, USB, ETH, RS232, RS485, CAN, IrDA,
					LineIn, LinOut, MIC, button, poti, joystick, touch,
					acceletometer, gyro, compass, tempSens, pressSens,
					lightSens, led, camera, lcd, glcd, speaker, odbg, xtal,
					pwr, pwrsock, coreOtther, memoryOther, batt, proto,
					SPI, I2C, RS42, edge, connOther };
		}
	}

	/**
	 * A named group of rows. In the table each group takes one family row followed by its size()
	 * device rows, which is the layout isFamily, getFamily and getDevice walk.
	 */
	private class MCUTypes {
		private final String name;
		private final List<MCUItem> list;

		MCUTypes(String name) {
			this.name = name;
			this.list = new ArrayList<MCUItem>();
		}

		public int size() {
			return list.size();
		}

		public MCUItem get(int index) {
			return list.get(index);
		}
	}

	/**
	 * Set anew by getAndSetData. The adapter reads it on the main thread, while a newer load may
	 * already be filling a replacement array.
	 */
	private MCUTypes[] familys;

	/**
	 * Column titles, indexed like MCUItem.data. Scrolling header column c shows headers[c + 1],
	 * and the corner cell shows headers[0].
	 */
	private final String[] headers = new String[] { "Part No",
			"Marketing Status", "RAM", "ROM", "Memory", "MemCard", "AIO",
			"DIO", "USB", "ETH", "RS232", "RS485", "CAN", "IrDA", "LineIn",
			"LinOut", "MIC", "Button", "Poti", "Joystick", "Touch",
			"Acceletometer", "Gyro", "Compass", "TempSens", "PressSens",
			"LightSens", "LED", "Camera", "LCD", "GLCD", "Speaker", "Odbg",
			"Xtal", "Pwr", "Pwrsock", "CoreOther", "MemoryOther", "Batt",
			"Proto", "SPI", "I2C", "RS42", "Edge", "ConnOther" };

	/**
	 * Column widths in dp, one per header. getWidth scales widths[column + 1] by density, so with
	 * density 2.0 the fixed first column is 130 * 2 = 260 px.
	 */
	private final int[] widths = new int[] { 130, 140, 80, 80, 80, 80, 80, 80,
			80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 100, 80, 120, 80, 80,
			90, 90, 90, 80, 80, 80, 80, 90, 80, 80, 80, 90, 90, 100, 80, 80, 80,
			80, 80, 80, 100 };

	public interface OnResultItemSelectedListener {
		public void OnResultItemSelected();
	}

	/**
	 * Taken in onCreate from the activity's layout inflater service and used by the adapter to
	 * inflate every cell.
	 */
	private LayoutInflater inflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		dbMethods = STMApplication.getdBMethods();
		density = getResources().getDisplayMetrics().density;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated before getAndSetData because that method looks up the progress indicator, and
		// later the table, inside rootView.
		rootView = inflater.inflate(R.layout.table, container, false);
		rootView.findViewById(R.id.toolbar_actionbar).setVisibility(View.GONE);

		// Starts a new load each time the view is created, so coming back to the fragment queries
		// the favorites again.
		getAndSetData();
		return rootView;
	}

	private ActionMode mMode;
	private ActionMode.Callback mCallback;
	/**
	 * Selected rows, keyed by table row number (device rows start at 1), with the same number as
	 * text for the value. getBody and getFirstBody paint any keyed row with the selection
	 * background.
	 */
	private HashMap<Integer, String> multyMap = new HashMap<Integer, String>();

	/**
	 * Uses the singular string for exactly one selection and the plural one otherwise, each
	 * prefixed with the count, e.g. "3 " plus the plural text. Any failure, such as mMode being
	 * null, is only logged.
	 */
	private void setActionModeTitle() {
		try {
			if (multyMap.size() == 1)
				mMode.setTitle(multyMap.size() + " "
						+ getResources().getString(R.string.actionmode_mcu));
			else
				mMode.setTitle(multyMap.size() + " "
						+ getResources().getString(R.string.actionmode_mcus));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works as a toggle over the selection. If any selected row's part number is not yet stored
	 * according to getFavMCUExist, every missing one is added; only when all of them are stored
	 * are they all deleted. Row keys map to resultMCUList by subtracting one, and a failure on one
	 * row is logged while the loop goes on.
	 */
	private void checkAddOrRemoveMultipleFavorites() {
		try {
			boolean needToadd = false;
			try {
				// This first pass only decides the direction and stops at the first row that is
				// not stored.
				for (Integer value : multyMap.keySet()) {
					try {
						Log.d("Check Fav",
								""
										+ dbMethods
												.getFavMCUExist(resultMCUList
														.get(value - 1)
														.getRPN()));
						if (!dbMethods.getFavMCUExist(resultMCUList.get(
								value - 1).getRPN())) {
							needToadd = true;
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Log.d("needToadd", "" + needToadd);
				// Example: rows 1 and 2 are selected and only row 1 is stored, so needToadd is
				// true, row 2 is added and row 1 is left as it is.
				if (needToadd) {
					try {
						for (Integer value : multyMap.keySet()) {
							try {
								Log.d("Check Fav",
										""
												+ dbMethods
														.getFavMCUExist(resultMCUList
																.get(value - 1)
																.getRPN()));
								if (!dbMethods.getFavMCUExist(resultMCUList
										.get(value - 1).getRPN())) {
									dbMethods.addFavoriteMCU(resultMCUList.get(
											value - 1).getRPN());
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
						// Reached only when every selected row is stored, so each one is deleted.
						for (Integer value : multyMap.keySet()) {
							try {
								Log.d("Check Fav",
										""
												+ dbMethods
														.getFavMCUExist(resultMCUList
																.get(value - 1)
																.getRPN()));
								if (dbMethods.getFavMCUExist(resultMCUList.get(
										value - 1).getRPN())) {
									dbMethods.deleteFavMCU(resultMCUList.get(
											value - 1).getRPN());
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
				// Redraws the cells so the favorite icons show the new state.
				baseTableAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows the progress indicator, then does all database work on a new thread; the table itself
	 * is built later on the main thread by runInUIThread.
	 */
	public void getAndSetData() {
		// A single family, so the table shows one "STM" family row above all devices. It is
		// made anew for each load, so the rows of an earlier load are not shown again.
		familys = new MCUTypes[] { new MCUTypes("STM"), };
		// Captured so the worker fills the array that belongs to this load, and can tell
		// afterwards whether a later call has replaced familys.
		final MCUTypes[] loadFamilys = familys;
		rootView.findViewById(R.id.progressresults).setVisibility(
				View.VISIBLE);

		backgroundTask = new Runnable() {

			@Override
			public void run() {
				// Locks on the fragment, so two loads never query or format at the same time; a
				// second load waits for the first to finish.
				synchronized (FragmentFavEvalBoardV2.this) {
				err = ResponseCode.OK;
				try {
					// Only a successful query replaces resultMCUList. If it throws, err becomes
					// FAILED and the previous list stays, and the loop below still formats that
					// list into the new family.
					resultMCUList = dbMethods
							.getSearchedEvaluationBoardList("SELECT RPN, RAM, ROM, Memory, MemCard, AIO, DIO, USB, ETH, RS232, RS485, CAN, IrDA, LineIn, LinOut, MIC, Button, Poti, Joystick, Touch, Acceletometer, Gyro, Compass, TempSens, PressSens, LightSens, LED, Camera, LCD, GLCD, Speaker, serie, URLicon, URLimage, marketingStatus, description, feature,"
									+ " longDescription, type,"
									+ " Odbg, Xtal, Vendor, Pwr, Pwrsock, CoreOther, MemoryOther, Batt, Proto, SPI, I2C, RS422, Edge, ConnOther, webURL, montedDevice, imageBig, price, CPN, ARMmbed, stURL"
									+ " FROM evaluationBoard AS M1 JOIN favorites_evalution AS M2 ON M1.RPN = M2.favorites");

				} catch (Exception e2) {
					try {
						err = ResponseCode.FAILED;
						e2.printStackTrace();
					} catch (Exception e) {
						err = ResponseCode.FAILED;
						e.printStackTrace();
					}
				}

				try {
					// The formatting loop runs inside a database transaction that is opened here
					// and committed, ended and closed after all rows. An exception from these
					// calls skips the rest and sets err to FAILED.
					dbMethods.openDataBase();
					dbMethods.setTransaction();

					// Each record becomes one row of strings. Counts show the number, or "-" when
					// zero: a USB count of 2 gives "2" and 0 gives "-". Flags show the yes or no
					// resource text after a leading space.
					for (int i = 0; i < resultMCUList.size(); i++) {
						try {
							final String RPN = resultMCUList.get(i).getRPN();
							final String marketingStatus = resultMCUList
									.get(i).getMarketingStatus();
							final String RAM = resultMCUList.get(i).getRAM() != 0 ?  resultMCUList.get(i).getRAM() + "" : "-";
							final String ROM = resultMCUList.get(i).isROM() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String memory = resultMCUList.get(i)
									.isMemory() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String memCard = resultMCUList.get(i)
									.isMemCard() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String AIO = resultMCUList.get(i).getAIO() != 0 ? resultMCUList.get(i).getAIO() + ""
									: "-";
							final String DIO = resultMCUList.get(i).getDIO() != 0 ? resultMCUList.get(i).getDIO() + ""
									: "-";
							final String USB = resultMCUList.get(i).getUSB() != 0 ? resultMCUList.get(i).getUSB() + ""
									: "-";

							final String ETH = resultMCUList.get(i).isETH() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String RS232 = resultMCUList.get(i)
									.getRS232() != 0 ? resultMCUList.get(i).getRS232() + ""
									: "-";
							final String RS485 = resultMCUList.get(i).isRS485() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String CAN = resultMCUList.get(i).getCAN() != 0 ? resultMCUList.get(i).getCAN() + ""
									: "-";
							final String IrDA = resultMCUList.get(i).isIrDA() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String LineIn = resultMCUList.get(i)
									.isLineIn() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String LinOut = resultMCUList.get(i)
									.isLinOut() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String MIC = resultMCUList.get(i).getMIC() != 0 ? resultMCUList.get(i).getMIC() + ""
									: "-";
							final String button = resultMCUList.get(i)
									.getButton() != 0 ? resultMCUList.get(i).getButton() + ""
									: "-";
							final String poti = resultMCUList.get(i).isPoti() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String joystick = resultMCUList.get(i)
									.isJoystick() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);

							final String touch = resultMCUList.get(i)
									.isTouch() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);

							final String accelerometer = resultMCUList.get(i)
									.isAcceletometer() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String gyro = resultMCUList.get(i).isGyro() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String compass = resultMCUList.get(i)
									.isCompass() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String tempSens = resultMCUList.get(i)
									.isTempSens() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String pressSens = resultMCUList.get(i)
									.isPressSens() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String lightSens = resultMCUList.get(i)
									.isLightSens() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String LED = resultMCUList.get(i).getLED() != 0 ? resultMCUList.get(i).getLED() + ""
									: "-";
							final String camera = resultMCUList.get(i)
									.isCamera() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String LCD = resultMCUList.get(i).isLCD() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String GLCD = resultMCUList.get(i).isGLCD() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String speaker = resultMCUList.get(i)
									.isSpeaker() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String odbg = resultMCUList.get(i).isOdbg() ? " "
									+ getResources().getString(R.string.yes)
									: " "
											+ getResources().getString(
													R.string.no);
							final String xtal = resultMCUList.get(i).getXtal() != 0 ? resultMCUList.get(i).getXtal() + ""
									: "-";
							final String pwr = resultMCUList.get(i).getPwr() != 0 ? resultMCUList.get(i).getPwr() + ""
									: "-";
							final String pwrsock = resultMCUList.get(i)
									.getPwrsock() != 0 ? resultMCUList.get(i).getPwrsock() + ""
											: "-";
							final String coreOther = resultMCUList.get(i)
									.getCoreOther() != 0 ? resultMCUList.get(i).getCoreOther() + ""
											: "-";
							final String memoryOther = resultMCUList.get(i)
									.getMemoryOther() != 0 ? resultMCUList.get(i).getMemoryOther() + ""
											: "-";
							final String batt = resultMCUList.get(i).getBatt() != 0 ? resultMCUList.get(i).getBatt() + ""
									: "-";
							final String proto = resultMCUList.get(i)
									.getProto() != 0 ? resultMCUList.get(i).getProto() + ""
									: "-";
							final String SPI = resultMCUList.get(i).getSPI() != 0 ? resultMCUList.get(i).getSPI() + ""
									: "-";
							final String I2C = resultMCUList.get(i).getI2C() != 0 ? resultMCUList.get(i).getI2C() + ""
									: "-";
							final String RS422 = resultMCUList.get(i)
									.getRS422() != 0 ? resultMCUList.get(i).getRS422() + ""
											: "-";
							final String edge = resultMCUList.get(i).getEdge() != 0 ? resultMCUList.get(i).getEdge() + ""
									: "-";
							final String connOther = resultMCUList.get(i)
									.getConnOther() != 0 ? resultMCUList.get(i).getConnOther() + ""
											: "-";
							// Rows go into this load's family array, not the current familys
							// field, and in the order of resultMCUList.
							loadFamilys[0].list.add(new MCUItem(RPN,
									marketingStatus, RAM, ROM, memory, memCard,
									AIO, DIO, USB, ETH, RS232, RS485, CAN,
									IrDA, LineIn, LinOut, MIC, button, poti,
									joystick, touch, accelerometer, gyro,
									compass, tempSens, pressSens, lightSens,
									LED, camera, LCD, GLCD, speaker, odbg, xtal,
									pwr, pwrsock, coreOther, memoryOther, batt,
									proto, SPI, I2C, RS422, edge, connOther));

						} catch (Exception e1) {
							// A row that fails to format is skipped and taken out of resultMCUList, so
							// the rows and the list stay in step, and the rest still load.
							e1.printStackTrace();
							resultMCUList.remove(i--);
						}
					}

					dbMethods.setTransactionSuccessfull();
					dbMethods.setTransactionEnd();
					dbMethods.close();

				} catch (Exception e) {
					err = ResponseCode.FAILED;
					e.printStackTrace();
				}

				// Posted unless a newer load has replaced familys, whose own post shows the table.
				// runInUIThread reads err to choose between showing the table and showing a toast.
				if (loadFamilys == familys)
					mHandler.post(runInUIThread);
				}
			}
		};

		// Runs on the handler's thread and reads err as the worker left it.
		runInUIThread = new Runnable() {

			@Override
			public void run() {

				switch (err) {
				// Only success builds the table; FAILED just shows a toast.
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

		// Starts the worker, so getAndSetData returns at once with the progress indicator still
		// visible.
		new Thread(backgroundTask).start();
	}

	/**
	 * Hides the progress indicator and sets a new adapter on the table, so the table reads the
	 * current resultMCUList and familys from scratch. Exceptions are logged and leave the screen
	 * as it was.
	 */
	public void finishDisplay() {
		try {

			rootView.findViewById(R.id.progressresults).setVisibility(
					View.GONE);
			final TableFixHeaders table = (TableFixHeaders) rootView
					.findViewById(R.id.table);
			// baseTableAdapter stays null until this runs once, which is why onResume checks it
			// before refreshing.
			baseTableAdapter = new MCUTableAdapter(getActivity());
			table.setAdapter(baseTableAdapter);

		} catch (Exception e2) {
			e2.printStackTrace();
		}

	}

	public void updateListItems() {
		baseTableAdapter.notifyDataSetChanged();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Redraws the existing cells on return to the fragment, e.g. after favorites change in the
	 * detail screen. It does not query the database again.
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

	}

	/**
	 * Chooses what a row tap does: false opens the detail screen, true toggles the row in
	 * multyMap.
	 */
	private boolean inAction = false;

	/**
	 * Row -1 is the fixed header row and column -1 the fixed first column. Body rows start with
	 * the family row at 0, and devices follow from row 1.
	 */
	public class MCUTableAdapter extends BaseTableAdapter {

		/**
		 * The context argument is not kept; cells inflate through the fragment's inflater.
		 */
		public MCUTableAdapter(Context context) {

		}

		@Override
		public int getRowCount() {
			// One extra row for the family row above the devices, so 5 boards give 6 rows, 0 to 5.
			return resultMCUList.size() + 1;
		}

		@Override
		public int getColumnCount() {
			// Column -1 is the fixed part number column, so the scrolling columns are the other 44
			// headers, numbered 0 to 43 and filled from data[column + 1].
			return headers.length - 1;
		}

		@Override
		public View getView(final int row, final int column, View convertView, ViewGroup parent) {

			final View view;

			// View ids mark the cell kind for the click listener: 1 for headers, 2 for the first
			// column, 3 for body cells. Family cells keep their inflated id.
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

			try {
				// A new listener is set on each bind, so it reads the cell's current tag, which is
				// its row number for body cells.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only first-column cells and tagged body cells react; header cells carry
						// id 1 and are ignored.
						if (view.getId() == 2 || (view.getId() == 3 && (view.getTag() != null))) {
							try {
								// Stores resultMCUList entry row - 1 on the application object
								// before starting the detail activity, so tapping row 3 selects
								// entry 2.
								if (!inAction) {
									((STMApplication) getActivity().getApplication()).setSelctedEvaluationBoard(resultMCUList.get(Integer.parseInt(view.getTag().toString()) - 1));
									Intent intent = new Intent(getActivity(), ActivityEvalutionResultDetail.class);
									startActivity(intent);
								} else {
									// Tapping a selected row removes it from the selection;
									// tapping any other row adds it.
									if (multyMap.containsKey(Integer.parseInt(view.getTag().toString()))) {
										multyMap.remove(Integer.parseInt(view.getTag().toString()));
									} else {
										multyMap.put(Integer.parseInt(view.getTag().toString()), view.getTag().toString());
									}

									// The action mode starts on the first selection, and after
									// that only its title is updated. When the last row is
									// removed, the mode is finished and the callback's destroy
									// hook is called directly.
									if (multyMap.size() > 0) {
										if (mMode == null) {
											mMode = getActivity().startActionMode(mCallback);
										}
										if (mMode != null)
											setActionModeTitle();
									} else {
										mMode.finish();
										mCallback.onDestroyActionMode(mMode);
									}
									// Redraws so the selection background follows the new
									// multyMap.
									notifyDataSetChanged();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			return view;
		}

		/**
		 * The corner cell shows headers[0] whatever row and column it is given.
		 */
		private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_table_header_first, parent, false);
			}

			((TextView) convertView.findViewById(android.R.id.text1)).setText(headers[0]);
			convertView.setTag(headers[0]);
			return convertView;
		}

		/**
		 * Header cell for scrolling column c, showing headers[c + 1], with the title also kept as
		 * its tag.
		 */
		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_table_header, parent, false);
			}

			((TextView) convertView.findViewById(android.R.id.text1)).setText(headers[column + 1]);
			convertView.setTag(headers[column + 1]);
			return convertView;
		}

		/**
		 * Fixed first-column cell for a device row: it shows the part number from data[0], a
		 * favorite icon and the row background.
		 */
		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_table_first, parent, false);
			}

			try {
				final String[] data = getDevice(row).data;
				// Only the first whitespace-separated token of the part number is used for the
				// favorite board lookup.
				final String[] splited = data[column + 1].split("\\s");
				// Visibility is set both ways because a recycled view may arrive with the icon
				// already shown.
				if (dbMethods.getFavEvalutionBoardExist(splited[0])) {
					convertView.findViewById(R.id.imageView_fav).setVisibility(
							View.VISIBLE);
				} else {
					convertView.findViewById(R.id.imageView_fav).setVisibility(
							View.INVISIBLE);
				}
				// Selected rows take the selection background. Other rows alternate by row parity,
				// with even rows in one colour and odd rows in the other.
				if (multyMap.containsKey(row)) {
					convertView
							.setBackgroundResource(R.drawable.bg_table_first_body_multy_select_color);
				} else {
					convertView
							.setBackgroundResource(((row % 2) == 0) ? R.drawable.bd_table_first_item_color1
									: R.drawable.bd_table_first_item_color2);
				}
			} catch (Exception e) {
				// A failed lookup is only logged; the part number text and the row tag below are
				// still set.
				e.printStackTrace();
			}
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(getDevice(row).data[column + 1]);
			// Row number as text; the click handler parses it back to use as the multyMap key and,
			// minus one, as the resultMCUList index.
			convertView.setTag("" + row);
			return convertView;
		}

		/**
		 * Scrolling body cell: it shows data[column + 1] for the device at this row, with the same
		 * selection or alternating background rule as the first column.
		 */
		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_table, parent, false);
			}
			try {
				if (multyMap.containsKey(row)) {
					convertView.setBackgroundResource(R.drawable.bg_table_body_multy_select_color);
				} else {
					convertView.setBackgroundResource(((row % 2) == 0) ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(getDevice(row).data[column + 1]);
			// Same row tag as the first column, so a tap anywhere on a row selects or opens the
			// same entry.
			convertView.setTag("" + row);
			return convertView;
		}

		/**
		 * Family rows show the family name only in the fixed first column; the scrolling cells of
		 * that row are blank.
		 */
		private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_table_family, parent, false);
			}

			final String text = column == -1 ? getFamily(row).name : "";
			((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
			return convertView;
		}

		@Override
		public int getWidth(int column) {
			return Math.round(widths[column + 1] * density);
		}

		@Override
		public int getHeight(int row) {
			// The header row and device rows are 60 dp high and family rows get 0, so the family
			// row takes no height. With density 1.5, 60 dp becomes 90 px.
			int dp = row == -1 || !isFamily(row) ? 60 : 0;
			return Math.round(dp * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			// The checks run in this order so that row -1 is handled before isFamily, which starts
			// counting at 0.
			if (row == -1 && column == -1) {
				return 0;
			} else if (row == -1) {
				return 1;
			} else if (isFamily(row)) {
				return 4;
			} else if (column == -1) {
				return 2;
			}
			return 3;
		}

		@Override
		public int getViewTypeCount() {
			// Reports headers.length - 2, which is 43, more than the five kinds, 0 to 4, that
			// getItemViewType returns.
			return headers.length - 2;
		}

		// A family header row sits at the start of each family block
		private boolean isFamily(int row) {
			// Jumps from one family row to the next by adding each family's size plus one. With
			// one family of 5 boards, row 0 is a family row and row 3 is not, because the next
			// start is 6 and the loop stops.
			int currentRow = 0;
			int index = 0;
			while (currentRow <= row) {
				if (currentRow == row) {
					return true;
				}
				currentRow += familys[index].size() + 1;
				index += 1;
			}
			return false;
		}

		/**
		 * Moves past each family block until the running end passes row, then returns the last
		 * block entered. For row 3 with 5 boards, the end becomes 6 after the first block, giving
		 * familys[0].
		 */
		private MCUTypes getFamily(int row) {
			int currentRow = 0;
			int index = 0;
			while (currentRow <= row) {
				currentRow += familys[index++].size() + 1;
			}
			return familys[index - 1];
		}

		/**
		 * For row 3 and 5 boards, currentMax becomes 6, is taken back to the block start 0, and
		 * the item index is 3 - 0 - 1 = 2. So in a single-family table, device row r maps to list
		 * index r - 1, the same offset the click handler uses on resultMCUList.
		 */
		private MCUItem getDevice(int row) {
			int currentMax = 0;
			int index = 0;
			while (currentMax <= row) {
				currentMax += familys[index].size() + 1;
				index++;
			}
			currentMax -= familys[index - 1].size() + 1;
			return familys[index - 1].get(row - currentMax - 1);
		}
	}

}
