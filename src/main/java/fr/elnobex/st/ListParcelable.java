/*
 * Wraps a list of string-to-string maps so it can travel through a Parcel. The constructor copies
 * the given list into mList, and the overridden get, size, isEmpty and iterator read that copy
 * rather than the inherited ArrayList storage. writeToParcel and the Parcel constructor share one
 * layout: the list size, then for each map its size followed by key and value strings.
 */
package fr.elnobex.st;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ListParcelable extends ArrayList<HashMap<String, String>> implements Parcelable {
	private ArrayList<HashMap<String, String>>mList;
	public  ListParcelable (ArrayList<HashMap<String, String>> list) {
		// Copies only the outer list; the maps themselves are shared with the caller's list.
		mList = new ArrayList<HashMap<String,String>>(list);
	}
	public ListParcelable(Parcel in) {
	      mList = new ArrayList<HashMap<String,String>>();
	      int sz=in.readInt();
	      for(int i=0;i<sz;i++){
	    	  HashMap<String, String> data;
	    	  int mapSize=in.readInt();
	    	  data=new HashMap<String,String>();
	    	  for(int j=0;j<mapSize;j++){
		    	  // Java evaluates arguments left to right, so the first readString is the key and
		    	  // the second the value, matching the write order.
		    	  data.put(in.readString(), in.readString());
	    	  }
	    	  mList.add(data);
	      }
	   }
	@Override
	public HashMap<String, String> get(int i){
		return mList.get(i);
	}
	@Override
	public int size(){
		return mList.size();
	}
	@Override
	public boolean isEmpty(){
		return mList.isEmpty();
	}
	@Override
	public Iterator<HashMap<String, String>> iterator(){
		return mList.iterator();
	}
     @Override  
     public int describeContents() {  return 0;  }  
     public static final Creator<ListParcelable> CREATOR = new NewsCreator();
     public static class NewsCreator implements Creator<ListParcelable> {
		@Override
		public ListParcelable createFromParcel(Parcel in) {
			return new ListParcelable(in);
		}
		@Override
		public ListParcelable[] newArray(int size) {
			return new ListParcelable[size];
		}
	}
     @Override  
     public void writeToParcel(Parcel dest, int flags) {
    	dest.writeInt(mList.size());
        for(HashMap<String, String> entry: mList){
        	dest.writeInt(entry.size());
            for(Map.Entry<String, String> entry2 : entry.entrySet()){
            	dest.writeString(entry2.getKey());
            	dest.writeString(entry2.getValue());
            }
        }
     }
}
