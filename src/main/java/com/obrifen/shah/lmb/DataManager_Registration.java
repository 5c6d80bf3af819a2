/*
 * Runs a screen whose buttons work on the local tbl_AndroidRegistration table. onCreate inflates
 * the layout, builds the shared header and keeps the TableLayout. After that, each public method
 * that takes a View does one job when it is called. Most of them create a fresh DatabaseHandler to
 * count rows, delete rows, drop the table or insert a fixed record, and show the count or the
 * result in a Toast. fnShowStoredData instead gives the table name and column headings to
 * Lib_TableDataBinder, which draws the stored rows into the kept layout. Every handler wraps its
 * database or table work in a try block whose catch only logs the exception.
 */
package com.obrifen.shah.lmb;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DataManager_Registration extends Lib_ObrifenActivity
{

	 // Button Tag and click status
	  String vRefreshBtnClickStatus="";
	  
	// public storage variables for server response	
	  String vServerResponse="";
	  String vAuthentication_Result="";
			
	// table related properties	
	    public TableLayout table_layout =null;
        
		
	    
	    
	    
	/**
	 * Order matters here. The header views and table_layout are looked up only after
	 * setContentView, because findViewById finds nothing before the layout is inflated.
	 * fnShowStoredData relies on the table_layout set here.
	 */
	@Override
	  protected void onCreate(Bundle savedInstanceState)
	  {
		super.onCreate(savedInstanceState);

		  // setting view 
		  setContentView(R.layout.datamanager_registration);
		  
		  // Create Master Icon Header
		  TextView lblUserNameTxt=(TextView) findViewById(R.id.txtDriverName);
		  ImageView btnDriverIconImage=(ImageView) findViewById(R.id.btnDriverIcon);
		  TextView lblLeaseCompanyTxt=(TextView) findViewById(R.id.CompanyName);
		  
		  // create master element
		  fnCreateMasterPage(this,btnDriverIconImage, lblUserNameTxt ,lblLeaseCompanyTxt);
		   
		  // Get table related controls
          table_layout=(TableLayout)findViewById(R.id.tableLayout1);
		  
	  }
	
	// fnGetAndCreateRegistrationStructure
	public void fnGetAndCreateRegistrationStructure(View v)
	{

		// The view is dimmed to 80% opacity as press feedback. No fill-after is set, so it returns
		// to full opacity when the animation ends.
		try
			{
			// Set Animation
			v.startAnimation(new AlphaAnimation(1.0F, 0.8F));
			
			// object creation
			Manager_Passenger_Registration obj=new Manager_Passenger_Registration(this);
			// Passes this activity to Manager_Passenger_Registration, which does the structure
			// work. Any exception from it is caught below and only logged, with its message
			// appended after " 1".
			obj.fnGetAndCreateREGDataSturcture();
			
				
			}	
			catch(Exception exc)
			{
				Log.e("Catch-fnGetAndCreateRegistrationStructure "," 1" + exc.getMessage());
			}
			finally
			{
				Log.i("Finally-fnGetAndCreateRegistrationStructure "," 1");
			}
		
	}
	
	// fnGetDataFromServer
	public void fnGetDataFromServer(View v)
	{

		  // Inserts the fixed pair "Grapes" and "Sweet" through DatabaseHandler; each press calls
		  // the insert again with the same two values. The user is shown nothing and the outcome
		  // is only logged.
		  try
			{
			    // 1. Create Database Object
				DatabaseHandler db = new DatabaseHandler(this);
			  
			   // 2. Insert Single Record
			    db.InsertSingleRecord_tbl_AndroidRegistration("Grapes","Sweet");
			    Log.i("fnGetDataFromServer "," 2");
			
			}	
			catch(Exception exc)
			{
				Log.e("Catch-fnGetDataFromServer "," 1" + exc.getMessage());
			}
			finally
			{
				Log.i("Finally-fnGetDataFromServer "," 1");
			}
		
	}
	
	// fnRegistrationDataRecordCount
	public void fnRegistrationDataRecordCount(View v)
	{
		
		// set animation on button
		v.startAnimation(new AlphaAnimation(1.0F, 0.8F));
			
		// execute logic
		try
			{
			    //  1. Create Database Object
			    DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			
				// 2. Get RecordCount From Specified Table
				Log.i("Setup","01");
				// The count comes back as a String and is concatenated straight into the Toast.
				// For example, "3" gives "3 records are found in Registration table".
				String mysStr=db.Rec_Count_From_SpecifiedTable("tbl_AndroidRegistration");
				Log.i("RecordCount",mysStr);
				
				// 3. show output in Toast
				 Toast.makeText(getApplicationContext(), mysStr + " records are found in Registration table  " , Toast.LENGTH_SHORT).show();
				 Log.i("fnRegistrationDataRecordCount "," 1");
			
			}	
			catch(Exception exc)
			{
				Log.e("Catch-fnRegistrationDataRecordCount "," 1" + exc.getMessage());
			}
			finally
			{
				Log.i("Finally-fnRegistrationDataRecordCount "," 1");
			}
		
	}
	
	
	// fnDeleteRegistrationTableRecords
	public void fnDeleteRegistrationTableRecords(View v)
	{

			
		// execute logic
		try
			{
			    //  1. Create Database Object
			    DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			
				// 2. Delete records from specified table
				Log.i("fnDeleteRegistrationTableRecords","01");
				// Removes the rows but keeps the table, unlike fnDeleteEntireRegistrationTable,
				// which drops it. The returned text is shown as it is, after a line break.
				String mysStr=db.DeleteRecordsFromSpecifiedTable("tbl_AndroidRegistration");
				
				// 3. Show output to user 
				Toast.makeText(getApplicationContext(), " Deletion operation result : \n" + mysStr + " " , Toast.LENGTH_SHORT).show();
				Log.i("fnDeleteRegistrationTableRecords "," 1");
			
		}	
		catch(Exception exc)
		{
			Log.e("Catch-fnDeleteRegistrationTableRecords "," 1" + exc.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteRegistrationTableRecords "," 1");
		}
		
	}
	
	// fnShowStoredData
	public void fnShowStoredData(View v)
	{
		 // Variable Declaration
		  // Table related variables
		  String [] vTableColumnAryDef=null;
		  
		 // Takes index 0 of the two-dimensional Lib_Util_Database.vReg_Columns_Ary_Name as the
		 // column headings. Lib_TableDataBinder then fills table_layout from
		 // tbl_AndroidRegistration, so table_layout must already be set by onCreate. Each press
		 // calls BuildTable again on the same layout.
		 try
			{  
			 // 1. Create Column definition
			 vTableColumnAryDef=new Lib_Obrifen_Common_Util().get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vReg_Columns_Ary_Name);
			 
			 // 2. Create Table
		     new Lib_TableDataBinder(DataManager_Registration.this, vTableColumnAryDef, "tbl_AndroidRegistration").BuildTable(table_layout);
				
			}
			catch(Exception exc)
			{
				Log.i("fnShowStoredData",exc.getMessage());
			}
			
			// show status
			Log.i("fnShowStoredData "," 1");
		
	}
	
	// fnDeleteEntireRegistrationTable
	public void fnDeleteEntireRegistrationTable(View v)
	{

			
		// execute logic
		try
			{
			    //  1. Create Database Object
			    DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			
				// 2. Delete Entire Specified Table
				Log.i("fnDeleteEntireRegistrationTable","01");
				// Drops the whole table rather than emptying it. The string from
				// DropSpecifiedTable is shown in the Toast as returned.
				String mysStr=db.DropSpecifiedTable("tbl_AndroidRegistration");
				
				// 3. Show output to user 
				Toast.makeText(getApplicationContext(), " Deletion operation result : \n" + mysStr + " " , Toast.LENGTH_SHORT).show();
				Log.i("fnDeleteEntireRegistrationTable "," 1");
			
		}	
		catch(Exception exc)
		{
			Log.e("Catch-fnDeleteEntireRegistrationTable "," 1" + exc.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteEntireRegistrationTable "," 1");
		}
		
	}
	
	
   	
}
