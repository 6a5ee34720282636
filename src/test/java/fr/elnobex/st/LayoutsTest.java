package fr.elnobex.st;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Inflates every layout that the code inflates and finds in it each id that the code looks up
 * there, of the type that the code casts it to. The lists are in src/test/resources/layout-ids:
 * one line "layout id type" for each lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	private static final String ANDROID = "http://schemas.android.com/apk/res/android";

	@Test
	public void everyLayoutHoldsTheViewsTheCodeLooksUp() throws Exception {
		Map<String, List<String[]>> lookups = new LinkedHashMap<String, List<String[]>>();
		File dir = new File(getClass().getResource("/layout-ids").toURI());
		for (File list : dir.listFiles()) {
			BufferedReader reader = new BufferedReader(new FileReader(list));
			for (String line; (line = reader.readLine()) != null;) {
				String[] parts = line.trim().split("\\s+");
				if (parts.length == 3) {
					if (!lookups.containsKey(parts[0])) {
						lookups.put(parts[0], new ArrayList<String[]>());
					}
					lookups.get(parts[0]).add(parts);
				}
			}
			reader.close();
		}
		Context app = RuntimeEnvironment.getApplication();
		// A <fragment> element becomes a plain view with its id (as the fragment's root view
		// takes it); the fragment's class is checked by name, since it needs its own host.
		final Map<Integer, String> fragments = new HashMap<Integer, String>();
		LayoutInflater inflater = LayoutInflater.from(app).cloneInContext(new ContextThemeWrapper(app, R.style.AppTheme));
		inflater.setFactory2(new LayoutInflater.Factory2() {
			@Override
			public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
				return onCreateView(name, context, attrs);
			}

			@Override
			public View onCreateView(String name, Context context, AttributeSet attrs) {
				if (!name.equals("fragment")) {
					return null;
				}
				View view = new View(context);
				view.setId(attrs.getAttributeResourceValue(ANDROID, "id", View.NO_ID));
				fragments.put(view.getId(), attrs.getAttributeValue(ANDROID, "name"));
				return view;
			}
		});
		List<String> missing = new ArrayList<String>();
		for (Map.Entry<String, List<String[]>> layout : lookups.entrySet()) {
			int layoutId = app.getResources().getIdentifier(layout.getKey(), "layout", app.getPackageName());
			View root;
			try {
				root = inflater.inflate(layoutId, new FrameLayout(app), false);
			} catch (Exception e) {
				missing.add(layout.getKey() + ": " + e);
				continue;
			}
			for (String[] lookup : layout.getValue()) {
				String name = lookup[1];
				int id = name.startsWith("android:id/")
						? app.getResources().getIdentifier(name.substring(11), "id", "android")
						: app.getResources().getIdentifier(name, "id", app.getPackageName());
				Class<?> type = Class.forName(lookup[2]);
				View found = root.findViewById(id);
				boolean right = View.class.isAssignableFrom(type) ? type.isInstance(found)
						: found != null && type.isAssignableFrom(Class.forName(fragments.get(id)));
				if (!right) {
					missing.add(layout.getKey() + "/" + name + " is " + found + ", not " + lookup[2]);
				}
			}
		}
		assertTrue(missing.toString(), missing.isEmpty());
	}
}
