package fr.elnobex.st.database;

import android.database.Cursor;
import android.util.Log;
import fr.elnobex.st.bean.SFeatures;

import java.util.ArrayList;

public class DBmethods extends DBAdapter {

	/**
	 * Returns one SFeatures per row of stm_specific_sfeatures whose stm_type equals actualMCUType,
	 * in cursor order; the list is empty when nothing matches or the query fails.
	 */
	public ArrayList<SFeatures> getSeletedStm_specific_features(String actualMCUType) {

		ArrayList<SFeatures> stm_specific_features = new ArrayList<SFeatures>();

		SFeatures stm_specific_sfeatures = null;

		// Paired with the close() at the end, which runs after every exception caught inside the
		// try.
		this.openDataBase();
		try {
			// Doubling single quotes keeps the value inside the SQL string literal; String.valueOf
			// turns a null type into the text "null".
			String sql = "SELECT sf_key, sf_value FROM stm_specific_sfeatures WHERE stm_type = '"
					+ String.valueOf(actualMCUType).replace("'", "''") + "'";

			Log.d("query", sql + "");
			Cursor cursor = null;

			try {
				// A failed query leaves cursor null, which takes the empty-result branch below.
				cursor = this.selectCursorFromDBList(sql, null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

				cursor.moveToFirst();
				stm_specific_sfeatures = new SFeatures();

				int column1Index1 = cursor.getColumnIndexOrThrow("sf_key");
				int column2Index1 = cursor.getColumnIndexOrThrow("sf_value");
				try {
					// A NULL column leaves that field of the SFeatures unset rather than setting
					// it to null.
					if (cursor.getString(column1Index1) != null)
						stm_specific_sfeatures.setKey(cursor.getString(column1Index1));
					if (cursor.getString(column2Index1) != null)
						stm_specific_sfeatures.setValue(cursor.getString(column2Index1));
				} catch (Exception e) {
					e.printStackTrace();
				}

				stm_specific_features.add(stm_specific_sfeatures);

				while (cursor.moveToNext()) {
					stm_specific_sfeatures = new SFeatures();
					int column1Index = cursor.getColumnIndexOrThrow("sf_key");
					int column2Index = cursor.getColumnIndexOrThrow("sf_value");
					try {
						if (cursor.getString(column1Index) != null)
							stm_specific_sfeatures.setKey(cursor.getString(column1Index));
						if (cursor.getString(column2Index) != null)
							stm_specific_sfeatures.setValue(cursor.getString(column2Index));
					} catch (Exception e) {
						e.printStackTrace();
					}
					stm_specific_features.add(stm_specific_sfeatures);

				}
			} else {
				Log.d("Table - Package", "null");
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs whether or not the query succeeded, so a partially filled list can be returned
		// after a caught exception.
		this.close();
		return stm_specific_features;
	}

	/**
	 * Returns the wildcard entry first, then one entry per distinct two-character code that
	 * follows mcuNamePN in MCU.rpn, sorted by code, each labelled where the family, type and serie
	 * are known.
	 */
	public ArrayList<SFeatures> getMCUBasedOnSpecificFeatures(String mcuNamePN) {

		ArrayList<String> subFeaturesValues = new ArrayList<String>();
		ArrayList<SFeatures> subFeatures = new ArrayList<SFeatures>();
		// wildcard entry matching any type
		subFeatures.add(new SFeatures("__", "*"));

		String _f_typeOfSTM = "";
		// Any name not containing "STM8" is treated as STM32.
		if (mcuNamePN.contains("STM8"))
			_f_typeOfSTM = "STM8";
		else
			_f_typeOfSTM = "STM32";

		String _p_type = "";

		String _p_serie = "";
		// Type and serie sit right after the family prefix: "STM8S1" gives type 'S', serie '1';
		// "STM32F4" gives 'F', '4'. A shorter name throws StringIndexOutOfBoundsException here,
		// before the database is opened.
		if (_f_typeOfSTM.endsWith("STM8"))
			_p_type = "" + mcuNamePN.charAt(4);
		else
			_p_type = "" + mcuNamePN.charAt(5);

		if (_f_typeOfSTM.endsWith("STM8"))
			_p_serie = "" + mcuNamePN.charAt(5);
		else
			_p_serie = "" + mcuNamePN.charAt(6);
		this.openDataBase();
		try {
			String escapedMcuNamePN = mcuNamePN.replace("'", "''");
			// substr takes the two characters after the prefix, so rpn "STM32F407VG" with prefix
			// "STM32F4" yields "07"; DISTINCT and ORDER BY make the codes unique and sorted.
			String sql3 = "SELECT DISTINCT substr(rpn, length('" + escapedMcuNamePN + "')+1, 2) AS type FROM MCU WHERE rpn"
					+ " LIKE '" + escapedMcuNamePN + "%' ORDER BY type";

			Log.d("query", sql3 + "");
			Cursor cursor = null;

			try {
				cursor = this.selectCursorFromDBList(sql3, null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

				cursor.moveToFirst();
				int column1Index = cursor.getColumnIndexOrThrow("type");
				try {
					if (cursor.getString(column1Index) != null)
						subFeaturesValues.add(cursor.getString(column1Index));
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (cursor.moveToNext()) {
					int column1Index1 = cursor.getColumnIndexOrThrow("type");
					try {
						if (cursor.getString(column1Index1) != null)
							subFeaturesValues.add(cursor.getString(column1Index1));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				try {
					String value = "";
					for (String element : subFeaturesValues) {
						value = element;
						SFeatures mAllMCUs = new SFeatures();
						mAllMCUs.setKey(value);

						// Labels are looked up by family, then type, then serie; any combination
						// or code not listed keeps the bare code as its value.
						if (_f_typeOfSTM.equalsIgnoreCase("STM32")) {
							Log.d("_p_type", "===" + _p_type);
							if (_p_type.equalsIgnoreCase("F")) {

								if (_p_serie.equalsIgnoreCase("0")) {
									// Serie 0 matches on the last character of the code only; the
									// other F series need the exact two-character code.
									if (value.endsWith("0"))
										mAllMCUs.setValue(value + " : Value Line");
									else if (value.endsWith("1"))
										mAllMCUs.setValue(value + " : Access Line");
									else if (value.endsWith("2"))
										mAllMCUs.setValue(value + " : USB Line");
									else if (value.endsWith("8"))
										mAllMCUs.setValue(value + " : 1.8V Line");
									else
										mAllMCUs.setValue(value);

								} else if (_p_serie.equalsIgnoreCase("1")) {
									if (value.equalsIgnoreCase("00"))
										mAllMCUs.setValue(value + " : Value Line");
									else if (value.equalsIgnoreCase("01"))
										mAllMCUs.setValue(value + " : Access Line - 36MHz");
									else if (value.equalsIgnoreCase("02"))
										mAllMCUs.setValue(value + " : 01+USB 2.0 FS");
									else if (value.equalsIgnoreCase("03"))
										mAllMCUs.setValue(value + " : Perf Line - 72 MHz");
									else if (value.equalsIgnoreCase("05"))
										mAllMCUs.setValue(value + " : Connectivity Line");
									else if (value.equalsIgnoreCase("07"))
										mAllMCUs.setValue(value + " : 05+Ethernet IEEE 1588"); // Ethernet
																								// IEEE
																								// 1588
									else
										mAllMCUs.setValue(value);
								} else if (_p_serie.equalsIgnoreCase("2")) {
									if (value.equalsIgnoreCase("05"))
										mAllMCUs.setValue(value + " : Perf+, connectivity +");
									else if (value.equalsIgnoreCase("07"))
										mAllMCUs.setValue(value + " : 05+Ethernet+Camera interface");
									else if (value.equalsIgnoreCase("15"))
										mAllMCUs.setValue(value + " : 05+Crypto");
									else if (value.equalsIgnoreCase("17"))
										mAllMCUs.setValue(value + " : 07+Crypto");
									else
										mAllMCUs.setValue(value);
								} else if (_p_serie.equalsIgnoreCase("3")) {
									if (value.equalsIgnoreCase("01"))
										mAllMCUs.setValue(value + " : Access Line" + " : Analog+ (ADC 5Msps,OPAMP, Comp, DAC), I2S");
									else if (value.equalsIgnoreCase("02"))
										mAllMCUs.setValue(value + " : Analog++, USB CAN");
									else if (value.equalsIgnoreCase("03"))
										mAllMCUs.setValue(value + " : Analog+++, Routine Booster");
									else if (value.equalsIgnoreCase("13"))
										mAllMCUs.setValue(value + " : Vdd1.8V+/-8%");
									else if (value.equalsIgnoreCase("73"))
										mAllMCUs.setValue(value + " : Precision Line,16b ADC SigDel");
									else if (value.equalsIgnoreCase("83"))
										mAllMCUs.setValue(value + " : Vdd1.8V+/-8%");
									else
										mAllMCUs.setValue(value);
								} else if (_p_serie.equalsIgnoreCase("4")) {
									if (value.equalsIgnoreCase("01"))
										mAllMCUs.setValue(value + " : Perf+, pow.efficiency, connect+, Integration++");
									else if (value.equalsIgnoreCase("05"))
										mAllMCUs.setValue(value + " : Perf ++, connect++ (USB,I2S,ADC,DAC,...)");
									else if (value.equalsIgnoreCase("07"))
										mAllMCUs.setValue(value + " : 05+Ethernet+Camera Interface");
									else if (value.equalsIgnoreCase("15"))
										mAllMCUs.setValue(value + " : 05+Crypto");
									else if (value.equalsIgnoreCase("17"))
										mAllMCUs.setValue(value + " : 07+Crypto");
									else if (value.equalsIgnoreCase("27"))
										mAllMCUs.setValue(value + " : Perf+++, SDRAM IF, Graphical Accelerator");
									else if (value.equalsIgnoreCase("29"))
										mAllMCUs.setValue(value + " : 27+TFT LCD Controller");
									else if (value.equalsIgnoreCase("37"))
										mAllMCUs.setValue(value + " : 27+Crypto");
									else if (value.equalsIgnoreCase("39"))
										mAllMCUs.setValue(value + " : 29+Crypto");
									else
										mAllMCUs.setValue(value);
								} else

									mAllMCUs.setValue(value);

							} else if (_p_type.equalsIgnoreCase("L")) {
								Log.d("Seire", "===" + _p_serie);

								if (_p_serie.equalsIgnoreCase("0")) {
									if (value.endsWith("1"))
										mAllMCUs.setValue(value + " : Access Line");
									else if (value.equalsIgnoreCase("2"))
										mAllMCUs.setValue(value + " : USB Line");
									else if (value.equalsIgnoreCase("2"))
										mAllMCUs.setValue(value + " : USB and LCD line");
									else
										mAllMCUs.setValue(value);
								} else if (_p_serie.equalsIgnoreCase("1")) {
									if (value.equalsIgnoreCase("00"))
										mAllMCUs.setValue(value + " : Value line");
									else if (value.equalsIgnoreCase("51"))
										mAllMCUs.setValue(value + " : USB 2.0 FS+Analog 12-bit ADC & DAC");
									else if (value.equalsIgnoreCase("52"))
										mAllMCUs.setValue(value + " : 51+LCD");
									else if (value.equalsIgnoreCase("62"))
										mAllMCUs.setValue(value + " : 52+AES 128-bit");
									else
										mAllMCUs.setValue(value);
								} else

									mAllMCUs.setValue(value);

							} else
								mAllMCUs.setValue(value);

						} else if (_f_typeOfSTM.equalsIgnoreCase("STM8")) {

							if (_p_type.equalsIgnoreCase("A")) {

								if (_p_serie.equalsIgnoreCase("F")) {
									// STM8 A/F and several STM8 L and S branches match on the
									// first character only, so every code starting with that digit
									// gets the same label.
									if (value.startsWith("5"))
										mAllMCUs.setValue(value + " : CAN/LIN");
									else if (value.startsWith("6"))
										mAllMCUs.setValue(value + " : LIN Only");
									else
										mAllMCUs.setValue(value);

								}

								else if (_p_serie.equalsIgnoreCase("L")) {
									if (value.equalsIgnoreCase("31"))
										mAllMCUs.setValue(value + " : Standard Periph");
									else if (value.equalsIgnoreCase("3L"))
										mAllMCUs.setValue(value + " : LCD & Standard Periph");
									else
										mAllMCUs.setValue(value);
								}

								else
									mAllMCUs.setValue(value);
							}
							else if (_p_type.equalsIgnoreCase("L")) {

								if (_p_serie.equalsIgnoreCase("0")) {

									if (value.startsWith("5"))
										mAllMCUs.setValue(value + " : Value Line");
									else
										mAllMCUs.setValue(value);

								} else if (_p_serie.equalsIgnoreCase("1")) {
									if (value.equalsIgnoreCase("01"))
										mAllMCUs.setValue(value + " : Entry Line");
									else if (value.equalsIgnoreCase("51"))
										mAllMCUs.setValue(value + " : Performance Line - 12-bit ADC & DAC");
									else if (value.equalsIgnoreCase("52"))
										mAllMCUs.setValue(value + " : Performance Line - 12-bit ADC & DAC + LCD");
									else if (value.equalsIgnoreCase("62"))
										mAllMCUs.setValue(value + " : Performance Line - 12-bit ADC & DAC + AES");
									else
										mAllMCUs.setValue(value);
								}

								else
									mAllMCUs.setValue(value);
							}

							else if (_p_type.equalsIgnoreCase("S")) {

								if (_p_serie.equalsIgnoreCase("0")) {

									if (value.startsWith("0"))
										mAllMCUs.setValue(value + " : Value Line");
									else
										mAllMCUs.setValue(value);

								} else if (_p_serie.equalsIgnoreCase("1")) {
									if (value.startsWith("0"))
										mAllMCUs.setValue(value + " : Access Line - 16MHz");
									else
										mAllMCUs.setValue(value);
								} else if (_p_serie.equalsIgnoreCase("2")) {
									if (value.startsWith("0"))
										mAllMCUs.setValue(value + " : Performance Line - 24 MHz");
									else
										mAllMCUs.setValue(value);
								} else if (_p_serie.equalsIgnoreCase("9")) {
									if (value.equalsIgnoreCase("03"))
										mAllMCUs.setValue(value + " : Specific Line (extended features)");
									else
										mAllMCUs.setValue(value);
								} else

									mAllMCUs.setValue(value);

							} else
								mAllMCUs.setValue(value);
						} else
							mAllMCUs.setValue(value);

						// Added even when no label matched, so every code from the query appears
						// in the result.
						subFeatures.add(mAllMCUs);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				Log.d("Table - Package", "null");
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		this.close();
		return subFeatures;
	}

	/**
	 * The three filters are used with LIKE, so '%' and '_' in them act as SQL wildcards; quotes
	 * are doubled the same way as for the rpn prefix.
	 */
	public ArrayList<SFeatures> getSpecificFeaturesFromDescriptionTable(String rpnToSearchFor, String filterLayerA,
			String filterLayerB, String filterLayerC) {

		ArrayList<SFeatures> subFeaturesValues = new ArrayList<SFeatures>();
		ArrayList<SFeatures> subFeatures = new ArrayList<SFeatures>();
		// wildcard entry matching any type
		subFeaturesValues.add(new SFeatures("__", "*"));

		SFeatures mAllMCUs = null;

		this.openDataBase();
		try {

			String escapedRpn = String.valueOf(rpnToSearchFor).replace("'", "''");
			// LEFT JOIN keeps MCU rows that have no description row; their lineDescription comes
			// back NULL.
			String sql1 = "SELECT DISTINCT substr(rpn, length('" + escapedRpn + "')+1, 2) AS type, lineName, "
					+ "lineDescription FROM MCU AS M1 left JOIN  description AS M2 on type = M2.lineName WHERE rpn"
					+ " LIKE '" + escapedRpn + "%' AND familyName LIKE '"
					+ String.valueOf(filterLayerA).replace("'", "''")
					+ "' AND productTypeName LIKE '" + String.valueOf(filterLayerB).replace("'", "''")
					+ "' AND serieName LIKE '" + String.valueOf(filterLayerC).replace("'", "''") + "' ORDER BY type";

			Log.d("query", sql1 + "");

			Cursor cursor = null;

			try {
				cursor = this.selectCursorFromDBList(sql1, null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

				cursor.moveToFirst();
				int column1Index = cursor.getColumnIndexOrThrow("type");
				int column3Index = cursor.getColumnIndexOrThrow("lineDescription");
				try {
					if (cursor.getString(column1Index) != null) {
						mAllMCUs = new SFeatures();
						mAllMCUs.setKey(cursor.getString(column1Index));
						// On the first row a missing description leaves the value as the bare
						// code.
						if (cursor.getString(column3Index) != null)
							mAllMCUs.setValue(cursor.getString(column1Index) + " : "
									+ cursor.getString(column3Index));
						else
							mAllMCUs.setValue(cursor.getString(column1Index));
					}
					subFeaturesValues.add(mAllMCUs);

				} catch (Exception e) {
					e.printStackTrace();
				}

				while (cursor.moveToNext()) {
					int column1Index1 = cursor.getColumnIndexOrThrow("type");
					int column3Index1 = cursor.getColumnIndexOrThrow("lineDescription");
					try {
						if (cursor.getString(column1Index1) != null) {
							mAllMCUs = new SFeatures();
							mAllMCUs.setKey(cursor.getString(column1Index1));
							mAllMCUs.setValue(cursor.getString(column1Index1) + " : "
									+ cursor.getString(column3Index1));
						}
						subFeaturesValues.add(mAllMCUs);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				/**
				 * Get the Unique Keys
				 */
				String temp_key = "";
				SFeatures temp_;
				// Rows come sorted by type, and DISTINCT runs over type plus description columns,
				// so one code can occupy several adjacent rows; only the first of each run of
				// equal keys (ignoring case) is kept.
				for (int i = 0; i < subFeaturesValues.size(); i++) {

					String value = subFeaturesValues.get(i).getKey();

					// temp_key starts empty and the first entry is the "__" wildcard, so the first
					// element is always added.
					if (!value.equalsIgnoreCase(temp_key) && checkKey(subFeaturesValues, value)) {
						temp_ = subFeaturesValues.get(i);
						// This changes the object that is also held in subFeaturesValues; the
						// value becomes the key followed by " : ".
						temp_.setValue(temp_.getKey().concat(" : "));
						subFeatures.add(temp_);
					} else if (!value.equalsIgnoreCase(temp_key) || temp_key.length() == 0)
						subFeatures.add(subFeaturesValues.get(i));
					// Compared against the previous key only, so equal keys that are not adjacent
					// would each be added.
					temp_key = value;
				}

			} else {
				Log.d("Table - Package", "null");

			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		this.close();
		return subFeatures;
	}

}
