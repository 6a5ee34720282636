package fr.elnobex.st.database;
import android.database.Cursor;
import android.util.Log;
import fr.elnobex.st.bean.ProductType;
import fr.elnobex.st.bean.Serie;

import java.util.ArrayList;

public class DBmethods extends DBAdapter {
	
	/**
	 * Returns the URL of the first datasheet file linked to the given MCU, or an empty string when
	 * there is none or any step throws.
	 */
	public String getSingleDataSheetFromFiles(String idMcu) {
		
		String dataSheetPath = "";
		
		openDataBase();
		
		try {
			
			// idMcu is matched with LIKE, so '%' or '_' in it act as wildcards and several MCUs
			// can match; ORDER BY name makes the first row, and so the returned URL, the same on
			// every call.
			String IdMCUQuery = "SELECT URL FROM mcu_file AS M1 JOIN files AS M2 WHERE M1.idFile = M2.id_file AND M1.idMcu LIKE ? AND type = 'Datasheet' ORDER BY name";
			Log.d("query", ""+IdMCUQuery);
			Cursor fileCursor = selectCursorFromDBList(IdMCUQuery, new String[] { idMcu });
			
			// The count and moveToFirst checks leave the cursor on a real row; an empty result
			// keeps the "" set above.
			if (fileCursor != null && fileCursor.getCount() > 0 && fileCursor.moveToFirst()) {
				
				fileCursor.moveToFirst();
				int url = fileCursor.getColumnIndexOrThrow("URL");
								
				try {
					if(fileCursor.getString(url) != null) {
						dataSheetPath = fileCursor.getString(url);
					}
				} catch(Exception e) {e.printStackTrace(); }	
			}
			else {
				Log.d("Table - files", "null");
			}
			
			// The cursor is closed before close() releases the database, and this runs on every
			// path the inner catch lets through.
			if (fileCursor != null && !fileCursor.isClosed()) {
				fileCursor.close();
				fileCursor = null;
			}
	
		} catch(Exception e) {e.printStackTrace();}
		
		// Exceptions inside the try are caught, so the database is closed on failure too.
		close();
		
		return dataSheetPath;
	}
	
