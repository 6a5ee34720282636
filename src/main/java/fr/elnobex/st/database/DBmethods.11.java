package fr.elnobex.st.database;
import android.database.Cursor;
import android.util.Log;
import fr.elnobex.st.bean.MemoryValue;
import fr.elnobex.st.bean.PinCount;
import fr.elnobex.st.bean.SFeatures;

import java.util.ArrayList;

/**
	 * The Class DBmethods. This class provides methods to retrieve features of
	 * mcu and its description
	 */
	public class DBmethods extends DBAdapter {

		
		/**
		 * Gets the line name Query result from MCU & Description tables 
		 *
		 * @param rpn the mcu part number 
		 * @param familyName mcu family name
		 * @param productTypeName mcu product type name
		 * @param serieName mcu serie name
		 * @return the mcu line names and descriptions
		 */
		public ArrayList<SFeatures> getLineFromMCUAndDescriptionTableASIndepentQuery(
				String rpn, String familyName, String productTypeName,
				String serieName) {
			// Returns the "__" placeholder followed by one entry per line name, each valued "name
			// : description", or just the name when no description row matches. If the first query
			// fails or finds nothing, the result is empty and has no placeholder, unlike the other
			// lookups here. A null argument becomes the text "null" through String.valueOf and is
			// matched as that text.
			String lineDescriptionValue = "";
			ArrayList<SFeatures> featuresList = new ArrayList<SFeatures>();
			ArrayList<SFeatures> finalArray = new ArrayList<SFeatures>();
			featuresList.add(new SFeatures("__", "*"));
			ArrayList<String> lineNamesArray = new ArrayList<String>();
			openDataBase();
			try {

				// single quotes are doubled so the values stay inside the SQL literals
				String safeRpn = String.valueOf(rpn).replace("'", "''");
				String safeFamilyName = String.valueOf(familyName).replace("'", "''");
				String safeProductTypeName = String.valueOf(productTypeName).replace("'", "''");
				String safeSerieName = String.valueOf(serieName).replace("'", "''");

				// substr starts right after the typed prefix and keeps two characters. For a
				// prefix "AB" (length 2) and a stored rpn "ABCDE", it reads from position 3 and
				// yields "CD". A stored rpn equal to the prefix yields an empty string, not null.
				String getLineQuery = "SELECT DISTINCT substr(rpn, length('"
						+ safeRpn + "')+1, 2) AS type FROM MCU WHERE rpn LIKE '"
						+ safeRpn + "%' ORDER BY type";
				Log.d("query", "" + getLineQuery);
				Cursor lineCursor = null;
				try {
					lineCursor = selectCursorFromDBList(getLineQuery, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (lineCursor != null && lineCursor.getCount() > 0
						&& lineCursor.moveToFirst()) {
					lineCursor.moveToFirst();
					int type = lineCursor.getColumnIndexOrThrow("type");

					try {
						// A row whose read throws is logged and skipped, and the loop goes on with
						// the next row.
						if (lineCursor.getString(type) != null) {
							lineNamesArray.add(lineCursor.getString(type));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					while (lineCursor.moveToNext()) {

						int type2 = lineCursor.getColumnIndexOrThrow("type");
						try {

							if (lineCursor.getString(type2) != null) {
								lineNamesArray.add(lineCursor.getString(type2));
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					SFeatures description = null;
					for (int n = 0; n < lineNamesArray.size(); n++) {
						try {
							String lineName = lineNamesArray.get(n);
							// Only quotes are doubled, so '%' or '_' in any value still act as
							// LIKE wildcards. LIKE also compares ASCII letters without regard to
							// case.
							String lineDescriptionQuery = "SELECT DISTINCT lineDescription FROM description WHERE lineName LIKE '"
									+ lineName.replace("'", "''")
									+ "' AND familyName LIKE '"
									+ safeFamilyName
									+ "' AND productTypeName LIKE '"
									+ safeProductTypeName
									+ "' AND serieName LIKE '"
									+ safeSerieName + "'";

							Cursor descriptionCursor = null;
							try {
								descriptionCursor = selectCursorFromDBList(
										lineDescriptionQuery, null);

								description = new SFeatures();
								description.setKey(lineName);

							} catch (Exception e1) {
								e1.printStackTrace();
							}

							if (descriptionCursor != null
									&& descriptionCursor.getCount() > 0
									&& descriptionCursor.moveToFirst()) {
								descriptionCursor.moveToFirst();
								int lineDescription = descriptionCursor
										.getColumnIndexOrThrow("lineDescription");
								try {
									if (descriptionCursor
											.getString(lineDescription) != null
											&& descriptionCursor
													.getString(lineDescription) != "null") {
										// Only the first description row is used, even when
										// several distinct ones match.
										lineDescriptionValue = lineName
												+ " : "
												+ descriptionCursor
														.getString(lineDescription);

										description
												.setValue(lineDescriptionValue);
									}

								} catch (Exception e) {
									e.printStackTrace();
								}

							} else {
								// With no matching description the value is the bare line name,
								// without the " : " separator.
								description.setValue(lineName);
								Log.d("Table - Package", "null");
							}

							if (descriptionCursor != null
									&& !descriptionCursor.isClosed()) {
								descriptionCursor.close();
							}

							featuresList.add(description);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// check the list & eliminate the duplicates
					String fillKey = "";
					// Keys compare ignoring case. Of a run of consecutive equal keys only the
					// first entry is kept, and a key met again after a different key is kept
					// again. The placeholder comes first while fillKey is still empty, so it is
					// always copied.
					for (int n = 0; n < featuresList.size(); n++) {
						String key = featuresList.get(n).getKey();
						// When checkKey sees the key at least twice before the list's last
						// element, the kept entry's value is reset to "key : " and its description
						// is dropped.
						if (!key.equalsIgnoreCase(fillKey) && checkKey(featuresList, key)) {
							SFeatures feature = featuresList.get(n);
							feature.setValue(feature.getKey() + " : ");
							finalArray.add(feature);
						} else if (!key.equalsIgnoreCase(fillKey)
								|| fillKey.length() == 0) {
							finalArray.add(featuresList.get(n));
						}
						fillKey = key;
					}
				} else {
					Log.d("Table - Package", "null");
				}

				if (lineCursor != null && !lineCursor.isClosed()) {
					lineCursor.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Every exception after opening is caught, so the database is closed once the try has
			// been entered.
			close();

			return finalArray;
		}

		/**
		 * Checks whether the key is found at least twice in the list before
		 * its last element.
		 *
		 * @param featuresList the features list
		 * @param key the key
		 * @return true, if the key was found twice before the last element
		 */
		public boolean checkKey(ArrayList<SFeatures> featuresList, String key){
			// count is tested before the current element is matched, so a second match on the last
			// element is not enough. For keys ["a","b","a"] and "a" the result is false. For
			// ["a","a","b"] it is true.
			int count = 0;
			for (int n = 0; n < featuresList.size(); n++) {
				if(count > 1) return true;
				if(featuresList.get(n).getKey().equalsIgnoreCase(key)){
					count++;
				}
			
			}
			return false;
		}

		/**
		 * Gets the STM32 Family-Type-Serie Query result from MCU table
		 *
		 * @param rpn the mcu part number 
		 * @return the seleted stm pin counter value
		 */
		public ArrayList<PinCount> getSeletedStm_PinCount(String rpn) {
			// The "_" placeholder is always first, even when the query fails or finds nothing.
			ArrayList<PinCount> pinsCount = new ArrayList<PinCount>();

			pinsCount.add(new PinCount("_", "*"));

			openDataBase();
			try {

				// single quotes are doubled so the value stays inside the SQL literals
				String safeRpn = String.valueOf(rpn).replace("'", "''");
				// This takes one character after the prefix. The inner join keeps only types that
				// have a pin_count row. DISTINCT applies to the type/value pair, so a type with
				// several values gives several entries.
				String query = "SELECT DISTINCT substr(rpn, length('" + safeRpn
						+ "')+1, 1) AS type, value FROM MCU JOIN pin_count"
						+ " AS M2 ON type  = key WHERE rpn LIKE '" + safeRpn
						+ "%' ORDER BY type";
				Log.d("query", "" + query);
				Cursor cursor = null;
				try {
					cursor = selectCursorFromDBList(query, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					cursor.moveToFirst();
					PinCount description = new PinCount();

					int type = cursor.getColumnIndexOrThrow("type");
					int value = cursor.getColumnIndexOrThrow("value");

					try {
						if (cursor.getString(type) != null) {
							description.setKey(cursor.getString(type));
						}
						if (cursor.getString(value) != null) {
							description.setValue(cursor.getString(value));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					pinsCount.add(description);

					while (cursor.moveToNext()) {
						description = new PinCount();
						int type2 = cursor.getColumnIndexOrThrow("type");
						int value2 = cursor.getColumnIndexOrThrow("value");
						try {
							if (cursor.getString(type2) != null) {
								description.setKey(cursor.getString(type2));
							}
							if (cursor.getString(value2) != null) {
								description.setValue(cursor.getString(value2));
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						pinsCount.add(description);
					}
				} else {
					Log.d("Table - Package", "null");
				}

				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			close();

			return pinsCount;
		}

		/**
		 * Gets the pin counter Query result from MCU & Description tables
		 *
		 * @param rpn the mcu part number 
		 * @param familyName the mcu family name
		 * @param productTypeName the mcu product type name
		 * @param serieName the mcu serie name
		 * @param lineName the mcu line name
		 * @return the pin count mcu part number 
		 */
		public ArrayList<PinCount> getPinCountFromDescriptionTable(String rpn,
				String familyName, String productTypeName, String serieName,
				String lineName) {
			ArrayList<PinCount> pinsCount = new ArrayList<PinCount>();
			PinCount pinCount;
			pinsCount.add(new PinCount("_", "*"));
			openDataBase();
			try {

				// single quotes are doubled so the value stays inside the SQL literals
				String safeRpn = String.valueOf(rpn).replace("'", "''");
				// The left join keeps types with no matching description, and their value is left
				// unset. DISTINCT covers the whole selected row, so one type appears once per
				// distinct description.
				String query = "SELECT DISTINCT substr(rpn, length('"
						+ safeRpn
						+ "')+1, 1) AS type, pinCountName"
						+ ", pinCountDescription FROM MCU"
						+ " AS M1 left JOIN  description"
						+ " AS M2 on type = M2.pinCountName WHERE rpn LIKE '"
						+ safeRpn + "%' ORDER BY type";
				Log.d("query", "" + query);
				Cursor cursor = null;
				try {
					cursor = selectCursorFromDBList(query, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					cursor.moveToFirst();
					pinCount = new PinCount();
					int type = cursor.getColumnIndexOrThrow("type");
					int value = cursor
							.getColumnIndexOrThrow("pinCountDescription");
					try {
						if (cursor.getString(type) != null) {
							pinCount.setKey(cursor.getString(type));
						}

						if (cursor.getString(value) != null) {
							pinCount.setValue(cursor.getString(value));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					pinsCount.add(pinCount);

					while (cursor.moveToNext()) {
						pinCount = new PinCount();
						int type2 = cursor.getColumnIndexOrThrow("type");
						int value2 = cursor
								.getColumnIndexOrThrow("pinCountDescription");
						try {
							if (cursor.getString(type2) != null) {
								pinCount.setKey(cursor.getString(type2));
							}
							if (cursor.getString(value2) != null) {
								pinCount.setValue(cursor.getString(value2));
							}

						} catch (Exception e) {

							e.printStackTrace();
						}
						pinsCount.add(pinCount);
					}
				} else {
					Log.d("Table - Package", "null");
				}

				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			close();

			return pinsCount;
		}

		
		
		/**
		 * Gets the pin counter Query from MCU table & its Memo value from Description Table
		 *
		 * @param rpn the mcu part number 
		 * @param familyName the mcu family name
		 * @param productTypeName the mcu product type name
		 * @param serieName the mcu serie name
		 * @param lineName the mcu line name
		 * @return the pin count mcu part number as a individual value
		 */
		public ArrayList<PinCount> getPinCountFromDescriptionTableAsAsIndividualValue(String rpn,
				String familyName, String productTypeName, String serieName,
				String lineName) {
			// Makes one entry per distinct type, keyed by the type. Its value is the first
			// description matching that type and the given family, product type, serie and line
			// names.
			ArrayList<PinCount> pinsCount = new ArrayList<PinCount>();
			ArrayList<String> temp = new ArrayList<String>();
			pinsCount.add(new PinCount("_", "*"));
			openDataBase();
			try {

				// single quotes are doubled so the values stay inside the SQL literals
				String safeRpn = String.valueOf(rpn).replace("'", "''");
				String safeFamilyName = String.valueOf(familyName).replace("'", "''");
				String safeProductTypeName = String.valueOf(productTypeName).replace("'", "''");
				String safeSerieName = String.valueOf(serieName).replace("'", "''");
				String safeLineName = String.valueOf(lineName).replace("'", "''");

				String query = "SELECT DISTINCT substr(rpn, length('"
						+ safeRpn
						+ "')+1, 1) AS type"
						+ " FROM MCU"
						+ " WHERE rpn LIKE '"
						+ safeRpn
						+ "%' ORDER BY type";
				Log.d("query", "" + query);
				Cursor cursor = null;
				try {
					cursor = selectCursorFromDBList(query, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}


				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					cursor.moveToFirst();
					
					int type = cursor.getColumnIndexOrThrow("type");
					
					try {
						if (cursor.getString(type) != null) {
							temp.add(cursor.getString(type));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					while (cursor.moveToNext()) {
					
						int type2 = cursor.getColumnIndexOrThrow("type");
						try {
							if (cursor.getString(type2) != null) {
								temp.add(cursor.getString(type2));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				Log.d("temp", "" + temp);
					// the type cursor is replaced by the description cursors below
					cursor.close();
					for (int n = 0; n < temp.size(); n++) {
						try {
							PinCount pinCountDescription = new PinCount();
							String pin = temp.get(n);
							// The key is set before the query, so an entry is still added, with no
							// value, when the query fails or matches nothing.
							pinCountDescription.setKey(pin);
							// Only the first row is read, so ORDER BY programMemoryName decides
							// which of several descriptions is taken.
							String pinCountQuery = "SELECT DISTINCT pinCountDescription FROM description"
									+ " WHERE pinCountName LIKE '"
									+ pin.replace("'", "''")
									+ "' AND familyName LIKE '"
									+ safeFamilyName
									+ "' AND productTypeName LIKE '"
									+ safeProductTypeName
									+ "' AND serieName LIKE '"
									+ safeSerieName
									+ "' AND lineName LIKE '"
									+ safeLineName
									+ "' ORDER BY programMemoryName";
							Log.d("query", "" + pinCountQuery);
							try {
								cursor = selectCursorFromDBList(pinCountQuery,
										null);
								if (cursor != null) {
									if (cursor.getCount() > 0
											&& cursor.moveToFirst()) {
										cursor.moveToFirst();
										int value = cursor
												.getColumnIndexOrThrow("pinCountDescription");
										try {
											if (cursor.getString(value) != null) {
												pinCountDescription
														.setValue(cursor
																.getString(value));
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}

								}

							} catch (Exception ex) {
								ex.printStackTrace();
							}
							// Each description cursor is closed here, before the next query
							// replaces it in the same variable.
							if (cursor != null && !cursor.isClosed()) {
								cursor.close();
							}

							pinsCount.add(pinCountDescription);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				} else {
					Log.d("Table - Package", "null");
				}

				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			close();

			return pinsCount;
		}

		/**
		 * Gets the STM32 memory type Query result from MCU table
		 *
		 * @param rpn the mcu part number 
		 * @return seleted stmMemory type
		 */
		public ArrayList<MemoryValue> getSeletedStm_MemorySize(String rpn) {
			ArrayList<MemoryValue> memoryTypeList = new ArrayList<MemoryValue>();

			memoryTypeList.add(new MemoryValue("_", "*"));

			openDataBase();
			try {

				// single quotes are doubled so the value stays inside the SQL literals
				String safeRpn = String.valueOf(rpn).replace("'", "''");
				// This has the same shape as the pin-count lookup. It takes one character after
				// the prefix, joins to memory_size on that character, and gives one entry per
				// distinct type/value pair after the "_" placeholder.
				String query = "SELECT DISTINCT substr(rpn, length('" + safeRpn
						+ "')+1, 1) AS type, " + "value FROM MCU JOIN memory_size"
						+ " AS M2 ON type  = key WHERE rpn LIKE '" + safeRpn
						+ "%' ORDER BY type";
				Log.d("query", "" + query);
				Cursor cursor = null;
				try {
					cursor = selectCursorFromDBList(query, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					cursor.moveToFirst();
					MemoryValue memoryValue = new MemoryValue();
					int type = cursor.getColumnIndexOrThrow("type");
					int value = cursor.getColumnIndexOrThrow("value");
					try {
						if (cursor.getString(type) != null) {
							memoryValue.setKey(cursor.getString(type));
						}

						if (cursor.getString(value) != null) {
							memoryValue.setValue(cursor.getString(value));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					memoryTypeList.add(memoryValue);

					while (cursor.moveToNext()) {
						memoryValue = new MemoryValue();
						int type2 = cursor.getColumnIndexOrThrow("type");
						int value2 = cursor.getColumnIndexOrThrow("value");

						try {
							if (cursor.getString(type2) != null) {
								memoryValue.setKey(cursor.getString(type2));
							}
							if (cursor.getString(value2) != null) {
								memoryValue.setValue(cursor.getString(value2));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						memoryTypeList.add(memoryValue);
					}
				} else {
					Log.d("Table - Package", "null");
				}

				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			close();

			return memoryTypeList;
		}

		/**
		 * Gets the memory filed Query result from MCU & Description tables
		 *
		 * @param rpn the mcu part number
		 * @return the memory from description table
		 */
		public ArrayList<MemoryValue> getMemoryFromDescriptionTable(String rpn) {
			ArrayList<MemoryValue> memoryList = new ArrayList<MemoryValue>();
			memoryList.add(new MemoryValue("_", "*"));
			openDataBase();
			try {

				// single quotes are doubled so the value stays inside the SQL literals
				String safeRpn = String.valueOf(rpn).replace("'", "''");
				// The left join on programMemoryName keeps types without a description, with the
				// value unset. One type appears once per distinct description.
				String query = "SELECT DISTINCT substr(rpn, length('"
						+ safeRpn
						+ "')+1, 1) AS type, programMemoryName"
						+ ", programMemoryDescription FROM MCU"
						+ " AS M1 left JOIN  description"
						+ " AS M2 on type = M2.programMemoryName WHERE rpn LIKE '"
						+ safeRpn + "%' ORDER BY type";
				Log.d("query", "" + query);
				Cursor cursor = null;
				try {
					cursor = selectCursorFromDBList(query, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					cursor.moveToFirst();
					MemoryValue memoryValue = new MemoryValue();
					int type = cursor.getColumnIndexOrThrow("type");
					int value = cursor
							.getColumnIndexOrThrow("programMemoryDescription");

					try {
						if (cursor.getString(type) != null) {
							memoryValue.setKey(cursor.getString(type));
						}
						if (cursor.getString(value) != null) {
							memoryValue.setValue(cursor.getString(value));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					memoryList.add(memoryValue);

					while (cursor.moveToNext()) {
						memoryValue = new MemoryValue();
						int type2 = cursor.getColumnIndexOrThrow("type");
						int value2 = cursor
								.getColumnIndexOrThrow("programMemoryDescription");
						try {
							if (cursor.getString(type2) != null) {
								memoryValue.setKey(cursor.getString(type2));
							}
							if (cursor.getString(value2) != null) {
								memoryValue.setValue(cursor.getString(value2));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						memoryList.add(memoryValue);
					}
				} else {
					Log.d("Table - Package", "null");
				}

				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			close();

			return memoryList;
		}
}
