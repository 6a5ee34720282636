package fr.elnobex.st;

import android.app.Activity;

import fr.elnobex.st.fragment.FragmentFavEvalBoard;

/**
 * <b>FragmentTabletFavEvalBoard : </b></br>
 * <p>
 * Tablet twin of fragment/FragmentFavEvalBoard: retrieves the favorite evaluation boards from the
 * local database and displays them as a list. A tap stores the board in the application and
 * tells the host (OnFavEvalBoardItemSelectedListener), which opens the detail in its right pane.
 */
public class FragmentTabletFavEvalBoard extends FragmentFavEvalBoard {

	private OnFavEvalBoardItemSelectedListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement the listener. Any other activity fails here at
		// attach time.
		try {
			listener = (OnFavEvalBoardItemSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFavEvalBoardItemSelectedListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Release the callbacks interface.
		listener = null;
	}

	@Override
	protected void openSelectedBoard() {
		listener.OnFavEvalBoardItemSelected();
	}

	/**
	 * Called after a tap, once the tapped board has been stored in the application.
	 */
	public interface OnFavEvalBoardItemSelectedListener {
		void OnFavEvalBoardItemSelected();
	}

}