	/**
	 * Builds one ProductType per stm_product_type row whose stm_type equals the argument exactly;
	 * no rows or a failed query give an empty list, never null.
	 */
	public ArrayList<ProductType> getSeletedStm_product_type(String selectedSTMType) {
		
		ArrayList<ProductType> arrayListProductType = new ArrayList<ProductType>();
		
		openDataBase();
		
		try {
			
			String IdMCUQuery = "SELECT stm, product_type, product_name FROM stm_product_type WHERE stm_type = ?";
			Log.d("query", ""+IdMCUQuery);
			Cursor familyCursor = null;
			
			try {
				familyCursor = selectCursorFromDBList(IdMCUQuery, new String[] { selectedSTMType });
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			if (familyCursor != null && familyCursor.getCount() > 0 && familyCursor.moveToFirst()) {
				
				familyCursor.moveToFirst();
				ProductType productType = new ProductType();
				
				int idColumn = familyCursor.getColumnIndexOrThrow("stm");
				int value = familyCursor.getColumnIndexOrThrow("product_type");
				int name = familyCursor.getColumnIndexOrThrow("product_name");
								
				// Each field group has its own try so that a failure reading one column still lets
				// the others fill; the row is added either way, with the failed fields unset.
				try {
					if(familyCursor.getString(idColumn) != null) {
						productType.setId(familyCursor.getString(idColumn));
					}
				} catch(Exception e) {e.printStackTrace(); }
				try {
					// product_type goes into the name and product_name into the value.
					if(familyCursor.getString(value) != null) {
						productType.setName(familyCursor.getString(value));
					}
					if(familyCursor.getString(name) != null) {
						productType.setValue(familyCursor.getString(name));
					}
				} catch(Exception e) {e.printStackTrace(); }
				
				arrayListProductType.add(productType);
			
				// The first row was handled above, so this loop starts from the second one.
				while(familyCursor.moveToNext()) {
	
					ProductType productType2 = new ProductType();
					
					int idColumnNext = familyCursor.getColumnIndexOrThrow("stm");
					int valueNext = familyCursor.getColumnIndexOrThrow("product_type");
					int nameNext = familyCursor.getColumnIndexOrThrow("product_name");
	
					try {
						if(familyCursor.getString(idColumnNext) != null) {
							productType2.setId(familyCursor.getString(idColumnNext));
						}
					} catch(Exception e) {e.printStackTrace(); }
					try {
						if(familyCursor.getString(valueNext) != null) {
							productType2.setName(familyCursor.getString(valueNext));
						}
						if(familyCursor.getString(nameNext) != null) {
							productType2.setValue(familyCursor.getString(nameNext));
						}
					} catch(Exception e) {e.printStackTrace(); }
					
					arrayListProductType.add(productType2);
				}
			}
			else {
				Log.d("Table - Package", "null");
			}
			
			if (familyCursor != null && !familyCursor.isClosed()) {
				familyCursor.close();
				familyCursor = null;
			}

		} catch(Exception e) {e.printStackTrace();}
		
		close();
		
		return arrayListProductType;
	}
	
	/**
	 * Builds one Serie per stm_serie row whose product_type equals the argument; serie_key fills
	 * the name and serie_value the value.
	 */
	public ArrayList<Serie> getSeletedStm_serie(String selectedProductType) {
		
		ArrayList<Serie> arrayListSerie = new ArrayList<Serie>();
		
		openDataBase();
		
		try {
			
			String IdMCUQuery = "SELECT serie, serie_key, serie_value FROM stm_serie WHERE product_type = ?";
			Log.d("query", ""+IdMCUQuery);
			Cursor familyCursor = null;
			
			try {
				familyCursor = selectCursorFromDBList(IdMCUQuery, new String[] { selectedProductType });
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			if (familyCursor != null && familyCursor.getCount() > 0 && familyCursor.moveToFirst()) {
				
				familyCursor.moveToFirst();
				Serie serie = new Serie();
				
				int idColumn = familyCursor.getColumnIndexOrThrow("serie");
				int name = familyCursor.getColumnIndexOrThrow("serie_key");
				int value = familyCursor.getColumnIndexOrThrow("serie_value");
								
				try {
					if(familyCursor.getString(idColumn) != null) {
						serie.setId(familyCursor.getString(idColumn));
					}
				} catch(Exception e) {e.printStackTrace(); }
				try {
					if(familyCursor.getString(name) != null) {
						serie.setName(familyCursor.getString(name));
					}
					if(familyCursor.getString(value) != null) {
						serie.setValue(familyCursor.getString(value));
					}
				} catch(Exception e) {e.printStackTrace(); }
				
				arrayListSerie.add(serie);
			
				while(familyCursor.moveToNext()) {
	
					Serie serie2 = new Serie();
					
					int idColumnNext = familyCursor.getColumnIndexOrThrow("serie");
					int nameNext = familyCursor.getColumnIndexOrThrow("serie_key");
					int valueNext = familyCursor.getColumnIndexOrThrow("serie_value");
	
					try {
						if(familyCursor.getString(idColumnNext) != null) {
							serie2.setId(familyCursor.getString(idColumnNext));
						}
					} catch(Exception e) {e.printStackTrace(); }
					try {
						if(familyCursor.getString(nameNext) != null) {
							serie2.setName(familyCursor.getString(nameNext));
						}
						if(familyCursor.getString(valueNext) != null) {
							serie2.setValue(familyCursor.getString(valueNext));
						}
					} catch(Exception e) {e.printStackTrace(); }
					
					arrayListSerie.add(serie2);
				}
			}
			else {
				Log.d("Table - Package", "null");
			}
			
			if (familyCursor != null && !familyCursor.isClosed()) {
				familyCursor.close();
				familyCursor = null;
			}

		} catch(Exception e) {e.printStackTrace();}
		
		close();
		
		return arrayListSerie;
	}
	
	/**
	 * Lists each distinct character that follows mcuSubString in the rpn column, labelled for
	 * display, after a fixed first entry.
	 */
	public ArrayList<Serie> getMCUBasedOnSerie(String mcuSubString) {
		
		ArrayList<Serie> arrayListSerie = new ArrayList<Serie>();
		
		// This ("_", "*") entry is always at index 0, so the list is never empty, even when the
		// query fails.
		arrayListSerie.add(new Serie("_", "*"));
		
		openDataBase();
		
		try {
			// substr takes the single character right after the prefix. For prefix "STM32F"
			// (length 6) and rpn "STM32F103C8", it reads position 7, giving "1". The prefix is
			// bound twice: once for its length and once as a LIKE pattern with '%' appended.
			String packageQuery = "SELECT DISTINCT substr(rpn, length(?)+1, 1) AS type FROM MCU WHERE rpn LIKE ? || '%' ORDER BY type";
			Log.d("query", ""+packageQuery);
			Cursor packageCursor = null;
			
			try {
				packageCursor = selectCursorFromDBList(packageQuery, new String[] { mcuSubString, mcuSubString });
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			if (packageCursor != null && packageCursor.getCount() > 0 && packageCursor.moveToFirst()) {
				
				packageCursor.moveToFirst();
				Serie serie = new Serie();
				
				int typeIndex = packageCursor.getColumnIndexOrThrow("type");
				
				try {
					// Starting from "" keeps the equalsIgnoreCase checks below from seeing null; a
					// null character leaves the name unset and the value "".
					String value = "";
					if(packageCursor.getString(typeIndex) != null) {
						value = packageCursor.getString(typeIndex);
						serie.setName(packageCursor.getString(typeIndex));
					}
					
					// "STM8A" and "STM8S" are tested only inside the "STM8" branch. Any other
					// prefix, or a character with no label, gets the bare character as its value.
					if(mcuSubString.contains("STM8")) {
						if(mcuSubString.contains("STM8A")) {
							if(value.equalsIgnoreCase("F")) {
								serie.setValue(value + " : Flash");	
							}
							else if(value.equalsIgnoreCase("L")) {
								serie.setValue(value + " : Low Power");	
							}
							else {
								serie.setValue(value);
							}
						} else if(mcuSubString.contains("STM8S")) {
							if(value.equalsIgnoreCase("0")) {
								serie.setValue(value + " : Value Line");	
							}
							else if(value.equalsIgnoreCase("1")) {
								serie.setValue(value + " : Access Line");	
							}
							else if(value.equalsIgnoreCase("2")) {
								serie.setValue(value + " : Performance Line");	
							}
							else if(value.equalsIgnoreCase("9")) {
								serie.setValue(value + " : Specific Line");	
							}
							else {
								serie.setValue(value);
							}
						}
						else {
							serie.setValue(value);
						}
					}
					else if(mcuSubString.contains("STM32")) {
						
						if(value.equalsIgnoreCase("0")) {
							serie.setValue(value + " : Entry");
						}
						else if(value.equalsIgnoreCase("1")) {
							serie.setValue(value + " : Mainstream");	
						}
						else if(value.equalsIgnoreCase("2")) {
							serie.setValue(value + " : Hi Perf");	
						}
						else if(value.equalsIgnoreCase("3")) {
							serie.setValue(value + " : Analog/DSP");	
						}
						else if(value.equalsIgnoreCase("4")) {
							serie.setValue(value + " : Hi Perf/DSP");	
						}
						else {
							serie.setValue(value);
						}						
					}
					else {
						serie.setValue(value);
					}
				} catch(Exception e) {e.printStackTrace(); }
				
				arrayListSerie.add(serie);
			
				while(packageCursor.moveToNext()) {
					
					Serie serie2 = new Serie();
					
					int typeIndexNext = packageCursor.getColumnIndexOrThrow("type");
					
					try {
						String valueNext = "";
						if(packageCursor.getString(typeIndexNext) != null) {
							valueNext = packageCursor.getString(typeIndexNext);
							serie2.setName(packageCursor.getString(typeIndexNext));
						}
						if(mcuSubString.contains("STM8")) {
							if(mcuSubString.contains("STM8A")) {
								if(valueNext.equalsIgnoreCase("F")) {
									serie2.setValue(valueNext + " : Flash");	
								}
								else if(valueNext.equalsIgnoreCase("L")) {
									serie2.setValue(valueNext + " : Low Power");	
								}
								else {
									serie2.setValue(valueNext);
								}
							} else if(mcuSubString.contains("STM8S")) {
								if(valueNext.equalsIgnoreCase("0")) {
									serie2.setValue(valueNext + " : Value Line");	
								}
								else if(valueNext.equalsIgnoreCase("1")) {
									serie2.setValue(valueNext + " : Access Line");	
								}
								else if(valueNext.equalsIgnoreCase("2")) {
									serie2.setValue(valueNext + " : Performance Line");	
								}
								else if(valueNext.equalsIgnoreCase("9")) {
									serie2.setValue(valueNext + " : Specific Line");	
								}
								else {
									serie2.setValue(valueNext);
								}
							}
							else {
								serie2.setValue(valueNext);
							}
						}
						else if(mcuSubString.contains("STM32")) {
							
							if(valueNext.equalsIgnoreCase("0")) {
								serie2.setValue(valueNext + " : Entry");
							}
							else if(valueNext.equalsIgnoreCase("1")) {
								serie2.setValue(valueNext + " : Mainstream");	
							}
							else if(valueNext.equalsIgnoreCase("2")) {
								serie2.setValue(valueNext + " : Hi Perf");	
							}
							else if(valueNext.equalsIgnoreCase("3")) {
								serie2.setValue(valueNext + " : Analog/DSP");	
							}
							else if(valueNext.equalsIgnoreCase("4")) {
								serie2.setValue(valueNext + " : Hi Perf/DSP");	
							}
							else {
								serie2.setValue(valueNext);
							}						
						}
						else {
							serie2.setValue(valueNext);
						}						
					} catch(Exception e) {e.printStackTrace(); }
					
					arrayListSerie.add(serie2);
				}
			}
			else {
				Log.d("Table - Package", "null");
			}
			
			if (packageCursor != null && !packageCursor.isClosed()) {
				packageCursor.close();
				packageCursor = null;
			}

		} catch(Exception e) {e.printStackTrace();}
		
		close();
		
		return arrayListSerie;
	}
	
	/**
	 * Like getMCUBasedOnSerie, but the label text comes from the description table through a
	 * single LEFT JOIN on the extracted character instead of fixed strings.
	 */
	public ArrayList<Serie> getSerieFromDescriptionTable(String mcuSubString, String selectedFamilyName, String selectedProductTypeName) {
		
		ArrayList<Serie> arrayListSerie = new ArrayList<Serie>();
		
		arrayListSerie.add(new Serie("_", "*"));
		
		openDataBase();
		
		try {
			// ON type = M2.serieName compares against the one-character alias computed in the
			// select list. DISTINCT applies to the whole row, so one character with two
			// descriptions yields two entries.
			String packageQuery = "SELECT DISTINCT substr(rpn, length(?)+1, 1) AS type, serieName, serieDescription FROM MCU AS M1 left JOIN description AS M2 on type = M2.serieName " +
								  "WHERE rpn LIKE ? || '%' AND familyName LIKE ? AND productTypeName LIKE ? ORDER BY type";
			
			Log.d("query", ""+packageQuery);
			Cursor packageCursor = null;
			
			try {
				packageCursor = selectCursorFromDBList(packageQuery, new String[] { mcuSubString, mcuSubString, selectedFamilyName, selectedProductTypeName });
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			if (packageCursor != null && packageCursor.getCount() > 0 && packageCursor.moveToFirst()) {
				
				packageCursor.moveToFirst();
				Serie serie = new Serie();
				
				int typeIndex = packageCursor.getColumnIndexOrThrow("type");
				int serieDescriptionIndex = packageCursor.getColumnIndexOrThrow("serieDescription");
				
				try {
					if(packageCursor.getString(typeIndex) != null) {
						serie.setName(packageCursor.getString(typeIndex));
						// Without a description the value is the bare character; when the
						// character itself is null, neither name nor value is set.
						if(packageCursor.getString(serieDescriptionIndex) != null) {
							serie.setValue(packageCursor.getString(typeIndex) + " : " + packageCursor.getString(serieDescriptionIndex));
						} else {
							serie.setValue(packageCursor.getString(typeIndex));
						}
					}
				} catch(Exception e) {e.printStackTrace(); }
				arrayListSerie.add(serie);
			
				while(packageCursor.moveToNext()) {
					
					Serie serie2 = new Serie();
					
					int typeIndexNext = packageCursor.getColumnIndexOrThrow("type");
					int serieDescriptionIndexNext = packageCursor.getColumnIndexOrThrow("serieDescription");
					
					try {
						if(packageCursor.getString(typeIndexNext) != null) {
							serie2.setName(packageCursor.getString(typeIndexNext));
							if(packageCursor.getString(serieDescriptionIndexNext) != null) {
								serie2.setValue(packageCursor.getString(typeIndexNext) + " : " + packageCursor.getString(serieDescriptionIndexNext));
							} else {
								serie2.setValue(packageCursor.getString(typeIndexNext));
							}
						}
					} catch(Exception e) {e.printStackTrace(); }
					
					arrayListSerie.add(serie2);
				}
			}
			else {
				Log.d("Table - Package", "null");
			}
			
			if (packageCursor != null && !packageCursor.isClosed()) {
				packageCursor.close();
				packageCursor = null;
			}

		} catch(Exception e) {e.printStackTrace();}
		
		close();
		
		return arrayListSerie;
	}
	
	/**
	 * Works in two passes: first it collects the distinct characters after the prefix, then it
	 * looks up each one's description with its own query. The MCU filter does not depend on the
	 * family or product type.
	 */
	public ArrayList<Serie> getSerieFromDescriptionTableAndMCUAsIndependentQuery(String mcuSubString, String selectedFamilyName, String selectedProductTypeName) {
		
		ArrayList<Serie> arrayListSerie = new ArrayList<Serie>();
		
		arrayListSerie.add(new Serie("_", "*"));
		
		// Holds the characters from the first pass in ORDER BY order; null characters are skipped,
		// so no entry is added for them.
		ArrayList<String> serieNames = new ArrayList<String>();
		
		openDataBase();
		
		try {
			String packageQuery = "SELECT DISTINCT substr(rpn, length(?)+1, 1) AS type FROM MCU WHERE " +
								  "rpn LIKE ? || '%' ORDER BY type";
			
			Log.d("query", ""+packageQuery);
			Cursor packageCursor = null;
			
			try {
				packageCursor = selectCursorFromDBList(packageQuery, new String[] { mcuSubString, mcuSubString });
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			if (packageCursor != null && packageCursor.getCount() > 0 && packageCursor.moveToFirst()) {
				
				packageCursor.moveToFirst();
				String serieName = "";
				
				int typeIndex = packageCursor.getColumnIndexOrThrow("type");
				
				try {
					if(packageCursor.getString(typeIndex) != null) {
						serieName = packageCursor.getString(typeIndex);
						serieNames.add(serieName);
					}
				} catch(Exception e) {e.printStackTrace(); }
			
				while(packageCursor.moveToNext()) {
					
					String serieName2 = "";
					
					int typeIndexNext = packageCursor.getColumnIndexOrThrow("type");
					
					try {
						if(packageCursor.getString(typeIndexNext) != null) {
							serieName2 = packageCursor.getString(typeIndexNext);
							serieNames.add(serieName2);
						}
					} catch(Exception e) {e.printStackTrace(); }
				}
				
				Log.d("temp", ""+serieNames);
			}
			else {
				Log.d("Table - Package", "null");
			}
			
			if (packageCursor != null && !packageCursor.isClosed()) {
				packageCursor.close();
				packageCursor = null;
			}
			
			// Each serie gets its description from the description table when one matches
			
			Serie serie = null;
			
			try {
				// Runs one description query per collected character, so the cost grows with the
				// number of distinct characters.
				for(int j = 0; j < serieNames.size(); j++) {
					
					String packageQuery2 = "SELECT DISTINCT serieDescription FROM description WHERE serieName LIKE ? AND familyName LIKE ? " +
										   "AND productTypeName LIKE ?";
					
					Cursor packageCursor2 = null;
					
					try {
						packageCursor2 = selectCursorFromDBList(packageQuery2, new String[] { serieNames.get(j), selectedFamilyName, selectedProductTypeName });
						serie = new Serie();
						serie.setName(serieNames.get(j));
					} catch(Exception e) {
						e.printStackTrace();
					}
					
					try {
						if (packageCursor2 != null && packageCursor2.getCount() > 0 && packageCursor2.moveToFirst()) {
							
							packageCursor2.moveToFirst();
							
							int serieDescriptionIndex = packageCursor2.getColumnIndexOrThrow("serieDescription");
							
							try {
								// A description stored as the text "null" is treated the same as a
								// missing one. Only the first returned description is used, even
								// if DISTINCT leaves several.
								if(packageCursor2.getString(serieDescriptionIndex) != null && !"null".equals(packageCursor2.getString(serieDescriptionIndex))) {
									serie.setValue(serieNames.get(j) + " : " + packageCursor2.getString(serieDescriptionIndex));
								}
							} catch(Exception e) {e.printStackTrace(); }
						}
						else {
							// When no description row matches, the value is the bare character.
							serie.setValue(serieNames.get(j));
							Log.d("Table - Package", "null");
						}	
						
						if (packageCursor2 != null && !packageCursor2.isClosed()) {
							packageCursor2.close();
							packageCursor2 = null;
						}
						
						// An entry is added for every character whose description lookup did not
						// throw.
						arrayListSerie.add(serie);
					}
					catch(Exception e) {e.printStackTrace();}
				}	
			}
			catch(Exception e) {e.printStackTrace();}
		
		} catch(Exception e) {e.printStackTrace();}
		
		close();	
		
		return arrayListSerie;
	}
	

}
