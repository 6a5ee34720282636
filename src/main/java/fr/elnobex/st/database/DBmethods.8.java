package fr.elnobex.st.database;

import android.database.Cursor;
import android.util.Log;
import fr.elnobex.st.bean.File_Type;

import java.util.ArrayList;

/*
 * Reads file records from the database and turns each row into a File_Type,
 * returning them as lists.
 */
public class DBmethods extends DBAdapter {

    /**
     * Returns one File_Type for each file linked to the given MCU id through mcu_file. The
     * database is opened and closed within this call.
     */
    public ArrayList<File_Type> getFilesFromFilesAndMcu_file(String idMCU) {
        ArrayList<File_Type> fileList = new ArrayList<File_Type>();
        this.openDataBase();
        Cursor cursor;
        File_Type file;
        try {
            // single quotes are doubled so the value stays inside the SQL literal
            String query = "SELECT id_file, name, title, URL, type, versionNumber FROM mcu_file AS M1 JOIN files AS M2 WHERE M1.idFile = M2.id_file AND M1.idMcu LIKE '" + String.valueOf(idMCU).replace("'", "''") + "' ORDER BY type, name";
            Log.d("query", query + "");
            cursor = selectCursorFromDBList(query, null);
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                cursor.moveToFirst();

                file = new File_Type();
                // If a column name is missing, this throws on the first row. The exception jumps
                // to the outer catch, and nothing from this cursor is added.
                int column_index_idFile = cursor
                        .getColumnIndexOrThrow("id_file");
                int column_index_name = cursor
                        .getColumnIndexOrThrow("name");
                int column_index_title = cursor
                        .getColumnIndexOrThrow("title");
                int column_index_URL = cursor.getColumnIndexOrThrow("URL");
                int column_index_type = cursor
                        .getColumnIndexOrThrow("type");
                int column_index_versionNumber = cursor
                        .getColumnIndexOrThrow("versionNumber");

                // Each row has its own try block, so a failed read still adds the File_Type to the
                // list. The fields set before the failure keep their values, and the rest stay as
                // the constructor left them.
                try {
                    // A NULL column is skipped, so the matching field keeps whatever new
                    // File_Type() gave it rather than being set to null.
                    if (cursor.getString(column_index_idFile) != null)
                        file.setId_file(cursor
                                .getString(column_index_idFile));
                    if (cursor.getString(column_index_name) != null)
                        file.setName(cursor.getString(column_index_name));
                    if (cursor.getString(column_index_title) != null)
                        file.setTitle(cursor.getString(column_index_title));

                    if (cursor.getString(column_index_URL) != null)
                        file.setURL(cursor.getString(column_index_URL));
                    if (cursor.getString(column_index_type) != null)
                        file.setType(cursor.getString(column_index_type));
                    if (cursor.getString(column_index_versionNumber) != null)
                        file.setVersionNumber(cursor
                                .getString(column_index_versionNumber));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                fileList.add(file);
                // The first row was already read above, because moveToFirst in the condition
                // positioned the cursor there. This loop covers the second row through the last. A
                // one-row result never enters it.
                while (cursor.moveToNext()) {
                    file = new File_Type();
                    // The column indexes do not change between rows of one cursor, so these
                    // lookups return the same values as the ones taken before the loop.
                    int columIndex_idFile = cursor
                            .getColumnIndexOrThrow("id_file");
                    int columIndex_name = cursor
                            .getColumnIndexOrThrow("name");
                    int columIndex_title = cursor
                            .getColumnIndexOrThrow("title");
                    int columIndex_URL = cursor
                            .getColumnIndexOrThrow("URL");
                    int columIndex_type = cursor
                            .getColumnIndexOrThrow("type");
                    int columIndex_versionNumber = cursor
                            .getColumnIndexOrThrow("versionNumber");

                    try {
                        if (cursor.getString(columIndex_idFile) != null)
                            file.setId_file(cursor
                                    .getString(columIndex_idFile));
                        if (cursor.getString(columIndex_name) != null)
                            file.setName(cursor.getString(columIndex_name));
                        if (cursor.getString(columIndex_title) != null)
                            file.setTitle(cursor
                                    .getString(columIndex_title));
                        if (cursor.getString(columIndex_URL) != null)
                            file.setURL(cursor.getString(columIndex_URL));
                        if (cursor.getString(columIndex_type) != null)
                            file.setType(cursor.getString(columIndex_type));
                        if (cursor.getString(columIndex_versionNumber) != null)
                            file.setVersionNumber(cursor
                                    .getString(columIndex_versionNumber));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fileList.add(file);
                }
            } else {
                // The same message is logged for a null cursor and for a query that matched no
                // rows.
                Log.d("Table - files", "null");
            }
            // The cursor is closed only when the code reaches this point without throwing.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The connection is closed even when the query failed, because every exception is caught
        // above.
        this.close();
        // The result is never null. No rows, or an error before the first row, gives an empty
        // list.
        return fileList;
    }

    /**
     * Returns every row of files as a File_Type, sorted by type and then name. The database is
     * opened and closed within this call.
     */
    public ArrayList<File_Type> getAllFilesFromFilesTable() {
        ArrayList<File_Type> fileList = new ArrayList<File_Type>();
        this.openDataBase();
        Cursor cursor;
        File_Type file;
        try {
            String Query = "";

            Query += "SELECT id_file, name, title, URL, type, versionNumber FROM files ORDER BY type, name";

            Log.d("query", Query + "");
            cursor = selectCursorFromDBList(Query, null);
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                cursor.moveToFirst();

                file = new File_Type();
                int column_index_idFile = cursor
                        .getColumnIndexOrThrow("id_file");
                int column_index_name = cursor
                        .getColumnIndexOrThrow("name");
                int column_index_title = cursor
                        .getColumnIndexOrThrow("title");
                int column_index_URL = cursor.getColumnIndexOrThrow("URL");
                int column_index_type = cursor
                        .getColumnIndexOrThrow("type");
                int column_index_versionNumber = cursor
                        .getColumnIndexOrThrow("versionNumber");

                try {
                    if (cursor.getString(column_index_idFile) != null)
                        file.setId_file(cursor
                                .getString(column_index_idFile));
                    if (cursor.getString(column_index_name) != null)
                        file.setName(cursor.getString(column_index_name));
                    if (cursor.getString(column_index_title) != null)
                        file.setTitle(cursor.getString(column_index_title));

                    if (cursor.getString(column_index_URL) != null)
                        file.setURL(cursor.getString(column_index_URL));
                    if (cursor.getString(column_index_type) != null)
                        file.setType(cursor.getString(column_index_type));
                    if (cursor.getString(column_index_versionNumber) != null)
                        file.setVersionNumber(cursor
                                .getString(column_index_versionNumber));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                fileList.add(file);
                while (cursor.moveToNext()) {
                    file = new File_Type();
                    int columIndex_idFile = cursor
                            .getColumnIndexOrThrow("id_file");
                    int columIndex_name = cursor
                            .getColumnIndexOrThrow("name");
                    int columIndex_title = cursor
                            .getColumnIndexOrThrow("title");
                    int columIndex_URL = cursor
                            .getColumnIndexOrThrow("URL");
                    int columIndex_type = cursor
                            .getColumnIndexOrThrow("type");
                    int columIndex_versionNumber = cursor
                            .getColumnIndexOrThrow("versionNumber");

                    try {
                        if (cursor.getString(columIndex_idFile) != null)
                            file.setId_file(cursor
                                    .getString(columIndex_idFile));
                        if (cursor.getString(columIndex_name) != null)
                            file.setName(cursor.getString(columIndex_name));
                        if (cursor.getString(columIndex_title) != null)
                            file.setTitle(cursor
                                    .getString(columIndex_title));
                        if (cursor.getString(columIndex_URL) != null)
                            file.setURL(cursor.getString(columIndex_URL));
                        if (cursor.getString(columIndex_type) != null)
                            file.setType(cursor.getString(columIndex_type));
                        if (cursor.getString(columIndex_versionNumber) != null)
                            file.setVersionNumber(cursor
                                    .getString(columIndex_versionNumber));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fileList.add(file);
                }
                // The count logged here covers only the non-empty case. The else branch logs
                // "null" instead.
                Log.d("fileList - files", "" + fileList.size());
            } else {
                Log.d("Table - files", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return fileList;
    }

    /**
     * Returns the files that either have a newer version than a recorded download or were never
     * downloaded. Each file appears at most once.
     */
    public ArrayList<File_Type> getFilesOfNewVersionAvilableOrNotDownlodedFromFilesTable() {
        ArrayList<File_Type> fileList = new ArrayList<File_Type>();
        this.openDataBase();
        Cursor cursor;
        File_Type file;
        try {
            String Query = "";
            // AND binds tighter than OR, so a row passes when (files.id_file = downloads._Did_file
            // AND files.versionNumber > downloads._DversionNumber) OR the file's id is absent from
            // downloads. For example, a file at version 3 with a download row at 2 passes the
            // first branch. The same file with a download row at 3 fails both branches. Because
            // the JOIN has no ON clause, a file missing from downloads is paired with every
            // downloads row, and DISTINCT folds those copies back into one. Results are ordered by
            // name only.
            Query += "SELECT DISTINCT id_file, name, title, URL, type, versionNumber FROM files JOIN downloads WHERE files.id_file = downloads._Did_file AND files.versionNumber > downloads._DversionNumber OR files.id_file NOT IN (SELECT DISTINCT (downloads._Did_file) FROM downloads)" + " ORDER BY name";

            Log.d("query", Query + "");
            cursor = selectCursorFromDBList(Query, null);
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                cursor.moveToFirst();

                file = new File_Type();
                int column_index_idFile = cursor
                        .getColumnIndexOrThrow("id_file");
                int column_index_name = cursor
                        .getColumnIndexOrThrow("name");
                int column_index_title = cursor
                        .getColumnIndexOrThrow("title");
                int column_index_URL = cursor.getColumnIndexOrThrow("URL");
                int column_index_type = cursor
                        .getColumnIndexOrThrow("type");
                int column_index_versionNumber = cursor
                        .getColumnIndexOrThrow("versionNumber");

                try {
                    if (cursor.getString(column_index_idFile) != null)
                        file.setId_file(cursor
                                .getString(column_index_idFile));
                    if (cursor.getString(column_index_name) != null)
                        file.setName(cursor.getString(column_index_name));
                    if (cursor.getString(column_index_title) != null)
                        file.setTitle(cursor.getString(column_index_title));

                    if (cursor.getString(column_index_URL) != null)
                        file.setURL(cursor.getString(column_index_URL));
                    if (cursor.getString(column_index_type) != null)
                        file.setType(cursor.getString(column_index_type));
                    if (cursor.getString(column_index_versionNumber) != null)
                        file.setVersionNumber(cursor
                                .getString(column_index_versionNumber));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                fileList.add(file);
                while (cursor.moveToNext()) {
                    file = new File_Type();
                    int columIndex_idFile = cursor
                            .getColumnIndexOrThrow("id_file");
                    int columIndex_name = cursor
                            .getColumnIndexOrThrow("name");
                    int columIndex_title = cursor
                            .getColumnIndexOrThrow("title");
                    int columIndex_URL = cursor
                            .getColumnIndexOrThrow("URL");
                    int columIndex_type = cursor
                            .getColumnIndexOrThrow("type");
                    int columIndex_versionNumber = cursor
                            .getColumnIndexOrThrow("versionNumber");

                    try {
                        if (cursor.getString(columIndex_idFile) != null)
                            file.setId_file(cursor
                                    .getString(columIndex_idFile));
                        if (cursor.getString(columIndex_name) != null)
                            file.setName(cursor.getString(columIndex_name));
                        if (cursor.getString(columIndex_title) != null)
                            file.setTitle(cursor
                                    .getString(columIndex_title));
                        if (cursor.getString(columIndex_URL) != null)
                            file.setURL(cursor.getString(columIndex_URL));
                        if (cursor.getString(columIndex_type) != null)
                            file.setType(cursor.getString(columIndex_type));
                        if (cursor.getString(columIndex_versionNumber) != null)
                            file.setVersionNumber(cursor
                                    .getString(columIndex_versionNumber));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fileList.add(file);
                }
                Log.d("fileList - files", "" + fileList.size());
            } else {
                Log.d("Table - files", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return fileList;
    }

    /**
     * Returns the files whose versionNumber is greater than a recorded download of the same file.
     * Only files that have at least one downloads row can appear.
     */
    public ArrayList<File_Type> getAllNewVersionFilesFromFilesAndDownloadTable() {
        ArrayList<File_Type> fileList = new ArrayList<File_Type>();
        this.openDataBase();
        Cursor cursor;
        File_Type file;
        try {
            String Query = "";
            // The join yields one row per downloads entry with a lower _DversionNumber, and there
            // is no DISTINCT. So a file now at version 5, with download rows at versions 3 and 4,
            // is returned twice. Files that have no downloads row are never returned here.
            Query += "SELECT id_file, name, title, URL, type, versionNumber FROM files AS M1 JOIN downloads AS M2 WHERE M1.id_file = M2._Did_file AND M1.versionNumber > M2._DversionNumber ORDER BY name";

            Log.d("query", Query + "");
            cursor = selectCursorFromDBList(Query, null);
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                cursor.moveToFirst();

                file = new File_Type();
                int column_index_idFile = cursor
                        .getColumnIndexOrThrow("id_file");
                int column_index_name = cursor
                        .getColumnIndexOrThrow("name");
                int column_index_title = cursor
                        .getColumnIndexOrThrow("title");
                int column_index_URL = cursor.getColumnIndexOrThrow("URL");
                int column_index_type = cursor
                        .getColumnIndexOrThrow("type");
                int column_index_versionNumber = cursor
                        .getColumnIndexOrThrow("versionNumber");

                try {
                    if (cursor.getString(column_index_idFile) != null)
                        file.setId_file(cursor
                                .getString(column_index_idFile));
                    if (cursor.getString(column_index_name) != null)
                        file.setName(cursor.getString(column_index_name));
                    if (cursor.getString(column_index_title) != null)
                        file.setTitle(cursor.getString(column_index_title));

                    if (cursor.getString(column_index_URL) != null)
                        file.setURL(cursor.getString(column_index_URL));
                    if (cursor.getString(column_index_type) != null)
                        file.setType(cursor.getString(column_index_type));
                    if (cursor.getString(column_index_versionNumber) != null)
                        file.setVersionNumber(cursor
                                .getString(column_index_versionNumber));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                fileList.add(file);
                while (cursor.moveToNext()) {
                    file = new File_Type();
                    int columIndex_idFile = cursor
                            .getColumnIndexOrThrow("id_file");
                    int columIndex_name = cursor
                            .getColumnIndexOrThrow("name");
                    int columIndex_title = cursor
                            .getColumnIndexOrThrow("title");
                    int columIndex_URL = cursor
                            .getColumnIndexOrThrow("URL");
                    int columIndex_type = cursor
                            .getColumnIndexOrThrow("type");
                    int columIndex_versionNumber = cursor
                            .getColumnIndexOrThrow("versionNumber");

                    try {
                        if (cursor.getString(columIndex_idFile) != null)
                            file.setId_file(cursor
                                    .getString(columIndex_idFile));
                        if (cursor.getString(columIndex_name) != null)
                            file.setName(cursor.getString(columIndex_name));
                        if (cursor.getString(columIndex_title) != null)
                            file.setTitle(cursor
                                    .getString(columIndex_title));
                        if (cursor.getString(columIndex_URL) != null)
                            file.setURL(cursor.getString(columIndex_URL));
                        if (cursor.getString(columIndex_type) != null)
                            file.setType(cursor.getString(columIndex_type));
                        if (cursor.getString(columIndex_versionNumber) != null)
                            file.setVersionNumber(cursor
                                    .getString(columIndex_versionNumber));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fileList.add(file);
                }
                Log.d("fileList - files", "" + fileList.size());
            } else {
                Log.d("Table - files", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return fileList;
    }

    /**
     * The query string is run exactly as given. It must return columns named id_file, name, title,
     * URL, type and versionNumber. If any one is missing, getColumnIndexOrThrow throws, the outer
     * catch swallows the exception, and the method returns an empty list.
     */
    public ArrayList<File_Type> getDowloadedFilesFromFilesAndDownloadTable(
            String query) {
        ArrayList<File_Type> fileList = new ArrayList<File_Type>();
        this.openDataBase();
        Cursor cursor;
        File_Type file;
        try {
            // The full query text is written to the debug log.
            Log.d("query", "" + query);
            cursor = selectCursorFromDBList(query, null);
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                cursor.moveToFirst();

                file = new File_Type();
                int column_index_idFile = cursor
                        .getColumnIndexOrThrow("id_file");
                int column_index_name = cursor
                        .getColumnIndexOrThrow("name");
                int column_index_title = cursor
                        .getColumnIndexOrThrow("title");
                int column_index_URL = cursor.getColumnIndexOrThrow("URL");
                int column_index_type = cursor
                        .getColumnIndexOrThrow("type");
                int column_index_versionNumber = cursor
                        .getColumnIndexOrThrow("versionNumber");

                try {
                    if (cursor.getString(column_index_idFile) != null)
                        file.setId_file(cursor
                                .getString(column_index_idFile));
                    if (cursor.getString(column_index_name) != null)
                        file.setName(cursor.getString(column_index_name));
                    if (cursor.getString(column_index_title) != null)
                        file.setTitle(cursor.getString(column_index_title));

                    if (cursor.getString(column_index_URL) != null)
                        file.setURL(cursor.getString(column_index_URL));
                    if (cursor.getString(column_index_type) != null)
                        file.setType(cursor.getString(column_index_type));
                    if (cursor.getString(column_index_versionNumber) != null)
                        file.setVersionNumber(cursor
                                .getString(column_index_versionNumber));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                fileList.add(file);
                while (cursor.moveToNext()) {
                    file = new File_Type();
                    int columIndex_idFile = cursor
                            .getColumnIndexOrThrow("id_file");
                    int columIndex_name = cursor
                            .getColumnIndexOrThrow("name");
                    int columIndex_title = cursor
                            .getColumnIndexOrThrow("title");
                    int columIndex_URL = cursor
                            .getColumnIndexOrThrow("URL");
                    int columIndex_type = cursor
                            .getColumnIndexOrThrow("type");
                    int columIndex_versionNumber = cursor
                            .getColumnIndexOrThrow("versionNumber");

                    try {
                        if (cursor.getString(columIndex_idFile) != null)
                            file.setId_file(cursor
                                    .getString(columIndex_idFile));
                        if (cursor.getString(columIndex_name) != null)
                            file.setName(cursor.getString(columIndex_name));
                        if (cursor.getString(columIndex_title) != null)
                            file.setTitle(cursor
                                    .getString(columIndex_title));
                        if (cursor.getString(columIndex_URL) != null)
                            file.setURL(cursor.getString(columIndex_URL));
                        if (cursor.getString(columIndex_type) != null)
                            file.setType(cursor.getString(columIndex_type));
                        if (cursor.getString(columIndex_versionNumber) != null)
                            file.setVersionNumber(cursor
                                    .getString(columIndex_versionNumber));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fileList.add(file);
                }
                Log.d("fileList - files", "" + fileList.size());
            } else {
                Log.d("Table - files", "null");
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.close();
        return fileList;
    }

}
