package fr.elnobex.st.database;

import android.database.Cursor;
import android.util.Log;
import fr.elnobex.st.bean.SavedSearch;

import java.util.ArrayList;
import java.util.Collections;

public class DBmethods extends DBAdapter {

	public ArrayList<String> getAssociatedColumnListFromEvaluationBoard(String myQuery){
		ArrayList<String> array = new ArrayList<String>();
		// The blank first entry is always present, so the list is never empty: no rows or a failed
		// query gives [""], and each TYPE follows in cursor order, duplicates kept.
		array.add("");
	    openDataBase();
		try {   
				Log.d("Query", ""+myQuery);
		    	Cursor evaluationBoardCursor = selectCursorFromDBList(myQuery, null);  
		    	// moveToFirst has already run in this condition, so the call below only places the
		    	// cursor on the first row again.
		    	if(evaluationBoardCursor != null && evaluationBoardCursor.getCount() > 0 && evaluationBoardCursor.moveToFirst()){  
		    		evaluationBoardCursor.moveToFirst();
		    		String type = "";
		    		int type_INDEX = evaluationBoardCursor.getColumnIndexOrThrow("TYPE");
					try {
						type = evaluationBoardCursor.getString(type_INDEX);
						if(type != null)
							array.add(type);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					while(evaluationBoardCursor.moveToNext()){
						int type_INDEX2 = evaluationBoardCursor.getColumnIndexOrThrow("TYPE");
						try {
							type = evaluationBoardCursor.getString(type_INDEX2);
							if(type != null)
								array.add(type);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Only with more than two entries, so at least two TYPE values besides the
					// leading blank, is one "0" dropped. remove(Object) takes out the first "0"
					// only, so ["", "0", "A", "0"] becomes ["", "A", "0"], while ["", "0"] stays
					// as it is.
					if(array.size()>2){
						if(array.contains("0"))
							array.remove("0");
					}
		    	}
		        else 
		        	Log.d("Table - evaluationBoard", "null");
		    	// The cursor is closed before the database, and on an early exception the outer
		    	// catch skips this step.
		    	if (evaluationBoardCursor != null && !evaluationBoardCursor.isClosed())
		    		evaluationBoardCursor.close();
		    	
	    } catch (Exception e) { 
			e.printStackTrace();
		}
		close();
		return array;
	}

	/**
	 * This works like the associated-column lookup but keeps every "0".
	 */
	public ArrayList<String> getToolTypeColumnListFromEvaluationBoard(String myQuery){
		ArrayList<String> array = new ArrayList<String>();
		array.add("");
	    openDataBase();
		try {   
				Log.d("Query", ""+myQuery);
		    	Cursor evaluationBoardCursor = selectCursorFromDBList(myQuery, null);  
		    	if(evaluationBoardCursor != null && evaluationBoardCursor.getCount() > 0 && evaluationBoardCursor.moveToFirst()){  
		    		evaluationBoardCursor.moveToFirst();
		    		String type = "";
		    		int type_INDEX = evaluationBoardCursor.getColumnIndexOrThrow("TYPE");
					try {
						type = evaluationBoardCursor.getString(type_INDEX);
						if(type != null)
							array.add(type);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					while(evaluationBoardCursor.moveToNext()){
						int type_INDEX2 = evaluationBoardCursor.getColumnIndexOrThrow("TYPE");
						try {
							type = evaluationBoardCursor.getString(type_INDEX2);
							if(type != null)
								array.add(type);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
		    	}
		        else 
		        	Log.d("Table - evaluationBoard", "null");
		    	if (evaluationBoardCursor != null && !evaluationBoardCursor.isClosed())
		    		evaluationBoardCursor.close();
		    	
	    } catch (Exception e) { 
			e.printStackTrace();
		}
		close();
		return array;
	}

	/**
	 * Unlike the String variants, this list has no leading blank. Boolean.valueOf yields true only
	 * for "true" in any case, so any other text, such as "1", becomes false.
	 */
	public ArrayList<Boolean> getAssociatedBooleanColumnListFromEvaluationBoard(String myQuery){
		ArrayList<Boolean> array = new ArrayList<Boolean>();
	    openDataBase();
		try {   
				Log.d("Query", ""+myQuery);
		    	Cursor evaluationBoardCursor = selectCursorFromDBList(myQuery, null);  
		    	if(evaluationBoardCursor != null && evaluationBoardCursor.getCount() > 0 && evaluationBoardCursor.moveToFirst()){  
		    		evaluationBoardCursor.moveToFirst();
		    		String type = "";
		    		try {
						type = evaluationBoardCursor.getString(evaluationBoardCursor.getColumnIndexOrThrow("TYPE"));
						if(type != null)
							array.add(Boolean.valueOf(evaluationBoardCursor.getString(evaluationBoardCursor.getColumnIndexOrThrow("TYPE"))));
					} catch (Exception e) {
						e.printStackTrace();
					}
					while(evaluationBoardCursor.moveToNext()){
						try {
							type = evaluationBoardCursor.getString(evaluationBoardCursor.getColumnIndexOrThrow("TYPE"));
							if(type != null)
								array.add(Boolean.valueOf(evaluationBoardCursor.getString(evaluationBoardCursor.getColumnIndexOrThrow("TYPE"))));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
		    	}
		        else 
		        	Log.d("Table - evaluationBoard", "null");
		    	if (evaluationBoardCursor != null && !evaluationBoardCursor.isClosed())
		    		evaluationBoardCursor.close();
		    	
	    } catch (Exception e) { 
			e.printStackTrace();
		}
		close();
		return array;
	}

	/**
	 * This empties evaluationBoard completely and has no catch, so a failing query propagates to
	 * the caller.
	 */
	public void deleteEvaluationBoardTable() {
		openDataBase();
		String myQuery = "DELETE FROM evaluationBoard";
		Log.d("QUERY", myQuery);
		execQuery(myQuery);
		close();
	}

	// Distinct non-zero first value and distinct following values, sorted ascending
	public ArrayList<Double> getRangeValueAsDoubleDataFromEvolutionOfSelectedColumn(String myQuery) {
		ArrayList<Double> array = new ArrayList<Double>();
	    openDataBase();
		try {   
				Log.d("Query", ""+myQuery);
		    	Cursor MCUCursor = selectCursorFromDBList(myQuery, null);  
		    	if(MCUCursor != null && MCUCursor.getCount() > 0 && MCUCursor.moveToFirst()){  
		    		MCUCursor.moveToFirst();
		    		int value_INDEX = MCUCursor.getColumnIndexOrThrow("value");
					try {
						if(MCUCursor.getString(value_INDEX) != null){
							// A zero is skipped only in the first row. Later rows are checked only
							// against the list, so rows "3", "0", "3" give [0.0, 3.0], and rows
							// "0", "2.5", "1", "2.5" give [1.0, 2.5].
							if(Double.parseDouble(MCUCursor.getString(value_INDEX)) != 0)
								array.add(Double.parseDouble(MCUCursor.getString(value_INDEX)));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					while(MCUCursor.moveToNext()){
						int value_INDEX2 = MCUCursor.getColumnIndexOrThrow("value");
						try {
							// A null or non-numeric value is skipped for that row alone, because
							// parseDouble throws inside the per-row catch.
							if(MCUCursor.getString(value_INDEX2) != null)
								if(!array.contains(Double.parseDouble(MCUCursor.getString(value_INDEX2))))
									array.add(Double.parseDouble(MCUCursor.getString(value_INDEX2)));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The list is sorted only after every row is read, so the distinct check above
					// sees values in cursor order.
					Collections.sort(array);
		    	}
		        else 
		        	Log.d("Table - MCU", "null");
		    	if (MCUCursor != null && !MCUCursor.isClosed())
		    		MCUCursor.close();
		    	
	    } catch (Exception e) { 
			e.printStackTrace();
		}
		close();
		return array;
	}

	/********************* ADD TO SAVED SEARCH TABLE *********************/
	public boolean addSavedSearchToSearchTable(String selectedCategory, String selectedCriterias, long timeStamp, boolean isConnected) {
		boolean success = true;
		openDataBase();
		try {
			// Single quotes are doubled so the values stay inside their SQL literals. A null
			// argument becomes the text "null" through String.valueOf, and the timestamp is stored
			// as a quoted literal.
			String myQuery = "INSERT INTO saved_search(name, options, timestamp) VALUES ('" + String.valueOf(selectedCategory).replace("'", "''") + "','" + String.valueOf(selectedCriterias).replace("'", "''") + "','" + timeStamp + "')";
			Log.d("QUERY", myQuery);
			execQuery(myQuery);
		} catch (Exception e) {
			close();
			e.printStackTrace();
			success = false;
		}
		close();
		return success;
	}

	public ArrayList<SavedSearch> getSavedSearchListFromSavedTable() {
		ArrayList<SavedSearch> array = new ArrayList<SavedSearch>();
	    openDataBase();
		try {   
				// Rows come back oldest timestamp first. Only a failure to open the cursor leaves
				// the list empty.
				String myQuery = "SELECT name, options, timestamp from saved_search order by timestamp";
				Log.d("Query", ""+myQuery);
		    	Cursor saved_searchCursor = selectCursorFromDBList(myQuery, null);  
		    	if(saved_searchCursor != null && saved_searchCursor.getCount() > 0 && saved_searchCursor.moveToFirst()){  
		    		saved_searchCursor.moveToFirst();
		    		int saved_searchName_INDEX = saved_searchCursor.getColumnIndexOrThrow("name");
		    		int options_INDEX = saved_searchCursor.getColumnIndexOrThrow("options");
		    		int timeStamp_INDEX = saved_searchCursor.getColumnIndexOrThrow("timestamp");
					try {
						SavedSearch savedSearch = new SavedSearch();
						if(saved_searchCursor.getString(saved_searchName_INDEX) != null){
							savedSearch.setName(saved_searchCursor.getString(saved_searchName_INDEX));
						}
						if(saved_searchCursor.getString(options_INDEX) != null){
							savedSearch.setOptions(saved_searchCursor.getString(options_INDEX));
						}
						if(saved_searchCursor.getString(timeStamp_INDEX) != null){
							// A timestamp that is not a whole number throws here, so that row is
							// left out of the list rather than added without it.
							savedSearch.setTimestamp(Long.parseLong(saved_searchCursor.getString(timeStamp_INDEX)));
						}
						// Null name or options leave those fields unset on the bean, and the row
						// is still added.
						array.add(savedSearch);
					} catch (Exception e) {
						e.printStackTrace();
					}
					while(saved_searchCursor.moveToNext()){
						int saved_searchName_INDEX2 = saved_searchCursor.getColumnIndexOrThrow("name");
						int options_INDEX2 = saved_searchCursor.getColumnIndexOrThrow("options");
						try {
							SavedSearch savedSearch = new SavedSearch();
							if(saved_searchCursor.getString(saved_searchName_INDEX2) != null){
								savedSearch.setName(saved_searchCursor.getString(saved_searchName_INDEX2));
							}
							if(saved_searchCursor.getString(options_INDEX2) != null){
								savedSearch.setOptions(saved_searchCursor.getString(options_INDEX2));
							}
							// timeStamp_INDEX is taken from the first row and reused, since column
							// positions are the same for every row.
							if(saved_searchCursor.getString(timeStamp_INDEX) != null){
								savedSearch.setTimestamp(Long.parseLong(saved_searchCursor.getString(timeStamp_INDEX)));
							}
							array.add(savedSearch);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
		    	}
		        else 
		        	Log.d("Table - saved_search", "null");
		    	if (saved_searchCursor != null && !saved_searchCursor.isClosed())
		    		saved_searchCursor.close();
		    	
	    } catch (Exception e) { 
			e.printStackTrace();
		}
		close();
		return array;
	}
	public ArrayList<String> getListOfSavedSearchNamesFromSavedSearchTable() {
		ArrayList<String> array = new ArrayList<String>();
	    openDataBase();
		try {   
				String myQuery = "SELECT name, options from saved_search";
				Log.d("Query", ""+myQuery);
		    	Cursor saved_searchCursor = selectCursorFromDBList(myQuery, null);  
		    	if(saved_searchCursor != null && saved_searchCursor.getCount() > 0 && saved_searchCursor.moveToFirst()){  
		    		saved_searchCursor.moveToFirst();
		    		String saved_searchName_INDEX = "";
		    		int saved_searchName_INDEX2 = saved_searchCursor.getColumnIndexOrThrow("name");
					try {
						saved_searchName_INDEX = saved_searchCursor.getString(saved_searchName_INDEX2);
						if(saved_searchName_INDEX != null)
							array.add(saved_searchCursor.getString(saved_searchName_INDEX2));
					} catch (Exception e) {
						e.printStackTrace();
					}
					while(saved_searchCursor.moveToNext()){
						int saved_searchName_INDEX3 = saved_searchCursor.getColumnIndexOrThrow("name");
						try {
							saved_searchName_INDEX = saved_searchCursor.getString(saved_searchName_INDEX3);
							if(saved_searchName_INDEX != null)
								array.add(saved_searchCursor.getString(saved_searchName_INDEX3));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
		    	}
		        else 
		        	Log.d("Table - saved_search", "null");
		    	if (saved_searchCursor != null && !saved_searchCursor.isClosed())
		    		saved_searchCursor.close();
		    	
	    } catch (Exception e) { 
			e.printStackTrace();
		}
		close();
		return array;
	}
	/**
	 * Every row carrying this name gets the new options, and no row changes when the name is
	 * absent.
	 */
	public boolean updateSavedSearchRelaedOptionsTable(String savedSearchName, String options) {
		boolean success = true;
		openDataBase();
		try {
			String myQuery = "Update saved_search SET options='"+String.valueOf(options).replace("'", "''")+"' where name = '"+String.valueOf(savedSearchName).replace("'", "''")+"'";
			Log.d("QUERY", myQuery);
			execQuery(myQuery);
		} catch (Exception e) {
			close();
			e.printStackTrace();
			success = false;
		}
		close();
		return success;
	}
	/**
	 * Every row with this exact name is removed.
	 */
	public void deleteSavedSearchRecordBasedOnName(String name) {
		openDataBase();
		String myQuery = "delete FROM saved_search where name = '" + String.valueOf(name).replace("'", "''") + "'";
		Log.d("QUERY", myQuery);
		execQuery(myQuery);
		close();
	}
	/**
	 * This returns true when at least one row has the given name.
	 */
	public boolean chucksavedSearchRecodExistInSaved_searchTable(String savedSearchName) {
		boolean success = false;
		openDataBase();
		String sQuery = "SELECT * FROM saved_search WHERE name = '" + String.valueOf(savedSearchName).replace("'", "''") + "'";
		Cursor mCursor = selectCursorFromDBList(sQuery, null);
		if (mCursor != null) {
			if (mCursor.getCount() > 0) {
				if (mCursor.moveToFirst()) {
					success = true;
				}
			}
		}
		close();
		return success;
	}
	/********************* FAVORITES_EVALUTION TABLE *********************/
	public boolean addFavoriteEvalutionBoard(String name) {
			boolean success = true;
			openDataBase();
			try {
				// This literal is wrapped in double quotes, so double quotes are doubled here,
				// unlike the single-quoted lookups and deletes on this table.
				String myQuery = "INSERT INTO favorites_evalution (favorites)VALUES(\"" + String.valueOf(name).replace("\"", "\"\"") + "\")";
				Log.d("QUERY", myQuery);
				execQuery(myQuery);
			} catch (Exception e) {
				close();
				e.printStackTrace();
				success = false;
			}
			close();
			return success;
		}
	/**
	 * This returns true when at least one favorite equals the given name.
	 */
	public boolean getFavEvalutionBoardExist(String favoriteEvalutionName) {
		boolean success = false;
		openDataBase();
		String sQuery = "SELECT * FROM favorites_evalution WHERE favorites = '" + String.valueOf(favoriteEvalutionName).replace("'", "''") + "'";
		Cursor mCursor = selectCursorFromDBList(sQuery, null);
		if (mCursor != null) {
			if (mCursor.getCount() > 0) {
				if (mCursor.moveToFirst()) {
					success = true;
				}
			}
		}
		close();
		return success;
	}
	public void deleteFavEvalutionBoard(String name) {
		openDataBase();
		String myQuery = "delete FROM favorites_evalution where favorites = '" + String.valueOf(name).replace("'", "''") + "'";
		Log.d("QUERY", myQuery);
		execQuery(myQuery);
		close();
	}
	/********************* DOWNLOADS TABLE *********************/
	public void deleteDownloadedDocument(String fileId) {
		openDataBase();
		// The file id is compared as a quoted text literal, so it matches only if the column holds
		// the same text.
		String myQuery = "delete FROM downloads where _Did_file = '" + String.valueOf(fileId).replace("'", "''") + "'";
		Log.d("QUERY", myQuery);
		execQuery(myQuery);
		close();
	}
}
