package fr.elnobex.st;

/**
 * Shows the searched STM8 MCUs (STMApplication.getSearchedMCUList) in FragmentSTM8ResultsTable,
 * with the same toolbar, menu and row handling as ActivityResultsTable; the saved search is the
 * STM8 one.
 */
public class ActivitySTM8ResultsTable extends ActivityResultsTable implements
		FragmentSTM8ResultsTable.OnFragmentResultTableItemSelectedListener,
		FragmentSTM8ResultsTable.OnFragmentResultTableMultiItemSelectedListener,
		FragmentSTM8ResultsTable.OnDataLoadCompleListener {

	private FragmentSTM8ResultsTable resultTableFrag;

	@Override
	protected void setTable() {
		setContentView(R.layout.activity_stm8_results_table);
		resultTableFrag = (FragmentSTM8ResultsTable) getSupportFragmentManager().findFragmentById(R.id.fragment_stm8_results_table);
	}

	@Override
	protected String getSavedSearchText() {
		return ((STMApplication) getApplication()).getSavedSearchTextSTM8();
	}

	@Override
	protected void showInfoDialog() {
		resultTableFrag.showInfoDialog();
	}

	@Override
	protected void chooseColumns() {
		resultTableFrag.onMenuColumnFilterAction();
	}

	@Override
	protected void showWholeList() {
		resultTableFrag.onMenuShowList();
	}

	@Override
	protected void refreshTable(boolean isColumnUpdated) {
		resultTableFrag.refreshTable(isColumnUpdated);
	}
}
