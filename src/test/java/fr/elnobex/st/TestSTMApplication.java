package fr.elnobex.st;

import java.lang.reflect.Field;

import fr.elnobex.st.database.DBAdapter;

/**
 * STMApplication for the tests: each test gets a new application and a new data folder, so the
 * adapter that the process keeps once is dropped before the application sets up its database.
 */
public class TestSTMApplication extends STMApplication {

	@Override
	public void onCreate() {
		try {
			Field connection = DBAdapter.class.getDeclaredField("mDBConnection");
			connection.setAccessible(true);
			connection.set(null, null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}
}
