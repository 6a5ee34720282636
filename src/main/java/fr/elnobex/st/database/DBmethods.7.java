package fr.elnobex.st.database;

import android.database.Cursor;
import android.util.Log;
import fr.elnobex.st.bean.Pack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Each method takes or builds a raw SQL string, reads one named column row by row, and swallows
 * every exception with a stack trace, so callers get an empty list, an empty map or a zero instead
 * of an error. All methods except getPackagesOfSelectedFamilyAsOpenDb open the database at the
 * start and close it before returning.
 */
public class DBmethods extends DBAdapter {

    /*
     * getting the min value from mcu table for selected column..
     * execute raw query..
     */
    public int getMinValueFromMUCOfSelectedColumn(String query) {
        // 0 is returned for an empty result, a null, or a value Integer.parseInt rejects such as
        // "3.5", so a stored minimum of 0 cannot be told apart from a failed read.
        int minimumValue = 0;
        this.openDataBase();
        try {
            Log.d("Query", "" + query);
            Cursor cur = selectCursorFromDBList(query, null);
            // getCount() > 0 together with moveToFirst() puts the cursor on row one before the
            // first read; a null or empty cursor goes to the log branch and the default is
            // returned.
            if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                cur.moveToFirst();

                // The query must name its result column MIN, e.g. SELECT MIN(x) AS MIN. Otherwise
                // getColumnIndexOrThrow throws IllegalArgumentException, the outer catch takes
                // over, and 0 is returned.
                int minimum = cur.getColumnIndexOrThrow("MIN");

                try {
                    if (cur.getString(minimum) != null) {
                        try {
                            minimumValue = Integer.parseInt(cur.getString(minimum));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Log.d("Table - MCU", "null");
            }
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a caught exception, so every call ends with the database closed.
        this.close();
        return minimumValue;
    }

    /*
     * getting the max value from mcu table for selected column..
     * execute raw query..
     */
    public int getMaxValueFromMUCOfSelectedColumn(String query) {
        // Same rules as the minimum: 0 for an empty result, a null or a non-integer value.
        int maximumValue = 0;
        this.openDataBase();
        try {
            Log.d("Query", "" + query);
            Cursor cur = selectCursorFromDBList(query, null);
            if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                cur.moveToFirst();

                // The query must name its result column MAX, or the outer catch takes over and 0
                // is returned.
                int maximum = cur.getColumnIndexOrThrow("MAX");

                try {
                    if (cur.getString(maximum) != null) {
                        try {
                            maximumValue = Integer.parseInt(cur.getString(maximum));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Log.d("Table - MCU", "null");
            }
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return maximumValue;
    }

    /*
     * getting the values from mcu table for selected column..
     * execute raw query..
     */
    public ArrayList<Integer> getRangeValueFromMUCOfSelectedColumn(String query) {
        // The query must return a column named value; a missing column sends control to the outer
        // catch with whatever was collected so far.
        ArrayList<Integer> valueIntegers = new ArrayList<Integer>();
        this.openDataBase();
        try {
            Log.d("Query", "" + query);
            Cursor cur = selectCursorFromDBList(query, null);
            if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                cur.moveToFirst();

                int trace_nb = cur.getColumnIndexOrThrow("value");
                try {
                    if (cur.getString(trace_nb) != null) {
                        // Only the first row gets this substitution: a stored 0 there is added as
                        // 2, while a 0 in any later row is added as 0. The sort below then moves
                        // the 2 into place, so rows 0, 1, 5 give [1, 2, 5].
                        if (Integer.parseInt(cur.getString(trace_nb)) == 0) {
                            valueIntegers.add(2);
                        } else {
                            valueIntegers.add(Integer.parseInt(cur.getString(trace_nb)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Row one was read above, so this loop starts at row two.
                while (cur.moveToNext()) {    // Move through all the Cursor
                    int trace_nb1 = cur.getColumnIndexOrThrow("value");
                    try {
                        if (cur.getString(trace_nb1) != null) {
                            valueIntegers.add(Integer.parseInt(cur.getString(trace_nb1)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Ascending order, and duplicates are kept.
                Collections.sort(valueIntegers);
            } else {
                Log.d("Table - MCU", "null");

            }
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return valueIntegers;
    }

    /*
   * getting the values from mcu table for selected column and change into double: 3.3 ok 3.355 ==3.36..
   * execute raw query..
   */
    public ArrayList<Double> getRangeValueAsDoubleDataFromMUCOfSelectedColumn(String query) {
        ArrayList<Double> valueIntegers = new ArrayList<Double>();
        this.openDataBase();
        try {
            Log.d("Query", "" + query);
            Cursor cur = selectCursorFromDBList(query, null);
            if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                cur.moveToFirst();

                int trace_nb = cur.getColumnIndexOrThrow("value");
                try {
                    if (cur.getString(trace_nb) != null) {
                        if (Double.parseDouble(cur.getString(trace_nb)) != 0) {
                            double d = Double.parseDouble(cur.getString(trace_nb));
                            // Rounds to two decimals by scaling: 2.456 becomes 245.6, rounds to
                            // 246 and divides back to 2.46, while 3.3 stays 3.3. Values that parse
                            // to 0 are left out entirely.
                            double d2 = (double) Math.round(d * 100) / 100;
                            valueIntegers.add(d2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cur.moveToNext()) {    // Move through all the Cursor
                    int trace_nb1 = cur.getColumnIndexOrThrow("value");
                    try {
                        if (cur.getString(trace_nb1) != null && Double.parseDouble(cur.getString(trace_nb1)) != 0) {
                            double d = Double.parseDouble(cur.getString(trace_nb1));
                            double d2 = (double) Math.round(d * 100) / 100;
                            // Duplicates are judged after rounding, so 2.456 and 2.461 both become
                            // 2.46 and only one is kept. The first row needs no check because the
                            // list is still empty then.
                            if (!valueIntegers.contains(d2)) {
                                valueIntegers.add(d2);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Collections.sort(valueIntegers);
            } else {
                Log.d("Table - MCU", "null");

            }
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return valueIntegers;
    }

    /*
     * getting the values from mcu table for selected column..
     * execute raw query..
     */
    public Double getPriceMaxValueFromMCUTableWhenUserSeelctMinAndMaxAsSame(String query) {
        // Only the first row is read. The result stays 0.0 when there is no row or the value is
        // null, zero or not a number, and it is returned unrounded, unlike the list version above.
        Double valueIntegers = 0.0;
        this.openDataBase();
        try {
            Log.d("Query", "" + query);
            Cursor cur = selectCursorFromDBList(query, null);
            if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                cur.moveToFirst();

                int trace_nb = cur.getColumnIndexOrThrow("value");
                try {
                    if (cur.getString(trace_nb) != null) {
                        if (Double.parseDouble(cur.getString(trace_nb)) != 0) {
                            valueIntegers = Double.parseDouble(cur.getString(trace_nb));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Log.d("Table - MCU", "null");

            }
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return valueIntegers;
    }

    /*
     * getting the values from mcu table for added two query single values..
     * execute raw query..
     */
    public ArrayList<Integer> getRangeValueFromMUCOfTempratureOrVoltage(String query, String query1) {
        ArrayList<Integer> valueIntegers = new ArrayList<Integer>();
        this.openDataBase();
        try {
            Log.d("Query", "" + query);
            Cursor cur = selectCursorFromDBList(query, null);
            if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                cur.moveToFirst();

                int trace_nb = cur.getColumnIndexOrThrow("value");
                try {
                    // Rows of the first query are added as they come, with no duplicate check.
                    if (cur.getString(trace_nb) != null) {
                        valueIntegers.add(Integer.parseInt(cur.getString(trace_nb)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cur.moveToNext()) {    // Move through all the Cursor
                    int trace_nb1 = cur.getColumnIndexOrThrow("value");
                    try {
                        if (cur.getString(trace_nb1) != null) {
                            valueIntegers.add(Integer.parseInt(cur.getString(trace_nb1)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                Log.d("Table - MCU", "null");

            }

            Log.d("Query", "" + query1);
            Cursor cur1 = selectCursorFromDBList(query1, null);
            if (cur1 != null && cur1.getCount() > 0 && cur1.moveToFirst()) {
                cur1.moveToFirst();

                int trace_nb = cur1.getColumnIndexOrThrow("value");
                try {
                    if (cur1.getString(trace_nb) != null) {
                        // Values from query1 are added only when not already present, but the
                        // first query's own duplicates are kept; rows 3, 3 followed by 3, 4 give
                        // [3, 3, 4].
                        if (!valueIntegers.contains(Integer.parseInt(cur1.getString(trace_nb)))) {
                            valueIntegers.add(Integer.parseInt(cur1.getString(trace_nb)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cur1.moveToNext()) {    // Move through all the Cursor
                    int trace_nb1 = cur1.getColumnIndexOrThrow("value");
                    try {
                        // There is no null check here; a null makes Integer.parseInt throw
                        // NumberFormatException, the catch absorbs it, and the row is skipped.
                        if (!valueIntegers.contains(Integer.parseInt(cur1.getString(trace_nb1)))) {
                            valueIntegers.add(Integer.parseInt(cur1.getString(trace_nb1)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.d("Temp List", "---" + valueIntegers);
                // Sorting happens only inside this branch, so if query1 returns no rows the list
                // keeps the first query's row order and its duplicates.
                Collections.sort(valueIntegers);
            } else {
                Log.d("Table - MCU", "null");

            }
            if (cur1 != null && !cur1.isClosed()) {
                cur1.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return valueIntegers;
    }

    /*
      * get all favorites..
      * execute raw query..
     */

      public ArrayList<String> getFavorites(){
          ArrayList<String> favoritesListp = new ArrayList<>();
          openDataBase();
          try {
              String query = "" +
                         "SELECT favorites " +
                         "FROM favorites";

              Log.d("query", "" + query);
              Cursor cursor = null;
              try{
                  cursor = selectCursorFromDBList(query, null);
              } catch (Exception e){
                  e.printStackTrace();
              }

              // A failed query leaves cursor null, which falls through to the log branch and an
              // empty list.
              if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                  cursor.moveToFirst();

                  // A missing favorites column throws here, outside the inner try, so the outer
                  // catch returns an empty list.
                  int eprom = cursor.getColumnIndexOrThrow("favorites");
                  try {
                      if (cursor.getString(eprom) != null) {
                          favoritesListp.add(cursor.getString(eprom));
                      }
                  } catch (Exception e) {
                      e.printStackTrace();
                  }

                  // No de-duplication: every non-null row is added in query order.
                  while (cursor.moveToNext()) {    // Move through all the Cursor
                      int eprom1 = cursor.getColumnIndexOrThrow("favorites");
                      try {
                          if (cursor.getString(eprom1) != null) {
                              favoritesListp.add(cursor.getString(eprom1));
                          }
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }

              }else {
                  Log.d("Table - favorites", "null");
              }
              if (cursor != null && !cursor.isClosed()) {
                  cursor.close();
              }
          }catch (Exception e){
              e.printStackTrace();
          }
          close();
          return favoritesListp;
      }

    /*
       * get values of all packages..
       * get all info of packages...
       * execute raw query..
      */

    public ArrayList<Pack> getAllPackagesFromPackageTable(){
        ArrayList<Pack> packages = new ArrayList<>();
        openDataBase();
        try {
            String query = "" +
                        "SELECT id, packageName, URL " +
                        "FROM Package";

            Log.d("query", "" + query);
            Cursor cursor = null;
            try{
                cursor = selectCursorFromDBList(query, null);
            } catch (Exception e){
                e.printStackTrace();
            }

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                cursor.moveToFirst();
                // A Pack is created for every row, and a null column is simply left unset on it.
                Pack pack1 = new Pack();

                // All three columns must be in the result, or the outer catch returns an empty
                // list.
                int id = cursor.getColumnIndexOrThrow("id");
                int packagename = cursor.getColumnIndexOrThrow("packageName");
                int url = cursor.getColumnIndexOrThrow("URL");

                try {
                    if (cursor.getString(id) != null) {
                        pack1.setId(cursor.getString(id));
                    }
                    if (cursor.getString(packagename) != null) {
                        pack1.setPackageName(cursor.getString(packagename));
                    }
                    if (cursor.getString(url) != null) {
                        pack1.setURL(cursor.getString(url));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Added even if reading a column threw, so the list holds one Pack per row.
                packages.add(pack1);
                while (cursor.moveToNext()) {    // Move through all the Cursor
                    Pack pack = new Pack();

                    int id1 = cursor.getColumnIndexOrThrow("id");
                    int packagename1 = cursor.getColumnIndexOrThrow("packageName");
                    int url1 = cursor.getColumnIndexOrThrow("URL");

                    try {
                        if (cursor.getString(id1) != null) {
                            pack.setId(cursor.getString(id1));
                        }
                        if (cursor.getString(packagename1) != null) {
                            pack.setPackageName(cursor.getString(packagename1));
                        }
                        if (cursor.getString(url1) != null) {
                            pack.setURL(cursor.getString(url1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    packages.add(pack);
                }

            }else {
                Log.d("Table - Package", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        close();
        return packages;
    }

    /*
   * get values of all packages..
   * for selected parameters..
   * execute raw query..
  */
    public ArrayList<String> getPackagesOfSelectedFamily(String query){
        ArrayList<String> packages = new ArrayList<>();
        openDataBase();
        try {
            Log.d("query", "" + query);
            Cursor cursor = null;
            try{
                cursor = selectCursorFromDBList(query, null);
            } catch (Exception e){
                e.printStackTrace();
            }

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                cursor.moveToFirst();

                // No de-duplication: the list mirrors the query's rows minus nulls, and a missing
                // packageName column gives an empty list.
                int packagename = cursor.getColumnIndexOrThrow("packageName");
                try {
                    if (cursor.getString(packagename) != null) {
                        packages.add(cursor.getString(packagename));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cursor.moveToNext()) {    // Move through all the Cursor
                    int packagename1 = cursor.getColumnIndexOrThrow("packageName");
                    try {
                        if (cursor.getString(packagename1) != null) {
                            packages.add(cursor.getString(packagename1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }else {
                Log.d("Table - Package", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        close();
        return packages;
    }

    /*
    * get values of all packages..
    * for selected parameters..
    *
    * the database is expected to be opened already by the caller..*/
    public ArrayList<String> getPackagesOfSelectedFamilyAsOpenDb(String query){
        // Neither opens nor closes the database, so it works on whatever connection the caller
        // already opened and leaves it as it was.
        ArrayList<String> packages = new ArrayList<>();

        try {
            Cursor cursor = null;
            try{
                cursor = selectCursorFromDBList(query, null);
            } catch (Exception e){
                e.printStackTrace();
            }

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                cursor.moveToFirst();

                int packagename = cursor.getColumnIndexOrThrow("packageName");
                try {
                    if (cursor.getString(packagename) != null) {
                        packages.add(cursor.getString(packagename));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cursor.moveToNext()) {    // Move through all the Cursor
                    int packagename1 = cursor.getColumnIndexOrThrow("packageName");
                    try {
                        if (cursor.getString(packagename1) != null) {
                            packages.add(cursor.getString(packagename1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }else {
                Log.d("Table - Package", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return packages;
    }

    /*
 * get values of all packages..
 * for selected parameters..
 * execute raw query..
*/
    public ArrayList<String> getPackagesOfSelectedFamilyAsOpenDb1(String query){
        // This one opens and closes the database itself, like getPackagesOfSelectedFamily, but
        // without logging the query.
        ArrayList<String> packages = new ArrayList<>();
        openDataBase();
        try {
            Cursor cursor = null;
            try{
                cursor = selectCursorFromDBList(query, null);
            } catch (Exception e){
                e.printStackTrace();
            }

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                cursor.moveToFirst();

                int packagename = cursor.getColumnIndexOrThrow("packageName");
                try {
                    if (cursor.getString(packagename) != null) {
                        packages.add(cursor.getString(packagename));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cursor.moveToNext()) {    // Move through all the Cursor
                    int packagename1 = cursor.getColumnIndexOrThrow("packageName");
                    try {
                        if (cursor.getString(packagename1) != null) {
                            packages.add(cursor.getString(packagename1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }else {
                Log.d("Table - Package", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        close();
        return packages;
    }

    /*
    * get values of dataEprom..
    * for selected parameters..
    * execute raw query..
    */
    public ArrayList<String> getDataEpromOfSelectedPerameters(String query) {
        ArrayList<String> epromList = new ArrayList<>();
        openDataBase();
        try {
            Log.d("query", "" + query);
            Cursor cursor = null;
            try{
                cursor = selectCursorFromDBList(query, null);
            } catch (Exception e){
                e.printStackTrace();
            }
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                cursor.moveToFirst();

                // The query must return a column named dataEprom; null rows are skipped and
                // repeated values are kept.
                int eprom = cursor.getColumnIndexOrThrow("dataEprom");
                try {
                    if (cursor.getString(eprom) != null) {
                        epromList.add(cursor.getString(eprom));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cursor.moveToNext()) {    // Move through all the Cursor
                    int eprom1 = cursor.getColumnIndexOrThrow("dataEprom");
                    try {
                        if (cursor.getString(eprom1) != null) {
                            epromList.add(cursor.getString(eprom1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }else {
                Log.d("Table - Package", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        close();
        return epromList;
    }

    /*
     * get values of cores..
     * for selected parameters..
     * execute raw query..
    */
    public HashMap<String, String> getCoreOfSelectedFamily(String query) {
        // Keyed by the full stored value, so repeated rows collapse to one entry; a HashMap keeps
        // no order, so row order is lost.
        HashMap<String, String> coreList = new HashMap<>();
        openDataBase();
        try {
            Log.d("query", "" + query);
            Cursor cursor = null;
            try{
                cursor = selectCursorFromDBList(query, null);
            } catch (Exception e){
                e.printStackTrace();
            }

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                cursor.moveToFirst();

                int eprom = cursor.getColumnIndexOrThrow("core");
                try {
                    if (cursor.getString(eprom) != null) {
                        String s = cursor.getString(eprom);
                        if (s.length()>0) {
                            if (s.contains("M4")) {
                                // The label drops the first four characters of the stored value,
                                // and values containing "M4" also get " (FPU)"; for "abcdM4" the
                                // label is "M4 (FPU)". A value shorter than four characters makes
                                // substring throw and the catch skips that row, while exactly four
                                // characters give an empty label.
                                coreList.put(s, s.substring(4) + " (FPU)");
                            } else {
                                coreList.put(s, s.substring(4));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (cursor.moveToNext()) {    // Move through all the Cursor
                    int eprom1 = cursor.getColumnIndexOrThrow("core");
                    try {
                        if (cursor.getString(eprom1) != null) {
                            String s = cursor.getString(eprom1);
                            if (s.length()>0) {
                                if (s.contains("M4")) {
                                    coreList.put(s, s.substring(4) + " (FPU)");
                                } else {
                                    coreList.put(s, s.substring(4));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.d("core", "" + coreList);

            }else {
                Log.d("Table - Package", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        close();
        return coreList;
    }
}
