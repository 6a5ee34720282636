/*
 * Shows the sample and buy details for one product, whose identifier arrives as the "RPN" intent
 * extra. When a network connection exists, onCreate starts a background task that fetches the
 * product data as JSON and parses it into partNumberList and sampleBuyMap. After parsing, the task
 * fills the part number spinner from that list and builds the clickable footer text. Choosing a
 * part looks up its SampleBuy in the map and writes its values, order options and filtered
 * distributor rows into the views. The XML parser fills the same two collections from a DOM
 * document with its own tag names.
 */
package fr.elnobex.st;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import fr.elnobex.st.bean.Distributor;
import fr.elnobex.st.bean.SampleBuy;
import fr.elnobex.st.common.InternetConnection;
import fr.elnobex.st.common.PreferenceManager;
import fr.elnobex.st.common.UnderlinedClickableBuleSpan;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActivitySampleAndBuy extends BaseFragmentActivity {

	/**
	 * Parameter names matched exactly by the switch in setValueForParameter. They can be case
	 * labels only because they are final and set from literals, which makes them compile-time
	 * constants; dropping final would stop the switch from compiling.
	 */
	private final String MARKETING_STATUS_PROPERTY = "Marketing Status";
	private final String QUANTITY_PROPERTY = "Quantity";
	private final String PRICE_PROPERTY = "Unit Price (US$)";
	private final String MATERIAL_DECLARATION_PROPERTY = "Material Declaration";
	private final String ROHS_PROPERTY = "RoHS Compliance Guide";
	private final String PACKAGE_PROPERTY = "Package";
	private final String PACKING_TYPE_PROPERTY = "Packing Type";
	/**
	 * The "&#176;" entity is part of the literal text and is matched as sent, not decoded to a
	 * degree sign. Both temperature keys depend on this.
	 */
	private final String TEMP_MIN_PROPERTY = "Operating Temperature (&#176;C) (min)";
	private final  String TEMP_MAX_PROPERTY = "Operating Temperature (&#176;C) (max)";

	/**
	 * The view fields below are bound once in onCreate and rewritten by setSelectedPartNumber each
	 * time a part is chosen.
	 */
	private Spinner partNumberSp;
	private TextView marketting_status, _package, packaging_type, operating_temperature_min, operating_temperature_max, order_from_st, unit_price, rohs, download_material,unit_priceLable;
	private ImageView downloadPDfImg;
	private ArrayAdapter<String> paerNumberAdapter;
	/**
	 * Part numbers in parse order; this order is the spinner order, and onItemSelected maps a
	 * spinner position back to a part number through it.
	 */
	private ArrayList<String> partNumberList = new ArrayList<String>();
	/**
	 * SampleBuy per part number text. A repeated part number adds a second list entry but replaces
	 * the earlier map value, so both spinner entries show the last parsed part.
	 */
	private HashMap<String, SampleBuy> sampleBuyMap = new HashMap<String, SampleBuy>();
	/**
	 * Set in onCreate and used to inflate one distributor row per entry in setSelectedPartNumber.
	 */
	private LayoutInflater linflater;
	private TextView starText, freeSampleText;
	private LinearLayout distrubutionsView;

	private boolean isTablet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tablets are locked to landscape, which follows the device sensor; other devices stay in
		// portrait.
		isTablet = ((STMApplication)getApplication()).isTablet();
		if(isTablet){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}else{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}
		setContentView(R.layout.activity_sample_and_buy);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.sample_and_buy));
		partNumberSp=(Spinner) findViewById(R.id.spinner_sample_buy_part_number);
		marketting_status=(TextView) findViewById(R.id.sample_and_buy_marketting_status_value);
		_package=(TextView) findViewById(R.id.sample_and_buy_package_value);
		packaging_type=(TextView) findViewById(R.id.sample_and_buy_packaging_type_value);
		operating_temperature_min=(TextView) findViewById(R.id.sample_and_buy_operating_temperature_min_value);
		operating_temperature_max=(TextView) findViewById(R.id.sample_and_buy_operating_temperature_max_value);
		order_from_st=(TextView) findViewById(R.id.sample_and_buy_order_from_st_value);
		unit_price=(TextView) findViewById(R.id.sample_and_buy_unit_price_value);
		rohs=(TextView) findViewById(R.id.sample_and_buy_rohs_value);
		download_material=(TextView) findViewById(R.id.sample_and_buy_download_material_value);
		unit_priceLable=(TextView) findViewById(R.id.sample_and_buy_unit_price_lable);
		downloadPDfImg=(ImageView) findViewById(R.id.sample_and_buy_download_material_pdf);
		starText =(TextView) findViewById(R.id.sample_and_buy_star_text);
		freeSampleText = (TextView) findViewById(R.id.sample_and_buy_order_from_st_free_samples);
		distrubutionsView = (LinearLayout) findViewById(R.id.sample_and_buy_distrubutor_list);
		linflater = (LayoutInflater) ActivitySampleAndBuy.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Without a connection no task runs, so the spinner gets no adapter, the footer text is
		// never built and the views that onPostExecute reveals are not touched.
		if(InternetConnection.isConnected(this))
			new SampleBuyDoInBackgrd().execute();
		else
			Toast.makeText(this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
	}

	
	
	
	
	/**
	 * Fills the same list and map as the JSON parser, but from a DOM document.
	 * getElementsByTagName searches all descendants, so each lookup takes the first matching
	 * element anywhere under the PART, nested or not. A PART without PART_NUMBER is skipped
	 * entirely; other missing tags leave the SampleBuy field at its default. Any exception ends
	 * the whole parse, keeping the parts already stored.
	 */
	public void parseSampleBuyXMLData(Document _xmlDoc)
	{
		try
		{
			if(_xmlDoc.getElementsByTagName("PART").getLength()>0)
			{
				NodeList partNode = _xmlDoc.getElementsByTagName("PART");
				Log.d("PART","----------"+partNode.getLength());
				
				Log.d("PART","----------"+partNode.getLength());
				for(int partI=0; partI<partNode.getLength(); partI++)
				{
					
					Element partElement = (Element)partNode.item(partI);
					SampleBuy sampleBuy = new SampleBuy();
					if(partElement.getElementsByTagName("PART_NUMBER").getLength()>0)
					{
						
						Log.d("PART_NUMBER",""+partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent());
						partNumberList.add(partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent());
						sampleBuy.setPART_NUMBER(partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent());

						if(partElement.getElementsByTagName("Marketing_Status").getLength()>0)
						{
							
							Log.d("Marketing_Status",""+partElement.getElementsByTagName("Marketing_Status").item(0).getTextContent());
							sampleBuy.setMarketing_Status(partElement.getElementsByTagName("Marketing_Status").item(0).getTextContent());
						}

						if(partElement.getElementsByTagName("ORDER_TYPE").getLength()>0)
						{
							
							Log.d("ORDER_TYPE",""+partElement.getElementsByTagName("ORDER_TYPE").item(0).getTextContent());
							sampleBuy.setOderType(partElement.getElementsByTagName("ORDER_TYPE").item(0).getTextContent());
						}

						if(partElement.getElementsByTagName("Package").getLength()>0)
						{
							
							Log.d("Package",""+partElement.getElementsByTagName("Package").item(0).getTextContent());
							sampleBuy.setPackage(partElement.getElementsByTagName("Package").item(0).getTextContent());
						}

						if(partElement.getElementsByTagName("Packing_Type").getLength()>0)
						{
							
							Log.d("Packing_Type",""+partElement.getElementsByTagName("Packing_Type").item(0).getTextContent());
							sampleBuy.setPacking_Type(partElement.getElementsByTagName("Packing_Type").item(0).getTextContent());
						}

						if(partElement.getElementsByTagName("Operating_Temperature_min_").getLength()>0)
						{
							
							Log.d("Operating_Tempe",""+partElement.getElementsByTagName("Operating_Temperature_min_").item(0).getTextContent());
							sampleBuy.setOperating_Temperature_min_(partElement.getElementsByTagName("Operating_Temperature_min_").item(0).getTextContent());
						}

						if(partElement.getElementsByTagName("Operating_Temperature_max_").getLength()>0)
						{
							
							Log.d("Operating_Temp_max_",""+partElement.getElementsByTagName("Operating_Temperature_max_").item(0).getTextContent());
							sampleBuy.setOperating_Temperature_max_(partElement.getElementsByTagName("Operating_Temperature_max_").item(0).getTextContent());
						}

						if(partElement.getElementsByTagName("Unit_Price_USD").getLength()>0)
						{
							
							Log.d("Unit_Price_USD",""+partElement.getElementsByTagName("Unit_Price_USD").item(0).getTextContent());
							sampleBuy.setUnit_Price_USD(partElement.getElementsByTagName("Unit_Price_USD").item(0).getTextContent());
							
							// Quantity is read only when a unit price exists, because the screen
							// shows it only as part of the price label.
							if(partElement.getElementsByTagName("Quantity").getLength()>0)
								sampleBuy.setQuantity(partElement.getElementsByTagName("Quantity").item(0).getTextContent());
								
						}

						if(partElement.getElementsByTagName("RoHS_Compliance_Grade").getLength()>0)
						{
							
							Log.d("RoHS_Compliance_Grade",""+partElement.getElementsByTagName("RoHS_Compliance_Grade").item(0).getTextContent());
							sampleBuy.setRoHS_Compliance_Grade(partElement.getElementsByTagName("RoHS_Compliance_Grade").item(0).getTextContent());
						}

						if(partElement.getElementsByTagName("Material_Declaration").getLength()>0)
						{
							
							Log.d("Material_Declaration",""+partElement.getElementsByTagName("Material_Declaration").item(0).getTextContent());
							sampleBuy.setMaterial_Declaration(partElement.getElementsByTagName("Material_Declaration").item(0).getTextContent());
						}

						// Failures here are caught on their own, so a part whose distributor data
						// breaks is still stored, just without a distributor list.
						try{
							if(partElement.getElementsByTagName("DISTRIBUTOR_AVAIABILITY").getLength()>0)
							{
								ArrayList<Distributor> arrdistrbutorsList = new ArrayList<Distributor>();
								// DISTRIBUTOR elements are collected from the whole PART, not only
								// from inside the availability element.
								NodeList distibutorListNode = partElement.getElementsByTagName("DISTRIBUTOR");
								for(int distributorI=0; distributorI<distibutorListNode.getLength(); distributorI++)
								{
									Element distElement=(Element) distibutorListNode.item(distributorI);
									Distributor distrbutor = new Distributor();
									if(distElement.getElementsByTagName("NAME").getLength()>0)
									{
										
										Log.d("NAME",""+distElement.getElementsByTagName("NAME").item(0).getTextContent());
										distrbutor.setDistributor_name(distElement.getElementsByTagName("NAME").item(0).getTextContent());
									}

									if(distElement.getElementsByTagName("REGION").getLength()>0)
									{
										
										Log.d("REGION",""+distElement.getElementsByTagName("REGION").item(0).getTextContent());
										distrbutor.setRegion(distElement.getElementsByTagName("REGION").item(0).getTextContent());
									}

									if(distElement.getElementsByTagName("STOCK").getLength()>0)
									{
										
										Log.d("STOCK",""+distElement.getElementsByTagName("STOCK").item(0).getTextContent());
										distrbutor.setStock(distElement.getElementsByTagName("STOCK").item(0).getTextContent());
									}

									if(distElement.getElementsByTagName("MIN_ORDER").getLength()>0)
									{
										
										Log.d("MIN_ORDER",""+distElement.getElementsByTagName("MIN_ORDER").item(0).getTextContent());
										distrbutor.setMin_order(distElement.getElementsByTagName("MIN_ORDER").item(0).getTextContent());
									}

									if(distElement.getElementsByTagName("UNITPRICE").getLength()>0)
									{
										
										Log.d("UNITPRICE",""+distElement.getElementsByTagName("UNITPRICE").item(0).getTextContent());
										distrbutor.setPrice(distElement.getElementsByTagName("UNITPRICE").item(0).getTextContent());
									}

									if(distElement.getElementsByTagName("BUY").getLength()>0)
									{
										
										Log.d("BUY",""+distElement.getElementsByTagName("BUY").item(0).getTextContent());
										distrbutor.setBuy(distElement.getElementsByTagName("BUY").item(0).getTextContent());
									}
									
									// Favourite filter: an empty favourites list keeps every
									// distributor; otherwise only distributors whose name is in it
									// are kept. With favourites {"A"}, distributors "A" and "B"
									// give a list holding only "A".
									if(PreferenceManager.getFavDistributorsList(this).size()>0)
									{
										if(PreferenceManager.getFavDistributorsList(this).contains(distrbutor.getDistributor_name()))
											arrdistrbutorsList.add(distrbutor);
									}
									else
										arrdistrbutorsList.add(distrbutor);
								}
								sampleBuy.setDistributorList(arrdistrbutorsList);
							}

						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						sampleBuyMap.put(partElement.getElementsByTagName("PART_NUMBER").item(0).getTextContent(), sampleBuy);	
					}
				}
			}
		}
		catch(Exception _error)
		{
			_error.printStackTrace();
		}
	}
	
	/** Parse String JSON data
	 * 
	 * @param _json, JSON Object
	 */
	public void parseSampleBuyJsonData(JSONObject _json)
	{
		try
		{
			if(_json.has("parts"))
			{
				JSONArray jsonParts=_json.getJSONArray("parts");
				for(int partI=0; partI<jsonParts.length(); partI++)
				{
					JSONObject partJson=jsonParts.getJSONObject(partI);
					SampleBuy sampleBuy = new SampleBuy();
					// A part with no part_number is still parsed below, but it reaches neither the
					// list nor the map, so it never shows.
					if(partJson.has("part_number"))
					{
						partNumberList.add(partJson.getString("part_number"));
						sampleBuy.setPART_NUMBER(partJson.getString("part_number"));
					}
					
					if(partJson.has("order_type"))
					{
						Log.d("order_type",""+partJson.getString("order_type"));
						sampleBuy.setOderType(partJson.getString("order_type"));
					}
					
							
					if(partJson.has("parameters"))
					{
						// An exception on one parameter ends the loop, so the parameters after it
						// in that part are not applied.
						try{
							JSONArray jsonParameters=partJson.getJSONArray("parameters");
							for(int parameterI=0; parameterI<jsonParameters.length(); parameterI++)
							{
								JSONObject parameterJson=jsonParameters.getJSONObject(parameterI);
								sampleBuy =setValueForParameter(parameterJson,sampleBuy);
							}
						}
						catch(Exception error)
						{
							error.printStackTrace();
						}
					}
					
					
					try{
						//Parse Distributors
						if(partJson.has("distributor_availability"))
						{
							// Only an array is parsed; if the value is an object, string or null,
							// the part keeps no distributor list.
							if(partJson.get("distributor_availability") instanceof JSONArray)
							{
								ArrayList<Distributor> arrdistrbutorsList = new ArrayList<Distributor>();
								JSONArray jsonDistributors=partJson.getJSONArray("distributor_availability");

								for(int distributorI=0; distributorI<jsonDistributors.length(); distributorI++)
								{
									JSONObject distributorJson=jsonDistributors.getJSONObject(distributorI);
									Distributor distributor =new Distributor();
									if(distributorJson.has("distributorName"))
									{
										Log.d("distributorName",""+distributorJson.getString("distributorName"));
										distributor.setDistributor_name(distributorJson.getString("distributorName"));
									}
									
									if(distributorJson.has("region"))
									{
										Log.d("region",""+distributorJson.getString("region"));
										distributor.setRegion(distributorJson.getString("region"));
									}
									
									if(distributorJson.has("currentStock"))
									{
										Log.d("currentStock",""+distributorJson.getString("currentStock"));
										distributor.setStock(distributorJson.getString("currentStock"));
									}
									
									if(distributorJson.has("minimumOrder"))
									{
										Log.d("minimumOrder",""+distributorJson.getString("minimumOrder"));
										distributor.setMin_order(distributorJson.getString("minimumOrder"));
									}
									
									if(distributorJson.has("unit_price"))
									{
										Log.d("unit_price",""+distributorJson.getString("unit_price"));
										distributor.setPrice(distributorJson.getString("unit_price"));
									}
									
									if(distributorJson.has("link"))
									{
										Log.d("BUY",""+distributorJson.getString("link"));
										distributor.setBuy(distributorJson.getString("link"));
									}
									
									// Same favourite filter as the XML path: an empty favourites
									// list keeps all distributors, a non-empty one keeps only
									// names found in it.
									if(PreferenceManager.getFavDistributorsList(this).size()>0)
									{
										if(PreferenceManager.getFavDistributorsList(this).contains(distributor.getDistributor_name()))
											arrdistrbutorsList.add(distributor);
									}
									else
										arrdistrbutorsList.add(distributor);
								}
								sampleBuy.setDistributorList(arrdistrbutorsList);
							}
						}
					}
					catch(Exception error)
					{
						error.printStackTrace(); 
					}
					if(partJson.has("part_number"))
						sampleBuyMap.put(partJson.getString("part_number"), sampleBuy);	
				}
			}
		}
		catch(Exception _error)
		{
			_error.printStackTrace();
		}
	}

	/**
	 * Builds the footer as one SpannableStringBuilder: plain text pieces 1, 3, 5 and 7 alternate
	 * with clickable pieces 2, 4 and 6. Each clickable piece opens the same link resource, or
	 * shows a toast when offline. The link is made active by LinkMovementMethod at the end. Any
	 * failure leaves the footer as it was.
	 */
	private void setStarInfo()
	{
		//setting star link

		try
		{
			SpannableStringBuilder spanText = new SpannableStringBuilder();
			spanText.append(getString(R.string.sample_and_buy_bottom_text_1));
			String addString = " " +getString(R.string.sample_and_buy_bottom_text_2);
			// Pieces are joined by a separate space plus the leading space in addString, so two
			// spaces come before each link text.
			spanText.append(" ");
			spanText.append(addString);
			// The span covers the addString just appended, including its leading space. For text1
			// "A": after "A" and " " the length is 2, addString " B" brings it to 4, so the span
			// is [2, 4).
			spanText.setSpan(new UnderlinedClickableBuleSpan() {
				@Override
                public void onClick(View widget) {
					try
					{
						if(InternetConnection.isConnected(ActivitySampleAndBuy.this))
						{
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
							startActivity(i);
						}
						else
							Toast.makeText(ActivitySampleAndBuy.this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
							
					}
					catch(Exception _error)
					{
						_error.printStackTrace();
					}
                    
                }
            }, spanText.length() - addString.length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			String tempString =" " + getString(R.string.sample_and_buy_bottom_text_3);
			spanText.append(tempString);
			
			addString = " " +getString(R.string.sample_and_buy_bottom_text_4);
			spanText.append(" ");
			spanText.append(addString);
			// Same range calculation as the first span, now measured from the end of the text
			// after pieces 3 and 4 were added.
			spanText.setSpan(new UnderlinedClickableBuleSpan() {
				@Override
                public void onClick(View widget) {
					try
					{
						if(InternetConnection.isConnected(ActivitySampleAndBuy.this))
						{
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
							startActivity(i);
						}
						else
							Toast.makeText(ActivitySampleAndBuy.this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
							
					}
					catch(Exception _error)
					{
						_error.printStackTrace();
					}
                    
                }
            }, spanText.length() - addString.length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			
			
			tempString =" " + getString(R.string.sample_and_buy_bottom_text_5);
			spanText.append(tempString);
			
			addString = " " +getString(R.string.sample_and_buy_bottom_text_6);
			spanText.append(" ");
			spanText.append(addString);
			// Third clickable piece, measured from the end of the text in the same way.
			spanText.setSpan(new UnderlinedClickableBuleSpan() {
				@Override
                public void onClick(View widget) {
					try
					{
						if(InternetConnection.isConnected(ActivitySampleAndBuy.this))
						{
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(getString(R.string.sample_and_buy_bottom_text_link)));
							startActivity(i);
						}
						else
							Toast.makeText(ActivitySampleAndBuy.this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
							
					}
					catch(Exception _error)
					{
						_error.printStackTrace();
					}
                    
                }
            }, spanText.length() - addString.length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			tempString =" " + getString(R.string.sample_and_buy_bottom_text_7);
			spanText.append(tempString);
			
			
			
			starText.setText(spanText);
			// Without this movement method the ClickableSpans are drawn but do not react to taps.
			starText.setMovementMethod(LinkMovementMethod.getInstance());
		}
		catch(Exception _error)
		{
			_error.printStackTrace();
		}
	}

	/**
	 * Writes one part's values into the screen, showing the empty value string in place of any
	 * zero-length field. Each getter result is checked with length(), so a null field throws. That
	 * exception is caught by the outer catch, and every view after it keeps the previous part's
	 * content. The distributor rows have their own catches, so one bad row is skipped and the rest
	 * are still added.
	 */
	private void setSelectedPartNumber(final SampleBuy sampleBuy)
	{
		try
		{
			if(sampleBuy.getMarketing_Status().length()>0){
				
				marketting_status.setText(sampleBuy.getMarketing_Status());
			}
			else
			marketting_status.setText(getString(R.string.sample_and_buy_empty_value));
			if(sampleBuy.getPackage().length()>0)
			_package.setText(sampleBuy.getPackage());
			else
				_package.setText(getString(R.string.sample_and_buy_empty_value));
			if(sampleBuy.getPacking_Type().length()>0)
			packaging_type.setText(sampleBuy.getPacking_Type());
			else
				packaging_type.setText(getString(R.string.sample_and_buy_empty_value));
			if(sampleBuy.getOperating_Temperature_min_().length()>0)
			operating_temperature_min.setText(sampleBuy.getOperating_Temperature_min_());
			else
				operating_temperature_min.setText(getString(R.string.sample_and_buy_empty_value));
			if(sampleBuy.getOperating_Temperature_max_().length()>0)
			operating_temperature_max.setText(sampleBuy.getOperating_Temperature_max_());
			else
				operating_temperature_max.setText(getString(R.string.sample_and_buy_empty_value));
			if(sampleBuy.getOderType().length()>0){
				// Order type "S", matched case-insensitively, shows the free sample link and hides
				// the order text; any other non-empty value is shown as text.
				if(sampleBuy.getOderType().equalsIgnoreCase("S"))
				{
					freeSampleText.setVisibility(View.VISIBLE);
					order_from_st.setVisibility(View.GONE);
					freeSampleText.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							try
							{
								// The free sample URL is the link resource with the part number
								// appended directly, without URL encoding.
								String url = getResources().getString(R.string.sample_and_buy_free_samples_link)+sampleBuy.getPART_NUMBER();
								if(InternetConnection.isConnected(ActivitySampleAndBuy.this))
								{
									Intent i = new Intent(Intent.ACTION_VIEW);
									i.setData(Uri.parse(url));
									startActivity(i);
								}
								else
									Toast.makeText(ActivitySampleAndBuy.this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
									
							}
							catch(Exception _error)
							{
								_error.printStackTrace();
							}
						}
					});
				}
				else
				{
					freeSampleText.setVisibility(View.GONE);
					order_from_st.setVisibility(View.VISIBLE);
					// The text from the service is shown as sent, except that the misspelling "Not
					// Avaliable" is replaced with "Not Available" on screen.
					order_from_st.setText(sampleBuy.getOderType().replace("Not Avaliable", "Not Available"));
				}
			}
			else{
				freeSampleText.setVisibility(View.GONE);
				order_from_st.setVisibility(View.VISIBLE);
				order_from_st.setText(getString(R.string.sample_and_buy_empty_value));
			}
			if(sampleBuy.getUnit_Price_USD().length()>0)
			{
				// Quantity is appended to the label. With quantity "1000" the label reads "<label>
				// * @1000" and the price field holds the unit price text.
				unit_priceLable.setText(getResources().getString(R.string.sample_and_buy_unit_price_lable)+" * @"+sampleBuy.getQuantity());
				unit_price.setText(sampleBuy.getUnit_Price_USD());
			}
			else
			{
				unit_priceLable.setText(getResources().getString(R.string.sample_and_buy_unit_price_lable));
				unit_price.setText(getString(R.string.sample_and_buy_empty_value));
			}
			if(sampleBuy.getRoHS_Compliance_Grade().length()>0)
			rohs.setText(sampleBuy.getRoHS_Compliance_Grade());
			else
				rohs.setText(getString(R.string.sample_and_buy_empty_value));
			if(sampleBuy.getMaterial_Declaration().length()>0)
			{
				// A material declaration hides the text field and shows a PDF icon instead; the
				// declaration value goes into the download URL.
				download_material.setVisibility(View.GONE);
				downloadPDfImg.setVisibility(View.VISIBLE);
				downloadPDfImg.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try
						{
							// The URL is the link resource, then the declaration value, then
							// "&fileType=pdf&fileName=" and the part number, all joined as raw
							// strings.
							String url = getResources().getString(R.string.sample_and_buy_download_material_lable_link_1)+sampleBuy.getMaterial_Declaration()+"&fileType=pdf&fileName="+sampleBuy.getPART_NUMBER();
							if(InternetConnection.isConnected(ActivitySampleAndBuy.this))
							{
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(url));
								startActivity(i);
							}
							else
								Toast.makeText(ActivitySampleAndBuy.this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
								
						}
						catch(Exception _error)
						{
							_error.printStackTrace();
						}

					}
				});
			}
			else
			{
				downloadPDfImg.setVisibility(View.GONE);
				download_material.setVisibility(View.VISIBLE);
			download_material.setText(getString(R.string.sample_and_buy_empty_value));
			}

			try
			{
				// Rows from the previously selected part are removed first; without this, each
				// selection would add rows below the old ones.
				distrubutionsView.removeAllViews();
				ArrayList<Distributor> arrdistrbutorsList = sampleBuy.getDistributorList();
				// A null distributor list throws here, and the catch below leaves the row
				// container empty.
				for(int dbI=0; dbI<arrdistrbutorsList.size(); dbI++)
				{
					try
					{
						View singleDb = linflater.inflate(R.layout.sample_buy_distrubutor_item, null);
						final TextView distrubutorOrderNow;
						final TextView tv_sample_and_buy_distrubutor_name, tv_sample_and_buy_distributor_region, tv_sample_and_buy_distributor_stock
						, tv_sample_and_buy_distrubutor_min_order, tv_sample_and_buy_distrubutor_price;
						tv_sample_and_buy_distrubutor_name = (TextView) singleDb.findViewById(R.id.tv_sample_and_buy_distrubutor_name);
						tv_sample_and_buy_distributor_region= (TextView) singleDb.findViewById(R.id.tv_sample_and_buy_distributor_region);
						tv_sample_and_buy_distributor_stock = (TextView) singleDb.findViewById(R.id.tv_sample_and_buy_distributor_stock);
						tv_sample_and_buy_distrubutor_min_order = (TextView) singleDb.findViewById(R.id.tv_sample_and_buy_distrubutor_min_order);
						tv_sample_and_buy_distrubutor_price = (TextView) singleDb.findViewById(R.id.tv_sample_and_buy_distrubutor_price);
						distrubutorOrderNow = (TextView) singleDb.findViewById(R.id.sample_and_buy_distrubutor_order_now);
						Distributor distrbutor = arrdistrbutorsList.get(dbI);
						if(distrbutor.getDistributor_name().length()>0)
							tv_sample_and_buy_distrubutor_name.setText(distrbutor.getDistributor_name());
						else
							tv_sample_and_buy_distrubutor_name.setText(getString(R.string.sample_and_buy_empty_value));
						if(distrbutor.getRegion().length()>0)
							tv_sample_and_buy_distributor_region.setText(distrbutor.getRegion());
						else
							tv_sample_and_buy_distributor_region.setText(getString(R.string.sample_and_buy_empty_value));
						if(distrbutor.getStock().length()>0)
							tv_sample_and_buy_distributor_stock.setText(distrbutor.getStock());
						else
							tv_sample_and_buy_distributor_stock.setText(getString(R.string.sample_and_buy_empty_value));
						if(distrbutor.getMin_order().length()>0)
							tv_sample_and_buy_distrubutor_min_order.setText(distrbutor.getMin_order());
						else
							tv_sample_and_buy_distrubutor_min_order.setText(getString(R.string.sample_and_buy_empty_value));
						if(distrbutor.getPrice().length()>0)
							tv_sample_and_buy_distrubutor_price.setText(distrbutor.getPrice());
						else
							tv_sample_and_buy_distrubutor_price.setText(getString(R.string.sample_and_buy_empty_value));

						// The buy link is kept in the view tag and read again when the view is
						// clicked, so each row opens its own distributor's link.
						distrubutorOrderNow.setTag(distrbutor.getBuy());
						distrubutorOrderNow.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Log.d("distrubutorOrderNow",distrubutorOrderNow.getTag().toString() );
								if(InternetConnection.isConnected(ActivitySampleAndBuy.this))
								{
									Intent i = new Intent(Intent.ACTION_VIEW);
									i.setData(Uri.parse(distrubutorOrderNow.getTag().toString())); 
									startActivity(i);
								}
								else
									Toast.makeText(ActivitySampleAndBuy.this, getString(R.string.need_network), Toast.LENGTH_LONG).show();
									
							}
						});
						// A row is added only after all of its fields are set, so a row that
						// throws partway is never attached.
						distrubutionsView.addView(singleDb);
					}
					catch(Exception _error)
					{
						_error.printStackTrace();
					}

				}
			}
			catch(Exception _error)
			{
				_error.printStackTrace();
			}
		}
		catch(Exception _error)
		{
			_error.printStackTrace();
		}
	}

	/**
	 * Set value for parameter
	 *  
	 * @param _jsonParamter, JSON Parameter, _jsonParamter
	 * @param _samplebuy, SampleBuy, _samplebuy
	 * @return the given SampleBuy, updated with the parameter value
	 */
	private SampleBuy setValueForParameter(JSONObject _jsonParamter, SampleBuy _samplebuy) {
		SampleBuy sampleBuy = _samplebuy;
		String parameterName;
		try
		{
			String parameterValue = _jsonParamter.getString("value");
			parameterName = _jsonParamter.getString("name");
			switch(parameterName)
			{
			case MARKETING_STATUS_PROPERTY:
				sampleBuy.setMarketing_Status(parameterValue);
				break;
				
			case PACKAGE_PROPERTY:
				sampleBuy.setPackage(parameterValue);
				break;
				
			case PACKING_TYPE_PROPERTY:
				sampleBuy.setPacking_Type(parameterValue);
				break;
				
			case TEMP_MIN_PROPERTY:
				sampleBuy.setOperating_Temperature_min_(parameterValue);
				break;
				
			case TEMP_MAX_PROPERTY:
				sampleBuy.setOperating_Temperature_max_(parameterValue);;
				break;
				
			case PRICE_PROPERTY:
				sampleBuy.setUnit_Price_USD(parameterValue);
				break;
				
			case QUANTITY_PROPERTY:
				sampleBuy.setQuantity(parameterValue);
				break;
				
			case MATERIAL_DECLARATION_PROPERTY:
				sampleBuy.setMaterial_Declaration(parameterValue);
				break;
				
			case ROHS_PROPERTY:
				sampleBuy.setRoHS_Compliance_Grade(parameterValue);
				break;
			}

		}catch(Exception error)
		{
			
		}
		return sampleBuy;

	}

	/**
	 * Fetches and parses the product data off the UI thread, then builds the selection UI on the
	 * UI thread. Parsing must finish before onPostExecute wraps partNumberList in the adapter, and
	 * AsyncTask runs doInBackground to completion before calling onPostExecute.
	 */
	private class SampleBuyDoInBackgrd extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute() {
			// The progress bar stays visible until onPostExecute, which runs even when fetching or
			// parsing failed.
			findViewById(R.id.progressBar_sample_buy_activitiy).setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try
			{
				// The RPN extra is appended to the query unencoded. If the intent has no extras,
				// getExtras() returns null; the resulting exception is caught, nothing is parsed,
				// and the screen stays empty.
				URL url = new URL("https://catalog.example/bin/products/data.json?RPN_PRODUCT=" +
			            getIntent().getExtras().getString("RPN", ""));
				Log.d("S&B","----------"+url);
				JSONObject returnData=JSONparser.GetJSONGetMethod(url.toString());
				Log.d("S&B response","----------"+returnData);
				// A null result from the JSON helper skips parsing, so the spinner ends up with no
				// entries.
				if(returnData!=null)
				{
					parseSampleBuyJsonData(returnData);
				}
					
			}
			catch(Exception _error)
			{
				_error.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try
			{
				findViewById(R.id.progressBar_sample_buy_activitiy).setVisibility(View.GONE);
				findViewById(R.id.sample_buy_total_activity).setVisibility(View.VISIBLE);
				// The adapter wraps partNumberList itself, so spinner positions line up with list
				// indices and with the map keys.
				paerNumberAdapter = new ArrayAdapter<String>(ActivitySampleAndBuy.this, R.layout.sample_buy_part_number_spinner_item, R.id.textView_sample_part_number, partNumberList);
				partNumberSp.setAdapter(paerNumberAdapter);
				partNumberSp.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						try
						{
							Log.d("POSITION",position+"--------------"+partNumberList.get(position));
							// Spinner reports its initial selection as well, so the first part is
							// shown without a tap. A position whose part number is missing from
							// the map passes null, which setSelectedPartNumber's catch absorbs.
							setSelectedPartNumber(sampleBuyMap.get(partNumberList.get(position)));
						}
						catch(Exception _error)
						{
							_error.printStackTrace();
						}
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
				// The footer is built once the data has loaded, whether or not any parts were
				// found.
				setStarInfo();
			}
			catch(Exception _error)
			{
				_error.printStackTrace();
			}
			super.onPostExecute(result);
		}
	}
}
