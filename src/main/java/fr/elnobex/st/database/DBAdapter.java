package fr.elnobex.st.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Class that create access db attributes.
 */
public class DBAdapter extends SQLiteOpenHelper {

    /**
     * The same name is used for the bundled asset and for the on-device file, so copyDataBase
     * reads the asset under this name and writes to DB_PATH plus this name.
     */
    public static final String DB_NAME = "STMicroelectronicsV7.sqlite";
    public static String Lock = "dblock";

    public void setTransaction() {
        myDataBase.beginTransaction();
    }

    public void setTransactionSuccessfull() {
        myDataBase.setTransactionSuccessful();
    }

    public void setTransactionEnd() {
        myDataBase.endTransaction();
    }

    private SQLiteDatabase myDataBase;

    /**
     * Static and filled in only by the constructor, so checkDataBase and openDataBase need an
     * instance to have been built first, or they resolve against a bare file name.
     */
    private static String DB_PATH = "";
    private final Context myContext;

    public DBAdapter(Context context) {

        // Version 1 with empty onCreate and onUpgrade: the schema and data come entirely from the
        // copied asset, not from SQL run here.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        Log.d("DB_PATH", DB_PATH);

    }

    private static DBAdapter mDBConnection;

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static synchronized DBAdapter getDBAdapterInstance(Context context) {

        if (mDBConnection == null) {
            mDBConnection = new DBAdapter(context);
        }

        return mDBConnection;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {

        // Only the file's presence is checked, so an existing database is never re-copied, even if
        // the bundled asset differs.
        boolean dbExist = checkDataBase();

        if (dbExist) {
            //do nothing - database already exist
        } else {

            //By calling this method and empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            try {
                // Opening through the helper first makes the databases directory and an empty file
                // exist, so FileOutputStream below has a path to overwrite.
                this.getReadableDatabase();
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an Error, so it passes through the IOException
                // declared in the signature and any catch of Exception.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the
     * application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled. This is done by transferring
     * bytestream.
     */

    private void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        try {
            // Path to the just created empty db
            String outFileName = DB_PATH + DB_NAME;

            //Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);
            try {
                //transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[5024];
                int length;
                // Copies in 5024-byte chunks until read returns -1 at end of stream.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                myOutput.flush();
            } finally {
                //Close the streams
                myOutput.close();
            }
        } finally {
            myInput.close();
        }

    }

    public void openDataBase() throws SQLException {
        //Open the database
        String myPath = DB_PATH + DB_NAME;
        // This is a separate handle from the helper's own; all query, insert, update and
        // transaction methods below use it, so this must run first.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    /**
     * Closes both the direct handle and any database the helper opened.
     */
    @Override
    public synchronized void close() {
        if (myDataBase != null)
            if (myDataBase.isOpen()) {
                myDataBase.close();
            }
        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public Cursor selectRecordsFromDB(String table, String[] columns, String selection,
                                      String[] selectionArgs, String groupBy, String having,
                                      String orderBy) {
        return myDataBase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

    }

    public ArrayList<ArrayList<String>> selectRecordsFromDBList(String table, String[] columns,
                                                                String selection,
                                                                String[] selectionArgs,
                                                                String groupBy, String having,
                                                                String orderBy) {

        ArrayList<ArrayList<String>> storeResult = new ArrayList<ArrayList<String>>();

        ArrayList<String> tmpList = new ArrayList<String>();

        Cursor cursor =
                myDataBase.query(table, columns, selection, selectionArgs, groupBy, having,
                        orderBy);

        // An empty result returns an empty outer list; each row holds its columns' values as
        // strings in column order, with SQL NULL kept as null.
        if (cursor.moveToFirst()) {
            do {
                tmpList = new ArrayList<String>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    tmpList.add(cursor.getString(i));
                }
                storeResult.add(tmpList);
            } while (cursor.moveToNext());

        }

        // The cursor is closed here, so callers only ever get the copied strings.
        if (cursor != null && !cursor.isClosed()) {
            cursor.deactivate();
            cursor.close();
            cursor = null;
        }

        return storeResult;

    }

    public long insertRecordsInDB(String table, String nullColumnHack, ContentValues values) {

        return myDataBase.insert(table, nullColumnHack, values);

    }

    public boolean updateRecordInDB(String table, ContentValues values, String whereClause,
                                    String[] whereArgs) {

        // True when at least one row was changed.
        return myDataBase.update(table, values, whereClause, whereArgs) > 0;

    }

    public int updateRecordsInDB(String table, ContentValues values, String whereClause,
                                 String[] whereArgs) {

        return myDataBase.update(table, values, whereClause, whereArgs);
    }

    public int deleteRecordInDB(String table, String whereClause, String[] whereArgs) {

        return myDataBase.delete(table, whereClause, whereArgs);
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor selectRecordsFromDB(String query, String[] selectionArgs) {
        return myDataBase.rawQuery(query, selectionArgs);
    }

    public void execQuery(String query) {
        myDataBase.execSQL(query);
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor selectCursorFromDBList(String query, String[] selectionArgs) {

        Cursor cursor = myDataBase.rawQuery(query, selectionArgs);

        return cursor;

    }

}
