/*
 * Builds the about screen: the app name with its installed version, a tappable link text, a video
 * thumbnail that opens a video page, and a two-part description styled with colours and typefaces.
 * Everything is set up in onCreateView inside one outer try, with each section in its own inner
 * try. A failure in one section is printed and, depending on which catch takes it, may skip the
 * sections after it. Both link actions check for a network connection first and show a toast when
 * there is none.
 */
package fr.elnobex.st;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import fr.elnobex.st.common.CustomTypefaceSpan;
import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.common.UnderlinedClickableBuleSpan;

public class FragmentAbout extends Fragment
{
	private WebView web;
	private ProgressBar progressBar;
	
	private View rootView;
	String  url;
	String title;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{		
		rootView = inflater.inflate(R.layout.fragment_about_layout, container, false);
		
		try
		{
			try
			{
				
				TextView abt_version_tv = (TextView) rootView.findViewById(R.id.about_version);
				// The version comes from the installed package's versionName; the package lookup's
				// checked exception is not caught by this inner catch, so it would reach the outer
				// catch and skip the remaining sections.
				abt_version_tv.setText(getActivity().getResources().getString(R.string.app_name) +" "+getActivity().getResources().getString(R.string.about_version) +" "+ getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
			}
			catch (Resources.NotFoundException e)
			{
				e.printStackTrace();
			}
			
			try
			{
				TextView aboutFullInfo = (TextView) rootView.findViewById(R.id.full_info_view);
				SpannableStringBuilder builder = new SpannableStringBuilder();
				builder.append(getString(R.string.about_get_full_info) +" ");
				final String about_getfull_link = getString(R.string.about_get_full_link);
				// Together with the space appended after the intro, this leaves two spaces before
				// the link text.
				builder.append(" ");
				builder.append(about_getfull_link); 
				UnderlinedClickableBuleSpan link = new UnderlinedClickableBuleSpan() 
				{ 
		            public void onClick(View view) 
		            {
						try
						{
							if (InternetConnection.isConnected(getActivity()))
							{
								Intent browserIntent = new Intent(Intent.ACTION_VIEW);
								browserIntent.setData(Uri.parse(getString(R.string.about_get_full_link)));
								startActivity(browserIntent);	
							}
							else
							{
								Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
		            } 
		        }; 
				// The span covers only the link text at the end, e.g. intro "More" and link "L12"
				// give "More  L12" of length 9 and a span from 6 to 9.
				builder.setSpan(link, builder.length()-about_getfull_link.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				aboutFullInfo.setText(builder);
				// Without LinkMovementMethod the TextView would not pass taps on to the clickable
				// span.
				aboutFullInfo.setMovementMethod(LinkMovementMethod.getInstance());
				
			}
			catch (Resources.NotFoundException e)
			{
				e.printStackTrace();
			}
		
			try
			{	 
				ImageView aboutVideoImg = (ImageView) rootView.findViewById(R.id.about_video_img);
				aboutVideoImg.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v)
					{
						if (InternetConnection.isConnected(getActivity()))
						{
							Intent browserIntent = new Intent(Intent.ACTION_VIEW);
							browserIntent.setData(Uri.parse(getActivity().getString(R.string.about_video_link_new)));
							// If no installed app can open the video link, a fixed fallback
							// address is tried; a second failure is only printed.
							try
							{
								startActivity(browserIntent);	 
							}
							catch (ActivityNotFoundException e)
							{
								try
								{
									Intent i = new Intent(Intent.ACTION_VIEW);
									i.setData(Uri.parse("https://www.youtube.com/user/STonlineMedia"));
									startActivity(i);
								}
								catch (ActivityNotFoundException e2)
								{
									e2.printStackTrace();
								}
							}
						}
						else
						{
							Toast.makeText(getActivity(), getString(R.string.need_network), Toast.LENGTH_LONG).show();
						}	 
					}			
				});
			}
			catch(ActivityNotFoundException e)
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("https://www.youtube.com/user/STonlineMedia"));
				startActivity(i);
			}
			
			try
			{
				TextView stAboutDesc1   =  (TextView) rootView.findViewById(R.id.about_description_1);
				
				String about_desc_1_1   =  getString(R.string.about_desc_1_1);
		        // The second part starts with a space so the two parts stay separated when joined.
		        String about_desc_1_2 = " "+ getString(R.string.about_desc_1_2);			
		        
		        Spannable wordtoSpan = new SpannableString(about_desc_1_1+ about_desc_1_2 ); 
		        					        
		        // Both colour spans share the boundary at the first part's length, e.g. parts
		        // "ABC" and " de" give ranges 0 to 3 and 3 to 6.
		        wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.about_dark_gray)),0, about_desc_1_1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sample_and_buy_field_title_color)),about_desc_1_1.length(), about_desc_1_1.length()+ about_desc_1_2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        
		        // The first part is also bold and the second uses the default typeface, over the
		        // same two ranges as the colours.
		        wordtoSpan.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), 0, about_desc_1_1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   
		        wordtoSpan.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), about_desc_1_1.length(), about_desc_1_1.length()+ about_desc_1_2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        stAboutDesc1.setText(wordtoSpan);
		       
		        TextView main_feature_desc = (TextView)  rootView.findViewById(R.id.about_main_features_desc_tv);
		        // Both description views are set to the default typeface in code.
		        main_feature_desc.setTypeface(Typeface.DEFAULT);
		        
		        TextView st_desc = (TextView)  rootView.findViewById(R.id.about_st_desc_tv);
		        st_desc.setTypeface(Typeface.DEFAULT);
		        
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
        return rootView;
	}

}
