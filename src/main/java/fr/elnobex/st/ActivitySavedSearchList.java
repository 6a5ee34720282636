package fr.elnobex.st;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import fr.elnobex.st.bean.SavedSearch;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Lists the saved searches by name, oldest first. Picking one returns RESULT_OK with its options
 * JSON in "result" and the JSON's "FAMILY" value ("stm32" or "stm8") in "family"; the caller runs
 * the search again in that family's criteria tab.
 */
public class ActivitySavedSearchList extends BaseFragmentActivity {

	private ArrayList<SavedSearch> savedSearchList = new ArrayList<SavedSearch>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_search_list);
		try {
			setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setTitle(R.string.saved_searches);
		} catch (Exception e) {
			e.printStackTrace();
		}

		savedSearchList = STMApplication.getdBMethods().getSavedSearchListFromSavedTable();
		ArrayList<String> names = new ArrayList<String>();
		for (SavedSearch savedSearch : savedSearchList) {
			names.add(savedSearch.getName());
		}

		ListView listView = (ListView) findViewById(R.id.saved_search_list);
		// The no-saved-search text shows in place of an empty list.
		listView.setEmptyView(findViewById(R.id.saved_search_empty));
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String options = savedSearchList.get(position).getOptions();
				// The criteria tabs write the family under "FAMILY". Options without it, or that
				// are not JSON, give an empty family, which callers take as STM8.
				String family = "";
				try {
					family = new JSONObject(options).optString("FAMILY", "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent data = new Intent();
				data.putExtra("result", options);
				data.putExtra("family", family);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

}
