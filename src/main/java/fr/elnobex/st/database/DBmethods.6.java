package fr.elnobex.st.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import fr.elnobex.st.R;
import fr.elnobex.st.bean.ProductType;

import java.util.ArrayList;

/**
 * Queries that read MCU, family, description and product type data from the
 * database and return them as lists.
 */
public class DBmethods extends DBAdapter {

	/**
	 * Read only by getFamilyFromDescriptionTable, to resolve the hyphen string placed between
	 * family name and description.
	 */
	private Context mContext;

	// ************************** MCU TABLE STARTS
	// ************************//

	public ArrayList<String> getSearchedMCVsFromMCUTable(String query) {

		ArrayList<String> list = new ArrayList<String>();
		openDataBase();
		try {
			// retrieving mcu list, quotes escaped for the sql literal
			query = "SELECT RPN FROM MCU WHERE RPN LIKE '"
					+ String.valueOf(query).replace("'", "''")
					+ "%' ORDER BY RPN";
			Log.d("Query", "" + query);
			Cursor c = selectCursorFromDBList(query, null);
			// moveToFirst here already positions the cursor. The first row is read below, and the
			// loop reads the rest.
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {

				c.moveToFirst();

				int colRPN = c.getColumnIndexOrThrow("RPN");
				try {
					if (c.getString(colRPN) != null) {
						list.add(c.getString(colRPN));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (c.moveToNext()) {

					// filling mcu combobox values
					int colRPN_next = c.getColumnIndexOrThrow("RPN");
					try {
						if (c.getString(colRPN_next) != null) {
							list.add(c.getString(colRPN_next));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Log.d("Table - MCU", "null");
			}
			// The cursor is closed before the database is closed at the end.
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached after any Exception, since the catch above swallows it.
		close();

		return list;
	}

	// getting the distinct families of the mcu table
	public ArrayList<String> getMCUBasedOnFamily() {

		ArrayList<String> list = new ArrayList<String>();
		// The prompt entry always comes first, and the families follow in the order DISTINCT
		// returns them.
		list.add("Select STM");
		openDataBase();
		try {
			String MCU_query = "";
			MCU_query = "SELECT DISTINCT family FROM MCU";

			Log.d("Query", "" + MCU_query);
			Cursor c = selectCursorFromDBList(MCU_query, null);
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				c.moveToFirst();

				int colFmailyName = c
						.getColumnIndexOrThrow("family");
				try {
					if (c.getString(colFmailyName) != null) {
						list.add(c.getString(colFmailyName));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (c.moveToNext()) {

					// filling family combobox values
					int colFamilyName_next = c
							.getColumnIndexOrThrow("family");
					try {
						if (c.getString(colFamilyName_next) != null) {
							list.add(c.getString(colFamilyName_next));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Log.d("Table - MCU", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();

		return list;
	}

	// ************************ MCU TABLE ENDS ************************//

	// ******************* SPINNER OPERATIONS STARTS ******************//

	// retrieving family from table and fill in the family combobox
	public ArrayList<String> getFamilyFromDescriptionTable() {

		ArrayList<String> list = new ArrayList<String>();

		openDataBase();
		try {
			String query = "";

			// DISTINCT applies to the name and description pair, so a family with two different
			// descriptions appears twice.
			query = "SELECT DISTINCT familyName, familyDescription FROM description ORDER BY familyName";

			Log.d("Query", "" + query);
			Cursor c = selectCursorFromDBList(query, null);

			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				c.moveToFirst();

				int colFmailyName = c
						.getColumnIndexOrThrow("familyName");
				int colFamilyDescription = c
						.getColumnIndexOrThrow("familyDescription");
				try {
					// Blank or whitespace-only family names are skipped. A null description still
					// gets concatenated and shows as "null".
					if (c.getString(colFmailyName) != null
							&& !c.getString(colFmailyName).trim()
									.equals("")
							&& c.getString(colFmailyName).trim()
									.length() > 0) {
						list.add(c.getString(colFmailyName)
								+ " "
								+ mContext.getResources().getString(
										R.string.hyphen_symbol)
								+ " "
								+ c.getString(colFamilyDescription));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (c.moveToNext()) {

					// filling family combobox values
					int colFamilyName_next = c
							.getColumnIndexOrThrow("familyName");
					int colFamilyDescription_next = c
							.getColumnIndexOrThrow("familyDescription");
					try {
						if (c.getString(colFamilyName_next) != null
								&& !c.getString(colFamilyName_next)
										.trim().equals("")
								&& c.getString(colFamilyName_next)
										.trim().length() > 0) {
							list.add(c.getString(colFamilyName_next)
									+ " "
									+ mContext.getResources()
											.getString(
													R.string.hyphen_symbol)
									+ " "
									+ c.getString(colFamilyDescription_next));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Log.d("Table - description", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();

		return list;
	}

	// ************************* SPINNER OPERATIONS ENDS
	// ********************************//

	// retrieving product type from mcu table and description table and fill in
	// the combobox
	public ArrayList<ProductType> getProductTypeFromDescriptionTable(
			String searchtext) {

		ProductType productType;
		ArrayList<ProductType> list = new ArrayList<ProductType>();
		// The "_" / "*" entry is always first, even when the query returns no rows.
		list.add(new ProductType("_", "*"));

		openDataBase();
		try {
			String query = "";

			// quotes escaped for the sql literal
			String escapedText = String.valueOf(searchtext).replace("'", "''");

			// The type is the single character right after the search prefix. For the text "AB"
			// and rpn "ABC12", length('AB')+1 = 3, so substr gives "C". An rpn equal to the prefix
			// yields an empty type.
			query = "SELECT DISTINCT substr(rpn, "
					+ "length('"
					+ escapedText
					+ "')"
					+ "+1, 1) AS type, productTypeName, "
					+ "productTypeDescription "
					+ "FROM MCU AS M1 "
					+ "left JOIN  description AS M2 on type = M2.productTypeName "
					+ "WHERE rpn LIKE '" + escapedText + "%' "
					+ "ORDER BY type";

			Log.d("query", "" + query);
			Cursor c = null;
			try {
				c = selectCursorFromDBList(query, null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				c.moveToFirst();

				productType = new ProductType();

				int colFmailyName = c
						.getColumnIndexOrThrow("type");

				int colFamilyDescription = c
						.getColumnIndexOrThrow("productTypeDescription");
				try {
					if (c.getString(colFmailyName) != null) {
						productType.setName(c.getString(colFmailyName));
						// A description stored as the text "null" counts as missing, just like a
						// SQL NULL, and the value falls back to the bare letter.
						if ((c.getString(colFamilyDescription) != null && !"null"
								.equals(c.getString(colFamilyDescription)))) {
							// Entries read "letter : description", for example "C : some
							// description".
							productType.setValue(c
									.getString(colFmailyName)
									+ " : "
									+ c.getString(colFamilyDescription));
						} else {
							productType.setValue(c
									.getString(colFmailyName));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Added even when the type is null, in which case this method sets neither name
				// nor value.
				list.add(productType);

				while (c.moveToNext()) {

					productType = new ProductType();

					// filling product type combobox values
					int colFamilyName_next = c
							.getColumnIndexOrThrow("type");
					int colFamilyDescription_next = c
							.getColumnIndexOrThrow("productTypeDescription");
					try {
						if (c.getString(colFamilyName_next) != null) {
							productType.setName(c
									.getString(colFamilyName_next));
							if ((c.getString(colFamilyDescription_next) != null && !"null"
									.equals(c.getString(colFamilyDescription_next)))) {
								productType
										.setValue(c
												.getString(colFamilyName_next)
												+ " : "
												+ c.getString(colFamilyDescription_next));
							} else {
								productType.setValue(c
										.getString(colFamilyName_next));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					list.add(productType);
				}
			} else {
				Log.d("Table - Package", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();
		return list;
	}

	// retrieving product type from mcu table and description table and fill in
	// the combobox
	public ArrayList<ProductType> getProductTypeFromDescriptionTableAndMCU(
			String searchtext) {

		ProductType productType = null;
		ArrayList<ProductType> list = new ArrayList<ProductType>();
		ArrayList<String> MAINLIST = new ArrayList<String>();

		list.add(new ProductType("_", "*"));

		openDataBase();
		try {

			// quotes escaped for the sql literal
			String escapedText = String.valueOf(searchtext).replace("'", "''");

			// STEP 1 : QUERY TO ACCESS THE FIRST VALUE OF MCU
			String query1 = "";
			// Uses the same next-character extraction as getProductTypeFromDescriptionTable. Only
			// the distinct letters are kept, and descriptions are looked up per letter below.
			query1 = "SELECT DISTINCT substr(rpn, " + "length('" + escapedText
					+ "')" + "+1, 1) AS type " + "FROM MCU " + "WHERE rpn LIKE '"
					+ escapedText + "%' " + "ORDER BY type";

			// STEP 1 : FILLING AN ARRAY WITH FIRST MCU VALUES
			Log.d("query", "" + query1);
			Cursor c = null;
			try {
				c = selectCursorFromDBList(query1, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {

				c.moveToFirst();

				int colFmailyName = c.getColumnIndexOrThrow("type");
				try {
					if (c.getString(colFmailyName) != null) {
						// collecting the product type letters
						MAINLIST.add(c.getString(colFmailyName));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (c.moveToNext()) {

					productType = new ProductType();
					int colFamilyName_next = c
							.getColumnIndexOrThrow("type");
					try {
						if (c.getString(colFamilyName_next) != null) {
							// collecting the product type letters
							MAINLIST.add(c.getString(colFamilyName_next));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Log.d("Table - Package", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}

			// STEP 2 : RETRIEVING THE PRODUCTTYPEDESCRIPTION BASED ON THE FIRST
			// VALUES OF MCU
			for (int i = 0; i < MAINLIST.size(); i++) {
				try {
					String query2 = "";

					// LIKE without wildcards compares the whole value, but in SQLite it is
					// case-insensitive for ASCII. Only familyName gets the escaped text.
					query2 = "SELECT DISTINCT productTypeDescription FROM description WHERE productTypeName LIKE '"
							+ MAINLIST.get(i)
							+ "' "
							+ "AND familyName LIKE '"
							+ escapedText + "'";

					c = null;
					try {
						c = selectCursorFromDBList(query2, null);
						productType = new ProductType();
						productType.setName(MAINLIST.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (c != null && c.getCount() > 0 && c.moveToFirst()) {
						c.moveToFirst();

						int colFamilyDescription = c
								.getColumnIndexOrThrow("productTypeDescription");
						try {
							if ((c.getString(colFamilyDescription) != null && !"null"
									.equals(c.getString(colFamilyDescription)))) {
								productType.setValue(MAINLIST.get(i)
										+ " : "
										+ c.getString(colFamilyDescription));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// The bare letter is used only when no description row exists. A row whose
						// description is null or "null" leaves the value unset here.
						productType.setValue(MAINLIST.get(i));
						Log.d("Table - Package", "null");
					}
					if (c != null && !c.isClosed()) {
						c.close();
					}
					list.add(productType);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();
		return list;
	}

	// retrieving product type from mcu table and fill in the combobox
	public ArrayList<ProductType> getMCUBasedOnProductType(String searchtext) {

		ProductType productType;
		ArrayList<ProductType> list = new ArrayList<ProductType>();
		list.add(new ProductType("_", "*"));

		openDataBase();
		try {
			// quotes escaped for the sql literal
			String escapedText = String.valueOf(searchtext).replace("'", "''");

			String MCU_query = "";
			MCU_query = "SELECT DISTINCT substr(rpn, " + "length('" + escapedText
					+ "')" + "+1, 1) AS type " + "FROM MCU " + "WHERE rpn LIKE '"
					+ escapedText + "%' " + "ORDER BY type";

			Log.d("query", "" + MCU_query);
			Cursor c = null;
			try {
				c = selectCursorFromDBList(MCU_query, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {

				c.moveToFirst();

				productType = new ProductType();

				int colFmailyName = c.getColumnIndexOrThrow("type");
				try {

					String temp_check = "";
					if (c.getString(colFmailyName) != null) {
						temp_check = c.getString(colFmailyName);
						productType
								.setName(c.getString(colFmailyName));
					}
					// temp_check stays "" when the type is null, so these comparisons never see
					// null. The letters map to fixed labels regardless of case, and any other
					// letter is shown as is.
					if (temp_check.equalsIgnoreCase("F")) {
						productType.setValue(temp_check + " : "
								+ "Foundation");
					} else if (temp_check.equalsIgnoreCase("L")) {
						productType.setValue(temp_check + " : "
								+ "Ultra-low power");
					} else if (temp_check.equalsIgnoreCase("A")) {
						productType.setValue(temp_check + " : "
								+ "Automotive");
					} else if (temp_check.equalsIgnoreCase("S")) {
						productType.setValue(temp_check + " : "
								+ "Mainstream");
					} else {
						productType.setValue(temp_check);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				list.add(productType);

				while (c.moveToNext()) {

					productType = new ProductType();

					// filling product type combobox values
					int colFamilyName_next = c
							.getColumnIndexOrThrow("type");
					try {

						String temp_check = "";
						if (c.getString(colFamilyName_next) != null) {
							temp_check = c
									.getString(colFamilyName_next);
							productType.setName(c
									.getString(colFamilyName_next));
						}
						if (temp_check.equalsIgnoreCase("F")) {
							productType.setValue(temp_check + " : "
									+ "Foundation");
						} else if (temp_check.equalsIgnoreCase("L")) {
							productType.setValue(temp_check + " : "
									+ "Ultra-low power");
						} else if (temp_check.equalsIgnoreCase("A")) {
							productType.setValue(temp_check + " : "
									+ "Automotive");
						} else if (temp_check.equalsIgnoreCase("S")) {
							productType.setValue(temp_check + " : "
									+ "Mainstream");
						} else {
							productType.setValue(temp_check);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					list.add(productType);
				}
			} else {
				Log.d("Table - Package", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();
		return list;
	}

	// getting the distinct values of a column of the mcu table for a family
	public ArrayList<String> getSearchedMCVsBasedOnFamily(String select,
			String family, String where, String orderBy) {

		ArrayList<String> list = new ArrayList<String>();

		// A blank first entry is always present.
		list.add("");

		openDataBase();
		try {
			String MCU_query = "";

			// quotes escaped for the sql literal
			MCU_query = "SELECT DISTINCT " + select + " FROM MCU WHERE family LIKE '"
					+ String.valueOf(family).replace("'", "''")
					+ "' ORDER BY " + select;
			Log.d("Query", "" + MCU_query);
			Cursor c = selectCursorFromDBList(MCU_query, null);
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				c.moveToFirst();

				int colFmailyName = c.getColumnIndexOrThrow(select);
				try {
					if (c.getString(colFmailyName) != null) {
						list.add(c.getString(colFmailyName));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (c.moveToNext()) {

					// filling mcu combobox values
					int colFamilyName_next = c
							.getColumnIndexOrThrow(select);
					try {
						if (c.getString(colFamilyName_next) != null) {
							list.add(c.getString(colFamilyName_next));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Log.d("Table - MCU", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();

		return list;
	}

	// getting the values of the given column for the given query
	public ArrayList<String> getSearchedMCVsBasedOnQuery(String query, String column) {

		ArrayList<String> list = new ArrayList<String>();

		// A blank first entry is always present. The "0" filter below counts it in list.size().
		list.add("");

		openDataBase();
		try {
			Log.d("Query", "" + query);

			// The query runs as given. column must name a column of its result, or
			// getColumnIndexOrThrow fails and only the blank entry is returned.
			Cursor c = selectCursorFromDBList(query, null);

			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				c.moveToFirst();

				int colFmailyName = c.getColumnIndexOrThrow(column);
				try {
					if (c.getString(colFmailyName) != null) {
						list.add(c.getString(colFmailyName));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (c.moveToNext()) {

					// filling mcu combobox values
					int colFamilyName_next = c
							.getColumnIndexOrThrow(column);
					try {
						if (c.getString(colFamilyName_next) != null) {
							list.add(c.getString(colFamilyName_next));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// A "0" entry is dropped only when there is at least one other real value besides
				// the leading blank. For ["", "0", "64"] this gives ["", "64"], while ["", "0"] is
				// kept. remove(Object) drops only the first "0". The "ethernet" column keeps its
				// "0".
				if (!column.equals("ethernet") && list.size() > 2) {
					if (list.contains("0")) {
						list.remove("0");
					}
				}
			} else {
				Log.d("Table - MCU", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();

		return list;
	}

	// checking whether the TYPE column of the query result enables a field
	public boolean getSearchedMCVsBooleansToEnable(String query) {
		// Stays false when the query fails or returns no rows.
		boolean valueToReturn = false;

		openDataBase();
		try {
			Log.d("Query", "" + query);

			Cursor c = selectCursorFromDBList(query, null);
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				// With exactly one row, the TYPE text decides. Boolean.valueOf is true only for
				// "true" in any case, and a null TYPE gives false. Two or more rows always give
				// true, and no rows give false.
				if (c.getCount() == 1) {
					if (c.getString(c.getColumnIndexOrThrow("TYPE")) != null) {
						valueToReturn = Boolean.valueOf(c.getString(c
								.getColumnIndexOrThrow("TYPE")));
					}
				} else {
					valueToReturn = true;
				}
			} else {
				Log.d("Table - MCU", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();

		return valueToReturn;
	}

	// getting list of boolean field value based on the selected value of
	// spinner for file storage
	public ArrayList<Boolean> getSearchedMCVsBooleanFileldsToEnable(String query) {

		ArrayList<Boolean> list = new ArrayList<Boolean>();

		openDataBase();
		try {
			Log.d("Query", "" + query);

			Cursor c = selectCursorFromDBList(query, null);
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				c.moveToFirst();

				try {
					if (c.getString(c.getColumnIndexOrThrow("TYPE")) != null) {
						// Any text other than "true" becomes false. Rows with a null TYPE are
						// skipped, so the list can be shorter than the row count.
						list.add(Boolean.valueOf(c.getString(c
								.getColumnIndexOrThrow("TYPE"))));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (c.moveToNext()) {

					try {
						if (c.getString(c
								.getColumnIndexOrThrow("TYPE")) != null) {
							list.add(Boolean.valueOf(c.getString(c
									.getColumnIndexOrThrow("TYPE"))));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Log.d("Table - MCU", "null");
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		close();

		return list;
	}

}
