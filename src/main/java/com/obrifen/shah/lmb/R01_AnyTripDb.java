package com.obrifen.shah.lmb;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Screen that lists trips. onCreate inflates the layout, builds the shared header through
 * fnCreateMasterPage from the icon, driver name and company views, looks up the list view and then
 * calls showList. showList fills the list from Manager_AnyTrip through Adapter_AnyTrip. Tapping a
 * row opens B05_SingleTripAction with the selected trip and finishes this screen. Exceptions while
 * loading are caught and only logged.
 */
public class R01_AnyTripDb extends Lib_ObrifenActivity {
	 
	java.lang.String vLoadingMessage="Loading...";
	Button vLoadButton=null;
	ListView vLV_AnyTrip =null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.r01_anytripdb);
		
		
		// Must come after setContentView, because the findViewById calls need the inflated layout.
		fnCreateMasterPage(this  ,(ImageView) findViewById(R.id.btnDriverIcon)
	    	 			 	, (TextView) findViewById(R.id.txtDriverName)
	    	 			 	, (TextView) findViewById(R.id.CompanyName)
				);
		
		vLoadButton= (Button) findViewById(R.id.btnLoadTable);
		// Has to be assigned before showList runs, since both showList and the click listener use
		// this field.
		vLV_AnyTrip=  (ListView) findViewById(R.id.lv_AnyTrip);
		Log.e("ppppppp", "eeeeeee") ;
		
		
		try{
			  	Log.i("fnShowStoredData","1");
			    Log.i("fnShowStoredData","2");
				 	
			    Log.e("densitydensitydensitydensitydensity", String.valueOf(this.getResources().getDisplayMetrics().densityDpi)) ;
			    
			    showList();
			}
			catch(Exception lex){
				Log.i( "fnShowStoredData",lex.getMessage());
			}
	 	   Log.i("fnShowStoredData ", " 1");
	}
	 
	
	   
	/**
	 * Creates a Manager_AnyTrip bound to this activity, takes its list of Object_SingleTrip and
	 * hands that list to Adapter_AnyTrip, so the rows show whatever the manager returns.
	 */
	private void showList() {
	    try {
	    	
	        Log.i("showList","1");
	    	Manager_AnyTrip lManager_AnyTrip=new Manager_AnyTrip(this);
	    	
	    	ArrayList<Object_SingleTrip> gArrayOfSingleTripObjectsCheckList=	new ArrayList<Object_SingleTrip>();
	    	gArrayOfSingleTripObjectsCheckList.clear();
	    	
	    	gArrayOfSingleTripObjectsCheckList=	lManager_AnyTrip.getTripsArrayOfSingleTripObjects();
	    	
	    	
	    // The adapter is used for sending values of trips in listview	
	    Adapter_AnyTrip adapter = new Adapter_AnyTrip(R01_AnyTripDb.this, gArrayOfSingleTripObjectsCheckList);
	        vLV_AnyTrip.setAdapter(adapter);
	        
	        
	        Log.i("showList","2");
	        
			
	        
	        // On Item Click
	        
	        vLV_AnyTrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	            {
	            	
	            	// The cast requires the adapter to return Object_SingleTrip items; any other
	            	// type raises a ClassCastException inside the click.
	            	Object_SingleTrip lObject_SingleTrip=(Object_SingleTrip)vLV_AnyTrip.getItemAtPosition(position);
	            	String vSelectedTrip=lObject_SingleTrip.vTrip_ID;
	            	
	            	
	            	Intent newActivityIntent = new Intent(R01_AnyTripDb.this, B05_SingleTripAction.class);
	 			 
	                // The trip id goes both under "TripID" and inside the serialized object, so
	                // the next screen can read it from either extra.
	                newActivityIntent.putExtra("TripID", lObject_SingleTrip.vTrip_ID);
	             
	                newActivityIntent.putExtra("OBJ_vSingleSelectedTripListObject",lObject_SingleTrip);
	                        
	                startActivity(newActivityIntent);
	 			 
	                // Finishing after starting the next screen removes this list from the back
	                // stack.
	                finish();
	 			 
	            }

				
			
	        });
	        
	        
	    } catch (Exception e) {
	        Log.e("showList Excp=",e.getMessage());
	    }
	}
	 
	
	
	
	
}
